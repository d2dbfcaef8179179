/*
 * Shows a prepared interstitial and turns its outcome into an IaaChatLimitAdResult, tracking
 * analytics events along the way. Before the show starts, it attaches a paid-event collector and a
 * terminal-event waiter; these share the session and slot, and the waiter records the impression
 * time in impressionAt. It then waits for the result under completionTimeoutMs, checks usability,
 * and maps Success, Error or any other status to a result.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.middleware.iaa.IaaAdEvent
import com.lorverel.ai.middleware.iaa.IaaAdEventParams
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun FantasiaChatLimitAdGateway.displayInterstitial(
    prepared: FantasiaChatLimitAdGateway.PreparedInterstitial,
): IaaChatLimitAdResult = coroutineScope {
    fun track(event: IaaAdEvent, params: IaaAdEventParams = IaaAdEventParams()) {
        trackInterstitial(prepared, event, params)
    }

    val adsGateway = prepared.gateway
    val session = prepared.session
    val adUnitId = session.rewardedAdUnitId
    val slot = prepared.slot
    // Cancels the previous collector so only one paid-event collector is live; it is launched in
    // scope rather than this coroutineScope, so it outlives this call.
    interstitialRevenue?.cancel()
    // UNDISPATCHED runs the collector up to its first suspension before the next line, so it is
    // attached before ensurePresent runs.
    interstitialRevenue = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        adsGateway.collectInterstitialPaidEvents(adUnitId, slot, session, this@displayInterstitial, prepared)
    }
    // Time of the impression; stays null when no impression was reported.
    val impressionAt = Ref.ObjectRef<Long?>()
    // Started eagerly for the same reason; the result wait below receives this Deferred rather
    // than starting its own.
    val terminal = async(start = CoroutineStart.UNDISPATCHED) {
        adsGateway.awaitInterstitialTerminal(adUnitId, slot, impressionAt, this@displayInterstitial, prepared)
    }
    try {
        ensurePresent()
        track(
            IaaAdEvent.Inventory,
            IaaAdEventParams(isShow = true),
        )
        track(IaaAdEvent.CallShow)
        // A timeout becomes an Error status, so it is tracked as ImpressionFailed like any other
        // error.
        val status = withTimeoutOrNull(completionTimeoutMs) {
            adsGateway.awaitInterstitialResult(adUnitId, slot, terminal)
        } ?: AdsStatus.Error(
            "Interstitial completion timeout.",
            code = -10021,
        )
        ensureUsable()

        when {
            status == AdsStatus.Success -> {
                track(
                    IaaAdEvent.Close,
                    IaaAdEventParams(
                        durationMs = impressionAt.element?.let { clock.nowMs() - it },
                    ),
                )
                // A close with no recorded impression still yields InterstitialClosed but does not
                // notify the backend.
                if (impressionAt.element != null) {
                    backend.onInterstitialCompleted(session.sessionId)
                }
                IaaChatLimitAdResult.InterstitialClosed
            }
            status is AdsStatus.Error -> {
                track(
                    IaaAdEvent.ImpressionFailed,
                    IaaAdEventParams(
                        errorCode = status.code,
                        errorMessage = status.message,
                    ),
                )
                IaaChatLimitAdResult.Failed(status.message, status.code)
            }
            else -> IaaChatLimitAdResult.Failed("Interstitial ended without a close callback.")
        }
    } finally {
        // Without this, the unfinished async child would keep coroutineScope from returning on a
        // timeout, error or exception path.
        terminal.cancel()
    }
}
