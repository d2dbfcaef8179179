/*
 * Starts a slow smooth scroll to the last sent message, then reschedules the scroll-restore
 * callback.
 */
package com.zenlefen.kb_project.ui

internal class ChatSentMessageScrollRunnable(
    private val activity: ChatActivity,
    private val lastPosition: Int
) : Runnable {
    override fun run() {
        if (!activity.sentMessageScrollInProgress || activity.isFinishing || activity.isDestroyed) return
        ChatSentMessageSmoothScroller(activity).apply {
            targetPosition = lastPosition
            activity.messageLayoutManager.startSmoothScroll(this)
        }
        // Removing before posting keeps only one restore pending, and each run pushes it back to
        // 900 ms after the latest scroll start.
        activity.mBind.rvMsg.removeCallbacks(activity.sentMessageScrollRestore)
        activity.mBind.rvMsg.postDelayed(activity.sentMessageScrollRestore, 900L)
    }
}
