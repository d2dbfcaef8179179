package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A list whose rows slide left to show the actions laid out past their right edge (a row's
 * children wider than the row); one row is open at a time, and sliding can be switched off.
 */
class SlideRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var slideEnabled = true
    private var row: View? = null
    private var openRow: View? = null
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var sliding = false

    fun enableSlide() {
        slideEnabled = true
    }

    fun disableSlide() {
        closeMenu()
        slideEnabled = false
    }

    fun closeMenu() {
        openRow?.scrollTo(0, 0)
        openRow = null
    }

    private fun menuWidth(view: View): Int {
        val group = view as? ViewGroup ?: return 0
        var right = 0
        for (i in 0 until group.childCount) right = maxOf(right, group.getChildAt(i).right)
        return (right - view.width).coerceAtLeast(0)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (!slideEnabled) return super.onInterceptTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x; downY = e.y; lastX = e.x; sliding = false
                row = findChildViewUnder(e.x, e.y)
                if (openRow != null && openRow != row) closeMenu()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - downX)
                if (row != null && dx > touchSlop && dx > abs(e.y - downY)) {
                    sliding = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val target = row
        if (!sliding || target == null) return super.onTouchEvent(e)
        val max = menuWidth(target)
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                target.scrollTo((target.scrollX + (lastX - e.x).toInt()).coerceIn(0, max), 0)
                lastX = e.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val open = target.scrollX > max / 2
                target.scrollTo(if (open) max else 0, 0)
                openRow = if (open) target else null
                sliding = false
            }
        }
        return true
    }
}
