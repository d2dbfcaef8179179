/*
 * Animator callback that, when a banner transition ends, hides the full banner container, makes
 * the regular banner fully opaque and restarts the activity's auto-scroll.
 */
package com.zenlefen.kb_user.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import com.zenlefen.kb_common.widget.OutlineFrameLayout

private class BannerTransitionFallbackListener(
    private val fullBannerContainer: OutlineFrameLayout,
    private val bannerContainer: FrameLayout,
    private val activity: LoginActivity
) : AnimatorListenerAdapter() {
    /**
     * Android also calls this after a cancel, so the reset happens either way.
     */
    override fun onAnimationEnd(animation: Animator) {
        fullBannerContainer.visibility = View.GONE
        bannerContainer.alpha = 1f
        activity.startAutoScroll()
    }
}
