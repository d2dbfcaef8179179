package com.zenlefen.kb_project.adapter

import android.os.SystemClock
import com.zenlefen.kb_common.bean.GeneratedVideoSelection
import com.zenlefen.kb_common.bean.GeneratedVideoState
import com.zenlefen.kb_common.bean.GeneratedVideoVersion
import com.zenlefen.kb_common.bean.MediaBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.bean.VideoGenerationStatus
import com.zenlefen.kb_common.bean.VideoGenerationTaskBean
import com.zenlefen.kb_common.util.calculateGeneratedVideoCompletionPercent
import com.zenlefen.kb_common.util.calculateGeneratedVideoProgressPercent

private const val MAX_RESTORED_VIDEO_ELAPSED_SECONDS = 10 * 60L

private const val MILLIS_PER_SECOND = 1000L

internal fun applyGeneratedVideoMessageSnapshot(
    target: MessageBean,
    snapshot: MessageBean,
    sourceMessageId: String,
    startedAtMillis: Long = System.currentTimeMillis()
) {
    val existingPendingTaskId = target.generatedVideoPendingTaskId
    val existingStartedAtMillis = target.generatedVideoStartedAtMillis
    val existingProgressBaseElapsedMillis = target.generatedVideoProgressBaseElapsedMillis
    val existingProgressAnchorRealtimeMillis = target.generatedVideoProgressAnchorRealtimeMillis
    // Only versions with a task id and a video URL survive, deduplicated by task id with the first
    // occurrence kept.
    val existingVersions = target.generatedVideoVersions.orEmpty()
        .filter { version -> version.taskId.isNotBlank() && version.videoUrl.isNotBlank() }
        .distinctBy { it.taskId }
    val sourceMediaContent = snapshot.mediaContent
        ?: MediaBean("", "", 0, videoCover = "")
    sourceMediaContent.video = sourceMediaContent.video.orEmpty()
    sourceMediaContent.videoCover = sourceMediaContent.videoCover.orEmpty()
    // The record's own source id wins, then the argument, then the id already stored on the
    // target; a blank result is stored as null on the media content.
    val resolvedSourceMessageId = sourceMediaContent.sourceMessageId
        .orEmpty()
        .ifBlank { sourceMessageId }
        .ifBlank { target.generatedVideoSourceMessageId }
    sourceMediaContent.sourceMessageId = resolvedSourceMessageId.ifBlank { null }

    target.id = snapshot.id
    target.msgType = MessageType.GENERATED_VIDEO_MESSAGE.value
    target.speakerType = 1
    target.content = snapshot.content.orEmpty()
    target.index = snapshot.index
    target.count = snapshot.count
    target.showPrevBtn = snapshot.showPrevBtn
    target.showNextBtn = snapshot.showNextBtn
    target.regenerated = snapshot.regenerated
    target.isWarning = snapshot.isWarning
    target.score = snapshot.score
    target.reportItems = snapshot.reportItems ?: mutableListOf()
    target.generatedVideoSourceMessageId = resolvedSourceMessageId
    // A missing or non-positive estimate keeps the target's previous positive value, else defaults
    // to 225 seconds.
    target.generatedVideoEstimatedDurationSeconds = sourceMediaContent.estimatedDurationSeconds
        ?.takeIf { it > 0 }
        ?: target.generatedVideoEstimatedDurationSeconds.takeIf { it > 0 }
        ?: 225
    target.mediaContent = sourceMediaContent

    val recordId = sourceMediaContent.videoGenerateRecordId.orEmpty()
    val sourceStatus = VideoGenerationStatus.from(sourceMediaContent.status)
    val hasSucceededResult = sourceMediaContent.video.orEmpty()
        .isNotBlank() && sourceMediaContent.videoCover.orEmpty().isNotBlank()
    when {
        // A success status without both a video and a cover URL falls through to the generating
        // branch rather than being treated as finished.
        sourceStatus == VideoGenerationStatus.SUCCEEDED && hasSucceededResult -> {
            // The new version replaces any stored version with the same task id and is appended
            // last.
            val nextVersions = existingVersions
                .filterNot { it.taskId == recordId }
                .plus(
                    GeneratedVideoVersion(
                        taskId = recordId,
                        videoUrl = sourceMediaContent.video.orEmpty(),
                        coverUrl = sourceMediaContent.videoCover.orEmpty(),
                        cacheKey = recordId.ifBlank { null }.orEmpty(),
                        index = target.index
                    )
                )
            target.generatedVideoVersions = nextVersions
            target.selectedGeneratedVideoTaskId = recordId
            target.generatedVideoPendingTaskId = ""
            target.generatedVideoState = GeneratedVideoState.SUCCESS
            target.generatedVideoStartedAtMillis = 0L
            target.generatedVideoProgressBaseElapsedMillis = 0L
            target.generatedVideoProgressAnchorRealtimeMillis = 0L
            sourceMediaContent.unlocked = true
        }

        sourceStatus == VideoGenerationStatus.FAILED -> {
            target.generatedVideoVersions = existingVersions
            target.selectedGeneratedVideoTaskId = recordId
            target.generatedVideoPendingTaskId = ""
            target.generatedVideoState = GeneratedVideoState.FAILED
            target.generatedVideoStartedAtMillis = 0L
            target.generatedVideoProgressBaseElapsedMillis = 0L
            target.generatedVideoProgressAnchorRealtimeMillis = 0L
        }

        else -> {
            target.generatedVideoVersions = existingVersions
            target.selectedGeneratedVideoTaskId = recordId
            target.generatedVideoPendingTaskId = recordId
            target.generatedVideoState = GeneratedVideoState.GENERATING
            // Keep the original start time and progress anchor while the same task is still pending.
            target.generatedVideoStartedAtMillis = if (
                recordId == existingPendingTaskId && existingStartedAtMillis > 0L
            ) {
                existingStartedAtMillis
            } else {
                startedAtMillis
            }
            // The anchor is reused only for the same pending task; a new task restarts progress
            // from zero so restore can re-anchor it.
            if (recordId == existingPendingTaskId && existingProgressAnchorRealtimeMillis > 0L) {
                target.generatedVideoProgressBaseElapsedMillis = existingProgressBaseElapsedMillis
                target.generatedVideoProgressAnchorRealtimeMillis = existingProgressAnchorRealtimeMillis
            } else {
                target.generatedVideoProgressBaseElapsedMillis = 0L
                target.generatedVideoProgressAnchorRealtimeMillis = 0L
            }
        }
    }
    // Every snapshot clears completion animation and version switching, so a snapshot arriving
    // mid-switch ends that switch.
    target.generatedVideoCompletionStartedAtMillis = 0L
    target.generatedVideoCompletionStartPercent = 0f
    target.isGeneratedVideoVersionSwitching = false
}

