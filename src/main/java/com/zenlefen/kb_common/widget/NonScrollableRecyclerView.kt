/*
 * A RecyclerView whose touch scrolling can be switched off, whose top fading edge can be forced to
 * full strength, and whose bottom fading edge can be hidden; each flag setter invalidates the view
 * so the next draw applies the change.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NonScrollableRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    var isTopFadingEdgeAlwaysVisible = false
        set(value) {
            if (field == value) return
            field = value
            // Fading edges are drawn only when vertical fading is enabled, so forcing the top edge
            // on also enables it.
            if (field) {
                isVerticalFadingEdgeEnabled = true
            }
            invalidate()
        }

    var isBottomFadingEdgeVisible: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }
    override fun getBottomFadingEdgeStrength(): Float {
        return if (isBottomFadingEdgeVisible) {
            super.getBottomFadingEdgeStrength()
        } else 0f
    }

    override fun getTopFadingEdgeStrength(): Float {
        return if (isTopFadingEdgeAlwaysVisible) 1f else super.getTopFadingEdgeStrength()
    }

    var isScrollEnabled: Boolean = true

    /**
     * With scrolling disabled, both handlers return false, so touches are neither intercepted nor
     * consumed here.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return isScrollEnabled && super.onInterceptTouchEvent(e)
    }
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return isScrollEnabled && super.onTouchEvent(e)
    }
}
