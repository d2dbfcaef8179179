/*
 * Reports whether the active network carries VPN transport by reading its ConnectivityManager
 * capabilities. A missing service, no active network, no capability set or any exception all give
 * false. The Context extension delegates to the same check.
 */
package com.zenlefen.kb_common.util

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission

object VpnUtils {

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isVpnActive(context: Context): Boolean {
        // The inner method catches its own exceptions too, so callers get false rather than an
        // exception.
        return try {
            isVpnActiveByNetworkCapabilities(context)
        } catch (e: Exception) {
            false
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun isVpnActiveByNetworkCapabilities(context: Context): Boolean {
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    ?: return false
            // With no default network up, the device counts as having no VPN.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false
            // Only the active network is checked, so a VPN that is not the default network reports
            // false.
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } catch (e: Exception) {
            return false
        }
    }
}

@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
fun Context.isVpnActive(): Boolean {
    return VpnUtils.isVpnActive(this)
}
