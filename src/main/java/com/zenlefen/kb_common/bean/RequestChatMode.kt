/*
 * Data class pairing a dialogue id with a chat model name, both non-null.
 */
package com.zenlefen.kb_common.bean

data class RequestChatMode(
    val dialogueId: String,
    val chatModel: String
)
