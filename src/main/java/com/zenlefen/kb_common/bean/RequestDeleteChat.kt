/*
 * Data class wrapping one non-null dialogue id string.
 */
package com.zenlefen.kb_common.bean

data class RequestDeleteChat(
    val dialogueId: String
)
