/*
 * Immutable value holding one video generation task's identifiers, position and media content.
 */
package com.zenlefen.kb_common.bean

/**
 * Every field has a default, so an empty instance can be built; index starts at 1 while count
 * starts at 0.
 */
data class VideoGenerationTaskBean(
    val dialogueId: String? = null,
    val messageId: String? = null,
    val sourceMessageId: String? = null,
    val selectedVideoGenerateRecordId: String? = null,
    val index: Int = 1,
    val count: Int = 0,
    val mediaContent: MediaBean? = null
)
