@file:JvmName("SimCardUtilsKt")

package com.lorverel.ai.common.utils

import android.Manifest
import android.content.Context
import androidx.annotation.RequiresPermission

/**
 * Extension functions for easier access to SIM card utilities
 */

/**
 * Get SIM card information
 */
@RequiresPermission(Manifest.permission.READ_PHONE_STATE)
fun Context.getSimCardInfo(): SimCardUtils.SimCardInfo {
    // The permission check applies to the caller, as in SimCardUtils.getSimCardInfo.
    return SimCardUtils.getSimCardInfo(this)
}

/**
 * Check if device has SIM slot (works without READ_PHONE_STATE)
 */
fun Context.hasSimSlot(): Boolean {
    // Only reads the slot count, so it needs no phone-state permission.
    return SimCardUtils.hasSimSlot(this)
}

/**
 * Check if SIM card is inserted (requires READ_PHONE_STATE)
 */
@RequiresPermission(Manifest.permission.READ_PHONE_STATE)
fun Context.isSimCardInserted(): Boolean {
    // Returns false both when no SIM is ready and when the check throws.
    return SimCardUtils.isSimCardInserted(this)
}
