/*
 * Runs as a posted Runnable that keeps the message list pinned to its bottom while content streams
 * in. It shares state with GroupChatActivity through streamingScrollPending, cleared on every run,
 * and streamingScrollDeferred, set when a settling fling postpones the scroll. It reads the
 * activity's adapter, layout manager and isWriting flag to decide how far to move.
 */
package com.zenlefen.kb_project.ui

import android.view.View
import app.binding.ActivityGroupChatBinding

/**
 * 流式输出更新时将列表滚动到底部：
 *  - 用户手指拖动中：不处理；
 *  - 惯性滑动中：标记 streamingScrollDeferred，待滚动停后再补卷；
 *  - 否则仅 scrollBy(overflow) 移动「超出可视底」的差值。
 */
private class StreamingScroll(private val v: View,private val act: GroupChatActivity) : Runnable {

    override fun run() {
        // The flag is cleared before any early return, so every exit leaves it off.
        act.streamingScrollPending = false
        if (act.isDestroyed) return
        val recyclerView = (act.mBind as ActivityGroupChatBinding).rvMsg
        val scrollState = recyclerView.scrollState
        if (scrollState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING) {
            // 用户正在拖动：不推动位置，避免打断手势
            return
        }
        if (scrollState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING) {
            // 惯性滑动中：标记待滚停后补卷
            act.streamingScrollDeferred = true
            return
        }
        val last = act.messageAdapter.itemCount - 1
        // With an empty adapter, last is -1 and there is nothing to pin.
        if (last < 0) return
        val lastView = act.messageLayoutManager.findViewByPosition(last)
        // If the tail row is not laid out and isWriting is false, the run ends without moving.
        if (lastView == null) {
            // 尾项尚未布局：流式生成中用 scrollToPosition（无 smooth 动画，瞬移）
            if (act.isWriting) {
                recyclerView.scrollToPosition(last)
                // 下一帧再尝试贴底一次
                recyclerView.post { act.scheduleStreamingScroll() }
            }
            return
        }
        val bottom = act.messageLayoutManager.getDecoratedBottom(lastView)
        val visibleBottom = recyclerView.height - recyclerView.paddingBottom
        // For example, with a height of 1000, bottom padding of 40 and the last row's decorated
        // bottom at 1100, overflow is 1100 - 960 = 140 px. A row already inside the visible bottom
        // gives zero or less and is left alone.
        val overflow = bottom - visibleBottom
        if (overflow > 0) {
            // 只推进内容超出可视底的部分
            recyclerView.scrollBy(0, overflow)
        }
    }
}
