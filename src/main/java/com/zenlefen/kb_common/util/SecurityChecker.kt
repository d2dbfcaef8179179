/*
 * Gathers device environment signals: the default time zone and locale, whether a VPN-style
 * network is active, and SIM and roaming details from the telephony service. The methods share no
 * state and can be called in any order. Each returns a plain string map or a boolean.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.TimeZone

object SecurityChecker {
    fun getLocaleInfo(): Map<String, String> {
        return mapOf(
            "timezoneId" to TimeZone.getDefault().id,
            "timezoneDisplayName" to TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT),
            "language" to Locale.getDefault().toString()
        )
    }

    fun isVpnCheck(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities are null, and the transport check then counts as
        // no VPN.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val en0VPN = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
        var isTunActive = false
        try {
            val interfaces = java.net.NetworkInterface.getNetworkInterfaces()
            for (ni in interfaces) {
                // Any interface that is up and whose lowercased name contains "tun", "ppp" or
                // "tap" counts, such as "tun0" or "PPP0".
                if (ni.isUp && (ni.name.lowercase().contains("tun") || ni.name.lowercase().contains("ppp") || ni.name.lowercase().contains("tap"))) {
                    isTunActive = true
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return en0VPN || isTunActive
    }

    fun getSimInfo(context: Context): Map<String, String> {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val info = mutableMapOf<String, String>()
        
        // simState is stored as its integer constant rendered as text.
        info["simState"] = tm.simState.toString()
        info["simCountry"] = tm.simCountryIso
        info["simOperator"] = tm.simOperator
        info["simOperatorName"] = tm.simOperatorName
        info["isRoaming"] = tm.isNetworkRoaming.toString()
        
        return info
    }
}
