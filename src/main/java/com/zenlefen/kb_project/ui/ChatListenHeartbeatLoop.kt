/*
 * Reports a chat listen every 60 seconds until the coroutine is cancelled.
 */
package com.zenlefen.kb_project.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.chatListenHeartbeatLoop(
    open: Boolean,
    activity: ChatActivity,
) {
    // While `open` is true, nothing is reported until the caller cancels and relaunches with
    // false.
    if (open) return
    while (isActive) {
        // The first report comes a full minute after start, not at once.
        delay(60_000)
        activity.reportChatListen()
    }
}
