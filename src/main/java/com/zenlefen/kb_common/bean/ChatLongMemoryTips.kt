/*
 * Holds a position index and a title text, both required.
 */
package com.zenlefen.kb_common.bean

data class ChatLongMemoryTips(
    val index: Int,
    val title: String
)
