/*
 * Maps each decimal digit of a gem count to a drawable and assigns the drawables to the given
 * image slots in order.
 */
package com.zenlefen.kb_common.util

import android.view.View
import android.widget.ImageView
import com.zenlefen.kb_common.R

/**
 * Shows a gem amount as digit images, most significant first; slots beyond the number's digits
 * are hidden, and digits beyond the three slots are dropped.
 */
object GodUtil {
    private val DIGITS = intArrayOf(
        R.drawable.ic_chat_num_0, R.drawable.ic_chat_num_1, R.drawable.ic_chat_num_2, R.drawable.ic_chat_num_3,
        R.drawable.ic_chat_num_4, R.drawable.ic_chat_num_5, R.drawable.ic_chat_num_6, R.drawable.ic_chat_num_7,
        R.drawable.ic_chat_num_8, R.drawable.ic_chat_num_9,
    )

    fun setNumberImages(number: Int, vararg slots: ImageView) {
        // Negative amounts are clamped to 0, so they show a single 0 digit.
        val digits = number.coerceAtLeast(0).toString()
        slots.forEachIndexed { index, view ->
            val digit = digits.getOrNull(index)
            view.visibility = if (digit == null) View.GONE else View.VISIBLE
            // digit - '0' turns the character into its index in DIGITS. For example, 57 over three
            // slots shows 5 and 7 and sets the third slot to GONE, so it takes no space.
            if (digit != null) view.setImageResource(DIGITS[digit - '0'])
        }
    }
}
