/*
 * A sealed set of three outcomes for showing privacy options: shown, not required, or failed.
 */
package com.lorverel.ai.ads.data

sealed class AdsPrivacyOptionsResult {
    data object Shown : AdsPrivacyOptionsResult()
    data object NotRequired : AdsPrivacyOptionsResult()
    /**
     * A failure always has a message; its code defaults to null.
     */
    data class Failed(
        val message: String,
        val code: Int? = null,
    ) : AdsPrivacyOptionsResult()
}
