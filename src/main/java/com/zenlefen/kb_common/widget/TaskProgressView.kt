package com.zenlefen.kb_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A rounded bar filled to progress / maxProgress.
 */
class TaskProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFFAF24") }
    private var progress = 0f
    private var maxProgress = 100f

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, h / 2, h / 2, trackPaint)
        val fraction = if (maxProgress > 0f) (progress / maxProgress).coerceIn(0f, 1f) else 0f
        if (fraction > 0f) canvas.drawRoundRect(0f, 0f, width * fraction, h, h / 2, h / 2, barPaint)
    }
}
