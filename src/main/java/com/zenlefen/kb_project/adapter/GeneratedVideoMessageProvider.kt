/*
 * Renders chat messages that hold a generated video and keeps the whole generation lifecycle on
 * the MessageBean itself. The provider's convert reads resolvedGeneratedVideoState to choose
 * between the success card, the generating block and the failed block. It then wires click, long
 * press, swipe and previous/next buttons that report back through the adapter listeners. The
 * top-level functions update a MessageBean from server snapshots, polled tasks and version
 * selections. They share the pending task id, start time and realtime progress anchor fields,
 * which generatedVideoProgressPercent reads to draw the bar. Partial rebinds go through the two
 * payload objects, so only the progress or switching views are touched.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.annotation.DrawableRes

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.GeneratedVideoState
import com.zenlefen.kb_common.bean.GeneratedVideoVersionDirection
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.GlideUtil

import unnamed.withSafeClick

import kotlin.math.abs
import kotlin.math.roundToInt
import com.zenlefen.kb_common.bean.GeneratedVideoSelection
import com.zenlefen.kb_common.bean.GeneratedVideoVersion
import com.zenlefen.kb_common.bean.MediaBean
import com.zenlefen.kb_common.bean.VideoGenerationStatus
import com.zenlefen.kb_common.bean.VideoGenerationTaskBean
import com.zenlefen.kb_common.util.calculateGeneratedVideoCompletionPercent
import com.zenlefen.kb_common.util.calculateGeneratedVideoProgressPercent

/**
 * Item provider for the generated video view type; it keeps no per-item state, so everything it
 * shows is read again from the bound MessageBean on each bind.
 */
