/*
 * Waits the delay that bannerRetryDelayMs gives for this attempt, then requests a banner again,
 * forcing a refresh only when the coordinator's retryForceRefresh flag is set.
 */
package com.lorverel.ai.middleware.iaa

internal suspend fun runRetryTimer(
    attempt: Int,
    coordinator: IaaBannerAdCoordinatorImpl,
) {
    val delayMs = bannerRetryDelayMs(attempt)
    runCurrentBannerTimer(
        delayMs = delayMs,
        registeredJob = { coordinator.retryJob },
        clearRegisteredJob = { coordinator.retryJob = null },
        onElapsed = {
            coordinator.requestBanner(forceRefresh = coordinator.retryForceRefresh)
        },
    )
}
