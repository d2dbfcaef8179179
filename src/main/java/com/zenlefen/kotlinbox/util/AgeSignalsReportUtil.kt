/*
 * Builds the Play-related report fields: the installer package of this app, plus the version names
 * of the Play Store and Play services packages. Each field is an empty string when unknown.
 */
package com.zenlefen.kotlinbox.util

import android.content.Context
import android.content.pm.PackageManager

/** The Google Play side of an age-signals report: who installed the app, and the Play versions. */
object AgeSignalsReportUtil {
    fun getGooglePlayParams(context: Context): Map<String, String> {
        val pm = context.packageManager
        fun versionOf(pkg: String) = try {
            // A missing package is caught, and a null versionName is turned into an empty string,
            // so all three keys are always present in the map.
            pm.getPackageInfo(pkg, 0).versionName.orEmpty()
        } catch (_: PackageManager.NameNotFoundException) {
            ""
        }
        @Suppress("DEPRECATION")
        return mapOf(
            "installer" to (pm.getInstallerPackageName(context.packageName) ?: ""),
            "play_store_version" to versionOf("com.android.vending"),
            "play_services_version" to versionOf("com.google.android.gms"),
        )
    }
}
