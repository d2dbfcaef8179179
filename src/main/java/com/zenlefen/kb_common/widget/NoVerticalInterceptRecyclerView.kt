/*
 * A RecyclerView that declines to intercept move events while its content can still scroll up or
 * down, and otherwise falls back to RecyclerView's normal interception.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoVerticalInterceptRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Don't intercept move events while the list can still scroll vertically
        if (e.actionMasked == MotionEvent.ACTION_MOVE) {
            if (canScrollVertically(1) ||
                canScrollVertically(-1)
            ) {
                return false
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Tells the ancestors they may intercept this gesture again, undoing any earlier request
        // to disallow interception.
        this.parent.requestDisallowInterceptTouchEvent(false)
        return super.onTouchEvent(e)
    }
}
