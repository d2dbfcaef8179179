/*
 * Waits briefly, then animates the list's scroll position by the given pixel distance, so a
 * positive value reveals later items.
 */
package com.zenlefen.kb_project.ui.modelselect

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

internal suspend fun animateRetiringReveal(
    listState: LazyListState,
    retiringRevealDistancePx: Float,
) {
    // If the calling coroutine is cancelled during this pause, the scroll never starts.
    delay(150L)
    listState.animateScrollBy(retiringRevealDistancePx)
}
