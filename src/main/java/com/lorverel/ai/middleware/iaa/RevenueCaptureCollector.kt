/*
 * Turns each paid event of one rewarded ad unit into a Revenue tracking event, taking scene,
 * session and trace ID from the coordinator's per-unit revenue context.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

import kotlinx.coroutines.flow.FlowCollector

internal class RevenueCaptureCollector(
    private val coordinator: IaaRewardedAdCoordinatorImpl,
    private val unitId: String,
) : FlowCollector<AdsStatus.Paid> {
    override suspend fun emit(paid: AdsStatus.Paid) {
        // Without a registered context for this ad unit there is nothing to attribute the revenue to.
        val context =
            synchronized(coordinator.revenueLock) {
                // Only the map read is held under revenueLock; tracking runs after the lock is
                // released.
                coordinator.revenueContexts[unitId]
            } ?: return
        // Revenue is micros divided by a million, so 2_500_000 becomes 2.5; a blank currency code
        // is replaced by "SGD".
        coordinator.eventTracker.track(
            event = IaaAdEvent.Revenue,
            scene = context.scene,
            sessionId = context.session.sessionId,
            clientTraceId = context.clientTraceId,
            params =
                IaaAdEventParams(
                    adUnitId = unitId,
                    adRevenueUsd = paid.valueMicros / 1_000_000.0,
                    currencyCode = paid.currencyCode.ifBlank { "SGD" },
                    precision = paid.precision,
                    adNetwork = paid.adNetwork,
                    mediationPlatform = context.session.provider.wireName,
                    adapter = paid.adapter,
                    sourceId = paid.sourceId,
                    respondsId = paid.respondsId,
                ),
        )
    }
}
