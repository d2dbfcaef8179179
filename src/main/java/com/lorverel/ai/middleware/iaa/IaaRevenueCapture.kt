/*
 * Feeds each paid event of one interstitial unit to IaaRevenueCollector, suspending until that
 * flow completes or the caller is cancelled.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway

internal suspend fun revenueCapture(
  gateway: AdsActivityGateway,
  unitId: String,
  impl: IaaInterstitialAdCoordinatorImpl,
) {
  val paidFlow = gateway.getInterstitialAdPaidEvents(unitId)
  paidFlow.collect(IaaRevenueCollector(impl, unitId))
}
