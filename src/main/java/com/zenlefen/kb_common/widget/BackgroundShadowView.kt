/*
 * Draws the view's full rounded rectangle three times with a transparent fill, each pass with a
 * different shadow layer: a white one, then two warm-toned ones offset down and up. The corner
 * radius comes from a styleable dimension, and the blur radii come from dimension resources.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import com.zenlefen.kb_common.R
import kotlin.jvm.JvmOverloads

class BackgroundShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val shadowRadiusSmall = context.resources.getDimension(R.dimen.sw_2dp)
    private val shadowRadiusMedium = context.resources.getDimension(R.dimen.sw_6dp)
    private val shadowRadiusLarge = context.resources.getDimension(R.dimen.sw_12dp)

    private var cornerRadius: Float = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    data class ShadowLayer(
        val radius: Float,
        val dx: Float,
        val dy: Float,
        val color: Int
    )

    /**
     * Filled once in init and drawn in list order, so later layers paint over earlier ones.
     */
    private val shadows = mutableListOf<ShadowLayer>()

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null) // 阴影需要 software layer

        val a = context.obtainStyledAttributes(attrs, R.styleable.BackgroundShadowView, 0, 0)
        // A missing attribute gives square corners.
        cornerRadius = a.getDimension(R.styleable.BackgroundShadowView_bsv_cornerRadius, 0f)
        a.recycle()

        // 默认三层阴影叠加，和 CSS 多层 shadow 类似
        shadows.add(ShadowLayer(shadowRadiusSmall, 0f, 0f, 0xFFFFFFFF.toInt()))
        shadows.add(
            ShadowLayer(
                shadowRadiusMedium,
                0f,
                2f,
                "#FFD87C".toColorInt()
            )
        )
        shadows.add(
            ShadowLayer(
                shadowRadiusLarge,
                0f,
                -2f,
                "#FFD39F".toColorInt()
            )
        )

        paint.color = Color.TRANSPARENT // 背景透明
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bounds are reset on every draw, so a size change needs no separate handling.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())

        for (shadow in shadows) {
            // Each call replaces the paint's previous shadow, so every pass draws exactly one
            // layer.
            paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
    }
}
