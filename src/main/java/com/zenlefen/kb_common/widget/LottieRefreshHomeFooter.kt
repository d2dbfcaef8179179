/*
 * Supplies a second load-more footer, identical in behaviour to LottieRefreshFooter, but built
 * from the refresh_footer_home layout. The refresh layout gets the view through getView and slides
 * it with the content. footer.json plays from onStartAnimator, and the animation view is hidden
 * when setNoMoreData reports no more data. All drag, colour, state and initialisation callbacks
 * are empty, and auto-open and horizontal drag are refused.
 */
package com.zenlefen.kb_common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.zenlefen.kb_common.R

@SuppressLint("RestrictedApi")
class LottieRefreshHomeFooter(context: Context) : RefreshFooter {

    /**
     * Inflated with a null parent, so the XML root's layout_ attributes are dropped; the refresh
     * layout attaches the view.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.refresh_footer_home, null)
    private val lottieView: LottieAnimationView = rootView.findViewById(R.id.lottieAnimationView)

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Returning true tells the refresh layout the footer handled no-more-data itself; only the
        // animation view is hidden.
        lottieView.visibility = if (noMoreData) View.GONE else View.VISIBLE
        return true
    }

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate
    override fun getView(): View = rootView
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieView.setAnimation("footer.json")
        lottieView.playAnimation()
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Waits 300 ms before the footer closes, three times the delay used by
        // LottieRefreshFooter.
        return 300
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }
}
