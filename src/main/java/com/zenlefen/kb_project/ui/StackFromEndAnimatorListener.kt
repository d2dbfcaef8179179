/*
 * Clears the stack-from-end restore state when its animator ends, setting translationY back to
 * zero on every recorded child, while start, cancel and repeat do nothing.
 */
package com.zenlefen.kb_project.ui

import android.animation.Animator
import android.animation.ValueAnimator

internal class StackFromEndAnimatorListener(
    private val activity: ChatActivity,
    private val targetAnimator: ValueAnimator
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // This identity check skips cleanup once a newer animator has replaced this one, so the
        // newer run's children are left alone.
        if (activity.stackFromEndRestoreAnimator === targetAnimator) {
            activity.stackFromEndRestoreAnimator = null
            activity.stackFromEndTranslatedChildren.forEach { it.translationY = 0f }
            activity.stackFromEndTranslatedChildren = emptyList()
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
