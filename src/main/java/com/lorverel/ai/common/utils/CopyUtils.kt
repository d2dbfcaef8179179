/*
 * Copies a string to the system clipboard as plain text, and logs the error instead of throwing if
 * setting the clip fails.
 */
package com.lorverel.ai.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.lorverel.ai.logger.AppLogger

fun Context.copyText(text: String) {
    val clipboardManager =
        this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    val clip: ClipData = ClipData.newPlainText("text", text)

    try {
        clipboardManager.setPrimaryClip(clip)
    } catch (e: Exception) {
        AppLogger.e(e) { "Copy to clipboard failed:" }
    }
}
