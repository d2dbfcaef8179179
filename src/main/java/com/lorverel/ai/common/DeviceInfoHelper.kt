/*
 * Reads the Android release, manufacturer, model, brand and default locale from the platform. It
 * then joins them with a caller-supplied user ID and app version into a mailto-style string whose
 * body has its newlines percent-encoded.
 */
package com.lorverel.ai.common

import android.os.Build

import java.util.Locale

object DeviceInfoHelper {

    fun getSystemVersion(): String {
        val version = Build.VERSION.RELEASE
        return "Android $version"
    }

    fun getDeviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    fun getDeviceBrand(): String = Build.BRAND ?: "Unknown"
    /**
     * Joins language and country with an underscore, e.g. en_US; when the locale has no country
     * the result ends in a bare underscore, as in en_.
     */
    fun getLanguage(): String = "${Locale.getDefault().language}_${Locale.getDefault().country}"

    fun buildFeedbackMailtoUri(userId: String, appVersion: String, mailTo: String): String {
        val deviceBrand = getDeviceBrand()
        val systemVersion = getSystemVersion()
        val language = getLanguage()

        val body = buildString {
            append("\n\n\n\n")
            append("- Please don't delete the lines below. They will help us better identify your problem.\n")
            append("- \u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014")
            append("\n- UserID : $userId")
            append("\n- Platform: Android")
            append("\n- App Version: $appVersion")
            append("\n- Device Brand: $deviceBrand")
            append("\n- System Version: $systemVersion")
            append("\n- language: $language")
        }.replace("\n", "%0A")
        return "$mailTo?subject=&body=$body"
    }
}
