package com.zenlefen.kb_common.bean

/**
 * A picture the character sends on its own in a chat (v1/chat/post-photo); MessageUtil.addAutoMeg
 * turns it into a chat message.
 */
data class AutoMessageBean(
    val id: String = "",
    val message: String = "",
    val url: String = "",
    val unlocked: Boolean = false,
    val themeId: Int? = null,
    val cost: Int = 0,
)
