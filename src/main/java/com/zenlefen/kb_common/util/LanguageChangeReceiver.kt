package com.zenlefen.kb_common.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import java.util.Locale

/**
 * Broadcast receiver that logs system language changes
 * reported by the LOCALE_CHANGED broadcast.
 */
class LanguageChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
            // Reads the process default locale, which the runtime updates to the new system
            // language by the time this broadcast arrives.
            val newLanguage = Locale.getDefault().language
            Log.d("LanguageChangeReceiver", "System language changed to: $newLanguage")
        }
    }
}
