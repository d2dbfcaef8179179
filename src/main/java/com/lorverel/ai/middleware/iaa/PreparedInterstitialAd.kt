/*
 * Pairs a prepared interstitial ad session with its preparation time in milliseconds.
 */
package com.lorverel.ai.middleware.iaa

data class PreparedInterstitialAd(
    val session: IaaAdSession,
    val preparedAtMs: Long,
)
