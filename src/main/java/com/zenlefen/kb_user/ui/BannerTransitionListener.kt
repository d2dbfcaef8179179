/*
 * When the banner transition animation finishes, restores the normal banner state by hiding the
 * full banner, resetting the small banner's alpha to 1 and resuming auto-scroll.
 */
package com.zenlefen.kb_user.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import com.zenlefen.kb_common.widget.OutlineFrameLayout

private class BannerTransitionListener(
    private val fullBannerContainer: OutlineFrameLayout,
    private val bannerContainer: FrameLayout,
    private val activity: LoginActivity
) : AnimatorListenerAdapter() {
    /**
     * Also reached after cancel, so a cut-short transition still resumes scrolling.
     */
    override fun onAnimationEnd(animation: Animator) {
        fullBannerContainer.visibility = View.GONE
        bannerContainer.alpha = 1f
        activity.startAutoScroll()
    }
}
