/*
 * Immutable message record in which only avatar may be null, all other fields required.
 */
package com.zenlefen.kb_common.bean

data class PinMessage(
    val avatar: String?,
    val content: String,
    val createdAt: String,
    val messageId: String,
    val speakerType: Int
)
