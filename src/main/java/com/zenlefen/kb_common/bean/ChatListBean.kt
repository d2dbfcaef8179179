package com.zenlefen.kb_common.bean

/**
 * One page of the chat list (chats/page): the user's dialogues, pinned first, then the latest.
 */
data class ChatListBean(
    val records: List<ChatBean> = emptyList(),
    val page: Int = 1,
    val size: Int = 20,
    val total: Int = 0,
    val hasNext: Boolean = false,
)
