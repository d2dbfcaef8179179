/*
 * Adapts the coordinator as a flow collector, handing each emitted banner status to its onStatus.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

import kotlinx.coroutines.flow.FlowCollector

internal class BannerStatusCollector(
    private val impl: IaaBannerAdCoordinatorImpl,
) : FlowCollector<AdsStatus> {
    override suspend fun emit(value: AdsStatus) {
        impl.onStatus(value)
    }
}
