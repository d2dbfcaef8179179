/*
 * Suspends until the interstitial status flow for the session's unit reports Success, Idle or
 * Error, and returns that first status.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsStatus
import kotlinx.coroutines.flow.first

internal suspend fun awaitCloseStatus(
  gateway: AdsActivityGateway,
  session: IaaAdSession,
): AdsStatus {
  val statusFlow = gateway.getInterstitialAdStatusFlow(session.rewardedAdUnitId)
  // first() stops collecting once the filter forwards one status.
  return IaaAwaitCloseStatusFlow(statusFlow).first()
}