class GeneratedVideoMessageProvider(
    private val longClickListener: MessageAdapter.OnLongClickListener,
    private val childViewClick: MessageAdapter.OnChildViewClick,
) : BaseItemProvider<MessageBean>() {

    override val itemViewType: Int get() = MessageType.GENERATED_VIDEO_MESSAGE.value

    override val layoutId: Int get() = R.layout.item_msg_generated_video

    /**
     * Full bind. The displayed version is the one whose taskId matches
     * selectedGeneratedVideoTaskId, or the first sorted version when none matches, so a stale
     * selection id still shows a video.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        val videos = successfulGeneratedVideoVersions(item)
        val state = resolvedGeneratedVideoState(item)
        val isGenerating = state == GeneratedVideoState.GENERATING ||
            state == GeneratedVideoState.COMPLETING
        // The generating block appears only when the selected task is the pending one. While
        // another task is pending and a different version is selected, all three blocks stay
        // hidden.
        val showGenerating = isGenerating &&
            item.selectedGeneratedVideoTaskId == item.generatedVideoPendingTaskId
        val displayed = videos.getOrNull(selectedGeneratedVideoIndex(videos, item.selectedGeneratedVideoTaskId))
        val videoUrl = displayed?.videoUrl.orEmpty()
        // Success needs both the SUCCESS state and a usable version; SUCCESS with an empty version
        // list leaves the card hidden.
        val showSuccess = state == GeneratedVideoState.SUCCESS && displayed != null
        val shouldEnableLongPress = shouldEnableGeneratedVideoLongPress(
            state = state,
            hasSelectedSuccessfulVersion = displayed != null,
        )
        val isFailed = state == GeneratedVideoState.FAILED

        helper.setGone(R.id.fl_video_success, !showSuccess)
        helper.setGone(R.id.ll_video_generating, !showGenerating)
        helper.setGone(R.id.ll_video_failed, !isFailed)

        bindGeneratingAnimation(helper, showGenerating)

        if (showSuccess) {
            val coverView = helper.getView<ImageView>(R.id.iv_video_cover)
            val coverUrl = displayed?.coverUrl
            // A blank coverUrl falls back to loading a frame from the video URL itself.
            if (!coverUrl.isNullOrBlank()) {
                GlideUtil.loadImage(coverUrl, coverView, R.drawable.shape_chat_video_card)
            } else {
                GlideUtil.loadVideoFrame(videoUrl, coverView, R.drawable.shape_chat_video_card)
            }
        }
        bindProgress(helper, item)
        bindVersionSwitching(helper, item)
        bindVersionNavigation(helper, item)

        // Listeners are set to null rather than skipped, because recycled holders would otherwise
        // keep a handler bound to an earlier message.
        val contentView = helper.getView<View>(R.id.fl_video_card)
        contentView.isClickable = showSuccess
        contentView.setOnClickListener(
            if (showSuccess) {
                View.OnClickListener { childViewClick.onGeneratedVideoMessageClick(item) }
            } else {
                null
            },
        )
        contentView.isLongClickable = shouldEnableLongPress
        contentView.setOnLongClickListener(
            if (shouldEnableLongPress) {
                View.OnLongClickListener {
                    // The value withSafeClick hands to this lambda is forwarded as onLongClick's
                    // third argument; the outer listener returns true, so the long press is always
                    // consumed.
                    withSafeClick(helper) {
                        longClickListener.onLongClick(contentView, item, it)
                    }
                    true
                }
            } else {
                null
            },
        )

        // Swipes are off while generating or switching. The touch listener is cleared explicitly
        // because a recycled view may still carry a detector from a success item.
        if (isGenerating || item.isGeneratedVideoVersionSwitching) {
            contentView.setOnTouchListener(null)
        } else {
            bindSwipeNavigation(contentView, item)
        }
    }

    /**
     * Payloads are matched by identity against the two singleton objects. A list holding only
     * GeneratedVideoProgressPayload redraws just the bar. Any list with neither payload, including
     * an empty one, falls through to a full convert.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        val progressChanged = payloads.any { it === GeneratedVideoProgressPayload }
        val versionSwitchChanged = payloads.any { it === GeneratedVideoVersionSwitchingPayload }
        if (progressChanged) bindProgress(helper, item)
        if (versionSwitchChanged) {
            bindVersionSwitching(helper, item)
            bindVersionNavigation(helper, item)
        }
        if (!progressChanged && !versionSwitchChanged) {
            convert(helper, item)
        }
    }

    /**
     * Installs a GestureDetector as the touch listener, or clears it when count is zero or neither
     * direction is allowed. Because the detector consumes touches, taps and long presses are
     * re-dispatched through performClick and performLongClick, so the listeners set in convert
     * still fire.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindSwipeNavigation(contentView: View, item: MessageBean) {
        if (item.count <= 0 || (!item.showPrevBtn && !item.showNextBtn)) {
            contentView.setOnTouchListener(null)
            return
        }
        val viewConfiguration = ViewConfiguration.get(contentView.context)
        // A swipe must travel at least twice the touch slop horizontally (a slop of 8 px needs 16
        // px), be more horizontal than vertical and reach the minimum fling velocity.
        val minSwipeDistance = viewConfiguration.scaledTouchSlop * 2
        val minFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity
        val gestureDetector = GestureDetector(
            contentView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true from onDown keeps the detector receiving the rest of the gesture;
                // otherwise no fling would be reported.
                override fun onDown(event: MotionEvent): Boolean = true

                override fun onSingleTapUp(event: MotionEvent): Boolean = contentView.performClick()

                override fun onLongPress(event: MotionEvent) {
                    contentView.performLongClick()
                }

                override fun onFling(
                    firstEvent: MotionEvent?,
                    secondEvent: MotionEvent,
                    velocityX: Float,
                    velocityY: Float,
                ): Boolean {
                    // With no recorded first event there is no start point to measure a direction
                    // from.
                    if (firstEvent == null) return false
                    val deltaX = secondEvent.x - firstEvent.x
                    val deltaY = secondEvent.y - firstEvent.y
                    if (abs(deltaX) < minSwipeDistance || abs(deltaX) <= abs(deltaY)) return false
                    if (abs(velocityX) < minFlingVelocity) return false

                    // Swiping left shows the next version, swiping right the previous one
                    val direction = if (deltaX < 0) {
                        GeneratedVideoVersionDirection.NEXT
                    } else {
                        GeneratedVideoVersionDirection.PREVIOUS
                    }
                    val enabled = when (direction) {
                        GeneratedVideoVersionDirection.PREVIOUS -> item.showPrevBtn
                        GeneratedVideoVersionDirection.NEXT -> item.showNextBtn
                    }
                    // A direction whose arrow is disabled returns false, so the fling is not
                    // reported as handled.
                    if (!enabled) return false
                    childViewClick.onGeneratedVideoVersionSelected(item, direction)
                    return true
                }
            },
        )

        contentView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * The Lottie asset is loaded only when the view has no composition, and playback starts only
     * if it is stopped, so repeated rebinds do not restart the animation. Any bind that is not
     * generating cancels it.
     */
    private fun bindGeneratingAnimation(helper: BaseViewHolder, isGenerating: Boolean) {
        val animationView = helper.getView<LottieAnimationView>(R.id.lav_video_generating)
        if (isGenerating) {
            if (animationView.composition == null) {
                animationView.setAnimation("chat_video_top_loading.json")
            }
            if (!animationView.isAnimating()) {
                animationView.playAnimation()
            }
        } else {
            animationView.cancelAnimation()
        }
    }

    /**
     * Progress is computed from wall clock and elapsed realtime at bind time, then scaled by ten,
     * so 37.46 percent becomes 375 and the bar works in tenths of a percent.
     */
    private fun bindProgress(helper: BaseViewHolder, item: MessageBean) {
        val percent = generatedVideoProgressPercent(
            item = item,
            nowMillis = System.currentTimeMillis(),
            nowRealtimeMillis = SystemClock.elapsedRealtime(),
        )
        helper.getView<ProgressBar>(R.id.pb_video_generation)
            .setProgress((percent * 10).roundToInt())
    }

    /**
     * The play icon and the switching overlay are mutually exclusive; exactly one is gone,
     * depending on isGeneratedVideoVersionSwitching.
     */
    private fun bindVersionSwitching(helper: BaseViewHolder, item: MessageBean) {
        helper.setGone(R.id.iv_video_play, item.isGeneratedVideoVersionSwitching)
        helper.setGone(R.id.fl_video_switching, !item.isGeneratedVideoVersionSwitching)
    }

    /**
     * The navigation row shows only in SUCCESS with at least one version and a count above zero.
     * Each arrow is also disabled while a switch is in flight, or when the message flag says that
     * side has no version.
     */
    private fun bindVersionNavigation(helper: BaseViewHolder, item: MessageBean) {
        val videos = successfulGeneratedVideoVersions(item)
        val state = resolvedGeneratedVideoState(item)
        val visible = shouldShowGeneratedVideoVersionNavigation(
            state = state,
            hasSuccessfulVersion = videos.isNotEmpty(),
            otherVersionCount = item.count,
        )
        val showPrev = visible &&
            !item.isGeneratedVideoVersionSwitching &&
            item.showPrevBtn
        val showNext = visible &&
            !item.isGeneratedVideoVersionSwitching &&
            item.showNextBtn

        helper.setGone(R.id.ll_video_version_navigation, !visible)
        bindVersionButton(
            view = helper.getView(R.id.iv_video_previous),
            enabled = showPrev,
            resId = R.drawable.ic_chat_item_back,
        ) {
            childViewClick.onGeneratedVideoVersionSelected(item, GeneratedVideoVersionDirection.PREVIOUS)
        }
        bindVersionButton(
            view = helper.getView(R.id.iv_video_next),
            enabled = showNext,
            resId = R.drawable.ic_chat_item_next,
        ) {
            childViewClick.onGeneratedVideoVersionSelected(item, GeneratedVideoVersionDirection.NEXT)
        }
    }

    /**
     * Disabled buttons stay visible at 30 percent alpha and lose focus, click and listener, so a
     * recycled button cannot fire for the wrong message.
     */
    private fun bindVersionButton(
        view: ImageView,
        enabled: Boolean,
        @DrawableRes resId: Int,
        onClick: () -> Unit,
    ) {
        view.isEnabled = enabled
        view.isClickable = enabled
        view.isFocusable = enabled
        view.alpha = if (enabled) 1f else 0.3f
        view.setImageResource(resId)
        view.setOnClickListener(
            if (enabled) {
                View.OnClickListener { onClick() }
            } else {
                null
            },
        )
    }
}

