package com.zenlefen.kb_project.ui

import android.view.View

/** Seals the initial chat image tracker after layout and hands the summary to [ChatActivity.finishInitialChatImages]. */
internal class SealInitialChatImagesPreDrawRunnable(
    private val view: View,
    private val activity: ChatActivity
) : Runnable {
    override fun run() {
        // Sealing returns null when there is no tracker or nothing to finish, and then no summary
        // is passed on.
        activity.initialImageLoadTracker?.seal()?.let { activity.finishInitialChatImages(it) }
    }
}
