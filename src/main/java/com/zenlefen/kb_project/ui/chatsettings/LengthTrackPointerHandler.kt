/*
 * Turns horizontal gestures on a three-stop track into a length choice of 1 to 3. For each gesture
 * it places the current stop from the track width and inset. A drag that begins within inset of
 * that stop moves the thumb through dragX and dragging; a tap reports its own position instead.
 * The release point is snapped to the nearest stop, and latestOnLength is called only when that
 * stop differs from selected.
 */
package com.zenlefen.kb_project.ui.chatsettings

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs
import kotlin.math.roundToInt

internal class LengthTrackPointerHandler(
    private val enabled: Boolean,
    private val selected: Int?,
    private val inset: Float,
    private val latestOnLength: State<(Int) -> Unit>,
    private val dragX: MutableFloatState,
    private val dragging: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // While disabled or with no selection, the gesture loop never starts.
        if (!enabled) return
        val currentSelected = selected ?: return
        awaitEachGesture {
            val down = awaitFirstDown()
            val trackWidth = size.width.toFloat()
            val left = inset
            val right = trackWidth - inset
            // A track no wider than twice the inset has no span, so the press is ignored.
            if (right <= left) return@awaitEachGesture

            // The track has three stops (lengths 1..3) spread evenly between left and right.
            val selectedX = left + (right - left) * (currentSelected - 1) / 2f
            val startedOnThumb = abs(down.position.x - selectedX) <= inset
            var dragStarted = false
            // Once slop is passed, dragStarted is set, so a drag that began off the thumb ends
            // with no choice.
            try {
                val dragChange = awaitHorizontalTouchSlopOrCancellation(down.id) { change, _ ->
                    dragStarted = true
                    if (startedOnThumb) {
                        change.consume()
                        dragX.floatValue = (selectedX + change.position.x - down.position.x)
                            .coerceIn(left, right)
                        dragging.value = true
                    }
                }

                val releaseX = when {
                    dragChange != null -> {
                        val didDrag = horizontalDrag(dragChange.id) { change ->
                            dragX.floatValue = (selectedX + change.position.x - down.position.x)
                                .coerceIn(left, right)
                            change.consume()
                        }
                        // If horizontalDrag returns false, no length is chosen.
                        if (didDrag) dragX.floatValue else null
                    }
                    !dragStarted -> {
                        // A tap: pointer lifted without passing touch slop.
                        val change = currentEvent.changes.firstOrNull {
                            it.id == down.id && !it.pressed && !it.isConsumed
                        }
                        val moved = change?.takeIf {
                            (it.position - down.position).getDistance() <= viewConfiguration.touchSlop
                        }
                        // A lift farther than touch slop from the press gives null.
                        moved?.also { it.consume() }?.position?.x
                    }
                    else -> null
                }

                releaseX?.let {
                    // With the numbers above, a release at 200 gives 180/260 times 2, which is
                    // 1.38; that rounds to 1, so the value is 2.
                    val value = ((it - left) / (right - left) * 2f).roundToInt().coerceIn(0, 2) + 1
                    if (value != currentSelected) latestOnLength.value.invoke(value)
                }
            } finally {
                // Running this in finally also clears the dragging flag when the gesture is
                // cancelled.
                dragging.value = false
            }
        }
    }
}
