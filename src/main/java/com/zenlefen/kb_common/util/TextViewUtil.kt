/*
 * Helpers that size, style and animate TextView text. The two auto-resize extensions wait until
 * the view has a width, then step the size down from a maximum. At each size they measure with a
 * copy of the view's paint until the text fits inside the padded width, falling back to the
 * minimum. The price variant renders its result through applyPriceSpannable, so the symbol is
 * drawn smaller than the price. The other helpers build spans over a given string and assign it:
 * coloured or bold matches, an underline, HTML links turned into click callbacks, or a
 * character-by-character reveal driven by a coroutine.
 */
package com.zenlefen.kb_common.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ScaleXSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.view.doOnNextLayout

import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleCoroutineScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TextViewUtil {

    /**
     * Picks the largest size, going from maxTextSizeSp down to minTextSizeSp in stepSp steps, at
     * which "symbol price" fits on one line. With the defaults, price 20sp and symbol 16sp are
     * tried first, then 19/15, and so on. If 10sp still overflows, the minimum is applied anyway.
     */
    fun TextView.autoResizePriceSingleLine(
        symbol: String,
        price: String,
        maxTextSizeSp: Float = 20f,  //最大能设置的尺寸
        minTextSizeSp: Float = 10f,//最小能设置的尺寸
        stepSp: Float = 1f,//步进值
        symbolDeltaSp: Float = 4f //货币符号比价格小的值
    ) {
        // A zero width means the view has not been laid out yet, so the same call is retried from
        // the view's message queue with identical arguments.
        if (width == 0) {
            post {
                autoResizePriceSingleLine(symbol, price, maxTextSizeSp, minTextSizeSp, stepSp, symbolDeltaSp)
            }
            return
        }

        val availableWidth = width - paddingLeft - paddingRight
        var textSize = maxTextSizeSp

        while (textSize >= minTextSizeSp) {
            val priceTextSize = textSize
            // The symbol is never measured below the minimum: at price 13sp with delta 4 it is
            // measured at 10sp, not 9sp.
            val symbolTextSize = (priceTextSize - symbolDeltaSp).coerceAtLeast(minTextSizeSp)

            val priceTextPaint = TextPaint(paint).apply {
                this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, priceTextSize, resources.displayMetrics)
            }

            val symbolTextPaint = TextPaint(priceTextPaint).apply {
                this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, symbolTextSize, resources.displayMetrics)
            }

            val symbolTextWidth = symbolTextPaint.measureText(symbol)
            val spaceWidth = symbolTextPaint.measureText(" ")
            val priceWidth = priceTextPaint.measureText(price)


            val totalWidth = symbolTextWidth + spaceWidth + priceWidth


            if (totalWidth <= availableWidth) {
                applyPriceSpannable(symbol, price, priceTextSize, symbolDeltaSp)
                return
            }

            textSize -= stepSp
        }


        applyPriceSpannable(symbol, price, minTextSizeSp, symbolDeltaSp)
    }

    /**
     * Styles only the symbol and the separating space; the price has no span and takes the view's
     * text size, which is set last. AbsoluteSizeSpan gets the symbol size truncated to whole
     * units, so 15.5 becomes 15, and the size is kept at least 1.
     */
    private fun TextView.applyPriceSpannable(symbol: String, price: String, baseSizeSp: Float, symbolDeltaSp: Float) {
        val fullText = "$symbol $price"
        val spannable = SpannableString(fullText)

        val symbolSize = (baseSizeSp - symbolDeltaSp).coerceAtLeast(1f)
        spannable.setSpan(
            AbsoluteSizeSpan(symbolSize.toInt(), true),
            0,
            symbol.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The single space is drawn at half its width, which tightens the gap between symbol and
        // price.
        spannable.setSpan(
            ScaleXSpan(0.5f),
            symbol.length,
            symbol.length+1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        setText(spannable)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, baseSizeSp)
    }

    /** Shrinks the view's text to fit one line, as the extension below does. */
    @JvmName("autoResizeSingleLineOf")
    fun autoResizeSingleLine(view: TextView, maxTextSizeSp: Float, minTextSizeSp: Float, stepSp: Float) =
        view.autoResizeSingleLine(maxTextSizeSp, minTextSizeSp, stepSp)

    /**
     * Measures the view's current text as plain characters, so set the text before calling; only
     * the text size changes.
     */
    fun TextView.autoResizeSingleLine(
        maxTextSizeSp: Float = 20f,
        minTextSizeSp: Float = 10f,
        stepSp: Float = 1f
    ) {
        if (width == 0) {
            // Waits for the layout that gives the view its width (a repost would spin until then).
            doOnNextLayout {
                autoResizeSingleLine(maxTextSizeSp, minTextSizeSp, stepSp)
            }
            return
        }

        val availableWidth = width - paddingLeft - paddingRight
        val textStr = text.toString()

        var textSize = maxTextSizeSp

        while (textSize >= minTextSizeSp) {
            val paint = TextPaint(paint).apply {
                this.textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize,
                    resources.displayMetrics
                )
            }

            val layout = StaticLayout.Builder.obtain(
                textStr,
                0,
                textStr.length,
                paint,
                availableWidth
            )
                .setMaxLines(1)
                .setEllipsize(null)
                .build()

            // A size is accepted only when every character ended up on the first line and that
            // line is no wider than the padded width.
            if (layout.getLineEnd(0) == textStr.length && layout.getLineWidth(0) <= availableWidth) {
                // 这一行能完整显示
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                return
            }

            textSize -= stepSp
        }

        // 都不合适，设置最小字号
        setTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSizeSp)
    }

    /**
     * Lays the text out at the view's padded width with its paint, line spacing and font padding,
     * and reports whether it needs more than maxLines lines. Before layout (no width or no layout)
     * it returns false, the same answer as for text that fits.
     */
    fun isTextOverMaxLines(textView: TextView, text: CharSequence, maxLines: Int): Boolean {
        val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight

        if (availableWidth <= 0 || textView.layout == null) return false

        val layout = StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            textView.paint,
            availableWidth
        )
            .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(textView.includeFontPadding)
            .build()

        return layout.lineCount > maxLines
    }


    fun setAlphaForTextView(textView: TextView, alpha: Float) {
        require(alpha in 0.1f..1.0f) { "Alpha value must be between 0.1 and 1" }
        // Alpha is applied twice, to the whole view and as the text colour's alpha component: 0.5
        // gives view alpha 0.5 and colour alpha (0.5 * 255).toInt() = 127.
        textView.alpha = alpha
        val textColor = textView.currentTextColor
        val alphaColor = ColorUtils.setAlphaComponent(textColor, (alpha * 255).toInt())
        textView.setTextColor(alphaColor)
    }

    /**
     * Swaps each URLSpan for a ClickableSpan over the same range that passes the link's url to
     * onLinkClick, drawn underlined in color. color is parsed by Color.parseColor only when the
     * span is drawn, so a bad value throws at that point.
     */
    fun setHtmlWithCustomLinks(
        textView: TextView,
        html: String,
        color: String = "#6B7382",
        onLinkClick: (String) -> Unit
    ) {
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spannable = spanned as Spannable

        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in spans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)

            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onLinkClick(span.url)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor(color)
                        ds.isUnderlineText = true
                    }
                },
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = spannable
        // LinkMovementMethod routes clicks to the spans, and a zero highlight colour hides the
        // tint shown while a link is pressed.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = 0
    }

    /**
     * Colours, and optionally bolds, each non-overlapping occurrence of targetText. The search
     * resumes after each match, so in "aaa" the target "aa" matches only at 0. Empty input sets
     * fullText without styling.
     */
    fun TextView.setSpanStyle(fullText: String, targetText: String, color: String, isBold: Boolean = false) {
        if (targetText.isEmpty() || fullText.isEmpty()) {
            text = fullText
            return
        }

        // 使用 SpannableString 包装全文本
        val spannableString = SpannableString(fullText)

        // 遍历全文本中的所有匹配项
        var startIndex = fullText.indexOf(targetText)
        while (startIndex >= 0) {
            val endIndex = startIndex + targetText.length

            // 设置局部颜色
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(color)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 设置加粗
            if (isBold) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // 继续查找下一个匹配项
            startIndex = fullText.indexOf(targetText, startIndex + targetText.length)
        }

        // 将设置好样式的 SpannableString 设置到 TextView
        text = spannableString
    }

    /**
     * Underlines only the first occurrence of underlineText; if it is absent, the text is set
     * without styling.
     */
    fun setUnderlinedText(textView: TextView, fullText: String, underlineText: String) {
        val spannableString = SpannableString(fullText)
        val startIndex = fullText.indexOf(underlineText)

        if (startIndex != -1) {
            val endIndex = startIndex + underlineText.length
            spannableString.setSpan(
                UnderlineSpan(), // 添加下划线样式
                startIndex,
                endIndex,
                0 // 标记没有边界扩展
            )
        }

        textView.text = spannableString
    }

    /**
     * Reveals one character per intervalMs inside the lifecycle scope, so the reveal stops with
     * that lifecycle or when the returned Job is cancelled. Each step paints the characters after
     * index i transparent. Because the hidden characters still take up space, line breaks stay
     * where they will fall in the final text.
     */
    fun TextView.typeWrite(
        lifecycleScope: LifecycleCoroutineScope,
        text: String,
        intervalMs: Long = 50
    ): Job {
        return lifecycleScope.launch {
            if (text.isEmpty()) {
                setText("")
                return@launch
            }

            for (i in text.indices) {
                val spannable = SpannableStringBuilder(text)

                spannable.setSpan(
                    ForegroundColorSpan(Color.TRANSPARENT),
                    i + 1,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                setText(spannable)
                delay(intervalMs)
            }
        }

    }

}
