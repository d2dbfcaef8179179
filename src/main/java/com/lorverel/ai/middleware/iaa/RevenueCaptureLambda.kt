/*
 * Streams paid events for one ad unit into revenue tracking, suspending for as long as the
 * gateway's paid-event flow keeps emitting.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway

internal class RevenueCaptureLambda(
    private val gateway: AdsActivityGateway,
    private val unitId: String,
    private val coordinator: IaaRewardedAdCoordinatorImpl,
) {
    suspend operator fun invoke() {
        gateway.getRewardedAdPaidEvents(unitId).collect(RevenueCaptureCollector(coordinator, unitId))
    }
}
