/*
 * Supplies a pull-down header that plays a Lottie animation inside the refresh_header layout.
 * header.json is loaded once at construction. It is started either by onStartAnimator or by the
 * Refreshing state in onStateChanged. It is stopped when the state becomes None, when a new pull
 * begins, or in onFinish. The movement, release and colour callbacks are empty, so the animation
 * never follows the drag distance.
 */
package com.zenlefen.kb_common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.zenlefen.kb_common.R

@SuppressLint("RestrictedApi")
class LottieRefreshHeader(context: Context) : RefreshHeader {

    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.refresh_header, null)
    private val lottieView: LottieAnimationView = rootView.findViewById(R.id.lottieAnimationView)

    init {
        lottieView.setAnimation("header.json")
        // Tells Lottie which folder under assets holds the image layers that header.json refers
        // to.
        lottieView.setImageAssetsFolder("images")
        lottieView.buildDrawingCache()
    }

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate // 直接平移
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

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    /**
     * Uses the same setAnimation and playAnimation pair as the Refreshing branch below, so
     * whichever path runs first starts the animation.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieView.setAnimation("header.json")
        lottieView.playAnimation()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The animation is already stopped during the 300 ms the refresh layout waits before
        // hiding the header.
        lottieView.cancelAnimation()
        return 300
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Only these three states act; every other state falls through to the empty else branch
        // and leaves the animation as it is.
        when (newState) {
            RefreshState.None -> lottieView.cancelAnimation()

            RefreshState.PullDownToRefresh -> {
                // 手指下拉中
                lottieView.cancelAnimation()
            }

            RefreshState.Refreshing -> {
                // 刷新中状态
                lottieView.setAnimation("header.json")
                lottieView.playAnimation()
            }

            else -> {}
        }
    }
}
