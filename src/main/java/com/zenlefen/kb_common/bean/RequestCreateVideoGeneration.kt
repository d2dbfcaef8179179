/*
 * Data class wrapping one non-null source message id string.
 */
package com.zenlefen.kb_common.bean

data class RequestCreateVideoGeneration(
    val sourceMessageId: String
)
