/*
 * Outcomes of showing a rewarded ad, separating server-confirmed rewards, pending or failed server
 * checks, unavailability and ad errors.
 */
package com.lorverel.ai.middleware.iaa

internal sealed class IaaRewardedAdResult {
    data class Unavailable(val state: IaaSceneState?) : IaaRewardedAdResult()

    data class RewardConfirmed(val sessionResult: IaaAdSessionResult) : IaaRewardedAdResult()

    /**
     * Carries only the session id, with no session result yet.
     */
    data class ServerPending(val sessionId: String) : IaaRewardedAdResult()

    data class ServerFailed(val sessionResult: IaaAdSessionResult) : IaaRewardedAdResult()

    data class AdFailed(val message: String, val code: Int? = null) : IaaRewardedAdResult()
}
