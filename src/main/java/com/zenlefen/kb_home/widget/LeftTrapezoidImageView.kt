/*
 * Shows an image clipped to a trapezoid with its top-left corner cut away. Each size change
 * rebuilds one shared path. The outline provider hands that path to the view outline, with
 * clipToOutline on, and onDraw also clips the canvas to it before the image draws, so both use the
 * same shape.
 */
package com.zenlefen.kb_home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.appcompat.widget.AppCompatImageView

class LeftTrapezoidImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val path = Path()
    private var rect = RectF()

    init {
        outlineProvider = TrapezoidOutlineProvider()
        clipToOutline = true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        path.reset()
        // The top edge starts 20% in from the left, so for w = 100 the left side slants from (20,
        // 0) down to (0, h).
        path.moveTo(w * 0.2f, 0f)
        path.lineTo(w.toFloat(), 0f)
        path.lineTo(w.toFloat(), h.toFloat())
        path.lineTo(0f, h.toFloat())
        path.close()
    }

    private inner class TrapezoidOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setConvexPath(path)
        }
    }
}
