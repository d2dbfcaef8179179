/*
 * Loads, caches and shows interstitial ads through the Google Mobile Ads SDK, and reports progress
 * through statusFlow and revenue through paidEvents. prepareInterstitialAdRequest starts a load.
 * Its callback puts the ad or a failure into a one-slot channel and records the ad's creation
 * time, ad unit and network. showInterstitialAd starts a load when needed, waits on that channel,
 * attaches event callbacks and shows the ad. A request counter, raised for each new load and on
 * reset, makes callbacks from older loads ignore themselves, and statusFlow plus the metadata
 * fields decide whether a cached ad can be reused.
 */
package com.lorverel.ai.mobile.ads.internal

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.lorverel.ai.ads.AdsConfig
import com.lorverel.ai.ads.AdsIdPolicy
import com.lorverel.ai.ads.AdsIdValidationResult
import com.lorverel.ai.ads.AdsSdkProxy
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.logger.AppLogger
import java.util.Locale
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

/**
 * sdkProxy gates both public entry points on SDK initialization, and adsConfig supplies the
 * default ad unit and whether sample IDs pass validation.
 */
internal class InterstitialAdManager(
    private val sdkProxy: AdsSdkProxy,
    private val adsConfig: AdsConfig
) {

    /**
     * With capacity one, at most one result waits here, and trySend fails while a result is
     * already queued, which onAdLoaded checks before recording metadata.
     */
    private val interstitialAdChannel = Channel<Result<InterstitialAd>>(1)
    /**
     * Epoch milliseconds when the cached ad arrived; 0 means no ad, and isAdExpired then reports
     * expired because now minus 0 far exceeds the TTL.
     */
    private var latestCreationTime: Long = 0L
    private var latestAdUnitId: String? = null
    private var latestAdNetwork: String? = null
    /**
     * Each load callback captures the value current when it started and drops its result once this
     * has moved on.
     */
    private var latestLoadRequestId: Int = 0
    internal val statusFlow = MutableStateFlow<AdsStatus>(AdsStatus.Idle)
    /**
     * extraBufferCapacity 8 lets tryEmit buffer up to eight events for slow collectors instead of
     * suspending; past that, tryEmit returns false and the event is lost.
     */
    private val _paidEvents = MutableSharedFlow<AdsStatus.Paid>(extraBufferCapacity = 8)

    internal val paidEvents: SharedFlow<AdsStatus.Paid> = _paidEvents.asSharedFlow()

    /**
     * Becomes null once showInterstitialAd takes the ad, because that path clears the metadata.
     */
    internal val loadedAdNetwork: String?
        get() = latestAdNetwork

    private fun clearAdMetadata() {
        latestCreationTime = 0L
        latestAdUnitId = null
        latestAdNetwork = null
    }

    /**
     * tryReceive never suspends, so the loop ends as soon as the channel is empty, leaving no old
     * ad or failure for the next show to receive.
     */
    private fun clearCachedAd() {
        while (interstitialAdChannel.tryReceive().isSuccess) {
            // Drain every cached ad result.
        }
        clearAdMetadata()
    }

    private fun isAdExpired(creationTime: Long): Boolean {
        // Example: with the one-hour TTL, an ad created at 1,000,000 ms counts as expired from
        // 4,600,000 ms, with the boundary itself included.
        return Clock.System.now().toEpochMilliseconds() - creationTime >= AD_TTL_MS
    }

    private fun InterstitialAd.resolveAdNetwork(): String? {
        val responseInfo = responseInfo
        val loadedSource = responseInfo.loadedAdSourceResponseInfo
        // Prefers the loaded source's name, then that source's adapter class, then the
        // response-level adapter class.
        return loadedSource?.name ?: loadedSource?.adapterClassName ?: responseInfo.adapterClassName
    }

    private fun resolveAdUnitId(adUnitId: String?): String? {
        // A null, empty or whitespace-only argument falls back to the configured unit; for example
        // "  " resolves to adsConfig.interstitialAdUnitId trimmed.
        val resolvedAdUnitId = adUnitId?.trim()
            ?.takeIf { trimmedAdUnitId -> trimmedAdUnitId.isNotEmpty() }
            ?: adsConfig.interstitialAdUnitId.trim()
        return when (
            val validationResult = AdsIdPolicy.validateAdMobAdUnitId(
                adUnitId = resolvedAdUnitId,
                allowGoogleSampleIds = adsConfig.useTestAds
            )
        ) {
            AdsIdValidationResult.Valid -> resolvedAdUnitId
            is AdsIdValidationResult.Invalid -> {
                // A blank value here means neither the caller nor the config gave a unit, which is
                // reported as missing rather than invalid.
                val errorCode = if (resolvedAdUnitId.isBlank()) {
                    MISSING_AD_CONFIG_ERROR_CODE
                } else {
                    INVALID_AD_CONFIG_ERROR_CODE
                }
                statusFlow.value = AdsStatus.Error(validationResult.message, errorCode)
                null
            }
        }
    }

    private fun setupFullScreenCallback(
        ad: InterstitialAd,
        onStatusUpdate: (AdsStatus) -> Unit
    ) {
        // Assigning replaces any earlier callback on this ad; showInterstitialAd passes a lambda
        // that writes each status straight into statusFlow.
        ad.adEventCallback = object : InterstitialAdEventCallback {
            override fun onAdImpression() {
                AppLogger.d(ADS_LOG_TAG) { "Interstitial ad recorded an impression." }
                onStatusUpdate(AdsStatus.Impression)
            }

            override fun onAdClicked() {
                AppLogger.d(ADS_LOG_TAG) { "Interstitial ad was clicked." }
            }

            override fun onAdShowedFullScreenContent() {
                AppLogger.d(ADS_LOG_TAG) { "Interstitial ad showed fullscreen content." }
                onStatusUpdate(AdsStatus.Showing)
            }

            override fun onAdDismissedFullScreenContent() {
                AppLogger.d(ADS_LOG_TAG) { "Interstitial ad dismissed fullscreen content." }
                onStatusUpdate(AdsStatus.Success)
            }

            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                AppLogger.e(ADS_LOG_TAG) { "Interstitial ad failed to show fullscreen content." }
                onStatusUpdate(
                    AdsStatus.Error(
                        message = fullScreenContentError.message,
                        code = fullScreenContentError.code.value,
                        isShowError = true
                    )
                )
                interstitialAdChannel.trySend(
                    Result.failure(RuntimeException(fullScreenContentError.message))
                )
            }

            override fun onAdPaid(value: AdValue) {
                AppLogger.d(ADS_LOG_TAG) { "Interstitial ad paid event. value=$value" }
                // Each paid event becomes an AdsStatus.Paid built from the ad's response info.
                val status = value.toPaidStatus(ad)
                _paidEvents.tryEmit(status)
            }
        }
    }

    /**
     * Preloads an interstitial ad. Pass [adUnitId] to use a non-default ad unit;
     * the configured unit is used when the value is null or blank.
     */
    suspend fun prepareInterstitialAdRequest(adUnitId: String? = null) {
        // Waits up to SDK_INIT_WAIT_TIMEOUT; if the SDK is still not ready, the error is published
        // and nothing is loaded.
        if (!sdkProxy.awaitInitialized(SDK_INIT_WAIT_TIMEOUT)) {
            statusFlow.value = AdsStatus.Error(NOT_INIT_ERROR_MSG, NOT_INIT_ERROR_CODE)
            return
        }
        val resolvedAdUnitId = resolveAdUnitId(adUnitId) ?: return

        // A load or a show already in progress suppresses a new load. Loaded skips only when the
        // cached ad belongs to the same unit and is unexpired; Idle, Success and Error fall
        // through to a fresh load.
        when (statusFlow.value) {
            AdsStatus.Preloading, AdsStatus.Loading -> return
            AdsStatus.Loaded -> {
                // Keep a usable unexpired ad; load again after expiry or when a different ad unit is requested.
                val hasUsableAd = latestAdUnitId == resolvedAdUnitId && !isAdExpired(latestCreationTime)
                if (hasUsableAd) return
            }

            AdsStatus.Showing, AdsStatus.Impression -> return
            else -> Unit
        }

        // Raising the id before clearing and loading makes callbacks from any earlier load stale,
        // so they cannot overwrite this load's result.
        val loadRequestId = ++latestLoadRequestId
        clearCachedAd()
        statusFlow.value = AdsStatus.Preloading

        InterstitialAd.load(
            AdRequest.Builder(resolvedAdUnitId).build(),
            object : AdLoadCallback<InterstitialAd> {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Stale failures are dropped so they neither set an error status nor fill the
                    // channel slot meant for the current load.
                    if (loadRequestId != latestLoadRequestId) {
                        AppLogger.d(ADS_LOG_TAG) { "Ignored stale interstitial ad load failure." }
                        return
                    }
                    AppLogger.d(ADS_LOG_TAG) { adError.toString() }
                    statusFlow.value = AdsStatus.Error(adError.message, adError.code.value)
                    interstitialAdChannel.trySend(
                        Result.failure(RuntimeException(adError.message))
                    )
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    if (loadRequestId != latestLoadRequestId) {
                        AppLogger.d(ADS_LOG_TAG) { "Ignored stale interstitial ad load success." }
                        return
                    }
                    // Metadata and Loaded are set only when the ad actually entered the channel;
                    // if the slot was full, the ad is discarded and the status is left unchanged.
                    val sendResult = interstitialAdChannel.trySend(Result.success(ad))
                    if (sendResult.isSuccess) {
                        latestCreationTime = Clock.System.now().toEpochMilliseconds()
                        latestAdUnitId = resolvedAdUnitId
                        latestAdNetwork = ad.resolveAdNetwork()
                        statusFlow.value = AdsStatus.Loaded
                    } else {
                        AppLogger.e(ADS_LOG_TAG) { "Failed to send the loaded interstitial ad." }
                    }
                }
            }
        )
    }

    /**
     * Raising the id makes a load still in flight ignore its result, so after reset the channel
     * stays empty and the status stays Idle.
     */
    fun resetInterstitialAdStatus() {
        latestLoadRequestId++
        clearCachedAd()
        statusFlow.value = AdsStatus.Idle
    }

    /**
     * Shows an interstitial ad. Pass [adUnitId] to use a non-default ad unit;
     * the configured unit is used when the value is null or blank.
     */
    suspend fun showInterstitialAd(
        activity: Activity,
        adUnitId: String? = null
    ) {
        if (!sdkProxy.awaitInitialized(SDK_INIT_WAIT_TIMEOUT)) {
            statusFlow.value = AdsStatus.Error(NOT_INIT_ERROR_MSG, NOT_INIT_ERROR_CODE)
            return
        }
        val resolvedAdUnitId = resolveAdUnitId(adUnitId) ?: return
        // When the status is Preloading for the same unit, no new load starts and the call just
        // waits for the in-flight result below.
        if (statusFlow.value == AdsStatus.Idle
            || statusFlow.value == AdsStatus.Success
            || statusFlow.value is AdsStatus.Error
            || latestAdUnitId != resolvedAdUnitId
            || isAdExpired(latestCreationTime)
        ) {
            clearCachedAd()
            prepareInterstitialAdRequest(resolvedAdUnitId)
        }
        // Set only after the prepare call, because prepareInterstitialAdRequest returns early
        // while the status is Loading and would otherwise never load.
        statusFlow.value = AdsStatus.Loading

        // Waits up to LOAD_TIMEOUT for the result. On timeout the receive is cancelled, and a
        // failure result takes its place.
        val result = withTimeoutOrNull(LOAD_TIMEOUT) {
            interstitialAdChannel.receive()
        } ?: Result.failure(RuntimeException("Interstitial ad loading timeout."))

        if (result.isSuccess) {
            val ad = result.getOrThrow()
            // The received ad leaves the cache, so clearing latestAdUnitId makes the next show
            // request a new load through the unit mismatch.
            clearAdMetadata()
            setupFullScreenCallback(ad) { status -> statusFlow.value = status }
            AppLogger.d(ADS_LOG_TAG) { "Showing interstitial ad. adObject=${System.identityHashCode(ad)}" }
            ad.show(activity)
        }

        // Failures from the channel or the timeout are reported with code -1 and the exception
        // message, or an empty string when there is none.
        result.exceptionOrNull()?.let { error ->
            statusFlow.value = AdsStatus.Error(error.message.orEmpty(), -1)
        }
    }

    /**
     * The precision name is lowercased with Locale.ROOT so its text does not change with the
     * device locale, and a missing network becomes an empty string.
     */
    private fun com.google.android.libraries.ads.mobile.sdk.common.AdValue.toPaidStatus(
        ad: InterstitialAd
    ): AdsStatus.Paid {
        val responseInfo = ad.responseInfo
        val sourceInfo = responseInfo.loadedAdSourceResponseInfo
        return AdsStatus.Paid(
            valueMicros = valueMicros,
            currencyCode = currencyCode,
            precision = precisionType.name.lowercase(Locale.ROOT),
            adNetwork = ad.resolveAdNetwork().orEmpty(),
            adapter = responseInfo.adapterClassName,
            sourceId = sourceInfo?.id,
            respondsId = responseInfo.responseId
        )
    }

    private companion object {
        const val ADS_LOG_TAG = "Ads"

        /** How long an unused ad can stay in memory before it must be loaded again. */
        const val AD_TTL_MS = 60 * 60 * 1000L

        /** Maximum wait for the ads SDK to finish initializing. */
        val SDK_INIT_WAIT_TIMEOUT = 10.seconds

        /** Maximum wait for a loaded ad when showing. */
        val LOAD_TIMEOUT = 40.seconds

        const val NOT_INIT_ERROR_MSG = "AdMob SDK is not initialized."
        /**
         * App-defined negative codes used in AdsStatus.Error for SDK-not-ready and ad-unit
         * problems; showInterstitialAd uses -1 for channel and timeout failures.
         */
        const val NOT_INIT_ERROR_CODE = -10010
        const val MISSING_AD_CONFIG_ERROR_CODE = -10011
        const val INVALID_AD_CONFIG_ERROR_CODE = -10012
    }
}
