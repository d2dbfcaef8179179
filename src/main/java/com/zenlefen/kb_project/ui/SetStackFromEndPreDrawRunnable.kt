/*
 * Animates message rows from their recorded earlier tops to their new layout: any child whose
 * adapter position is in childTops and moved more than 2 px gets an offsetting translationY, then
 * one 300 ms animator shrinks every offset to zero.
 */
package com.zenlefen.kb_project.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.abs

internal class SetStackFromEndPreDrawRunnable(
    private val view: View,
    private val activity: ChatActivity,
    private val childTops: Map<Int, Int>
) : Runnable {
    override fun run() {
        if (activity.isWriting || activity.isDestroyed) return

        val translations = mutableMapOf<View, Float>()
        for (index in 0 until activity.mBind.rvMsg.childCount) {
            val child = activity.mBind.rvMsg.getChildAt(index)
            val position = activity.mBind.rvMsg.getChildAdapterPosition(child)
            // Children with no recorded top keep their new place without animation.
            val oldTop = childTops[position] ?: continue
            val newTop = activity.messageLayoutManager.getDecoratedTop(child)
            // Example: old top 400 and new top 250 give a deltaY of 150, so the child is first
            // drawn 150 px lower, where it was before.
            val deltaY = oldTop - newTop
            if (abs(deltaY) > 2) {
                translations[child] = deltaY.toFloat()
                child.translationY = deltaY.toFloat()
            }
        }

        if (translations.isNotEmpty()) {
            activity.stackFromEndTranslatedChildren = translations.keys.toList()
            val animator =
                ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 300L
                    interpolator = DecelerateInterpolator()
                    addUpdateListener(
                        StackFromEndAnimatorUpdateListener(translations)
                    )
                    addListener(
                        StackFromEndAnimatorListener(activity, this)
                    )
                }
            // Storing both the animator and its children lets StackFromEndAnimatorListener reset
            // them only while this animator is still the current one.
            activity.stackFromEndRestoreAnimator = animator
            animator.start()
        }
    }
}
