/*
 * Shows an image clipped to a trapezoid with its bottom-right corner cut away. The path rebuilt on
 * each size change is shared by the outline provider and by the canvas clip in onDraw.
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

class RightTrapezoidImageView @JvmOverloads constructor(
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
        path.moveTo(0f, 0f)
        path.lineTo(w.toFloat(), 0f)
        // The bottom edge ends 20% short of the right side, so for w = 100 the right side slants
        // from (100, 0) down to (80, h).
        path.lineTo(w.toFloat() - w * 0.2f, h.toFloat())
        path.lineTo(0f, h.toFloat())
        path.close()
    }

    private inner class TrapezoidOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setConvexPath(path)
        }
    }
}
