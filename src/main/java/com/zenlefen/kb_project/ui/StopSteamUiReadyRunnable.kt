/*
 * Tells the chat limit ad controller that the UI is ready.
 */
package com.zenlefen.kb_project.ui

internal class StopSteamUiReadyRunnable(private val activity: ChatActivity) : Runnable {
    override fun run() {
        // A null controller makes this a no-op.
        activity.chatLimitAdController?.onUiReady()
    }
}
