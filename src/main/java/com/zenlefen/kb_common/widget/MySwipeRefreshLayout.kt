/*
 * Extends SwipeRefreshLayout so that a mostly horizontal swipe starting near the top goes to child
 * views instead of starting a refresh. vpIsDragging keeps that decision for the rest of the
 * gesture and is reset on up or cancel.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenlefen.kb_common.util.Extension
import kotlin.math.abs

class MySwipeRefreshLayout(
    context: Context,
    attr: AttributeSet
) : SwipeRefreshLayout(context,attr) {

    var x1: Float = 0.0f
    var x2: Float = 0.0f
    var y1 = 0.0f
    var y2 = 0.0f

    var vpIsDragging = false // 判断viewpager是否正在拖动

    /**
     *  手势滑动开始事件拦截
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = event.x
                y1 = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // 表示viewpager正在滑动，此时不允许触发下拉刷新
                if(vpIsDragging) {
                    return false
                }

                x2 = event.x
                y2 = event.y
                val downXDistance = x1 - x2
                val downYDistance = y1 - y2

                // 判断是否是横向滑动，如果是允许viewpager响应触摸事件
                if(abs(downXDistance) > abs(downYDistance) && y1 <= with(Extension) { 180.dp2px() }) {
                    vpIsDragging = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                vpIsDragging = false
            }
        }
        // Down events and vertical moves still reach SwipeRefreshLayout's own interception.
        return super.onInterceptTouchEvent(event)
    }

}
