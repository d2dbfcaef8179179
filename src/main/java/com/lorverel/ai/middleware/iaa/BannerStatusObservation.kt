/*
 * Streams the gateway's banner status flow for one ad unit and slot key into the coordinator,
 * turning non-cancellation errors into a request failure.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway

import java.util.concurrent.CancellationException

internal suspend fun IaaBannerAdCoordinatorImpl.observeBannerStatus(
    observedGateway: AdsActivityGateway,
    observedAdUnitId: String,
) {
    try {
        observedGateway
            .getBannerAdStatusFlow(observedAdUnitId, IaaBannerAdCoordinatorImpl.SLOT_KEY)
            .collect(BannerStatusCollector(this))
    } catch (cause: CancellationException) {
        // Rethrown so cancelling the collecting coroutine is not reported as a failure.
        throw cause
    } catch (cause: Throwable) {
        // -11001: banner status flow failure code
        onRequestFailure(
            cause.message ?: "Banner status observation failed.",
            -11001,
        )
    }
}