/**
 * Upper bound for a restored elapsed time: 600 seconds.
 */
private const val MAX_RESTORED_VIDEO_ELAPSED_SECONDS = 10 * 60L

private const val MILLIS_PER_SECOND = 1000L

/**
 * Copies a server message snapshot onto target and derives the local generation state from the
 * snapshot's media status. The existing pending id, start time and progress anchor are read before
 * any write, because the generating branch compares against them. Stored versions are kept only
 * with taskId and videoUrl, deduplicated by taskId, keeping the first.
 */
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
    val existingVersions = target.generatedVideoVersions.orEmpty()
        .filter { version -> version.taskId.isNotBlank() && version.videoUrl.isNotBlank() }
        .distinctBy { it.taskId }
    // A missing mediaContent is replaced by an empty MediaBean. Video and cover are normalised to
    // non-null, so later reads need no null handling.
    val sourceMediaContent = snapshot.mediaContent
        ?: MediaBean("", "", 0, videoCover = "")
    sourceMediaContent.video = sourceMediaContent.video.orEmpty()
    sourceMediaContent.videoCover = sourceMediaContent.videoCover.orEmpty()
    // Precedence for the source message id: the snapshot's media, then the argument, then target's
    // stored id. For example, blank media plus argument "m1" yields "m1". An all-blank result is
    // stored as null on the media but stays blank on target.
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
    // Takes the first positive value of the snapshot and the existing estimate, else 225 seconds.
    target.generatedVideoEstimatedDurationSeconds = sourceMediaContent.estimatedDurationSeconds
        ?.takeIf { it > 0 }
        ?: target.generatedVideoEstimatedDurationSeconds.takeIf { it > 0 }
        ?: 225
    target.mediaContent = sourceMediaContent

    val recordId = sourceMediaContent.videoGenerateRecordId.orEmpty()
    val sourceStatus = VideoGenerationStatus.from(sourceMediaContent.status)
    val hasSucceededResult = sourceMediaContent.video.orEmpty()
        .isNotBlank() && sourceMediaContent.videoCover.orEmpty().isNotBlank()
    // SUCCEEDED without both video and cover URLs falls into the else branch and is treated as
    // still generating.
    when {
        sourceStatus == VideoGenerationStatus.SUCCEEDED && hasSucceededResult -> {
            // The new version replaces any stored entry with the same record id and is appended
            // last; successfulGeneratedVideoVersions may later reorder it by index.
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

        // Failure keeps earlier versions but selects the failed record, so convert shows the
        // failed block rather than an older video.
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
            // The realtime anchor survives only for the same task with a positive anchor. A new
            // task resets both fields, and progress then uses wall-clock time since
            // generatedVideoStartedAtMillis until restoreGeneratedVideoProgressIfNeeded sets an
            // anchor.
            if (recordId == existingPendingTaskId && existingProgressAnchorRealtimeMillis > 0L) {
                target.generatedVideoProgressBaseElapsedMillis = existingProgressBaseElapsedMillis
                target.generatedVideoProgressAnchorRealtimeMillis = existingProgressAnchorRealtimeMillis
            } else {
                target.generatedVideoProgressBaseElapsedMillis = 0L
                target.generatedVideoProgressAnchorRealtimeMillis = 0L
            }
        }
    }
    // Every snapshot ends any completion animation and any version switch in flight.
    target.generatedVideoCompletionStartedAtMillis = 0L
    target.generatedVideoCompletionStartPercent = 0f
    target.isGeneratedVideoVersionSwitching = false
}

