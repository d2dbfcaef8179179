/*
 * Requests an interstitial for the prepared slot, then waits on the gateway's status flow for the
 * same unit and slot and returns the first terminal status.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.middleware.iaa.IaaAdSession
import kotlinx.coroutines.flow.first

private class FantasiaChatLimitAdGatewayPrepareInterstitialLoaded(
    private val gateway: AdsActivityGateway,
    private val session: IaaAdSession,
    private val prepared: FantasiaChatLimitAdGateway.PreparedInterstitial,
) {
    suspend operator fun invoke(): AdsStatus {
        gateway.prepareInterstitialAdRequest(session.rewardedAdUnitId, prepared.slot)
        // Intermediate statuses are skipped; the call suspends until Loaded or an Error arrives.
        return gateway
            .getInterstitialAdStatusFlow(session.rewardedAdUnitId, prepared.slot)
            .first { it == AdsStatus.Loaded || it is AdsStatus.Error }
    }
}
