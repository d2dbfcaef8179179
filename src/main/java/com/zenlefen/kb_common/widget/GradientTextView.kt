package com.zenlefen.kb_common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenlefen.kb_common.R

/**
 * Text painted with a left-to-right gradient (txt_startColor to txt_endColor).
 */
open class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var startColor = Color.parseColor("#FFFFE7A6")
    private var endColor = Color.parseColor("#FFFFAF24")

    init {
        context.obtainStyledAttributes(attrs, R.styleable.GradientTextView).apply {
            startColor = getColor(R.styleable.GradientTextView_txt_startColor, startColor)
            endColor = getColor(R.styleable.GradientTextView_txt_endColor, endColor)
        }.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
    }
}
