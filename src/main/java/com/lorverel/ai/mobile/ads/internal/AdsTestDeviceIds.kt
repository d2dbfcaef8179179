/*
 * Derives the AdMob test-device identifier as the MD5 digest of the ANDROID_ID setting, written as
 * 32 uppercase hex characters, or returns null when that setting can't be read or is blank.
 */
package com.lorverel.ai.mobile.ads.internal

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.security.MessageDigest

object AdsTestDeviceIds {
    @SuppressLint("HardwareIds")
    fun hashedDeviceId(context: Context): String? {
        val androidId = runCatching {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull()?.takeIf(String::isNotBlank) ?: return null

        return MessageDigest.getInstance("MD5")
            .digest(androidId.toByteArray(Charsets.UTF_8))
            .joinToString(separator = "") { byte -> "%02X".format(byte) }
    }
}
