package com.zenlefen.kb_common.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import com.zenlefen.kb_common.R

/**
 * A RelativeLayout whose content is clipped to rounded corners (round_corner), or to a circle
 * (round_as_circle).
 */
class RCRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var radius = 0f
    private var circle = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout).apply {
            radius = getDimension(R.styleable.RCRelativeLayout_round_corner, 0f)
            circle = getBoolean(R.styleable.RCRelativeLayout_round_as_circle, false)
        }.recycle()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val r = if (circle) minOf(view.width, view.height) / 2f else radius
                outline.setRoundRect(0, 0, view.width, view.height, r)
            }
        }
        clipToOutline = true
    }
}
