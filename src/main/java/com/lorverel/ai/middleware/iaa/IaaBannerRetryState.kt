/*
 * Immutable retry bookkeeping for one refresh cycle: failures count up to a cap, then mark it
 * exhausted until a refresh resets it.
 */
package com.lorverel.ai.middleware.iaa

data class IaaBannerRetryState(
    val refreshIndex: Int = 0,
    val retryCount: Int = 0,
    val exhausted: Boolean = false,
) {
    val hasPendingRetry: Boolean
        get() = !exhausted && retryCount in 1..MAX_RETRIES

    fun afterFailure(): IaaBannerRetryState =
        when {
            exhausted -> this
            // With MAX_RETRIES 5, five failures move retryCount from 0 to 5 and the sixth sets
            // exhausted.
            retryCount >= MAX_RETRIES -> copy(exhausted = true)
            else -> copy(retryCount = retryCount + 1)
        }

    // A refresh starts a new cycle with the retry budget reset.
    fun afterRefresh(): IaaBannerRetryState =
        IaaBannerRetryState(refreshIndex = refreshIndex + 1)

    private companion object {
        const val MAX_RETRIES = 5
    }
}
