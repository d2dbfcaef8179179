package com.zenlefen.kb_home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Pie chart drawn clockwise from 12 o'clock, with each slice labelled by its name and percentage.
 */
class MyTestView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint = Paint()
    private val rectF = RectF()
    // 饼图数据和标签
    private var data = listOf(0.1f, 0.2f, 0.3f, 0.4f)
    private val labels = listOf("商品", "游戏", "食品", "其他")
    private var colors = listOf(Color.RED, Color.GREEN, Color.BLUE, Color.GRAY)
    private val textPaint = Paint()

    init {
        paint.isAntiAlias = true
        paint.strokeWidth = 10f
        paint.style = Paint.Style.FILL

        // 初始化标签画笔
        textPaint.isAntiAlias = true
        textPaint.color = Color.BLACK
        textPaint.textSize = 20f
        textPaint.textAlign = Paint.Align.CENTER
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width.toFloat() / 2
        val centerY = height.toFloat() / 2

        rectF.set(0f, 0f, width.toFloat(), height.toFloat())

        var startAngle = -90f
        // 绘制饼图
        for (i in data.indices) {
            paint.color = colors[i]
            // Each fraction maps to fraction*360 degrees of sweep; 0.25 gives a 90-degree slice.
            canvas?.drawArc(rectF, startAngle, (data[i] * 360), true, paint)
            // 计算标签位置
            val labelAngle = startAngle + (data[i] * 360) / 2
            val labelX = (centerX + cos(Math.toRadians(labelAngle.toDouble())) * width.toFloat() / 3).toFloat()
            val labelY = (centerY + sin(Math.toRadians(labelAngle.toDouble())) * height.toFloat() /3).toFloat()
            // 绘制标签
            val labelText = "${labels.getOrElse(i) { labels.last() }} (${(data[i] * 100).toInt()}%)"
            canvas?.drawText(labelText, labelX, labelY, textPaint)
            startAngle += (data[i] * 360)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val extra = 200
        // Takes the size out of each measure spec (which also packs the mode bits) before subtracting.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec)-extra, MeasureSpec.getSize(heightMeasureSpec)-extra)
    }

    /**
     * Colors are indexed by data position, so the color list needs at least as many entries as
     * data. The labels list stays at four entries, so slices past the fourth take the last label.
     */
    fun setData(data: List<Float>, color: MutableList<Int>) {
        // Requires a sum of 1 within float rounding, so a list such as 0.1, 0.2, 0.7 is accepted.
        if (abs(data.sum() - 1f) > 0.0001f) throw IllegalArgumentException("data sum must be <= 1")
        this.data = data
        this.colors = color
        invalidate()
    }
}
