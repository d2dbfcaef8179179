/*
 * Suspends until the session unit's interstitial status flow emits a status that the coordinator
 * judges preload-terminal, and returns that status.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsStatus
import kotlinx.coroutines.flow.first

internal suspend fun preloadStatus(
  gateway: AdsActivityGateway,
  session: IaaAdSession,
  impl: IaaInterstitialAdCoordinatorImpl,
): AdsStatus {
  val statusFlow = gateway.getInterstitialAdStatusFlow(session.rewardedAdUnitId)
  // first() ends collection after the first forwarded status.
  return IaaPreloadStatusFlow(statusFlow, impl).first()
}