internal fun applyGeneratedVideoSelectionSnapshot(item: MessageBean, selection: GeneratedVideoSelection): Boolean {
    val version = selection.version
    // A selection without a task id or video URL is rejected and the item is left untouched.
    if (version.taskId.isBlank() || version.videoUrl.isBlank()) return false
    val mediaContent = item.mediaContent ?: MediaBean("", "", 0, videoCover = "")
    item.mediaContent = mediaContent
    // The selected version replaces any stored one with the same task id and is placed last.
    item.generatedVideoVersions = successfulGeneratedVideoVersions(item)
        .filterNot { it.taskId == version.taskId } + version
    item.selectedGeneratedVideoTaskId = version.taskId
    mediaContent.videoGenerateRecordId = version.taskId
    mediaContent.video = version.videoUrl
    mediaContent.videoCover = version.coverUrl
    mediaContent.feedbackType = selection.feedbackType
    item.index = selection.index
    item.count = selection.count
    item.showPrevBtn = selection.showPrevious
    item.showNextBtn = selection.showNext
    item.score = selection.score
    item.reportItems = selection.reportItems.toMutableList()
    item.isWarning = selection.isWarning
    item.generatedVideoState = GeneratedVideoState.SUCCESS
    item.isGeneratedVideoVersionSwitching = false
    return true
}

