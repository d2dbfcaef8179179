package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The chat task's progress label, drawn with the gradient text of GradientTextView.
 */
class GradientProgressTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : GradientTextView(context, attrs, defStyleAttr)
