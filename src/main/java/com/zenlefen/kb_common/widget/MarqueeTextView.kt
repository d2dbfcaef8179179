/*
 * Cycles a TextView through a list of strings, sliding the current line up by the view's height
 * and then swapping in the next line. setItems stores the list and timings and calls
 * startItemMarquee, which posts animateTextChange after the interval. When each slide ends, its
 * listener advances currentIndex and schedules the next cycle, so the loop continues until the
 * view detaches. Every schedule first clears the handler.
 */
package com.zenlefen.kb_common.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var items: List<String> = listOf()
    private var currentIndex: Int = 0
    private var handler: Handler = Handler()
    private var interval: Long = 5000
    private var animDuration: Long = 1000
    private var animator: ValueAnimator? = null

    private fun animateTextChange() {
        if (items.isEmpty()) return
        // Handles a list replaced by a shorter one: index 3 with a new two-item list restarts at
        // 0.
        if (currentIndex >= items.size) currentIndex = 0

        // Wraps around: three items at index 2 give next index 0; a single item slides out and
        // returns as itself.
        val nextIndex = (currentIndex + 1) % items.size
        val currentText = items[currentIndex]
        val nextText = items[nextIndex]

        setText(currentText)

        // Reads the current measured height; before layout this is 0, so nothing moves and only
        // the text swap at the end shows.
        val animator = ValueAnimator.ofFloat(0f, -height.toFloat())
        animator.duration = animDuration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            translationY = animation.animatedValue as Float
        }
        animator.start()
        this.animator = animator

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                translationY = 0f
                setText(nextText)
                currentIndex = nextIndex
                // 动画结束后启动下一次切换
                startItemMarquee()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun startItemMarquee() {
        handler.removeCallbacksAndMessages(null)
        if (items.isEmpty()) return
        handler.postDelayed({
            animateTextChange()
        }, interval)
    }

    private fun stopItemMarquee() {
        // cancel() also fires onAnimationEnd, which reschedules; clear callbacks afterwards
        animator?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopItemMarquee()
    }

    /**
     * The first swap comes one interval after this call; animDuration defaults to 300 ms here,
     * replacing the field's initial 1000.
     */
    fun setItems(items: List<String>, interval: Long = 5000, animDuration: Long = 300) {
        this.items = items
        this.interval = interval
        this.animDuration = animDuration
        startItemMarquee()
    }
}
