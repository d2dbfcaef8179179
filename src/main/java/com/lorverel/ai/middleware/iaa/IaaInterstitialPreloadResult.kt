/*
 * Outcomes of preparing an interstitial: a ready session, no ad with an optional scene state, or
 * an ad error whose code may be null.
 */
package com.lorverel.ai.middleware.iaa

/** Outcome of preparing an interstitial ad. */
sealed class IaaInterstitialPreloadResult {
    data class Prepared(val session: IaaAdSession) : IaaInterstitialPreloadResult()
    data class Unavailable(val state: IaaSceneState?) : IaaInterstitialPreloadResult()
    data class AdFailed(val message: String, val code: Int? = null) : IaaInterstitialPreloadResult()
}
