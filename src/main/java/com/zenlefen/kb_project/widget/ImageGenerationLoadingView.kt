/*
 * Shows a looping Lottie animation and a progress bar while an image for a chat message is being
 * generated. bind copies the timing fields from a MessageBean into local state, and the
 * progressTick runnable turns them into a bar position through imageGenerationProgressPercent,
 * then posts itself again on the view. Ticks and animation run only while generating is true and
 * the view is attached. Detaching stops both, and reattaching restarts them from the same stored
 * timestamps, so the bar lands where the clock says it should be.
 */
package com.zenlefen.kb_project.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.airbnb.lottie.LottieAnimationView
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_project.R
import kotlin.math.roundToInt

class ImageGenerationLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val animation: LottieAnimationView
    private val progress: ProgressBar

    private var generating = false
    private var startedAtMonotonicMillis: Long = 0L
    /**
     * Zero means the completion phase has not begun; any other value switches the tick to the fast
     * completion curve.
     */
    private var completionStartedAtMonotonicMillis: Long = 0L
    private var completionStartPercent: Float = 0f
    /**
     * Keeps the Lottie asset from being set again each time a recycled view is rebound.
     */
    private var animationConfigured = false

    private val progressTick = object : Runnable {
        override fun run() {
            if (!generating || !isAttachedToWindow) return
            // The percent is scaled by ten and rounded, so 42.35 percent sets the bar to 424.
            progress.progress =
                (imageGenerationProgressPercent(
                    startedAtMonotonicMillis = startedAtMonotonicMillis,
                    completionStartedAtMonotonicMillis = completionStartedAtMonotonicMillis,
                    completionStartPercent = completionStartPercent,
                    nowMonotonicMillis = imageGenerationNowMillis(),
                ) * 10f).roundToInt()
            // Completion ticks every 16 ms for a smooth finish, while ordinary progress ticks
            // every 250 ms.
            postDelayed(this, if (completionStartedAtMonotonicMillis != 0L) COMPLETION_TICK_MILLIS else PROGRESS_TICK_MILLIS)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_image_generation_loading, this, true)
        animation = findViewById(R.id.lav_image_generating)
        progress = findViewById(R.id.pb_image_generation)
    }

    fun bind(item: MessageBean, isGenerating: Boolean) {
        generating = isGenerating
        // A zero start time on the item is replaced by now but not written back, so each such
        // rebind restarts elapsed time at zero.
        startedAtMonotonicMillis = item.imageGenerationStartedAtMonotonicMillis
            .takeIf { it != 0L }
            ?: imageGenerationNowMillis()
        completionStartedAtMonotonicMillis = item.imageGenerationCompletionStartedAtMonotonicMillis
        completionStartPercent = item.imageGenerationCompletionStartPercent
        // Clearing pending ticks before running one keeps a single post chain alive however often
        // bind is called.
        removeCallbacks(progressTick)
        if (isGenerating) {
            if (!animationConfigured) {
                animation.setAnimation("chat_video_top_loading.json")
                animationConfigured = true
            }
            progressTick.run()
            // If the view is not attached yet, onAttachedToWindow starts the animation instead.
            if (isAttachedToWindow && !animation.isAnimating()) {
                animation.playAnimation()
            }
        } else {
            animation.cancelAnimation()
            progress.progress = 0
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (generating) {
            removeCallbacks(progressTick)
            progressTick.run()
            animation.playAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(progressTick)
        animation.cancelAnimation()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val PROGRESS_TICK_MILLIS = 250L
        const val COMPLETION_TICK_MILLIS = 16L
    }
}
