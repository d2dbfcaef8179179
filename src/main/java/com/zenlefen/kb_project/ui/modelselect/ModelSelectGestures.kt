/*
 * Turns a downward vertical drag into a one-shot dismiss callback. A remembered pointer handler
 * adds up downward drag pixels and fires the callback once the total reaches a density-scaled
 * threshold.
 */
package com.zenlefen.kb_project.ui.modelselect

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import com.zenlefen.kb_common.util.nineSdp

private const val PULL_DOWN_DISMISS_THRESHOLD_DP = 72

/**
 * Calls [onPullDownDismiss] once per drag when the finger has moved down by the threshold;
 * any upward movement resets the tracked distance.
 */
fun Modifier.pullDownDismissGesture(onPullDownDismiss: () -> Unit): Modifier = composed {
    // Holding the lambda in State lets the remembered handler call the newest callback without
    // restarting pointer input.
    val currentOnPullDownDismiss = rememberUpdatedState(onPullDownDismiss)
    val density = LocalDensity.current
    val dismissThresholdPx = with(density) { PULL_DOWN_DISMISS_THRESHOLD_DP.nineSdp().toPx() }
    // The State object from rememberUpdatedState stays the same across recompositions, so in
    // practice the handler is rebuilt only when the threshold changes.
    val dragHandler = remember(dismissThresholdPx, currentOnPullDownDismiss) {
        PointerInputEventHandler {
            // Tracking lives inside the handler, so each pointerInput restart begins from zero.
            var pullDownDistance = 0f
            var hasDismissed = false

            fun resetPullTracking() {
                pullDownDistance = 0f
                hasDismissed = false
            }

            detectVerticalDragGestures(
                onDragStart = { resetPullTracking() },
                onDragEnd = { resetPullTracking() },
                onDragCancel = { resetPullTracking() },
            ) { _, dragAmount ->
                when {
                    dragAmount > 0f -> {
                        pullDownDistance += dragAmount
                        // hasDismissed blocks repeat calls while the finger keeps moving down. For
                        // example, with a 200px threshold, moves of 120 then 90 fire once, at 210.
                        if (!hasDismissed && pullDownDistance >= dismissThresholdPx) {
                            hasDismissed = true
                            currentOnPullDownDismiss.value()
                        }
                    }
                    // A zero-length move matches neither branch and leaves the distance unchanged.
                    dragAmount < 0f -> resetPullTracking()
                }
            }
        }
    }

    // Using the handler as a key restarts gesture detection whenever remember builds a new one.
    pointerInput(dismissThresholdPx, dragHandler)
}
