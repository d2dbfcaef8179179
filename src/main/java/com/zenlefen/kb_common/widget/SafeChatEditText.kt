package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText

/**
 * The chat input: a paste or selection that the framework fails on (index out of range after the
 * text changed underneath) is dropped instead of crashing the chat.
 */
class SafeChatEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    override fun onTextContextMenuItem(id: Int): Boolean = try {
        super.onTextContextMenuItem(id)
    } catch (e: IndexOutOfBoundsException) {
        Log.e("SafeChatEditText", "menu action $id dropped", e)
        false
    }

    override fun setSelection(index: Int) {
        super.setSelection(index.coerceIn(0, text?.length ?: 0))
    }
}
