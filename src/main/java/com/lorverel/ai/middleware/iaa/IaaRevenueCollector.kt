/*
 * Turns each paid event for one unit into a Revenue tracking event, filled from the coordinator's
 * stored revenue context for that unit (scene, session, exit page).
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus
import kotlinx.coroutines.flow.FlowCollector

internal class IaaRevenueCollector(
  private val impl: IaaInterstitialAdCoordinatorImpl,
  private val unitId: String,
) : FlowCollector<AdsStatus.Paid> {
  override suspend fun emit(value: AdsStatus.Paid) {
    // The context map is read under revenueLock, and a unit with no stored context drops its paid
    // event untracked.
    val ctx = synchronized(impl.revenueLock) { impl.revenueContexts[unitId] } ?: return
    // Revenue is valueMicros divided by one million, so 1,500,000 micros is reported as 1.5.
    impl.eventTracker.track(
      event = IaaAdEvent.Revenue,
      scene = ctx.scene,
      sessionId = ctx.session.sessionId,
      params = IaaAdEventParams(
        adFormat = IaaAdFormat.Interstitial,
        adUnitId = unitId,
        adRevenueUsd = value.valueMicros / 1_000_000.0,
        currencyCode = value.currencyCode,
        precision = value.precision,
        adNetwork = value.adNetwork,
        mediationPlatform = ctx.session.provider.wireName,
        adapter = value.adapter,
        sourceId = value.sourceId,
        respondsId = value.respondsId,
        exitTargetPage = ctx.fromPage,
      ),
    )
  }
}
