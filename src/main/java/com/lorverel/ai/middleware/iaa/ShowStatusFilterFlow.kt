/*
 * Wraps a gateway status flow so collectors receive only statuses the coordinator judges terminal;
 * filtering runs lazily inside collect.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Gateway status flow restricted to terminal show statuses. */
internal class ShowStatusFilterFlow(
    private val upstream: Flow<AdsStatus>,
    private val impl: IaaInterstitialAdCoordinatorImpl,
) : Flow<AdsStatus> {
    override suspend fun collect(collector: FlowCollector<AdsStatus>) {
        // Each collect call wraps the caller's collector in a new filter and starts a new upstream
        // collection, so nothing is shared between collections.
        upstream.collect(ShowStatusFilterCollector(collector, impl))
    }
}
