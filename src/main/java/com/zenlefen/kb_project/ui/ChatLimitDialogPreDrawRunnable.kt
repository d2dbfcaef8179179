/*
 * Defers the sheet-shown check by posting it to the view's message queue, so it runs on a later
 * turn of the main loop instead of inside the current callback.
 */
package com.zenlefen.kb_project.ui

import android.app.AlertDialog
import android.view.View
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitAdController

internal class ChatLimitDialogPreDrawRunnable(
    private val view: View,
    private val activity: ChatActivity,
    private val dialog: AlertDialog,
    private val controller: ChatLimitAdController
) : Runnable {
    override fun run() {
        view.post(
            ChatLimitSheetShownRunnable(
                view = view,
                activity = activity,
                dialog = dialog,
                controller = controller
            )
        )
    }
}
