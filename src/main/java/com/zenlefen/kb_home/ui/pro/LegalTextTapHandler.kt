/*
 * Turns taps on the rendered legal text into the terms or privacy callback. The layout result is
 * filled in elsewhere and shared through the MutableState. It maps the tap position to a character
 * offset, and the annotated string is then searched at that offset.
 */
package com.zenlefen.kb_home.ui.pro

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

// Opens the terms or privacy link whose annotation lies under the tapped character.
internal class LegalTextTapHandler(
    private val annotatedText: AnnotatedString,
    private val onTerms: () -> Unit,
    private val onPrivacy: () -> Unit,
    private val layoutResult: MutableState<TextLayoutResult?>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // A tap is dropped while no layout has been stored yet, because the handler returns early
        // on a null state.
        detectTapGestures { tapOffset ->
            val textLayout = layoutResult.value ?: return@detectTapGestures
            val offset = textLayout.getOffsetForPosition(tapOffset)
            // The zero-width range at the offset finds only annotations covering that character,
            // and any other tag or URL does nothing.
            val annotation = annotatedText.getStringAnnotations(
                tag = "legal_url",
                start = offset,
                end = offset
            ).firstOrNull()
            when (annotation?.item) {
                "app://terms" -> onTerms()
                "app://privacy" -> onPrivacy()
            }
        }
    }
}
