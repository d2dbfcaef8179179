/*
 * Picks an upload policy from an event type: card exposure is best effort, and any other type,
 * even an unknown string, is retryable.
 */
package com.zenlefen.kb_common.util

enum class VikingBehaviorUploadPolicy {
    BEST_EFFORT,
    RETRYABLE;

    companion object {
        fun fromEventType(eventType: String): VikingBehaviorUploadPolicy {
            return when (eventType) {
                VikingBehaviorConstants.EventType.CARD_SHOW -> BEST_EFFORT
                else -> RETRYABLE
            }
        }
    }
}