internal fun applyGeneratedVideoTaskSnapshot(
    target: MessageBean,
    task: VideoGenerationTaskBean,
    startedAtMillis: Long = System.currentTimeMillis()
): Boolean {
    val taskMessageId = task.messageId.orEmpty()
    // A task naming a different message is ignored; a blank message id is accepted for any target.
    if (taskMessageId.isNotBlank() && target.id != taskMessageId) return false
    val sourceMediaContent = task.mediaContent ?: return false
    val selectedRecordId = task.selectedVideoGenerateRecordId.orEmpty()
    val recordId = sourceMediaContent.videoGenerateRecordId.orEmpty()
    // A task for a version other than the selected one only updates the stored versions.
    if (selectedRecordId.isNotBlank() && recordId.isNotBlank() && selectedRecordId != recordId) {
        val sourceStatus = VideoGenerationStatus.from(sourceMediaContent.status)
        // The orEmpty calls make these checks plain blank tests, which is what makes the later
        // non-null assertions hold.
        val hasSucceededResult =
            sourceStatus == VideoGenerationStatus.SUCCEEDED &&
                    !sourceMediaContent.video.orEmpty().isNullOrBlank() &&
                    !sourceMediaContent.videoCover.orEmpty().isNullOrBlank()
        if (hasSucceededResult) {
            val nextVersions = successfulGeneratedVideoVersions(target)
                .filterNot { it.taskId == recordId }
                .plus(
                    GeneratedVideoVersion(
                        taskId = recordId,
                        videoUrl = sourceMediaContent.video!!,
                        coverUrl = sourceMediaContent.videoCover!!,
                        cacheKey = recordId,
                        index = task.index
                    )
                )
            target.generatedVideoVersions = nextVersions
        }
        // When the background task finishes, pending timing is cleared and the message shows the
        // selected version if a successful one is stored; otherwise the state is left unchanged.
        if (
            target.generatedVideoPendingTaskId == recordId &&
            (sourceStatus == VideoGenerationStatus.SUCCEEDED ||
                    sourceStatus == VideoGenerationStatus.FAILED)
        ) {
            target.generatedVideoPendingTaskId = ""
            target.generatedVideoStartedAtMillis = 0L
            target.generatedVideoProgressBaseElapsedMillis = 0L
            target.generatedVideoProgressAnchorRealtimeMillis = 0L
            val selectedVersion = successfulGeneratedVideoVersions(target).firstOrNull {
                it.taskId == selectedRecordId
            }
            if (selectedVersion != null) {
                target.generatedVideoState = GeneratedVideoState.SUCCESS
                // mediaContent is non-null here because successfulGeneratedVideoVersions already
                // dereferenced it.
                target.mediaContent!!.videoGenerateRecordId = selectedVersion.taskId
                target.mediaContent!!.video = selectedVersion.videoUrl
                target.mediaContent!!.videoCover = selectedVersion.coverUrl
            }
        }
        return true
    }
    // The task is rebuilt as a message snapshot so the selected task goes through the same merge
    // as a full message update.
    val sourceMessage = MessageBean(
        id = target.id,
        dialogueId = task.dialogueId.orEmpty(),
        msgType = MessageType.GENERATED_VIDEO_MESSAGE.value,
        index = task.index,
        count = task.count,
        speakerType = 1,
        regenerated = task.index > 1,
        showPrevBtn = task.index <= task.count,
        showNextBtn = task.index > 1,
        mediaContent = sourceMediaContent
    )
    applyGeneratedVideoMessageSnapshot(
        target = target,
        snapshot = sourceMessage,
        sourceMessageId = task.sourceMessageId.orEmpty(),
        startedAtMillis = startedAtMillis
    )
    return true
}

internal fun applyGeneratedVideoVersionSwitchSnapshot(item: MessageBean, snapshot: MessageBean): Boolean {
    // A switch snapshot is applied only while a switch is in progress and only for the same
    // non-blank message id.
    if (!item.isGeneratedVideoVersionSwitching) return false
    if (snapshot.id.isBlank() || snapshot.id != item.id) return false
    applyGeneratedVideoMessageSnapshot(item, snapshot, item.generatedVideoSourceMessageId)
    // Returns true only when the switch landed on a successful, selected version.
    return resolvedGeneratedVideoState(item) == GeneratedVideoState.SUCCESS &&
            item.selectedGeneratedVideoTaskId.isNotBlank()
}

internal fun beginGeneratedVideoCompletion(
    target: MessageBean,
    task: VideoGenerationTaskBean,
    nowMillis: Long = System.currentTimeMillis(),
    nowRealtimeMillis: Long = SystemClock.elapsedRealtime()
): Boolean {
    val taskMessageId = task.messageId.orEmpty()
    val sourceMediaContent = task.mediaContent ?: return false
    val recordId = sourceMediaContent.videoGenerateRecordId.orEmpty()
    val selectedRecordId = task.selectedVideoGenerateRecordId.orEmpty()
    val selectedRecordMatches = selectedRecordId.isBlank() || selectedRecordId == recordId
    val videoUrl = sourceMediaContent.video.orEmpty()
    val videoCover = sourceMediaContent.videoCover.orEmpty()
    val hasCompletedResult = VideoGenerationStatus.from(sourceMediaContent.status) ==
            VideoGenerationStatus.SUCCEEDED && videoUrl.isNotBlank() && videoCover.isNotBlank()
    // Completion starts only for a successful result with both URLs, on the exact message and
    // record that is pending and selected.
    if (taskMessageId.isBlank() || target.id != taskMessageId || recordId.isBlank() || !selectedRecordMatches || !hasCompletedResult) return false
    if (resolvedGeneratedVideoState(target) != GeneratedVideoState.GENERATING ||
        target.generatedVideoPendingTaskId != recordId
    ) return false
    // The current progress is captured first so the completion animation continues from where
    // generation progress stood, not from zero.
    target.generatedVideoCompletionStartPercent =
        generatedVideoProgressPercent(target, nowMillis, nowRealtimeMillis)
    target.generatedVideoCompletionStartedAtMillis = nowMillis
    target.generatedVideoState = GeneratedVideoState.COMPLETING
    return true
}

