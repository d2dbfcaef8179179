/*
 * Outcomes of showing an interstitial: shown with its session, not ready or unavailable, each with
 * a possibly null scene state, or an ad error with an optional code.
 */
package com.lorverel.ai.middleware.iaa

/** Outcome of showing an interstitial ad. */
sealed class IaaInterstitialResult {
    data class Shown(val session: IaaAdSession) : IaaInterstitialResult()
    data class NotReady(val state: IaaSceneState?) : IaaInterstitialResult()
    data class Unavailable(val state: IaaSceneState?) : IaaInterstitialResult()
    data class AdFailed(val message: String, val code: Int? = null) : IaaInterstitialResult()
}
