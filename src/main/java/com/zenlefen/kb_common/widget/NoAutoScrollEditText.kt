/*
 * Returning true without calling super keeps the EditText from scrolling to show the cursor.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class NoAutoScrollEditText(
    context: Context,
    attrs: AttributeSet?
) : EditText(context,attrs) {
    override fun bringPointIntoView(offset: Int): Boolean = true
}
