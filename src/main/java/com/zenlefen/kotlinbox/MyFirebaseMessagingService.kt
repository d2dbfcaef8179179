/*
 * Receives Firebase Cloud Messaging callbacks: incoming messages are left to the base class, while
 * each new token is saved under "important_fcm_token" and passed to Adjust as the push token.
 */
package com.zenlefen.kotlinbox

import androidx.compose.runtime.internal.StabilityInferred

import com.adjust.sdk.Adjust
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenlefen.kb_common.util.MmkvStore

@StabilityInferred(parameters = 0)
class MyFirebaseMessagingService : FirebaseMessagingService() {


    // 当 FCM 消息到来时回调
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
    }

    // 当 FCM Token 刷新时回调
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Same key that initFcm in MyApplication writes.
        MmkvStore.getInstance().putValue("important_fcm_token", token)
        Adjust.setPushToken(token, applicationContext)
    }
}
