/*
 * A sealed set of three outcomes for whether privacy options are required.
 */
package com.lorverel.ai.ads.data

sealed class AdsPrivacyOptionsRequirement {
    data object Required : AdsPrivacyOptionsRequirement()
    data object NotRequired : AdsPrivacyOptionsRequirement()
    /**
     * Unavailable carries a message plus a code that stays null when none is supplied.
     */
    data class Unavailable(
        val message: String,
        val code: Int? = null,
    ) : AdsPrivacyOptionsRequirement()
}
