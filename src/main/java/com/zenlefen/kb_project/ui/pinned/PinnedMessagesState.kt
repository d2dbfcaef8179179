/*
 * Immutable snapshot of the pinned-messages screen: the visible pins, an optional pin limit,
 * membership, load and delete progress, and ids unpinned locally.
 */
package com.zenlefen.kb_project.ui.pinned

import com.zenlefen.kb_common.bean.PinMessage

data class PinnedMessagesState(
    val messages: List<PinMessage> = emptyList(),
    val limit: Int? = null,
    val member: Boolean = false,
    val loading: Boolean = false,
    val loaded: Boolean = false,
    val loadFailed: Boolean = false,
    val deletingMessageId: String? = null,
    val unpinnedMessageIds: List<String> = emptyList(),
)
