/*
 * Wraps one MAX interstitial for a single ad unit and reports its life cycle as AdsStatus values
 * on a state flow, with revenue sent separately as paid events. The SDK object and its listeners
 * are built lazily on the first prepare, and the listener callbacks write the shared status.
 * Callers prepare to load, then show once Loaded. Show falls back to an error status when nothing
 * is ready, and reset returns to Idle so the next prepare loads again.
 */
package com.lorverel.ai.ads.applovin.internal

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.logger.AppLogger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

internal class MaxInterstitialAdManager(
    private val adUnitId: String,
) {
    private companion object {
        const val ADS_LOG_TAG = "Ads"
        /**
         * Scales currency revenue to micros, for example 0.0025 becomes 2500.
         */
        const val MICROS_PER_UNIT = 1_000_000.0
        /**
         * Error code for the locally raised not-ready failure in showInterstitialAd.
         */
        const val SHOW_NOT_READY_CODE = -12001
    }

    private val _statusFlow = MutableStateFlow<AdsStatus>(AdsStatus.Idle)
    internal val statusFlow: StateFlow<AdsStatus> = _statusFlow.asStateFlow()

    /**
     * There is no replay, and with eight buffered slots tryEmit drops an event instead of
     * suspending when subscribers lag.
     */
    private val _paidEvents = MutableSharedFlow<AdsStatus.Paid>(extraBufferCapacity = 8)
    internal val paidEvents: SharedFlow<AdsStatus.Paid> = _paidEvents.asSharedFlow()

    private var maxAd: MaxInterstitialAd? = null
    /**
     * Network of the last loaded ad, cleared by reset; showing or hiding does not clear it.
     */
    private var latestAdNetwork: String? = null

    internal val loadedAdNetwork: String?
        get() = latestAdNetwork

    private fun ensureAd() {
        // Reuses the single ad instance so the listeners are attached only once.
        if (maxAd != null) return

        val ad = MaxInterstitialAd(adUnitId)
        ad.setListener(
            object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    AppLogger.d(ADS_LOG_TAG) {
                        "MAX interstitial loaded. network=${ad.networkName}"
                    }
                    latestAdNetwork = ad.networkName
                    _statusFlow.value = AdsStatus.Loaded
                }

                override fun onAdLoadFailed(
                    adUnitId: String,
                    error: MaxError,
                ) {
                    AppLogger.d(ADS_LOG_TAG) {
                        "MAX interstitial load failed. code=${error.code}, msg=${error.message}"
                    }
                    _statusFlow.value = AdsStatus.Error(error.message, error.code)
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    AppLogger.d(ADS_LOG_TAG) { "MAX interstitial displayed." }
                    _statusFlow.value = AdsStatus.Impression
                }

                override fun onAdHidden(ad: MaxAd) {
                    AppLogger.d(ADS_LOG_TAG) { "MAX interstitial hidden." }
                    // Hiding ends the show with Success, so the next prepare loads a fresh ad.
                    _statusFlow.value = AdsStatus.Success
                }

                override fun onAdClicked(ad: MaxAd) {
                    AppLogger.d(ADS_LOG_TAG) { "MAX interstitial clicked." }
                }

                override fun onAdDisplayFailed(
                    ad: MaxAd,
                    error: MaxError,
                ) {
                    AppLogger.e(ADS_LOG_TAG) {
                        "MAX interstitial display failed. code=${error.code}"
                    }
                    // Marks this as a display failure, unlike load errors.
                    _statusFlow.value =
                        AdsStatus.Error(error.message, error.code, isShowError = true)
                }
            },
        )
        // Revenue is reported in currency units; paid events carry micros.
        ad.setRevenueListener { ad ->
            _paidEvents.tryEmit(
                AdsStatus.Paid(
                    valueMicros = (ad.revenue * MICROS_PER_UNIT).toLong(),
                    currencyCode = "USD",
                    precision = "estimated",
                    adNetwork = ad.networkName.orEmpty(),
                    adapter = ad.networkName,
                    sourceId = ad.creativeId,
                    respondsId = ad.placement,
                ),
            )
        }
        maxAd = ad
    }

    fun prepareInterstitialAdRequest() {
        ensureAd()
        // Skips a second load while one is pending or an ad is ready. In any other status a new
        // load starts, for example after Success once the ad was hidden.
        if (_statusFlow.value == AdsStatus.Loaded ||
            _statusFlow.value == AdsStatus.Preloading
        ) {
            return
        }
        _statusFlow.value = AdsStatus.Preloading
        AppLogger.d(ADS_LOG_TAG) {
            "MAX interstitial loadAd. adUnitId=$adUnitId"
        }
        maxAd?.loadAd()
    }

    fun resetInterstitialAdStatus() {
        latestAdNetwork = null
        _statusFlow.value = AdsStatus.Idle
    }

    fun showInterstitialAd(activity: Activity) {
        val ad = maxAd
        // Showing needs a loaded ad; otherwise the error status tells observers that no display
        // happened.
        if (ad == null || !ad.isReady) {
            AppLogger.e(ADS_LOG_TAG) {
                "MAX interstitial show: ad not ready. adUnitId=$adUnitId"
            }
            _statusFlow.value = AdsStatus.Error(
                message = "Interstitial ad not ready.",
                code = SHOW_NOT_READY_CODE,
            )
            return
        }
        // Loading marks a show in progress until onAdDisplayed or onAdDisplayFailed updates the
        // status.
        _statusFlow.value = AdsStatus.Loading
        AppLogger.d(ADS_LOG_TAG) {
            "MAX interstitial showAd. adUnitId=$adUnitId"
        }
        maxAd?.showAd(activity)
    }
}
