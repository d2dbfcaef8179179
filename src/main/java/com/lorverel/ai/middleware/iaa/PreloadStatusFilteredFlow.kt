package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A thin wrapper that filters the underlying [AdsStatus] flow to preload terminal outcomes.
 */
internal class PreloadStatusFilteredFlow(
    private val upstream: Flow<AdsStatus>,
    private val coordinator: IaaRewardedAdCoordinatorImpl,
) : Flow<AdsStatus> {
    /**
     * Each collection wraps the given collector anew, so the filter holds no state shared between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<AdsStatus>) {
        upstream.collect(PreloadStatusFilterCollector(collector, coordinator))
    }
}
