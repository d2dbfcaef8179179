/*
 * View animations: sliding a view along X, and collapsing or expanding its height while fading it.
 * Collapse and expand drive layoutParams.height from a ValueAnimator, then hand the height back to
 * WRAP_CONTENT when done, so each can follow the other.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

object AnimationUtil {

    /**
     * 平移动画
     * @param view 目标视图
     * @param targetTranslationX 目标 X 位置
     * @param duration 动画时长（默认 200ms）
     */
    fun animateTranslationX(
        view: View,
        targetTranslationX: Float,
        duration: Long = 200
    ) {
        // Starts from the view's current offset, so a call made mid-slide continues from where the
        // view is.
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            view.translationX,
            targetTranslationX
        )
        animator.duration = duration
        animator.start()
    }

    fun collapseAnim(view: View, duration: Long = 100L) {
        // A hidden view has nothing to collapse.
        if (view.visibility == View.GONE) return
        val initH = view.measuredHeight

        val animator = ValueAnimator.ofInt(initH, 0).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener { val h = it.animatedValue as Int
                val lp = view.layoutParams
                lp.height = h
                view.layoutParams = lp
                // Opacity tracks the remaining height: with initH 120 and h 30, alpha is 0.25.
                view.alpha = h / initH.toFloat()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator ) {
                    // Hides the view, then restores WRAP_CONTENT and full opacity so a later
                    // expand measures its natural size.
                    view.visibility = View.GONE
                    val lp = view.layoutParams
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.layoutParams = lp
                    view.alpha = 1f
                }
            })
        }
        animator.start()
    }

    fun expandAnim(view: View, duration: Long = 200L ) {
        // Already shown at a real height, so there is nothing to expand.
        if (view.visibility == View.VISIBLE && view.height > 0 ) return
        view.visibility = View.INVISIBLE
        val parentView = view.parent as? View
        // Width is the parent's inner width when the parent is laid out, otherwise at most the
        // screen width; UNSPECIFIED height yields the content's natural height.
        view.measure(
            if (parentView != null && parentView.width > 0 ) {
                View.MeasureSpec.makeMeasureSpec(
                    parentView.width - parentView.paddingLeft - parentView.paddingRight,
                    View.MeasureSpec.EXACTLY
                )
            } else {
                View.MeasureSpec.makeMeasureSpec(
                    view.context.resources.displayMetrics.widthPixels,
                    View.MeasureSpec.AT_MOST
                )
            },
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val initH = view.measuredHeight

        val startLp = view.layoutParams
        // Collapsing to zero before making it visible keeps the full-height view from flashing for
        // one frame.
        startLp.height = 0
        view.layoutParams = startLp
        view.visibility = View.VISIBLE
        view.alpha = 0f

        val animator = ValueAnimator.ofInt(0, initH).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val h = it.animatedValue as Int
                val lp = view.layoutParams
                lp.height = h
                view.layoutParams = lp
                // A view whose content measures zero high would divide by zero, so its alpha stays
                // 0 until the end.
                if (initH > 0){
                    view.alpha = h / initH.toFloat()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator ) {
                    val lp = view.layoutParams
                    // WRAP_CONTENT lets the view resize with later content changes instead of
                    // staying at the animated height.
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.layoutParams = lp
                    view.alpha = 1f
                }
            })
        }
        animator.start()
    }
}
