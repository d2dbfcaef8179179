/*
 * Reports SIM hardware and state from TelephonyManager: whether any slot exists, whether the SIM
 * is ready, and a combined snapshot. Each entry point fetches the telephony service itself, picks
 * the slot-count API by SDK level and logs what it finds. A missing service or any exception
 * becomes a negative answer rather than being thrown. Only the state checks carry the
 * READ_PHONE_STATE annotation, and the slot check does not. getSimStateName turns the integer
 * state into a readable label for logs and the snapshot.
 */
package com.lorverel.ai.common.utils

import android.Manifest
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission
import com.lorverel.ai.logger.AppLogger

/**
 * Utility object for SIM card detection and information
 */
object SimCardUtils {
    
    /**
     * Data class containing SIM card information
     */
    data class SimCardInfo(
        val hasSimSlot: Boolean,
        val slotCount: Int,
        val simState: Int,
        val simStateName: String,
        val isSimReady: Boolean
    )
    
    /**
     * Check if the device has a SIM card slot
     */
    fun hasSimSlot(context: Context): Boolean {
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            
            if (telephonyManager == null) {
                AppLogger.w("SimCardUtils") { "TelephonyManager not available" }
                // This return exits the whole function with false, so the slot-count logging below
                // is skipped.
                return false
            }
            
            // From API 30 the active modem count is read in place of the deprecated phone count.
            val simSlotCount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ (API 30+)
                telephonyManager.activeModemCount
            } else {
                // Android 10 and below
                @Suppress("DEPRECATION")
                telephonyManager.phoneCount
            }
            
            // Any positive count means a slot is present, so a count of 2 gives true and a count
            // of 0 gives false.
            val hasSimSlot = simSlotCount > 0
            AppLogger.d("SimCardUtils") { "Device has SIM slot: $hasSimSlot (SDK: ${Build.VERSION.SDK_INT})" }
            
            hasSimSlot
        } catch (e: Exception) {
            AppLogger.e("SimCardUtils", e) { "Failed to check SIM slot availability" }
            false
        }
    }
    
    /**
     * Check if a SIM card is actually inserted and ready
     * This is different from just having a SIM slot
     */
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    fun isSimCardInserted(context: Context): Boolean {
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            
            if (telephonyManager == null) {
                AppLogger.w("SimCardUtils") { "TelephonyManager not available" }
                return false
            }
            
            val simState = telephonyManager.simState
            // Only SIM_STATE_READY counts as inserted, so a SIM that is present but waiting for
            // its PIN gives false here.
            val isSimReady = simState == TelephonyManager.SIM_STATE_READY
            
            // The log reads simState a second time, so its label can differ from the state just
            // tested if the state changes in between.
            AppLogger.d("SimCardUtils") { 
                "SIM card inserted: $isSimReady (state: ${getSimStateName(telephonyManager.simState)})" 
            }
            
            isSimReady
        } catch (e: Exception) {
            AppLogger.e("SimCardUtils", e) { "Failed to check SIM card insertion status" }
            false
        }
    }
    
    /**
     * Get detailed SIM card information
     */
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    fun getSimCardInfo(context: Context): SimCardInfo {
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            
            if (telephonyManager == null) {
                // Without the service, the snapshot reports zero slots, state 0 and the name
                // UNKNOWN. This keeps it distinct from the ERROR name used after an exception.
                return SimCardInfo(
                    hasSimSlot = false,
                    slotCount = 0,
                    simState = 0,
                    simStateName = "UNKNOWN",
                    isSimReady = false
                )
            }
            
            val slotCount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                telephonyManager.activeModemCount
            } else {
                @Suppress("DEPRECATION")
                telephonyManager.phoneCount
            }
            
            // The state is read once and reused for both the name and readiness, so those two
            // fields always agree.
            val simState = telephonyManager.simState
            
            SimCardInfo(
                hasSimSlot = slotCount > 0,
                slotCount = slotCount,
                simState = simState,
                simStateName = getSimStateName(simState),
                isSimReady = simState == TelephonyManager.SIM_STATE_READY
            ).also {
                AppLogger.d("SimCardUtils") { "SIM card info: $it" }
            }
        } catch (e: Exception) {
            AppLogger.e("SimCardUtils", e) { "Failed to get SIM card info" }
            // After an exception the snapshot is named ERROR, so logs can tell a failure apart
            // from a missing service.
            SimCardInfo(
                hasSimSlot = false,
                slotCount = 0,
                simState = 0,
                simStateName = "ERROR",
                isSimReady = false
            )
        }
    }
    
    /**
     * Maps the known SIM_STATE constants to labels. An unlisted value such as 42 yields
     * UNKNOWN(42), which keeps the raw number visible.
     */
    private fun getSimStateName(state: Int): String {
        return when (state) {
            TelephonyManager.SIM_STATE_ABSENT -> "ABSENT"
            TelephonyManager.SIM_STATE_READY -> "READY"
            TelephonyManager.SIM_STATE_PIN_REQUIRED -> "PIN_REQUIRED"
            TelephonyManager.SIM_STATE_PUK_REQUIRED -> "PUK_REQUIRED"
            TelephonyManager.SIM_STATE_NETWORK_LOCKED -> "NETWORK_LOCKED"
            TelephonyManager.SIM_STATE_NOT_READY -> "NOT_READY"
            TelephonyManager.SIM_STATE_PERM_DISABLED -> "PERM_DISABLED"
            TelephonyManager.SIM_STATE_CARD_IO_ERROR -> "CARD_IO_ERROR"
            TelephonyManager.SIM_STATE_CARD_RESTRICTED -> "CARD_RESTRICTED"
            TelephonyManager.SIM_STATE_UNKNOWN -> "UNKNOWN"
            else -> "UNKNOWN($state)"
        }
    }
}
