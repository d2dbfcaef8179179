package com.zenlefen.kb_project.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The tip about the chat model shown above the chat input. The chat screen only places it in its
 * layout and reads nothing from it, so it shows its text as a plain text view.
 */
class ChatModelTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr)
