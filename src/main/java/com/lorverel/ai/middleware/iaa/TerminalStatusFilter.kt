/*
 * A hand-written Flow that wraps each collector in TerminalStatusCollector, so filtering happens
 * inside the upstream's own collection.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the terminal rewarded-ad [AdsStatus] values of [upstream]. */
internal class TerminalStatusFilter(
    private val upstream: Flow<AdsStatus>,
    private val coordinator: IaaRewardedAdCoordinatorImpl,
) : Flow<AdsStatus> {
    /**
     * Each call starts a fresh collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<AdsStatus>) {
        upstream.collect(TerminalStatusCollector(collector, coordinator))
    }
}
