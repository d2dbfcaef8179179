package com.zenlefen.kb_project.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class ChatSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * Short distances still take at least 500 ms, so small jumps stay visible.
     */
    override fun calculateTimeForScrolling(dx: Int): Int {
        // Scroll for at least 500 ms.
        return kotlin.math.max(500, super.calculateTimeForScrolling(dx))
    }

    /**
     * Sets 50 ms per inch of screen, so the speed is the same on any density.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // A higher value means it takes longer to scroll a single pixel.
        return 50f / displayMetrics.densityDpi
    }

    /**
     * Distance is ignored, so every final slowdown lasts the same 1000 ms.
     */
    override fun calculateTimeForDeceleration(dx: Int): Int {
        // Fixed deceleration time regardless of distance.
        return 1000
    }
}
