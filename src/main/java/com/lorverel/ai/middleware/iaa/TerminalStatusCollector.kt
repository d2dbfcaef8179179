/*
 * Forwards to a downstream collector only the values the coordinator counts as terminal
 * rewarded-ad statuses, dropping the rest.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

import kotlinx.coroutines.flow.FlowCollector

internal class TerminalStatusCollector<T>(
    private val downstream: FlowCollector<AdsStatus>,
    private val coordinator: IaaRewardedAdCoordinatorImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast; a value that is not an AdsStatus throws ClassCastException.
        val status = value as AdsStatus
        if (coordinator.isTerminalRewardedStatus(status)) {
            downstream.emit(status)
        }
    }
}
