package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only terminal show statuses (as judged by
 * [IaaInterstitialAdCoordinatorImpl.isTerminalShowStatus]) to the downstream collector.
 */
internal class ShowStatusFilterCollector(
    private val downstream: FlowCollector<AdsStatus>,
    private val impl: IaaInterstitialAdCoordinatorImpl,
) : FlowCollector<AdsStatus> {
    /**
     * Non-terminal statuses are dropped silently, so a collector waiting on this flow suspends
     * until a terminal status arrives or upstream completes.
     */
    override suspend fun emit(value: AdsStatus) {
        if (with(impl) { value.isTerminalShowStatus() }) {
            downstream.emit(value)
        }
    }
}
