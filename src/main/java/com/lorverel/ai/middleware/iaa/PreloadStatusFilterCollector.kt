/*
 * Filters the rewarded-ad status stream, passing a value downstream only when the coordinator
 * classes it as preload-terminal; other values are dropped and collection continues.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only preload-terminal statuses to [downstream].
 */
internal class PreloadStatusFilterCollector(
    private val downstream: FlowCollector<AdsStatus>,
    private val coordinator: IaaRewardedAdCoordinatorImpl,
) : FlowCollector<AdsStatus> {
    override suspend fun emit(value: AdsStatus) {
        if (coordinator.isPreloadTerminalStatus(value)) {
            downstream.emit(value)
        }
    }
}
