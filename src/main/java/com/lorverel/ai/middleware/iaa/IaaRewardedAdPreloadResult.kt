/*
 * Outcomes of preloading a rewarded ad: a ready session, no availability with an optional scene
 * state, or an ad error.
 */
package com.lorverel.ai.middleware.iaa

/**
 * Result of preloading a rewarded ad.
 */
sealed class IaaRewardedAdPreloadResult {
    data class Prepared(val session: IaaAdSession) : IaaRewardedAdPreloadResult()

    data class Unavailable(val state: IaaSceneState?) : IaaRewardedAdPreloadResult()

    data class AdFailed(val message: String, val code: Int? = null) : IaaRewardedAdPreloadResult()
}
