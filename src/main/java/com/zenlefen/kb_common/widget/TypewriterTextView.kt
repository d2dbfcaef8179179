package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import io.noties.markwon.Markwon

/**
 * Shows a streamed AI reply as if typed: each tick reveals the next code points of the text that
 * has arrived so far (StreamingTextBuffer), waits when it catches up with the stream, and renders
 * the whole markdown once the stream is complete and fully shown.
 */
class TypewriterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val buffer = StreamingTextBuffer()
    private var markwon: Markwon? = null
    private var typing = false
    private var paused = false
    private var lastLineCount = 0
    private var lastHeight = 0

    private var onLineChanged: ((Int) -> Unit)? = null
    private var onLineRevealHeightChanged: (() -> Unit)? = null
    private var onProgress: ((Int) -> Unit)? = null
    private var onTypingComplete: (() -> Unit)? = null
    private var onTypingStart: (() -> Unit)? = null
    private var onTypingPause: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            if (!typing) return
            if (buffer.hasPendingText) {
                if (paused) {
                    paused = false
                    onTypingStart?.invoke()
                }
                buffer.advance()
                render(buffer.content.substring(0, buffer.position))
                onProgress?.invoke(buffer.position)
                postDelayed(this, TICK_MS)
            } else if (buffer.sourceComplete) {
                typing = false
                render(buffer.content)
                onTypingComplete?.invoke()
            } else {
                if (!paused) {
                    paused = true
                    onTypingPause?.invoke()
                }
                postDelayed(this, TICK_MS)
            }
        }
    }

    /** Takes the whole text received so far; [startPosition] resumes a rebound view where it was. */
    fun appendStreamingText(markwon: Markwon, content: String, complete: Boolean, startPosition: Int = -1) {
        this.markwon = markwon
        buffer.update(content, complete, startPosition)
        if (!typing) {
            typing = true
            paused = false
            onTypingStart?.invoke()
            post(tick)
        }
    }

    /** Shows [text] at once, without typing. */
    fun setNormalText(markwon: Markwon, text: String) {
        resetTyping()
        this.markwon = markwon
        render(text)
    }

    fun resetTyping() {
        typing = false
        paused = false
        removeCallbacks(tick)
        buffer.update("", false)
    }

    fun setOnLineChangedListener(listener: ((Int) -> Unit)?) {
        onLineChanged = listener
    }

    fun setOnLineRevealHeightChangedListener(listener: (() -> Unit)?) {
        onLineRevealHeightChanged = listener
    }

    fun setOnProgressListener(listener: ((Int) -> Unit)?) {
        onProgress = listener
    }

    fun setOnTypingCompleteListener(listener: (() -> Unit)?) {
        onTypingComplete = listener
    }

    fun setOnTypingStartListener(listener: (() -> Unit)?) {
        onTypingStart = listener
    }

    fun setOnTypingPauseListener(listener: (() -> Unit)?) {
        onTypingPause = listener
    }

    private fun render(text: String) {
        markwon?.setMarkdown(this, text) ?: setText(text)
        post {
            if (lineCount != lastLineCount) {
                lastLineCount = lineCount
                onLineChanged?.invoke(lineCount)
            }
            if (height != lastHeight) {
                lastHeight = height
                onLineRevealHeightChanged?.invoke()
            }
        }
    }

    override fun onDetachedFromWindow() {
        typing = false
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val TICK_MS = 30L
    }
}
