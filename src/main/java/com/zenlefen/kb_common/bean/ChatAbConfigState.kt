/*
 * Chat UI flags where chatUiRefreshEnabled defaults off, functionBarVisible defaults on, and the
 * rest are required.
 */
package com.zenlefen.kb_common.bean

data class ChatAbConfigState(
    val proButtonVisible: Boolean,
    val ready: Boolean,
    val chatUiRefreshEnabled: Boolean = false,
    val functionBarVisible: Boolean = true
)