/**
 * Applies a chosen version and returns true, or returns false when its taskId or video URL is
 * blank. The version replaces a same-id entry and is appended. Its URLs are mirrored into
 * mediaContent so fallback reads match, and the navigation flags, score and report items come from
 * the selection.
 */
internal fun applyGeneratedVideoSelectionSnapshot(item: MessageBean, selection: GeneratedVideoSelection): Boolean {
    val version = selection.version
    if (version.taskId.isBlank() || version.videoUrl.isBlank()) return false
    val mediaContent = item.mediaContent ?: MediaBean("", "", 0, videoCover = "")
    item.mediaContent = mediaContent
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

/**
 * Merges a polled generation task into target and returns whether it applied. A task naming
 * another message id, or one with no media content, returns false; a blank message id is accepted.
 */
internal fun applyGeneratedVideoTaskSnapshot(
    target: MessageBean,
    task: VideoGenerationTaskBean,
    startedAtMillis: Long = System.currentTimeMillis()
): Boolean {
    val taskMessageId = task.messageId.orEmpty()
    if (taskMessageId.isNotBlank() && target.id != taskMessageId) return false
    val sourceMediaContent = task.mediaContent ?: return false
    val selectedRecordId = task.selectedVideoGenerateRecordId.orEmpty()
    val recordId = sourceMediaContent.videoGenerateRecordId.orEmpty()
    // A task for a version other than the selected one only updates the stored versions.
    if (selectedRecordId.isNotBlank() && recordId.isNotBlank() && selectedRecordId != recordId) {
        val sourceStatus = VideoGenerationStatus.from(sourceMediaContent.status)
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
        // If this other task was the pending one and has finished either way, the pending fields
        // are cleared. When the selected version is already stored, the message returns to SUCCESS
        // and mediaContent points at that version.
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
                target.mediaContent!!.videoGenerateRecordId = selectedVersion.taskId
                target.mediaContent!!.video = selectedVersion.videoUrl
                target.mediaContent!!.videoCover = selectedVersion.coverUrl
            }
        }
        return true
    }
    // Otherwise the task is wrapped in a MessageBean and run through the full snapshot path, with
    // regenerated set for any index above 1.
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

