package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Waits for the first terminal status of the session's interstitial ad. */
internal suspend fun showStatus(
    impl: IaaInterstitialAdCoordinatorImpl,
    gateway: AdsActivityGateway,
    session: IaaAdSession,
): AdsStatus {
    // A session has one unit id, rewardedAdUnitId; for an interstitial session it is the
    // interstitial's own, the id the ad was prepared and shown under.
    val raw = gateway.getInterstitialAdStatusFlow(session.rewardedAdUnitId)
    val flow: Flow<AdsStatus> = ShowStatusFilterFlow(raw, impl)
    // first() cancels upstream after one terminal status, and throws NoSuchElementException if
    // upstream completes without one.
    return flow.first()
}
