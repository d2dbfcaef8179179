/*
 * Rescales the visible cards after each layout pass and each horizontal scroll step, and can
 * smooth-scroll a given position to the centre. Scaling changes only each view's scale, so the
 * positions laid out by LinearLayoutManager stay as they are.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A horizontal gallery: the card nearest the centre is full size and the others shrink with their
 * distance from it.
 */
class GalleryLayoutManager(context: Context, attrs: AttributeSet?) :
    LinearLayoutManager(context, attrs, 0, 0) {

    init {
        // Forces horizontal even if the XML attributes read by the base constructor set another
        // orientation.
        orientation = HORIZONTAL
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        adjustChildSizes()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        adjustChildSizes()
        return scrolled
    }

    /** Scales each visible card: 1 at the centre down to 0.85 one card width away. */
    fun adjustChildSizes() {
        val center = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            // Distance is measured in card widths and capped at 1; coerceAtLeast(1) avoids
            // dividing by zero for an unmeasured child. For example, with width 1000 and a 400 px
            // card centred at 700, distance is 0.5 and scale is 0.925.
            val distance = min(1f, abs(center - childCenter) / child.width.coerceAtLeast(1))
            val scale = 1f - 0.15f * distance
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    fun smoothScrollToCenterPosition(recyclerView: RecyclerView, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns the shift that puts the card's centre on the list's centre: a box of 0–1000
            // and a card at 700–1100 give 500−900 = −400.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
