/*
 * Passes each paid event for the ad unit to the coordinator, along with the provider resolved by
 * resolveBannerProvider from the optional provider. Errors other than cancellation end collection
 * silently.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway

import java.util.concurrent.CancellationException

internal suspend fun observePaidEvents(
    gateway: AdsActivityGateway,
    adUnitId: String,
    coordinator: IaaBannerAdCoordinatorImpl,
    provider: IaaProvider?,
) {
    try {
        gateway.getBannerAdPaidEventFlow(
            adUnitId = adUnitId,
            slotKey = IaaBannerAdCoordinatorImpl.SLOT_KEY,
        ).collect { paidEvent ->
            coordinator.onPaidEvent(resolveBannerProvider(provider), adUnitId, paidEvent)
        }
    } catch (e: CancellationException) {
        // Cancellation still propagates; only other errors are swallowed.
        throw e
    } catch (_: Throwable) {
        // Ignore paid event stream failures.
    }
}
