/*
 * Shows the comment dialog for a home popup handle after a 400 ms wait. On Android 12 and later it
 * blurs the activity behind the dialog. The blur is removed when the dialog closes while the
 * handle is still active, or when the handle is preempted.
 */
package com.zenlefen.kotlinbox

import android.os.Build
import androidx.lifecycle.Lifecycle
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.widget.showCommentDialog
import kotlinx.coroutines.delay

internal suspend fun MainActivity.showCmDialogAfterDelay(handle: HomePopupHandle) {
    delay(400)

    if (!handle.isActive) return

    // If the activity is not resumed yet, the handle is parked in pendingCmPopupHandle and nothing
    // is shown.
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        pendingCmPopupHandle = handle
        return
    }

    if (pendingCmPopupHandle === handle) {
        pendingCmPopupHandle = null
    }

    val dialog = showCommentDialog()
    dialog.setOnDismissListener {
        if (handle.isActive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(this, false)
        }
        handle.complete()
    }
    handle.onPreempted {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(this, false)
        }
        dialog.dismiss()
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        BlurUtil.applyActivityBlur(this, true, 12f)
    }
}
