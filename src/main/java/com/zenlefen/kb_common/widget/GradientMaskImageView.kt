/*
 * Draws the image, then covers its lower half with a rectangle filled by a vertical gradient
 * running from transparent at the middle to a dark colour at the bottom.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image darkened towards the bottom so text laid over it stays readable.
 */
class GradientMaskImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val maskPaint = Paint()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shader depends on the height, so it is rebuilt whenever the size changes.
        maskPaint.shader = LinearGradient(0f, h / 2f, 0f, h.toFloat(), Color.TRANSPARENT, Color.parseColor("#CC000000"), Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing after super puts the mask on top of the image.
        super.onDraw(canvas)
        canvas.drawRect(0f, height / 2f, width.toFloat(), height.toFloat(), maskPaint)
    }
}
