package com.zenlefen.kb_common.bean

/**
 * Artwork of the chat-limit activity; absent JSON keys leave the fields null.
 */
data class ChatLimitedBean(
    val background: String?,
    val button: String?,
    val backButton: String? = null,
    val cover: String? = null,
    val pop: String? = null,
)
