package com.zenlefen.kb_project.adapter

import com.zenlefen.kb_common.bean.MessageType

/**
 * Both flags must be explicitly true; null counts as unavailable.
 */
fun isVideoGenerationCapabilityAvailable(enableConsistencyGen: Boolean?, videoGenerationEnabled: Boolean?): Boolean {
    return enableConsistencyGen == true && videoGenerationEnabled == true
}

/**
 * The video action shows only on the final, finished, non-greeting text or PLO message from
 * speaker type 1 that has content, while no video is generating and nothing is being edited.
 */
fun shouldShowVideoAction(
    speakerType: Int,
    messageType: Int,
    isRealLast: Boolean,
    isGeneratedVideoInProgress: Boolean,
    isGreeting: Boolean,
    isStreaming: Boolean,
    isFirst: Boolean,
    isEditing: Boolean,
    hasContent: Boolean,
    videoGenerationEnabled: Boolean = true
): Boolean {
    return (videoGenerationEnabled &&
        speakerType == 1 &&
        (messageType == MessageType.TEXT_MESSAGE.value || messageType == MessageType.PLO_MESSAGE.value) &&
        isRealLast &&
        !isGeneratedVideoInProgress &&
        !isGreeting &&
        !isStreaming &&
        !isFirst &&
        !isEditing &&
        hasContent)
}
