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

/**
 * One dialogue in the chat list. type 2 is a group dialogue, which has no botId and shows the
 * avatars of its characters.
 */
data class ChatBean(
    val dialogueId: String = "",
    val type: Int = 1,
    val botId: String? = "",
    val name: String = "",
    val avatar: String = "",
    val avatars: List<String> = emptyList(),
    val pinned: Boolean? = false,
    val lastMessage: String = "",
    val updatedAt: String = "",
    val messageCount: Int = 0,
)
