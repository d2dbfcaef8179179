/*
 * In-memory holder for preloaded rewarded and interstitial ads, kept as two parallel sets. Each
 * set has its own Mutex, a map of prepared ads keyed by string, and a map of preloads still
 * running. A running preload is held as a CompletableDeferred, so callers can await its result.
 */
package com.lorverel.ai.middleware.iaa

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

internal class IaaPreparedAdStore {
    internal val preloadMutex: Mutex = Mutex()
    internal val preparedRewardedAds: MutableMap<String, PreparedRewardedAd> = mutableMapOf()
    internal val inFlightPreloads: MutableMap<PreloadKey, CompletableDeferred<IaaRewardedAdPreloadResult>> = mutableMapOf()

    internal val interstitialPreloadMutex: Mutex = Mutex()
    internal val preparedInterstitialAds: MutableMap<String, PreparedInterstitialAd> = mutableMapOf()
    internal val inFlightInterstitialPreloads: MutableMap<InterstitialPreloadKey, CompletableDeferred<IaaInterstitialPreloadResult>> = mutableMapOf()
}
