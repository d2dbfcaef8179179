/*
 * Draws a pill-shaped track and a round thumb, on the left when off and on the right when on, from
 * the single field on; nothing in the view handles touches.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * An on/off switch that only shows the state it is given (setSwitch); the screen decides what a
 * tap does.
 */
class CustomSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var on = false

    fun setSwitch(on: Boolean) {
        this.on = on
        // Changing the state only redraws the view; no listener is notified.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // Asks for 44×24 dp, which the parent's measure specs can override through resolveSize.
        setMeasuredDimension(
            resolveSize((44 * density).toInt(), widthMeasureSpec),
            resolveSize((24 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val w = width.toFloat()
        paint.color = if (on) Color.parseColor("#FF8A5CFF") else Color.parseColor("#FF5A5D63")
        canvas.drawRoundRect(0f, 0f, w, h, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        // The thumb radius is 0.4 of the height, with its centre half a height from the edge. At
        // 60 px high the thumb has radius 24 and sits at x 30 or width−30, leaving a 6 px ring.
        val radius = h / 2 - h / 10
        canvas.drawCircle(if (on) w - h / 2 else h / 2, h / 2, radius, paint)
    }
}
