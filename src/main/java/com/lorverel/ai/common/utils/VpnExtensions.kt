@file:JvmName("VpnUtilsKt")

package com.lorverel.ai.common.utils

import android.Manifest
import android.content.Context
import androidx.annotation.RequiresPermission

/**
 * Extension functions for easier access to VPN utilities
 */

/**
 * Check if VPN is currently active
 */
@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
fun Context.isVpnActive(): Boolean {
    // Delegates to VpnUtils.isVpnActive, which never throws and returns false on failure.
    return VpnUtils.isVpnActive(this)
}
