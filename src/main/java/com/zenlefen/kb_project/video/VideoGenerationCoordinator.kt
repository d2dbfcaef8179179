/*
 * Runs video-generation requests on one app-wide coroutine scope and reports each step on a shared
 * event flow. submit launches generate, which checks the gem balance, then creates or regenerates
 * the video, then polls its task once a second until the task ends or a deadline passes. The
 * running map ties each job to its dialogue, so cancelDialogue can stop every job for that
 * dialogue. Jobs run on Dispatchers.Main, and the SupervisorJob keeps one failed job from
 * cancelling the others.
 */
package com.zenlefen.kb_project.video

import com.zenlefen.kb_common.bean.RequestCreateVideoGeneration
import com.zenlefen.kb_common.bean.VideoGenerationEvent
import com.zenlefen.kb_common.bean.VideoGenerationRequest
import com.zenlefen.kb_common.bean.VideoGenerationRequestType
import com.zenlefen.kb_common.bean.VideoGenerationStatus
import com.zenlefen.kb_common.network.repo.CommonRepo
import com.zenlefen.kb_project.repo.ChatRepo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Keeps the chat's video generations apart from any one screen (one app-wide instance from
 * chatModule), each under its dialogue, so that deleting a dialogue from the chat list stops the
 * generations still running for it.
 */
class VideoGenerationCoordinator(
    private val chatRepo: ChatRepo,
    private val commonRepo: CommonRepo,
) {
    /** Running generations: their dialogue id and job, by coordinatorLockKey. */
    private val running = mutableMapOf<String, Pair<String, Job>>()

    /**
     * Each entry whose dialogue id matches is removed and its job cancelled in the same pass. A
     * cancelled job ends with a CancellationException, so it emits no failure event.
     */
    fun cancelDialogue(dialogueId: String) {
        running.entries.removeAll { (_, entry) ->
            (entry.first == dialogueId).also { if (it) entry.second.cancel() }
        }
    }

    // scroll: runs a request (gems checked, then created or regenerated, then its task polled) and
    // tells the screens of every step through events, each naming its dialogue
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * With subscribers present, up to 64 events can be buffered before emit suspends. With no
     * subscriber, events are dropped.
     */
    private val mutableEvents = MutableSharedFlow<VideoGenerationEvent>(extraBufferCapacity = 64)
    val events: SharedFlow<VideoGenerationEvent> = mutableEvents

    /** A request already running under the same key is not started twice. */
    fun submit(request: VideoGenerationRequest) {
        // A request with no lock key is ignored.
        val key = request.coordinatorLockKey() ?: return
        if (running.containsKey(key)) return
        running[key] = request.dialogueId to scope.launch {
            try {
                generate(request)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a stopped job is not reported as RequestFailed.
                throw e
            } catch (e: Exception) {
                mutableEvents.emit(VideoGenerationEvent.RequestFailed(request))
            } finally {
                // The key is freed when the job ends in any way, so a later submit with the same
                // key can run again.
                running.remove(key)
            }
        }
    }

    private suspend fun generate(request: VideoGenerationRequest) {
        val balance = commonRepo.fetchProfileGems()
        // With too few gems, InsufficientGems is sent and no create or regenerate call is made.
        if (balance < request.cost) return mutableEvents.emit(VideoGenerationEvent.InsufficientGems(request, balance))
        val message = when (request.type) {
            VideoGenerationRequestType.CREATE -> chatRepo.createVideoGeneration(RequestCreateVideoGeneration(request.sourceMessageId))
            VideoGenerationRequestType.REGENERATE -> chatRepo.regenerateVideo(request.videoMessageId)
        }.result ?: return mutableEvents.emit(VideoGenerationEvent.RequestFailed(request))
        mutableEvents.emit(VideoGenerationEvent.RequestAccepted(request, message))
        // A message with no record id is reported as accepted but is never polled.
        val taskId = message.mediaContent?.videoGenerateRecordId.orEmpty()
        if (taskId.isBlank()) return
        // Past twice its estimated time a task counts as timed out.
        val deadline = System.currentTimeMillis() + request.estimatedDurationSeconds * 2_000L
        // For example, an estimate of 30 seconds gives a deadline 60,000 ms away, which allows
        // about 60 polls.
        while (System.currentTimeMillis() < deadline) {
            delay(POLL_MILLIS)
            // A failed poll or an empty result skips to the next tick, and that wait still counts
            // against the deadline.
            val task = runCatching { chatRepo.getVideoGenerationTask(taskId).result }.getOrNull() ?: continue
            mutableEvents.emit(VideoGenerationEvent.TaskUpdated(task))
            val status = VideoGenerationStatus.from(task.mediaContent?.status)
            // Any other status keeps the loop polling.
            if (status == VideoGenerationStatus.SUCCEEDED || status == VideoGenerationStatus.FAILED) return
        }
        // Reached only when the deadline passes without SUCCEEDED or FAILED.
        mutableEvents.emit(VideoGenerationEvent.TaskTimedOut(request.dialogueId, message.id, taskId))
    }

    private companion object {
        const val POLL_MILLIS = 1_000L
    }
}
