/*
 * Reads three colours and a corner radius from its styled attributes at construction and sets a
 * horizontal three-stop GradientDrawable as its background.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenlefen.kb_common.R

/**
 * A tag label on a rounded left-to-right gradient (tagStartColor, tagMiddleColor, tagEndColor).
 */
class GradientTagTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        context.obtainStyledAttributes(attrs, R.styleable.GradientTagTextView).apply {
            val start = getColor(R.styleable.GradientTagTextView_tagStartColor, Color.parseColor("#FFFF5F6D"))
            val middle = getColor(R.styleable.GradientTagTextView_tagMiddleColor, Color.parseColor("#FFFF8A5C"))
            val end = getColor(R.styleable.GradientTagTextView_tagEndColor, Color.parseColor("#FFFFC371"))
            // The radius defaults to 4 dp, for example 12 px at density 3; colours missing from
            // the XML use the built-in defaults.
            val radius = getDimension(R.styleable.GradientTagTextView_tagCornerRadius, 4 * resources.displayMetrics.density)
            // This runs after the superclass constructor has applied the XML attributes, so it
            // replaces any android:background given in the layout.
            background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(start, middle, end)).apply {
                cornerRadius = radius
            }
        }.recycle()
    }
}
