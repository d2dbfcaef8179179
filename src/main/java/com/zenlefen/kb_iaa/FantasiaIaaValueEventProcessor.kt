/*
 * Turns ad lifecycle events for a complete user/device identity into analytics actions. process
 * hashes the identity, drops repeats of the same event within a session, then branches on the
 * event. Impressions update per-identity counters through the state store and add one-time
 * milestone signals. Reward events map to a single signal. Revenue events become a revenue report
 * only when the amount and mediation platform are usable. Counters are loaded and saved on every
 * impression, so the store must keep state between calls for each milestone to fire once.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.middleware.iaa.IaaAdEvent
import com.lorverel.ai.middleware.iaa.IaaAdEventParams
import com.lorverel.ai.middleware.iaa.IaaAdFormat
import com.lorverel.ai.middleware.iaa.IaaScene
import com.lorverel.ai.middleware.iaa.toAdPlacement
import java.security.MessageDigest
import kotlin.LazyThreadSafetyMode

class FantasiaIaaValueEventProcessor(
    private val stateStore: FantasiaIaaValueEventStateStore,
    installStateProvider: () -> FantasiaIaaValueInstallState
) {
    /**
     * The provider runs at most once, even across threads, and only when an impression is first
     * processed; later reads reuse the cached value.
     */
    private val installState: FantasiaIaaValueInstallState by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        installStateProvider
    )

    /**
     * Dedupe keys seen by this instance, held in memory only, so repeats are caught only while
     * this processor lives.
     */
    private val processedFacts = LinkedHashSet<String>()

    private fun hashIdentity(identity: FantasiaIaaValueIdentity): String {
        // The NUL separator keeps ("ab","c") and ("a","bc") from producing the same material.
        val material = "${identity.userId}\u0000${identity.deviceId}"
        val digest = MessageDigest.getInstance("SHA-256").digest(material.encodeToByteArray())
        // Each byte becomes two lowercase hex digits, giving a 64-character key.
        return digest.joinToString(separator = "") { byte -> "%02x".format(byte) }
    }

    private fun isInD0(eventAtMs: Long, installAtMs: Long): Boolean {
        val diff = eventAtMs - installAtMs
        // The window is half-open. An event exactly at install counts, one 86,400,000 ms after it
        // does not, and events timestamped before install never count.
        return diff in 0 until D0_WINDOW_MS
    }

    /**
     * A signal is returned only when the count equals a threshold exactly, so each milestone is
     * proposed on the single impression that reaches it; a count of 4 yields null.
     */
    private fun signalAtD0Threshold(count: Int): FantasiaIaaValueSignal? {
        return when (count) {
            3 -> FantasiaIaaValueSignal.D0AdImpression3
            5 -> FantasiaIaaValueSignal.D0AdImpression5
            10 -> FantasiaIaaValueSignal.D0AdImpression10
            else -> null
        }
    }

    private fun signalAtRewardedThreshold(count: Int): FantasiaIaaValueSignal? {
        return when (count) {
            1 -> FantasiaIaaValueSignal.RewardedAdImpression1
            5 -> FantasiaIaaValueSignal.RewardedAdImpression5
            10 -> FantasiaIaaValueSignal.RewardedAdImpression10
            else -> null
        }
    }

    private fun signalAtTotalThreshold(count: Int): FantasiaIaaValueSignal? {
        return when (count) {
            3 -> FantasiaIaaValueSignal.AdImpression3
            5 -> FantasiaIaaValueSignal.AdImpression5
            10 -> FantasiaIaaValueSignal.AdImpression10
            20 -> FantasiaIaaValueSignal.AdImpression20
            else -> null
        }
    }

    private fun toAdjustAdRevenueSource(mediationPlatform: String?): String? {
        // Matching ignores case, so "AppLovin_Max" maps too. Unknown or null platforms give null,
        // which makes process drop the revenue event.
        return when (mediationPlatform?.uppercase()) {
            "ADMOB" -> "admob_sdk"
            "APPLOVIN", "APPLOVIN_MAX" -> "applovin_max_sdk"
            else -> null
        }
    }

    fun process(
        event: IaaAdEvent,
        scene: IaaScene,
        sessionId: String?,
        eventAtMs: Long,
        params: IaaAdEventParams,
        identity: FantasiaIaaValueIdentity
    ): List<FantasiaIaaValueAction> {
        // Incomplete identities produce no actions and leave stored state untouched.
        if (!identity.isComplete) return emptyList()

        val identityKey = hashIdentity(identity)
        // Without a session id there is no key, so the event is never deduplicated.
        val dedupeKey = sessionId?.let { "$identityKey\u0000$it\u0000${event.name}" }
        // add returns false for a key already present, so a second Impression for the same
        // identity in the same session is ignored entirely, counters included.
        if (dedupeKey != null && !processedFacts.add(dedupeKey)) {
            return emptyList()
        }

        val ids = mapOf(
            "user_id" to (identity.userId ?: ""),
            "device_id" to (identity.deviceId ?: ""),
            "ad_format" to params.adFormat.wireName,
            "ad_placement" to scene.toAdPlacement().wireName
        )

        return when (event) {
            IaaAdEvent.Impression -> {
                // The plain impression event always comes first, whether or not any milestone
                // fires.
                val actions = mutableListOf<FantasiaIaaValueAction>(
                    FantasiaIaaValueAction.TrackEvent(
                        signal = FantasiaIaaValueSignal.AdImpression,
                        params = ids
                    )
                )

                var state = stateStore.load(identityKey)
                val totalImpressions = state.totalImpressions + 1
                val rewardedImpressions = state.rewardedImpressions +
                    if (params.adFormat == IaaAdFormat.Rewarded) 1 else 0
                val interstitialImpressions = state.interstitialImpressions +
                    if (params.adFormat == IaaAdFormat.Interstitial) 1 else 0
                val d0Impressions = state.d0Impressions +
                    if (isInD0(eventAtMs, installState.installAtMs)) 1 else 0

                val due = linkedSetOf<FantasiaIaaValueSignal>()
                if (totalImpressions == 1) due.add(FantasiaIaaValueSignal.AdImpression1)

                if (params.adFormat == IaaAdFormat.Rewarded) {
                    signalAtRewardedThreshold(rewardedImpressions)?.let(due::add)
                }

                if (params.adFormat == IaaAdFormat.Interstitial && interstitialImpressions == 1) {
                    due.add(FantasiaIaaValueSignal.InterstitialAdImpression1)
                }

                // The D0 counter only advances inside the window, so checking outside it would
                // re-propose a count that was already reached.
                if (isInD0(eventAtMs, installState.installAtMs)) {
                    signalAtD0Threshold(d0Impressions)?.let(due::add)
                }

                signalAtTotalThreshold(totalImpressions)?.let(due::add)

                // Subtracting the signals already recorded keeps each milestone to one emission
                // per identity, even if a threshold count is seen again.
                val signalsToEmit = due - state.triggeredSignals
                state = state.copy(
                    totalImpressions = totalImpressions,
                    rewardedImpressions = rewardedImpressions,
                    interstitialImpressions = interstitialImpressions,
                    d0Impressions = d0Impressions,
                    triggeredSignals = state.triggeredSignals + signalsToEmit
                )
                // State is saved before the actions are returned, so counts advance even if the
                // caller never sends them.
                stateStore.save(identityKey, state)

                // Signals keep their insertion order: first-ever, rewarded, interstitial, D0, then
                // total. For example, an identity's first impression that is rewarded and within
                // D0 yields AdImpression, then AdImpression1, then RewardedAdImpression1.
                signalsToEmit.forEach { signal ->
                    actions += FantasiaIaaValueAction.TrackEvent(signal = signal, params = ids)
                }
                actions
            }

            IaaAdEvent.RewardEarned -> listOf(
                FantasiaIaaValueAction.TrackEvent(
                    signal = FantasiaIaaValueSignal.AdRewardEarned,
                    params = ids
                )
            )

            IaaAdEvent.Revenue -> {
                // Null, NaN, infinite or negative amounts end processing with no action, while
                // zero is accepted.
                val revenue = params.adRevenueUsd?.takeIf { it.isFinite() && it >= 0.0 }
                    ?: return emptyList()
                val source = toAdjustAdRevenueSource(params.mediationPlatform)
                    ?: return emptyList()
                // A blank or missing code uses DEFAULT_REVENUE_CURRENCY, and the report is then
                // flagged with currency_fallback.
                val currency = params.currencyCode?.takeIf { it.isNotBlank() } ?: DEFAULT_REVENUE_CURRENCY
                val usedFallbackCurrency = params.currencyCode.isNullOrBlank()

                listOf(
                    FantasiaIaaValueAction.TrackAdRevenue(
                        source = source,
                        revenue = revenue,
                        currency = currency,
                        network = params.adNetwork,
                        adUnit = params.adUnitId,
                        placement = scene.toAdPlacement().wireName,
                        callbackParams = buildMap {
                            put("user_id", identity.userId ?: "")
                            put("device_id", identity.deviceId ?: "")
                            if (usedFallbackCurrency) put("currency_fallback", "true")
                        }
                    )
                )
            }

            else -> emptyList()
        }
    }

    private companion object {
        private const val DEFAULT_REVENUE_CURRENCY = "SGD"
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        private const val D0_WINDOW_MS = 24 * 60 * 60 * 1000L
    }
}
