/*
 * Reads the SIM state and operator name from TelephonyManager, looked up again on each call.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

/**
 * The SIM facts sent with requests and launch events; a device without telephony reports
 * "NO_TELEPHONY" and an empty operator.
 */
class DeviceSimUtil(private val context: Context) {
    /**
     * A getter, so the feature check and the service lookup run on every access; it is null when
     * the device lacks telephony or the service is missing.
     */
    private val telephonyManager: TelephonyManager?
        get() = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        } else null

    fun getSimDetailedState(): String {
        val manager = telephonyManager ?: return "NO_TELEPHONY"
        // A simState call that throws counts as SIM_STATE_UNKNOWN and reports UNKNOWN, as do
        // states not listed here.
        return when (runCatching { manager.simState }.getOrDefault(TelephonyManager.SIM_STATE_UNKNOWN)) {
            TelephonyManager.SIM_STATE_ABSENT -> "ABSENT"
            TelephonyManager.SIM_STATE_PIN_REQUIRED -> "PIN_REQUIRED"
            TelephonyManager.SIM_STATE_PUK_REQUIRED -> "PUK_REQUIRED"
            TelephonyManager.SIM_STATE_NETWORK_LOCKED -> "NETWORK_LOCKED"
            TelephonyManager.SIM_STATE_READY -> "READY"
            TelephonyManager.SIM_STATE_NOT_READY -> "NOT_READY"
            TelephonyManager.SIM_STATE_PERM_DISABLED -> "PERM_DISABLED"
            TelephonyManager.SIM_STATE_CARD_IO_ERROR -> "CARD_IO_ERROR"
            TelephonyManager.SIM_STATE_CARD_RESTRICTED -> "CARD_RESTRICTED"
            else -> "UNKNOWN"
        }
    }

    /**
     * Empty when telephony is absent, when the call throws, or when the name is null.
     */
    fun getSimOperatorName(): String = runCatching { telephonyManager?.simOperatorName }.getOrNull().orEmpty()
}
