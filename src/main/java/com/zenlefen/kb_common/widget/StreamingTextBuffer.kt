package com.zenlefen.kb_common.widget

import kotlin.math.min

/**
 * Holds text that arrives in pieces and reveals it a few code points at a time; position is the
 * end of the text already shown.
 */
internal class StreamingTextBuffer {
    var content: String = ""
        private set

    var position: Int = 0
        private set

    var sourceComplete: Boolean = false
        private set

    val hasPendingText: Boolean
        get() = position < content.length

    val readyToFormat: Boolean
        get() = sourceComplete && !hasPendingText

    /**
     * Replaces the content with [text]. If [text] extends the previous content, [position]
     * is kept; otherwise it is clamped to the common prefix between the old content and
     * [text] to avoid re-typing already shown text.
     */
    fun update(text: String, complete: Boolean, resumePosition: Int = -1) {
        val previousContent = content
        // A resumePosition is honoured only on the first update into an empty buffer. For example,
        // old "abcd" at 4 and new "abXY" keep a common prefix of 2, so position becomes 2.
        position = when {
            previousContent.isEmpty() && resumePosition >= 0 ->
                resumePosition.coerceIn(0, text.length)
            text.startsWith(previousContent) -> position
            else -> min(position, previousContent.commonPrefixWith(text).length)
        }
        content = text
        // Avoid landing in the middle of a surrogate pair.
        if (position in 1 until text.length &&
            text[position].isLowSurrogate() &&
            text[position - 1].isHighSurrogate()
        ) {
            // Stepping back by one keeps the split before the whole pair.
            position -= 1
        }
        sourceComplete = complete
    }

    fun advance(): String {
        val start = position
        position = advancedPosition(start)
        return content.substring(start, position)
    }

    fun peekAdvance(): String {
        val start = position
        val peekEnd = advancedPosition(start)
        return content.substring(start, peekEnd)
    }

    /**
     * Moves at most two code points, stopping at the end; at the end, advance returns an empty
     * string.
     */
    private fun advancedPosition(start: Int): Int {
        var end = start
        repeat(2) {
            if (end < content.length) {
                end = Character.offsetByCodePoints(content, end, 1)
            }
        }
        return end
    }
}
