/*
 * Provides a FrameLayout that clips itself and its children to a rounded rectangle. The corner
 * radius comes from the round_corner XML attribute and can later be changed through setRadius.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.zenlefen.kb_common.R

class OutlineFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private var cornerRadiusPx = 0f

    /**
     * The outline is rebuilt whenever the view requests it, using the current size and
     * cornerRadiusPx, so a resize needs no extra call. A radius of 0 gives a plain rectangle.
     */
    private val roundedOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadiusPx)
        }
    }

    init {
        // If the attribute is absent the radius stays 0, meaning square corners. The typed array
        // is recycled right after reading.
        context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout).apply {
            cornerRadiusPx = getDimension(R.styleable.RCRelativeLayout_round_corner, 0f)
        }.recycle()

        clipToOutline = true
        outlineProvider = roundedOutlineProvider
    }

    fun setRadius(radius: Int) {
        setRadius(radius.toFloat())
    }

    fun setRadius(radius: Float) {
        // An unchanged radius returns early. Otherwise invalidateOutline makes the provider
        // recompute the clip and invalidate redraws the view.
        if (cornerRadiusPx == radius) return
        cornerRadiusPx = radius
        invalidateOutline()
        invalidate()
    }
}
