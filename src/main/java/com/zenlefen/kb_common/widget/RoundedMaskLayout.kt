package com.zenlefen.kb_common.widget

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * A FrameLayout whose content is clipped to 12dp rounded corners.
 */
class RoundedMaskLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var radius = 12 * resources.displayMetrics.density
    private var solidColor = 0
    private var translucentColor = 0

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }

    /** The mask runs from the translucent colour at the top to the solid colour at the bottom. */
    fun setSolidColor(color: Int) {
        solidColor = color
        foreground = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(translucentColor, solidColor))
    }

    fun setTranslucentColor(color: Int) {
        translucentColor = color
        foreground = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(translucentColor, solidColor))
    }

    fun setCornerRadius(cornerRadius: Float) {
        radius = cornerRadius
        invalidateOutline()
    }
}
