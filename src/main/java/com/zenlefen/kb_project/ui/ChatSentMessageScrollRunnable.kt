package com.zenlefen.kb_project.ui

internal class ChatSentMessageScrollRunnable(
    private val activity: ChatActivity,
    private val lastPosition: Int
) : Runnable {
    override fun run() {
        // Skips the scroll if it was cancelled or the activity is going away.
        if (!activity.sentMessageScrollInProgress || activity.isFinishing || activity.isDestroyed) return
        ChatSentMessageSmoothScroller(activity).apply {
            targetPosition = lastPosition
            activity.messageLayoutManager.startSmoothScroll(this)
        }
        // Restarts the 900 ms restore delay, so only the latest scroll triggers it.
        activity.mBind.timerStatus.removeCallbacks(activity.sentMessageScrollRestore)
        activity.mBind.timerStatus.postDelayed(activity.sentMessageScrollRestore, 900L)
    }
}