/**
 * Accepted only while a switch is in flight and the snapshot has the same non-blank id. True means
 * the applied snapshot left SUCCESS with a selected task id; false covers a snapshot still
 * generating or failed.
 */
internal fun applyGeneratedVideoVersionSwitchSnapshot(item: MessageBean, snapshot: MessageBean): Boolean {
    if (!item.isGeneratedVideoVersionSwitching) return false
    if (snapshot.id.isBlank() || snapshot.id != item.id) return false
    // Passing the stored source message id keeps it when the snapshot's media carries none.
    applyGeneratedVideoMessageSnapshot(item, snapshot, item.generatedVideoSourceMessageId)
    return resolvedGeneratedVideoState(item) == GeneratedVideoState.SUCCESS &&
            item.selectedGeneratedVideoTaskId.isNotBlank()
}

/**
 * Moves a generating message into COMPLETING once its pending task reports success with both URLs.
 * It records the current percent and time, so the bar animates from where it stood. The guards
 * require a matching non-blank message id and a non-blank record id. That id must equal any given
 * selection and be the pending task.
 */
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
    if (taskMessageId.isBlank() || target.id != taskMessageId || recordId.isBlank() || !selectedRecordMatches || !hasCompletedResult) return false
    if (resolvedGeneratedVideoState(target) != GeneratedVideoState.GENERATING ||
        target.generatedVideoPendingTaskId != recordId
    ) return false
    target.generatedVideoCompletionStartPercent =
        generatedVideoProgressPercent(target, nowMillis, nowRealtimeMillis)
    target.generatedVideoCompletionStartedAtMillis = nowMillis
    target.generatedVideoState = GeneratedVideoState.COMPLETING
    return true
}

/**
 * Switching can begin only from SUCCESS and not twice; the return value tells whether the flag
 * changed.
 */
internal fun beginGeneratedVideoVersionSwitch(item: MessageBean): Boolean {
    if (resolvedGeneratedVideoState(item) != GeneratedVideoState.SUCCESS || item.isGeneratedVideoVersionSwitching) return false
    item.isGeneratedVideoVersionSwitching = true
    return true
}

internal fun cancelGeneratedVideoVersionSwitch(item: MessageBean): Boolean {
    if (!item.isGeneratedVideoVersionSwitching) return false
    item.isGeneratedVideoVersionSwitching = false
    return true
}

/**
 * COMPLETING measures time since generatedVideoCompletionStartedAtMillis. GENERATING prefers the
 * realtime anchor plus the restored base: base 60000, anchor 1000 and now 31000 give 90000 ms,
 * against 225 s when no estimate is set. SUCCESS is fixed at 100 and FAILED at 0.
 */
