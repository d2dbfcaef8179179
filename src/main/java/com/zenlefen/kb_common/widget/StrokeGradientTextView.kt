/*
 * Draws its text itself in two passes at the same point: first a rounded outline with strokePaint,
 * then a fill with fillPaint, whose shader is a horizontal linear gradient. onDraw copies the
 * TextView's typeface and size onto both paints before drawing. The gradient is rebuilt when the
 * size changes and when colors or ratios are set. onMeasure derives padding from the stroke width.
 * onDraw does not call super, so this replaces the normal text rendering.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class StrokeGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var strokeColor: Int = Color.parseColor("#0B7A2B")
    private var strokeWidthPx: Float = 8f

    private var startColor: Int = Color.WHITE
    private var endColor: Int = Color.parseColor("#FFF5C0")
    private var gradientStartRatio: Float = 0f
    private var gradientEndRatio: Float = 1f

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeCap = Paint.Cap.ROUND

        fillPaint.style = Paint.Style.FILL
    }

    /**
     * Runs on every draw, so later setTypeface or setTextSize calls reach both paints; stroke
     * width and color are reapplied each time.
     */
    private fun ensurePaintReady() {
        val tf = typeface
        val textPx = textSize
        if (strokePaint.typeface != tf) {
            strokePaint.typeface = tf
            fillPaint.typeface = tf
        }
        if (strokePaint.textSize != textPx) {
            strokePaint.textSize = textPx
            fillPaint.textSize = textPx
        }
        strokePaint.strokeWidth = strokeWidthPx
        strokePaint.color = strokeColor
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradientShader(w)
    }

    /**
     * Endpoints are fractions of the view width: width 200 with ratios 0.25 and 0.75 gives 50 to
     * 150, and CLAMP paints the start color left of 50 and the end color right of 150.
     */
    private fun updateGradientShader(width: Int) {
        if (width <= 0) return
        val x0 = width * gradientStartRatio
        val x1 = width * gradientEndRatio
        fillPaint.shader = LinearGradient(
            x0,
            0f,
            x1,
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        val text = text?.toString() ?: return
        ensurePaintReady()
        val textWidth = strokePaint.measureText(text)
        // Centers on the full view width and ignores padding.
        val x = (width - textWidth) / 2f
        // Centers the baseline vertically: height 100, ascent -40, descent 10 gives (100 + 30) / 2
        // = 65.
        val y = (height - (strokePaint.descent() + strokePaint.ascent())) / 2f

        // The stroke goes first so the fill covers its inner half and only the outer edge stays
        // visible.
        canvas.drawText(text, x, y, strokePaint)

        canvas.drawText(text, x, y, fillPaint)
    }

    fun setStrokeColor(colorInt: Int) {
        strokeColor = colorInt
        invalidate()
    }

    /**
     * Takes dp: 3 at density 2 becomes 6 px. Padding derived from it changes only on the next
     * measure.
     */
    fun setStrokeWidth(dpWidth: Float) {
        strokeWidthPx = dpWidth * resources.displayMetrics.density
        invalidate()
    }

    fun setGradient(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        if (width > 0) {
            updateGradientShader(width)
        }
        invalidate()
    }

    /**
     * Unlike setGradient, nothing is invalidated before layout; onSizeChanged builds the shader
     * later.
     */
    fun setGradientRatio(startRatio: Float, endRatio: Float) {
        gradientStartRatio = startRatio.coerceIn(0f, 1f)
        gradientEndRatio = endRatio.coerceIn(0f, 1f)
        if (width > 0) {
            updateGradientShader(width)
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The default 8 px stroke gives a padding of 10 (10.4 truncated).
        val pad = (strokeWidthPx * 1.3f).toInt()
        setPadding(pad, pad, pad, pad)
    }
}
