/*
 * Two pure predicates for the chat popup. The first is true when any of its three dislike signals
 * is present. The second allows the like option only for popup type 0 on non-greeting,
 * scenario-free speaker-1 text, PLO or generated-video messages.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.bean.MessageType

internal fun hasGeneratedVideoDislikeFeedback(
    score: Int,
    feedbackType: Int,
    hasSubmittedReasons: Boolean
): Boolean {
    return score == 2 ||
            feedbackType == 2 ||
            hasSubmittedReasons
}

internal fun shouldShowChatPopupLike(
    popupType: Int,
    speakerType: Int,
    isGreeting: Boolean,
    hasScenario: Boolean,
    messageType: Int
): Boolean {
    return popupType == 0 &&
            speakerType == 1 &&
            !isGreeting &&
            !hasScenario &&
            (messageType == MessageType.TEXT_MESSAGE.value ||
                    messageType == MessageType.PLO_MESSAGE.value ||
                    messageType == MessageType.GENERATED_VIDEO_MESSAGE.value)
}
