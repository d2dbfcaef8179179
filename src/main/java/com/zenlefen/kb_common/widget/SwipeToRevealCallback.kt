package com.zenlefen.kb_common.widget

import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.zenlefen.kb_common.R

/**
 * Allows a left swipe only, with no dragging, and leaves the adapter untouched when a swipe
 * finishes. While drawing, it moves the row left by at most the width of its tv_delete view, so
 * that view is revealed behind the row.
 */
class SwipeToRevealCallback : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(0, ItemTouchHelper.LEFT) // 只允许左滑
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 不调用Adapter删除
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val item = viewHolder.itemView
        // Read on each draw. With a width of 120, dX of -300 clamps to -120. The default
        // onChildDraw is not called, so translationX set here is the only movement.
        val width = item.findViewById<View>(R.id.tv_delete).width.toFloat()

        if (dX < 0) {
            // 左滑时，item向左移动，但最多移动到删除按钮的宽度
            item.translationX = dX.coerceAtLeast(-width)
        } else {
            // 防止往右滑动
            item.translationX = 0f
        }
    }
}
