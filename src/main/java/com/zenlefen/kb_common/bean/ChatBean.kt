package com.zenlefen.kb_common.bean

/**
 * One row of the chat list; type 2 is a group chat, which has no botId.
 */
data class ChatBean(
    val dialogueId: String = "",
    val botId: String? = null,
    val type: Int = 0,
    val pinned: Boolean? = null
)
