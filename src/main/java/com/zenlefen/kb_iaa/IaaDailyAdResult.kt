/*
 * Outcomes of a daily ad attempt: reward confirmed with an optional amount, pending under a server
 * session id, unavailable, or failed.
 */
package com.zenlefen.kb_iaa

sealed interface IaaDailyAdResult {
    data class RewardConfirmed(
        val rewardAmount: Long?
    ) : IaaDailyAdResult

    data class ServerPending(
        val sessionId: String
    ) : IaaDailyAdResult

    data object Unavailable : IaaDailyAdResult

    data class Failed(
        val message: String,
        val code: Int? = null
    ) : IaaDailyAdResult
}
