/*
 * Builds a SpannableString in which the first occurrence of a target substring is drawn at a size
 * relative to the rest of the text.
 */
package com.zenlefen.kb_common.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan

object TextUtils {
    fun formatTextWithRelativeSize(
        originalText: String,
        targetField: String,
        sizeRatio: Float
    ): SpannableString {
        val spannableString = SpannableString(originalText)

        val targetIndex = originalText.indexOf(targetField)

        // If the target is absent, the text is returned without any span; an empty target matches
        // at 0 and produces a zero-length span.
        if (targetIndex != -1) {
            val startIndex = targetIndex
            // For "Total 25kg" with target "kg", the span covers indices 8 to 10.
            val endIndex = targetIndex + targetField.length
            spannableString.setSpan(
                RelativeSizeSpan(sizeRatio),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }
}