internal fun generatedVideoProgressPercent(
    item: MessageBean,
    nowMillis: Long,
    nowRealtimeMillis: Long = SystemClock.elapsedRealtime()
): Float {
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

/**
 * Returns a version only when the media status is SUCCEEDED and the record id, video and cover are
 * all non-blank; otherwise null.
 */
internal fun generatedVideoVersionFromSnapshot(message: MessageBean): GeneratedVideoVersion? {
    val mediaContent = message.mediaContent ?: return null
    val taskId = mediaContent.videoGenerateRecordId.orEmpty()
    val videoUrl = mediaContent.video.orEmpty()
    val coverUrl = mediaContent.videoCover.orEmpty()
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

/**
 * A stored generatedVideoState wins. Otherwise FAILED status is checked first, then a complete
 * success, then any stored or fallback version. Anything else is GENERATING. This derivation
 * requires mediaContent to be non-null.
 */
internal fun resolvedGeneratedVideoState(item: MessageBean): GeneratedVideoState {
    item.generatedVideoState?.let { return it }
    val mediaContent = item.mediaContent!!
    val videoUrl = mediaContent.video.orEmpty()
    val videoCover = mediaContent.videoCover.orEmpty()
    return when {
        VideoGenerationStatus.from(mediaContent.status) == VideoGenerationStatus.FAILED -> GeneratedVideoState.FAILED
        VideoGenerationStatus.from(mediaContent.status) == VideoGenerationStatus.SUCCEEDED && videoUrl.isNotBlank() && videoCover.isNotBlank() -> {
            GeneratedVideoState.SUCCESS
        }

        successfulGeneratedVideoVersions(item).isNotEmpty() -> GeneratedVideoState.SUCCESS
        else -> GeneratedVideoState.GENERATING
    }
}

/**
 * Sets the base to the server-reported passed seconds and anchors it at restoredAtRealtimeMillis.
 * It does nothing outside GENERATING or when an anchor exists, so a repeated restore never resets
 * progress.
 */
internal fun restoreGeneratedVideoProgressIfNeeded(item: MessageBean, restoredAtRealtimeMillis: Long) {
    if (resolvedGeneratedVideoState(item) != GeneratedVideoState.GENERATING || item.generatedVideoProgressAnchorRealtimeMillis > 0L) return
    item.generatedVideoProgressBaseElapsedMillis =
        restoredGeneratedVideoElapsedMillis(item.mediaContent?.passedSeconds)
    item.generatedVideoProgressAnchorRealtimeMillis = restoredAtRealtimeMillis
}

/**
 * Null gives 0; other values are clamped to 0..600 seconds, then converted, so 900 becomes 600000
 * ms and -5 becomes 0.
 */
internal fun restoredGeneratedVideoElapsedMillis(passedSeconds: Long?): Long {
    return (passedSeconds ?: return 0L)
        .coerceIn(0L, MAX_RESTORED_VIDEO_ELAPSED_SECONDS) * MILLIS_PER_SECOND
}

/**
 * Returns -1 for an empty list, otherwise the matching position, or 0 when the selected id is not
 * found.
 */
internal fun selectedGeneratedVideoIndex(
    versions: List<GeneratedVideoVersion>,
    selectedTaskId: String
): Int {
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

/**
 * True only when both states are GENERATING or COMPLETING, so only changes within the active
 * states qualify for the progress payload.
 */
internal fun shouldUseGeneratedVideoProgressPayload(
    previousState: GeneratedVideoState,
    updatedState: GeneratedVideoState
): Boolean {
    val activeStates = setOf(GeneratedVideoState.GENERATING, GeneratedVideoState.COMPLETING)
    return previousState in activeStates && updatedState in activeStates
}

/**
 * Returns stored versions that have taskId and videoUrl, keeping the first of each taskId. With
 * none stored, it builds one version from mediaContent's video, whose task id falls back from
 * record id to message id to the URL itself.
 */
internal fun successfulGeneratedVideoVersions(item: MessageBean): List<GeneratedVideoVersion> {
    val storedVersions = item.generatedVideoVersions.orEmpty()
        .filter { version ->
            version.taskId.isNotBlank() && version.videoUrl.isNotBlank()
        }
        .distinctBy { it.taskId }
    // For example, indexes [3, 1, 2] become [1, 2, 3], while [2, 0] stays in stored order.
    if (storedVersions.isNotEmpty()) {
        // Sort by index only when every stored version carries a positive index.
        return if (storedVersions.all { it.index > 0 }) storedVersions.sortedBy { it.index } else storedVersions
    }

    // This fallback path requires mediaContent to be non-null.
    val fallbackUrl = item.mediaContent!!.video.orEmpty()

    if (fallbackUrl.isBlank()) return emptyList()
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
