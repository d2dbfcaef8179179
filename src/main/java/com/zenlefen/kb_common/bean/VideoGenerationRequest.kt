/*
 * Describes a create or regenerate video request with its cost and expected duration.
 */
package com.zenlefen.kb_common.bean

data class VideoGenerationRequest(
    val type: VideoGenerationRequestType,
    val dialogueId: String,
    val sourceMessageId: String = "",
    val videoMessageId: String = "",
    val cost: Int,
    val estimatedDurationSeconds: Int
)