internal fun beginGeneratedVideoVersionSwitch(item: MessageBean): Boolean {
    // Starting a switch is refused unless the message shows a result and no switch is already
    // running, so starts never stack.
    if (resolvedGeneratedVideoState(item) != GeneratedVideoState.SUCCESS || item.isGeneratedVideoVersionSwitching) return false
    item.isGeneratedVideoVersionSwitching = true
    return true
}

internal fun cancelGeneratedVideoVersionSwitch(item: MessageBean): Boolean {
    if (!item.isGeneratedVideoVersionSwitching) return false
    item.isGeneratedVideoVersionSwitching = false
    return true
}

internal fun generatedVideoProgressPercent(
    item: MessageBean,
    nowMillis: Long,
    nowRealtimeMillis: Long = SystemClock.elapsedRealtime()
): Float {
    // Generating progress prefers the monotonic realtime anchor when one is set, so wall-clock
    // changes cannot move it, and it falls back to wall time since the start otherwise. Example:
    // base 30000 ms, anchor 5000, now 12000 gives 37000 ms elapsed.
    return when (resolvedGeneratedVideoState(item)) {
        GeneratedVideoState.COMPLETING -> {
            calculateGeneratedVideoCompletionPercent(
                item.generatedVideoCompletionStartPercent,
                nowMillis - item.generatedVideoCompletionStartedAtMillis
            )
        }

        GeneratedVideoState.GENERATING -> {
            val elapsedMillis = if (item.generatedVideoProgressAnchorRealtimeMillis > 0L) {
                item.generatedVideoProgressBaseElapsedMillis + (nowRealtimeMillis - item.generatedVideoProgressAnchorRealtimeMillis)
                    .coerceAtLeast(0L)
            } else {
                nowMillis - item.generatedVideoStartedAtMillis
            }
            // A non-positive estimate falls back to 225 seconds, matching the default used when
            // applying a snapshot.
            calculateGeneratedVideoProgressPercent(
                elapsedMillis = elapsedMillis,
                estimatedDurationMillis = (item.generatedVideoEstimatedDurationSeconds
                    .takeIf { it > 0 }
                    ?: 225) * MILLIS_PER_SECOND
            )
        }

        GeneratedVideoState.SUCCESS -> 100f
        GeneratedVideoState.FAILED -> 0f
    }
}

internal fun generatedVideoVersionFromSnapshot(message: MessageBean): GeneratedVideoVersion? {
    val mediaContent = message.mediaContent ?: return null
    val taskId = mediaContent.videoGenerateRecordId.orEmpty()
    val videoUrl = mediaContent.video.orEmpty()
    val coverUrl = mediaContent.videoCover.orEmpty()
    // Only a succeeded snapshot with a record id, a video and a cover yields a version.
    if (VideoGenerationStatus.from(mediaContent.status) != VideoGenerationStatus.SUCCEEDED || taskId.isBlank() || videoUrl.isBlank() || coverUrl.isBlank()) {
        return null
    }
    return GeneratedVideoVersion(
        taskId = taskId,
        videoUrl = videoUrl,
        coverUrl = coverUrl,
        cacheKey = taskId,
        index = message.index
    )
}

