/*
 * Supplies a load-more footer for the smart refresh layout that shows a Lottie animation inside
 * the refresh_footer layout. The refresh layout gets the view through getView and moves it with
 * the content because of the Translate style. footer.json is started in onStartAnimator, and the
 * animation view is hidden once setNoMoreData reports no more data. Drag, colour, state and
 * initialisation callbacks do nothing. Automatic opening and horizontal drag are both refused.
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
class LottieRefreshFooter(context: Context) : RefreshFooter {

    /**
     * Inflated without a parent, so layout_ attributes on the XML root are not applied; the
     * refresh layout adds this view itself.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.refresh_footer, null)
    private val lottieView: LottieAnimationView = rootView.findViewById(R.id.lottieAnimationView)

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Returning true tells the refresh layout the footer has handled the no-more-data state;
        // only the animation view is hidden, rootView stays.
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

    /**
     * footer.json is reloaded on every start before playing, and nothing in this class stops it.
     */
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

    /**
     * The refresh layout waits this many milliseconds before closing the footer after loading
     * ends.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 100
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }
}
