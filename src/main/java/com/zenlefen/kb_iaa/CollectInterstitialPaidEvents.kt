/*
 * Forwards each paid event of the interstitial's unit and slot to a PaidEventCollector, which
 * records it as revenue; suspends for as long as the paid-event flow keeps emitting.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.middleware.iaa.IaaAdSession

internal suspend fun AdsActivityGateway.collectInterstitialPaidEvents(
    unit: String,
    slot: String,
    session: IaaAdSession,
    owner: FantasiaChatLimitAdGateway,
    prepared: FantasiaChatLimitAdGateway.PreparedInterstitial,
) {
    getInterstitialAdPaidEvents(unit, slot).collect(
        PaidEventCollector(session, owner, prepared),
    )
}
