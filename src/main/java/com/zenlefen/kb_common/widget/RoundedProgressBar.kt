package com.zenlefen.kb_common.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A horizontal progress bar.
 */
class RoundedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal,
) : ProgressBar(context, attrs, defStyleAttr) {
    /** Moves the bar from where it stands to [targetProgress] over [duration] ms. */
    fun setProgressAnimated(targetProgress: Int, duration: Long) {
        ObjectAnimator.ofInt(this, "progress", progress, targetProgress).setDuration(duration).start()
    }
}
