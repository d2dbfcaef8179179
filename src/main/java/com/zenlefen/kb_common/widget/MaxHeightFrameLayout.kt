/*
 * Caps a FrameLayout's height at its maxHeight attribute while letting content measure smaller.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenlefen.kb_common.R

class MaxHeightFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var maxHeight: Int = 0

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.MaxHeightFrameLayout, 0, 0).apply {
            try {
                maxHeight = getDimensionPixelSize(R.styleable.MaxHeightFrameLayout_maxHeight, 0)
            } finally {
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A positive cap replaces the parent's spec entirely: maxHeight 200 px with an EXACTLY 500
        // spec gives AT_MOST 200. A value of 0 keeps the parent's spec.
        val limitedHeightSpec = if (maxHeight > 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, limitedHeightSpec)
    }
}
