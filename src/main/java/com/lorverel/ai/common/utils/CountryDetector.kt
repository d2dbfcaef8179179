package com.lorverel.ai.common.utils

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object CountryDetector {
    private const val DEFAULT_COUNTRY = "US"

    /**
     * Returns the most likely country code for the device.
     * Uses SIM, network, and system locale.
     */
    fun getLikelyCountryCode(context: Context): String {
        var simCountryCode: String? = null
        var networkCountryCode: String? = null
        var localeCountryCode: String? = null

        // Try to get country from TelephonyManager (SIM, network)
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (telephonyManager != null) {
            // Blank ISO codes count as missing; values are uppercased so they compare equal to the
            // locale country.
            simCountryCode = telephonyManager.simCountryIso?.takeIf { it.isNotBlank() }?.uppercase()
            networkCountryCode = telephonyManager.networkCountryIso?.takeIf { it.isNotBlank() }?.uppercase()
        }

        // Try to get country from system locale
        localeCountryCode = Locale.getDefault().country.takeIf { it.isNotBlank() }?.uppercase()

        // Pick the most likely country code
        val codes = listOfNotNull(simCountryCode, networkCountryCode, localeCountryCode)
        // Agreement wins first; with no agreement SIM beats network, and the locale alone never
        // decides. Example: SIM "DE", network "FR", locale "FR" gives "FR"; SIM "DE", network
        // "FR", locale "IT" gives "DE".
        return when {
            // An empty list gives a set of size 0, so this never calls first() on an empty list.
            codes.toSet().size == 1 -> codes.first()
            simCountryCode != null && simCountryCode == networkCountryCode -> simCountryCode
            simCountryCode != null && simCountryCode == localeCountryCode -> simCountryCode
            networkCountryCode != null && networkCountryCode == localeCountryCode -> networkCountryCode
            simCountryCode != null -> simCountryCode
            networkCountryCode != null -> networkCountryCode
            else -> DEFAULT_COUNTRY
        }
    }
}
