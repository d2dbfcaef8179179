/*
 * Wraps one AppLovin MAX rewarded ad unit and turns its listener callbacks into a status StateFlow
 * and a separate stream of revenue events. The MAX ad object is created lazily by ensureAd, and
 * every callback writes to the same status flow that prepareRewardedAdRequest and showRewardedAd
 * read and wait on. A caller can start a load early with prepareRewardedAdRequest, or let
 * showRewardedAd load on demand; that load waits up to LOAD_TIMEOUT before giving up. The
 * rewardEarned flag is cleared before each show and set by the reward callback, so the hide
 * callback can tell a finished view from an early dismissal.
 */
package com.lorverel.ai.ads.applovin.internal

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.logger.AppLogger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

internal class MaxRewardedAdManager(
    private val adUnitId: String,
) {
    private val _statusFlow = MutableStateFlow<AdsStatus>(AdsStatus.Idle)
    internal val statusFlow = _statusFlow.asStateFlow()

    /**
     * With no replay, a revenue event emitted while nobody collects is lost; the extra buffer of 8
     * lets tryEmit return without suspending while collectors lag, and tryEmit returns false once
     * 8 events are pending.
     */
    private val _paidEvents =
        MutableSharedFlow<AdsStatus.Paid>(
            extraBufferCapacity = 8,
        )
    internal val paidEvents = _paidEvents.asSharedFlow()

    /**
     * Set on each successful load and cleared only by resetRewardedAdStatus, so it can still name
     * the network of an ad that has since been shown.
     */
    private var latestAdNetwork: String? = null
    private var maxAd: MaxRewardedAd? = null
    /**
     * Read in onAdHidden to choose between Success and the dismissed-before-reward error.
     */
    private val rewardEarned = AtomicBoolean(false)

    internal fun getLoadedAdNetwork(): String? = latestAdNetwork

    /**
     * Returns at once after the first call, so the listener and revenue listener are attached to
     * the instance only once.
     */
    private fun ensureAd() {
        if (maxAd != null) return

        val ad =
            MaxRewardedAd.getInstance(adUnitId).apply {
                setListener(
                    object : MaxRewardedAdListener {
                        override fun onAdLoaded(ad: MaxAd) {
                            AppLogger.d(ADS_LOG_TAG) { "MAX rewarded loaded. network=${ad.networkName}" }
                            latestAdNetwork = ad.networkName
                            _statusFlow.value = AdsStatus.Loaded
                        }

                        override fun onAdLoadFailed(
                            adUnitId: String,
                            error: MaxError,
                        ) {
                            AppLogger.d(ADS_LOG_TAG) { "MAX rewarded load failed. code=${error.code}, msg=${error.message}" }
                            _statusFlow.value = AdsStatus.Error(error.message, error.code)
                        }

                        override fun onAdDisplayed(ad: MaxAd) {
                            AppLogger.d(ADS_LOG_TAG) { "MAX rewarded displayed." }
                            _statusFlow.value = AdsStatus.Impression
                        }

                        override fun onAdDisplayFailed(
                            ad: MaxAd,
                            error: MaxError,
                        ) {
                            AppLogger.e(ADS_LOG_TAG) { "MAX rewarded display failed. code=${error.code}" }
                            _statusFlow.value = AdsStatus.Error(error.message, error.code, isShowError = true)
                        }

                        override fun onAdHidden(ad: MaxAd) {
                            // onUserRewarded fires before the ad is hidden when the reward is
                            // granted, so a set flag here means the user finished the ad.
                            if (rewardEarned.get()) {
                                AppLogger.d(ADS_LOG_TAG) { "MAX rewarded hidden (reward earned)." }
                                _statusFlow.value = AdsStatus.Success
                            } else {
                                AppLogger.d(ADS_LOG_TAG) { "MAX rewarded hidden (dismissed before reward)." }
                                _statusFlow.value =
                                    AdsStatus.Error(
                                        message = "Rewarded ad was dismissed before reward.",
                                        code = DISMISSED_BEFORE_REWARD_ERROR_CODE,
                                    )
                            }
                        }

                        override fun onAdClicked(ad: MaxAd) {
                            AppLogger.d(ADS_LOG_TAG) { "MAX rewarded clicked." }
                        }

                        override fun onUserRewarded(
                            ad: MaxAd,
                            reward: MaxReward,
                        ) {
                            AppLogger.d(ADS_LOG_TAG) { "MAX rewarded user earned reward. amount=${reward.amount}, type=${reward.label}" }
                            rewardEarned.set(true)
                            // This status lasts only until onAdHidden replaces it with Success.
                            _statusFlow.value = AdsStatus.RewardEarned
                        }
                    },
                )
                // Revenue arrives in US dollars and is stored as micros, for example 0.0025
                // becomes 2500; toLong drops any fractional micros.
                setRevenueListener { ad ->
                    val adValueUsd = ad.revenue
                    _paidEvents.tryEmit(
                        AdsStatus.Paid(
                            valueMicros = (adValueUsd * MICROS_PER_UNIT).toLong(),
                            currencyCode = "USD",
                            precision = "estimated",
                            adNetwork = ad.networkName.orEmpty(),
                            adapter = ad.networkName,
                            sourceId = ad.creativeId,
                            respondsId = ad.placement,
                        ),
                    )
                }
            }

        maxAd = ad
    }

    fun prepareRewardedAdRequest(customData: String?) {
        ensureAd()
        // Skipping while Loaded or Preloading avoids a second loadAd for the same ad; any other
        // status, including Error or a finished show, starts a new load.
        if (_statusFlow.value == AdsStatus.Loaded || _statusFlow.value == AdsStatus.Preloading) {
            return
        }
        _statusFlow.value = AdsStatus.Preloading
        AppLogger.d(ADS_LOG_TAG) { "MAX rewarded loadAd. adUnitId=$adUnitId" }
        maxAd?.loadAd()
    }

    /**
     * Returns the manager to Idle without touching the MAX instance, so the next prepare call
     * starts a fresh load.
     */
    fun resetRewardedAdStatus() {
        latestAdNetwork = null
        _statusFlow.value = AdsStatus.Idle
    }

    suspend fun showRewardedAd(
        activity: Activity?,
        customData: String?,
    ) {
        ensureAd()

        if (_statusFlow.value != AdsStatus.Loaded) {
            prepareRewardedAdRequest(customData)
            // Wait until the ad is loaded or fails; null means the wait timed out.
            val awaitedStatus =
                withTimeoutOrNull(LOAD_TIMEOUT) {
                    // Preloading was set synchronously by the prepare call above, so this waits
                    // for the next callback unless the ad had already finished loading.
                    _statusFlow.first { status ->
                        status == AdsStatus.Loaded || status is AdsStatus.Error
                    }
                }
            // A null result means 40 seconds passed with no load callback; a load Error keeps its
            // own message and code, while a timeout is turned into Error with code -12000.
            if (awaitedStatus != AdsStatus.Loaded) {
                AppLogger.e(ADS_LOG_TAG) { "MAX rewarded show: ad not loaded. status=$awaitedStatus" }
                if (awaitedStatus !is AdsStatus.Error) {
                    _statusFlow.value =
                        AdsStatus.Error(
                            message = "Rewarded ad load timeout.",
                            code = LOAD_TIMEOUT_CODE,
                        )
                }
                return
            }
        }

        // Loading covers the time between showAd and onAdDisplayed, which sets Impression, or
        // onAdDisplayFailed, which sets a show Error.
        _statusFlow.value = AdsStatus.Loading
        // Cleared before every show so a reward from an earlier show cannot count for this one.
        rewardEarned.set(false)
        AppLogger.d(ADS_LOG_TAG) { "MAX rewarded showAd. adUnitId=$adUnitId" }
        // No placement name is passed; customData goes through as the MAX custom data string.
        maxAd?.showAd(null, customData, activity)
    }

    /**
     * The two negative codes mark errors raised by this class rather than reported by a MAX
     * callback.
     */
    private companion object {
        const val ADS_LOG_TAG = "Ads"
        const val MICROS_PER_UNIT = 1_000_000.0
        const val DISMISSED_BEFORE_REWARD_ERROR_CODE = -10004
        val LOAD_TIMEOUT = 40.seconds
        const val LOAD_TIMEOUT_CODE = -12000
    }
}
