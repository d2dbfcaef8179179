/*
 * Reacts to foreground changes: true resumes the coordinator's timers, while false cancels any
 * pending retry and refresh jobs without clearing those fields.
 */
package com.lorverel.ai.middleware.iaa

import kotlinx.coroutines.flow.FlowCollector

internal class ForegroundCollector(
    private val coordinator: IaaBannerAdCoordinatorImpl,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            coordinator.resumeTimers()
        } else {
                coordinator.retryJob?.cancel()
                coordinator.refreshJob?.cancel()
        }
    }
}
