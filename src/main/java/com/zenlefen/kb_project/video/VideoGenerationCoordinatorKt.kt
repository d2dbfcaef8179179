/*
 * Derives a lock key for a video generation request from its type, dialogue id and the message id
 * that type uses, returning null when that message id is blank.
 */
@file:JvmName("VideoGenerationCoordinatorKt")

package com.zenlefen.kb_project.video

import com.zenlefen.kb_common.bean.VideoGenerationRequest
import com.zenlefen.kb_common.bean.VideoGenerationRequestType

internal fun VideoGenerationRequest.coordinatorLockKey(): String? {
    return when (type) {
        // For example, dialogue d1 with source message m7 gives "create:d1:m7".
        VideoGenerationRequestType.CREATE -> sourceMessageId
            .takeIf { it.isNotBlank() }
            ?.let { "create:$dialogueId:$it" }

        VideoGenerationRequestType.REGENERATE -> videoMessageId
            .takeIf { it.isNotBlank() }
            ?.let { "regenerate:$dialogueId:$it" }
    }
}
