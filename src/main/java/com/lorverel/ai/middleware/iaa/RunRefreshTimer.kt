/*
 * Waits for the refresh duration, after clampBannerRefreshDelayMs has applied its limits, then
 * updates the retry state through afterRefresh and requests a forced banner refresh.
 */
package com.lorverel.ai.middleware.iaa

internal suspend fun runRefreshTimer(
    durationMs: Long?,
    coordinator: IaaBannerAdCoordinatorImpl,
) {
    val clampedDurationMs = clampBannerRefreshDelayMs(durationMs)
    runCurrentBannerTimer(
        delayMs = clampedDurationMs,
        registeredJob = { coordinator.refreshJob },
        clearRegisteredJob = { coordinator.refreshJob = null },
        onElapsed = {
            coordinator.retryState = coordinator.retryState.afterRefresh()
            coordinator.requestBanner(forceRefresh = true)
        },
    )
}
