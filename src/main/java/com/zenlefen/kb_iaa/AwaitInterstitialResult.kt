/*
 * Shows the interstitial, then suspends until the caller-supplied deferred yields its final
 * status.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsStatus
import kotlinx.coroutines.Deferred

internal suspend fun AdsActivityGateway.awaitInterstitialResult(
    unit: String,
    slot: String,
    terminal: Deferred<AdsStatus>,
): AdsStatus {
    showInterstitialAd(unit, slot)
    return terminal.await()
}
