/*
 * Immutable pair tying a message length to one dialogue id.
 */
package com.zenlefen.kb_common.bean

data class RequestMessageLength(
    val dialogueId: String,
    val messageLength: Int
)
