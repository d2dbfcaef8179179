/*
 * Paints the bottom tab bar's background. onDraw fills the whole view with the bar colour, then
 * draws a circle centred on the view while showCenterCircle is set. setShowCenterCircle changes
 * that flag and asks for a redraw only when the value differs.
 */
package com.zenlefen.kotlinbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Background of the main screen's bottom tab bar: a flat bar, and a circle raised behind the
 * centre create button while that button is shown.
 */
class MainBottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#1C1B22") }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3A3748") }
    private var showCenterCircle = true

    fun setShowCenterCircle(show: Boolean) {
        if (showCenterCircle == show) return
        showCenterCircle = show
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), barPaint)
        if (showCenterCircle) {
            // The radius is half the height, so the circle spans the view's full height: a 400×120
            // view gets a circle at (200, 60) with radius 60.
            canvas.drawCircle(width / 2f, height / 2f, height / 2f, circlePaint)
        }
    }
}
