/*
 * Lets a horizontal RecyclerView inside a scrolling parent keep horizontal swipes while it can
 * still scroll that way. Otherwise it hands the gesture back to the parent.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class NestedHorizontalRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var lastX = 0f
    private var lastY = 0f

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
                // Claims the gesture from the start, so the parent cannot intercept before the
                // first move is judged.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // lastX and lastY are set only on down, so dx is measured from the touch start:
                // down at x 100, move to 130 gives dx 30, a rightward swipe.
                val dx = e.x - lastX
                val dy = e.y - lastY
                if (abs(dx) > abs(dy)) {
                    // A rightward swipe already at the start edge, or a leftward one at the end
                    // edge, releases the parent.
                    if (dx > 0 && !canScrollHorizontally(-1)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else if (dx < 0 && !canScrollHorizontally(1)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(e)
    }
}
