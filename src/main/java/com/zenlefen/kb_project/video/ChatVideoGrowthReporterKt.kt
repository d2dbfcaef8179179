/*
 * Builds the parameter map for chat-video growth events from a trimmed message id, returning null
 * for a blank id so that the caller skips the event.
 */
@file:JvmName("ChatVideoGrowthReporterKt")

package com.zenlefen.kb_project.video

private const val VIDEO_GROWTH_LOG_TAG = "ChatVideoGrowth"

private const val VIDEO_GROWTH_MESSAGE_ID_PARAM = "message_id"

internal fun videoGrowthEventParams(messageId: String): Map<String, Any>? {
    val normalizedMessageId = messageId.trim()
    if (normalizedMessageId.isEmpty()) return null
    return mapOf(VIDEO_GROWTH_MESSAGE_ID_PARAM to normalizedMessageId)
}
