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

/**
 * Renders one generated-video chat message: a success card, a generating animation, or a failure
 * view, plus version switching via arrow buttons or horizontal swipes.
 */
class GeneratedVideoMessageProvider(
    private val longClickListener: MessageAdapter.OnLongClickListener,
    private val childViewClick: MessageAdapter.OnChildViewClick,
) : BaseItemProvider<MessageBean>() {

    override val itemViewType: Int get() = MessageType.GENERATED_VIDEO_MESSAGE.value

    override val layoutId: Int get() = R.layout.item_msg_generated_video

    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        val videos = successfulGeneratedVideoVersions(item)
        val state = resolvedGeneratedVideoState(item)
        val isGenerating = state == GeneratedVideoState.GENERATING ||
            state == GeneratedVideoState.COMPLETING
        // The generating view appears only while the selected version is the pending task, so
        // browsing an older finished version during generation does not show the spinner over it.
        val showGenerating = isGenerating &&
            item.selectedGeneratedVideoTaskId == item.generatedVideoPendingTaskId
        // The displayed version may be null when no successful version matches the selection,
        // which leaves the success card hidden even in SUCCESS state.
        val displayed = videos.getOrNull(selectedGeneratedVideoIndex(videos, item.selectedGeneratedVideoTaskId))
        val videoUrl = displayed?.videoUrl.orEmpty()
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
            if (!coverUrl.isNullOrBlank()) {
                GlideUtil.loadImage(coverUrl, coverView, R.drawable.shape_chat_video_card)
            } else {
                // Without a cover image, a frame from the video itself is used as the thumbnail.
                GlideUtil.loadVideoFrame(videoUrl, coverView, R.drawable.shape_chat_video_card)
            }
        }
        bindProgress(helper, item)
        bindVersionSwitching(helper, item)
        bindVersionNavigation(helper, item)

        val contentView = helper.getView<View>(R.id.fl_video_card)
        // Click and long-click listeners are reset on every bind, because recycled holders would
        // otherwise keep a previous item's handlers.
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
                    withSafeClick(helper) {
                        longClickListener.onLongClick(contentView, item, it)
                    }
                    true
                }
            } else {
                null
            },
        )

        // Swipes are turned off while generating or switching so a fling cannot request another
        // version mid-update.
        if (isGenerating || item.isGeneratedVideoVersionSwitching) {
            contentView.setOnTouchListener(null)
        } else {
            bindSwipeNavigation(contentView, item)
        }
    }

    /**
     * Payload binds only refresh the parts that changed; an unknown payload, or none, falls back
     * to a full bind.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        // Identity comparison works because both payloads are singleton objects.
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

    @SuppressLint("ClickableViewAccessibility")
    private fun bindSwipeNavigation(contentView: View, item: MessageBean) {
        // No detector is installed when there are no versions or neither direction is allowed, so
        // ordinary clicks reach the view directly.
        if (item.count <= 0 || (!item.showPrevBtn && !item.showNextBtn)) {
            contentView.setOnTouchListener(null)
            return
        }
        val viewConfiguration = ViewConfiguration.get(contentView.context)
        // Twice the touch slop, so small drags that only pass the slop are not taken as swipes.
        val minSwipeDistance = viewConfiguration.scaledTouchSlop * 2
        val minFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity
        val gestureDetector = GestureDetector(
            contentView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true on down is required, otherwise the detector never receives the
                // rest of the gesture and no fling is reported.
                override fun onDown(event: MotionEvent): Boolean = true

                // The touch listener consumes events, so taps and long presses are forwarded by
                // hand to keep the view's click handlers working.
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
                    if (firstEvent == null) return false
                    val deltaX = secondEvent.x - firstEvent.x
                    val deltaY = secondEvent.y - firstEvent.y
                    // Only mostly-horizontal moves count; a diagonal with equal X and Y is
                    // rejected so vertical list scrolling is left alone.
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

    private fun bindGeneratingAnimation(helper: BaseViewHolder, isGenerating: Boolean) {
        val animationView = helper.getView<LottieAnimationView>(R.id.lav_video_generating)
        if (isGenerating) {
            // The animation is loaded only once per view, so repeated binds do not reload the
            // asset.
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

    private fun bindProgress(helper: BaseViewHolder, item: MessageBean) {
        val percent = generatedVideoProgressPercent(
            item = item,
            nowMillis = System.currentTimeMillis(),
            nowRealtimeMillis = SystemClock.elapsedRealtime(),
        )
        // The bar's scale is assumed to be ten times the percent, so 42.37% becomes 424 and one
        // decimal of precision is kept.
        helper.getView<ProgressBar>(R.id.pb_video_generation)
            .setProgress((percent * 10).roundToInt())
    }

    private fun bindVersionSwitching(helper: BaseViewHolder, item: MessageBean) {
        // While switching, the play icon is hidden and the switching overlay takes its place; the
        // two are always opposite.
        helper.setGone(R.id.iv_video_play, item.isGeneratedVideoVersionSwitching)
        helper.setGone(R.id.fl_video_switching, !item.isGeneratedVideoVersionSwitching)
    }

    private fun bindVersionNavigation(helper: BaseViewHolder, item: MessageBean) {
        val videos = successfulGeneratedVideoVersions(item)
        val state = resolvedGeneratedVideoState(item)
        val visible = shouldShowGeneratedVideoVersionNavigation(
            state = state,
            hasSuccessfulVersion = videos.isNotEmpty(),
            otherVersionCount = item.count,
        )
        // Both arrows are disabled during a switch so a second request cannot start before the
        // first finishes.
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

    private fun bindVersionButton(
        view: ImageView,
        enabled: Boolean,
        @DrawableRes resId: Int,
        onClick: () -> Unit,
    ) {
        view.isEnabled = enabled
        view.isClickable = enabled
        view.isFocusable = enabled
        // Disabled arrows stay visible but dimmed, so the navigation row keeps its layout.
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
