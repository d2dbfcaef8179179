/*
 * Runnable that defers the ready notice by one more queued pass on the view's message queue.
 */
package com.zenlefen.kb_project.ui

import android.view.View

/** 预绘制时再 post 一次，随后通知界面已就绪。 */
internal class StopSteamPreDrawRunnable(
    private val view: View,
    private val activity: ChatActivity,
) : Runnable {
    override fun run() {
        // The nested post runs after whatever is already queued on the view.
        view.post(StopSteamUiReadyRunnable(activity))
    }
}
