/*
 * Keeps the message list following streamed output after a layout pass: it defers while the list
 * settles and yields to a drag, then scrolls by the overflow from currentStreamingScrollOverflow,
 * or restores stack-from-end when there is none.
 */
package com.zenlefen.kb_project.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class StreamingScrollPreDrawRunnable(
    private val view: View,
    private val activity: ChatActivity
) : Runnable {
    override fun run() {
        // Cleared before any early return, so a later layout can schedule another pass.
        activity.streamingScrollPending = false
        if (!activity.followStreamingOutput || activity.isDestroyed) return
        val binding = activity.mBind
        if (binding.rvMsg.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            // A running fling is not interrupted, and the deferred flag records that a follow was
            // skipped.
            activity.streamingScrollDeferred = true
            return
        }
        if (binding.rvMsg.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) return

        val lastIndex = activity.messageAdapter.itemCount - 1
        // When the last item has no laid-out view, the list is not at the bottom, so following
        // stops here.
        if (activity.messageLayoutManager.findViewByPosition(lastIndex) == null) {
            activity.restoreStackFromEndAfterStreaming()
            return
        }

        if (activity.isWriting &&
            activity.streamingStartedWithShortList &&
            activity.stackFromEndEnabled &&
            binding.rvMsg.canScrollVertically(-1)
        ) {
            // Clearing this flag makes the switch away from stack-from-end happen only once per
            // stream.
            activity.streamingStartedWithShortList = false
            activity.setStackFromEndPreservingViewport(false)
        }

        val overflow = activity.currentStreamingScrollOverflow()
        if (overflow > 0) {
            // While writing, any running scroll animation is cancelled and the list jumps at once,
            // while afterwards the remaining overflow is animated.
            if (activity.isWriting) {
                activity.cancelStreamingScrollAnimation()
                binding.rvMsg.scrollBy(0, overflow)
            } else {
                activity.animateStreamingScroll(overflow)
            }
        } else {
            activity.restoreStackFromEndAfterStreaming()
        }
    }
}
