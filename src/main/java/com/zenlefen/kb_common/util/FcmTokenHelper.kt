/*
 * Runs at launch and compares the current messaging token with the stored copy, uploading only
 * when it changed, so repeated launches with the same token send nothing.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Fetches the device's FCM token at launch and uploads it when it differs from the one stored under
 * important_fcm_token (or none was stored yet).
 */
object FcmTokenHelper {
    fun checkAndUploadToken(context: Context) {
        runCatching {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                if (token.isNullOrEmpty()) return@addOnSuccessListener
                // The stored copy is written before the upload starts, so a later launch with this
                // same token skips the upload.
                if (token != MmkvStore.getInstance().getString(Constants.FCM_TOKEN)) {
                    MmkvStore.getInstance().putValue(Constants.FCM_TOKEN, token)
                    FcmManager.uploadToken(token)
                }
            }
        }
    }
}
