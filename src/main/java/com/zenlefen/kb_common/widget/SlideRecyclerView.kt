package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.zenlefen.kb_common.R
import kotlin.math.abs

/**
 * A list whose rows slide left to show the menu laid out after the row's content (the view
 * tv_delete; its width is how far a row slides). One row is open at a time; touching another row
 * closes it.
 */
class SlideRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var slideEnabled = true
    private var sliding = false
    private var touchView: View? = null
    private var openView: View? = null
    private var downX = 0f
    private var downY = 0f

    fun enableSlide() {
        slideEnabled = true
    }

    fun disableSlide() {
        slideEnabled = false
        closeMenu()
    }

    fun closeMenu() {
        for (i in 0 until childCount) getChildAt(i).scrollTo(0, 0)
        openView = null
    }

    override fun onChildDetachedFromWindow(child: View) {
        super.onChildDetachedFromWindow(child)
        child.scrollTo(0, 0)
        if (child === openView) openView = null
    }

    private fun menuWidth(row: View) = row.findViewById<View>(R.id.tv_delete)?.width ?: 0

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (slideEnabled) {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    sliding = false
                    touchView = findChildViewUnder(e.x, e.y)
                    if (openView != null && openView !== touchView) closeMenu()
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = abs(e.x - downX)
                    if (touchView != null && dx > touchSlop && dx > abs(e.y - downY)) {
                        sliding = true
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val row = touchView
        if (!sliding || row == null) return super.onTouchEvent(e)
        val width = menuWidth(row)
        val start = if (row === openView) width else 0
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> row.scrollTo((start + downX - e.x).toInt().coerceIn(0, width), 0)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val open = row.scrollX > width / 2
                row.scrollTo(if (open) width else 0, 0)
                openView = if (open) row else null
                sliding = false
            }
        }
        return true
    }
}
