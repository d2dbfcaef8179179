/*
 * Click helpers for Compose: a time-based debounce, and a clickable with no visual feedback.
 */
package com.zenlefen.kb_common.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/** A click handler that ignores taps coming within [intervalMs] of the last one it let through. */
@Composable
fun debounceClick(intervalMs: Long = 500L, onClick: () -> Unit): () -> Unit {
    // A remembered one-slot array keeps the last accepted time across recompositions, and changing
    // it causes no recomposition.
    val last = remember { longArrayOf(0L) }
    return {
        val now = System.currentTimeMillis()
        // With intervalMs 500, taps at 0, 300 and 600 ms after the first: the first passes, the
        // second is dropped and the third passes; the first tap always passes because last starts
        // at 0.
        if (now - last[0] >= intervalMs) {
            last[0] = now
            onClick()
        }
    }
}

/** clickable without the ripple or pressed highlight. */
fun Modifier.noEffectClickable(enabled: Boolean = true, role: Role? = null, onClick: () -> Unit): Modifier = composed {
    // composed gives each use of the modifier its own remembered interaction source.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        role = role,
        onClick = onClick,
    )
}