internal fun resolvedGeneratedVideoState(item: MessageBean): GeneratedVideoState {
    // An explicit state always wins; otherwise it is derived from the media status, and
    // mediaContent must then be non-null.
    item.generatedVideoState?.let { return it }
    val mediaContent = item.mediaContent!!
    val videoUrl = mediaContent.video.orEmpty()
    val videoCover = mediaContent.videoCover.orEmpty()
    return when {
        VideoGenerationStatus.from(mediaContent.status) == VideoGenerationStatus.FAILED -> GeneratedVideoState.FAILED
        VideoGenerationStatus.from(mediaContent.status) == VideoGenerationStatus.SUCCEEDED && videoUrl.isNotBlank() && videoCover.isNotBlank() -> {
            GeneratedVideoState.SUCCESS
        }

        // Stored successful versions keep the message in SUCCESS even when the current media
        // status says neither success nor failure.
        successfulGeneratedVideoVersions(item).isNotEmpty() -> GeneratedVideoState.SUCCESS
        else -> GeneratedVideoState.GENERATING
    }
}

internal fun restoreGeneratedVideoProgressIfNeeded(item: MessageBean, restoredAtRealtimeMillis: Long) {
    // Runs only for a message still generating with no anchor yet, so a repeated restore never
    // resets progress that is already counting.
    if (resolvedGeneratedVideoState(item) != GeneratedVideoState.GENERATING || item.generatedVideoProgressAnchorRealtimeMillis > 0L) return
    item.generatedVideoProgressBaseElapsedMillis =
        restoredGeneratedVideoElapsedMillis(item.mediaContent?.passedSeconds)
    item.generatedVideoProgressAnchorRealtimeMillis = restoredAtRealtimeMillis
}

internal fun restoredGeneratedVideoElapsedMillis(passedSeconds: Long?): Long {
    // A null passedSeconds restores to zero; other values are clamped to 0..600 seconds, so 900
    // becomes 600000 ms and -5 becomes 0.
    return (passedSeconds ?: return 0L)
        .coerceIn(0L, MAX_RESTORED_VIDEO_ELAPSED_SECONDS) * MILLIS_PER_SECOND
}

internal fun selectedGeneratedVideoIndex(
    versions: List<GeneratedVideoVersion>,
    selectedTaskId: String
): Int {
    // An empty list gives -1; an unknown selected id falls back to the first version, index 0.
    if (versions.isEmpty()) return -1
    val index = versions.indexOfFirst { it.taskId == selectedTaskId }
    return if (index >= 0) index else 0
}

internal fun shouldEnableGeneratedVideoLongPress(
    state: GeneratedVideoState,
    hasSelectedSuccessfulVersion: Boolean
): Boolean {
    return state == GeneratedVideoState.SUCCESS && hasSelectedSuccessfulVersion
}

internal fun shouldShowGeneratedVideoVersionNavigation(
    state: GeneratedVideoState,
    hasSuccessfulVersion: Boolean,
    otherVersionCount: Int
): Boolean {
    return state == GeneratedVideoState.SUCCESS && hasSuccessfulVersion && otherVersionCount > 0
}

internal fun shouldUseGeneratedVideoProgressPayload(
    previousState: GeneratedVideoState,
    updatedState: GeneratedVideoState
): Boolean {
    val activeStates = setOf(GeneratedVideoState.GENERATING, GeneratedVideoState.COMPLETING)
    // True only when both states are animating, so progress can refresh without a full rebind.
    return previousState in activeStates && updatedState in activeStates
}

internal fun successfulGeneratedVideoVersions(item: MessageBean): List<GeneratedVideoVersion> {
    val storedVersions = item.generatedVideoVersions.orEmpty()
        .filter { version ->
            version.taskId.isNotBlank() && version.videoUrl.isNotBlank()
        }
        .distinctBy { it.taskId }
    if (storedVersions.isNotEmpty()) {
        // Sort by index only when every stored version carries a positive index.
        return if (storedVersions.all { it.index > 0 }) storedVersions.sortedBy { it.index } else storedVersions
    }

    // With no stored versions, the current media video becomes a single version; mediaContent must
    // be non-null here.
    val fallbackUrl = item.mediaContent!!.video.orEmpty()

    if (fallbackUrl.isBlank()) return emptyList()
    // The task id falls back to the message id, then to the video URL, so the single version never
    // has a blank id.
    val taskId = item.mediaContent!!.videoGenerateRecordId.orEmpty()
        .ifBlank { item.id.ifBlank { fallbackUrl } }
    val coverUrl = item.mediaContent!!.videoCover.orEmpty()
    return listOf(
        GeneratedVideoVersion(
            taskId = taskId,
            videoUrl = fallbackUrl,
            coverUrl = coverUrl,
            cacheKey = item.mediaContent!!.videoGenerateRecordId.orEmpty().ifBlank { fallbackUrl },
            index = item.index
        )
    )
}
