package com.zenlefen.kb_common.bean

/**
 * Artwork of the chat-limit activity; absent JSON keys leave the fields null.
 */
data class ChatLimitedBean(
    val background: String?,
    val button: String?
)
