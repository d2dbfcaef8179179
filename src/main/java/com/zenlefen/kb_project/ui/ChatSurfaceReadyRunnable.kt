/*
 * Tells the controller the UI is ready only if the chat surface is available when this runs;
 * otherwise it does nothing and does not retry.
 */
package com.zenlefen.kb_project.ui

import android.view.View
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitAdController

internal class ChatSurfaceReadyRunnable(
    private val view: View,
    private val activity: ChatActivity,
    private val controller: ChatLimitAdController
) : Runnable {
    override fun run() {
        if (activity.isChatSurfaceAvailable()) {
            controller.onUiReady()
        }
    }
}
