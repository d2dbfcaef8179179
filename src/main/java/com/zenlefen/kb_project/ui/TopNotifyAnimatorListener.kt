/*
 * Hides a view when its animation ends and clears its vertical offset.
 */
package com.zenlefen.kb_project.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

private class TopNotifyAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        // Resetting translationY makes the view reappear at its normal position when shown again.
        view.translationY = 0f
    }
}
