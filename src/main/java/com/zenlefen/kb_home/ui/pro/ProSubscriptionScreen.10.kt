package com.zenlefen.kb_home.ui.pro

import android.os.SystemClock
import android.text.style.URLSpan
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

/** Ignores clicks that arrive within [debounceMillis] of the last accepted one. */
@Composable
private fun debouncedClickable(
    modifier: Modifier,
    enabled: Boolean,
    debounceMillis: Long = 800L,
    onClick: () -> Unit
): Modifier {
    val lastClickTime = remember { mutableStateOf(0L) }
    // Keyed on onClick, so a new lambda rebuilds the handler, while lastClickTime survives
    // recompositions and keeps the debounce window.
    val debouncedOnClick = remember(debounceMillis, onClick) {
        {
            val now = SystemClock.elapsedRealtime()
            // Zero means nothing has been accepted yet, so the first click always fires;
            // elapsedRealtime is monotonic, so wall-clock changes cannot block or release clicks.
            if (lastClickTime.value == 0L || (now - lastClickTime.value) >= debounceMillis) {
                lastClickTime.value = now
                onClick()
            }
        }
    }
    return modifier.clickable(enabled = enabled, onClick = debouncedOnClick)
}

/** Converts HTML with <a href="..."> into AnnotatedString and attaches URLs as string annotations for clickable spans. */
private fun legalAnnotatedString(html: String): AnnotatedString {
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    // The builder text must be the spanned plain text so that span offsets map one-to-one onto the
    // AnnotatedString.
    val builder = AnnotatedString.Builder(spanned.toString())
    val len = spanned.length
    spanned.getSpans(0, len, URLSpan::class.java).forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        // A span whose start is negative or whose range is empty is skipped.
        if (start < 0 || end <= start) return@forEach
        builder.addStyle(
            SpanStyle(
                color = Color.White.copy(alpha = 0.6f),
                textDecoration = TextDecoration.Underline
            ),
            start,
            end
        )
        // The "legal_url" tag is the key a click handler reads back for the tapped offset.
        builder.addStringAnnotation("legal_url", span.url, start, end)
    }
    return builder.toAnnotatedString()
}
