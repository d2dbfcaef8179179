/*
 * After ten seconds, finishes any initial chat images the tracker still holds as pending.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.performance.InitialImageLoadTracker
import kotlinx.coroutines.delay

private suspend fun initialChatImagePhase(tracker: InitialImageLoadTracker, activity: ChatActivity) {
    delay(10_000)
    // A null from timeoutPending skips the finish call.
    tracker.timeoutPending()?.let(activity::finishInitialChatImages)
}
