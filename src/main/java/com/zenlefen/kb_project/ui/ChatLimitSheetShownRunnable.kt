/*
 * Reports the chat limit sheet as shown only if this exact dialog instance is still the activity's
 * current one, is still showing, and its view is on screen.
 */
package com.zenlefen.kb_project.ui

import android.app.AlertDialog
import android.view.View
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitAdController

internal class ChatLimitSheetShownRunnable(
    private val view: View,
    private val activity: ChatActivity,
    private val dialog: AlertDialog,
    private val controller: ChatLimitAdController
) : Runnable {
    override fun run() {
        if (activity.chatLimitAdDialog === dialog && dialog.isShowing && view.isShown) {
            controller.onSheetShown()
        }
    }
}
