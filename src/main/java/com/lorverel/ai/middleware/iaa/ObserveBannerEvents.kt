/*
 * Forwards each banner event for the ad unit, keyed by the coordinator's fixed slot key, to the
 * coordinator, and reports any other stream error as a request failure with code -11001.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway

import java.util.concurrent.CancellationException

internal suspend fun observeBannerEvents(
    gateway: AdsActivityGateway,
    adUnitId: String,
    coordinator: IaaBannerAdCoordinatorImpl,
) {
    try {
        gateway.getBannerAdEvents(
            adUnitId = adUnitId,
            slotKey = IaaBannerAdCoordinatorImpl.SLOT_KEY,
        ).collect { event ->
            coordinator.onBannerEvent(event)
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the collecting coroutine is not reported as a failed
        // request.
        throw e
    } catch (throwable: Throwable) {
        coordinator.onRequestFailure(
            message = throwable.message ?: "Banner event observation failed.",
            code = -11_001,
        )
    }
}
