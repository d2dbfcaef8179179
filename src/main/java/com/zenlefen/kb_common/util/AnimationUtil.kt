/*
 * Slides a view horizontally by animating translationX from its current value to a target, over
 * 200 ms by default.
 */
package com.zenlefen.kb_common.util

import android.animation.ObjectAnimator
import android.view.View

object AnimationUtil {

    fun animateTranslationX(view: View, targetTranslationX: Float, duration: Long = 200L) {
        // Starting from the current offset keeps the motion free of jumps.
        val animator = ObjectAnimator.ofFloat(view, "translationX", view.translationX, targetTranslationX).apply {
            this.duration = duration
        }
        animator.start()
    }

}
