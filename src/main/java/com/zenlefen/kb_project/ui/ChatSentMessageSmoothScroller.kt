/*
 * Smooth scroller for sent messages that lines up the target's bottom with the list's bottom and
 * moves slowly.
 */
package com.zenlefen.kb_project.ui

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlin.math.max

internal class ChatSentMessageSmoothScroller(
    activity: ChatActivity
) : LinearSmoothScroller(activity) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_END

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // At 440 dpi this gives about 0.2 ms per pixel, so scrolling 1000 px takes roughly 205 ms.
        return 90f / displayMetrics.densityDpi
    }

    override fun calculateTimeForDeceleration(dx: Int): Int {
        // The deceleration phase never lasts less than 400 ms.
        return max(400, super.calculateTimeForDeceleration(dx))
    }
}
