package com.zenlefen.kb_common.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/**
 * The verification-code field: digits only, six at most.
 */
class MobileVerifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(6))
    }

    /** Hands the code typed so far to [onChange] after each edit. */
    fun setTextWatcher(onChange: (CharSequence) -> Unit) = doAfterTextChanged { onChange(it ?: "") }

    fun setItemBackground(resId: Int) = setBackgroundResource(resId)

    fun resetInput() = text?.clear()
}
