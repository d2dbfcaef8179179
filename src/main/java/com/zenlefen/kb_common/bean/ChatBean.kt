package com.zenlefen.kb_common.bean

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
