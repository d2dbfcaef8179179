package com.lorverel.ai.common.utils

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.RequiresPermission
import com.lorverel.ai.logger.AppLogger

/**
 * Utility object for checking if the VPN is currently active.
 * Returns true only if the active network has TRANSPORT_VPN.
 */
object VpnUtils {

    /**
     * The VPN status according to the current active network's capabilities.
     *
     * @return true if TRANSPORT_VPN is present, false otherwise.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun isVpnActiveByNetworkCapabilities(context: Context): Boolean {
        // Any exception here is logged and returned as false, so the outer catch in isVpnActive
        // rarely runs.
        try {
            // A missing service, no active network or no capabilities all mean false rather than
            // an error.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            // Only the active network is checked; a VPN on some other network is not seen.
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } catch (t: Exception) {
            AppLogger.e("VpnUtils", t) { "Error checking VPN by NetworkCapabilities" }
            return false
        }
    }

    /**
     * Check if the current active network has TRANSPORT_VPN.
     *
     * @param context Context to use for accessing system services
     * @return true if the active network has VPN transport, false otherwise
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isVpnActive(context: Context): Boolean = try {
        // The result is logged at debug level on each call.
        val result = isVpnActiveByNetworkCapabilities(context)
        AppLogger.d("VpnUtils") { "VPN status by NetworkCapabilities: $result" }
        result
    } catch (t: Exception) {
        AppLogger.e("VpnUtils", t) { "Failed to check VPN status" }
        false
    }
}
