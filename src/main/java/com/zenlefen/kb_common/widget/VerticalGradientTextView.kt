package com.zenlefen.kb_common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenlefen.kb_common.R

/**
 * Text painted with a top-to-bottom gradient (topColor to bottomColor).
 */
class VerticalGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var topColor = Color.WHITE
    private var bottomColor = Color.parseColor("#FFB9B9C3")

    init {
        context.obtainStyledAttributes(attrs, R.styleable.VerticalGradientTextView).apply {
            topColor = getColor(R.styleable.VerticalGradientTextView_topColor, topColor)
            bottomColor = getColor(R.styleable.VerticalGradientTextView_bottomColor, bottomColor)
        }.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = LinearGradient(0f, 0f, 0f, h.toFloat(), topColor, bottomColor, Shader.TileMode.CLAMP)
    }
}
