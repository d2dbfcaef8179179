/*
 * Models the outcomes of a video generation request, and later task progress, as a closed set of
 * events, so a when over them can be exhaustive.
 */
package com.zenlefen.kb_common.bean

sealed interface VideoGenerationEvent {
    data class InsufficientGems(
        val request: VideoGenerationRequest,
        val balance: Long
    ) : VideoGenerationEvent

    data class RequestAccepted(
        val request: VideoGenerationRequest,
        val message: MessageBean
    ) : VideoGenerationEvent

    data class RequestFailed(
        val request: VideoGenerationRequest
    ) : VideoGenerationEvent

    data class TaskUpdated(
        val task: VideoGenerationTaskBean
    ) : VideoGenerationEvent

    /**
     * Identifies the timed-out task only by its ids and carries no task bean.
     */
    data class TaskTimedOut(
        val dialogueId: String,
        val messageId: String,
        val taskId: String
    ) : VideoGenerationEvent
}
