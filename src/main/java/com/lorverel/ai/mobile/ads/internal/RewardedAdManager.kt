/*
 * Loads and shows one rewarded ad at a time through the Google Mobile Ads SDK, publishing progress
 * on statusFlow and revenue on paidEvents. prepareSingleRewardedAdRequest starts a load whose
 * callback puts the result into a one-slot channel. showSingleRewardedAd either reuses that cached
 * result or starts a load, waits up to 40 seconds on the channel, then attaches event callbacks
 * and shows the ad. A request id counter lets callbacks from superseded loads be ignored. Creation
 * time, unit id and network describe the cached ad and are cleared once it is drained or taken for
 * showing.
 */
package com.lorverel.ai.mobile.ads.internal

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.rewarded.ServerSideVerificationOptions
import com.lorverel.ai.ads.AdsConfig
import com.lorverel.ai.ads.AdsIdPolicy
import com.lorverel.ai.ads.AdsIdValidationResult
import com.lorverel.ai.ads.AdsSdkProxy
import com.lorverel.ai.ads.data.AdsServerSideVerificationModel
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.logger.AppLogger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withTimeoutOrNull

class RewardedAdManager(
    private val sdkProxy: AdsSdkProxy,
    private val adsConfig: AdsConfig,
) {
    /**
     * Epoch millis of the cached ad's load, passed to isAdExpired; 0 after clearing.
     */
    private var latestRewardedAdCreationTime: Long = 0
    /**
     * Each load captures the value returned by nextRewardedAdLoadRequestId, and its callbacks act
     * only while it still equals this field, so any later increment makes them stale.
     */
    private var latestRewardedAdLoadRequestId: Int = 0
    private var latestRewardedAdUnitId: String? = null
    private var latestRewardedAdNetwork: String? = null
    /**
     * Capacity 1, so at most one load result is held; trySend fails while a result is already
     * waiting.
     */
    private val rewardedAdChannel: Channel<Result<RewardedAd>> = Channel(1)
    internal val statusFlow = MutableStateFlow<AdsStatus>(AdsStatus.Idle)
    /**
     * The extra buffer lets tryEmit from SDK callbacks return without suspending; with no
     * collectors, emitted events are not kept.
     */
    private val _paidEvents = MutableSharedFlow<AdsStatus.Paid>(extraBufferCapacity = 8)
    internal val paidEvents: SharedFlow<AdsStatus.Paid> = _paidEvents.asSharedFlow()

    /**
     * Network of the currently cached ad, null once it is cleared or taken for showing.
     */
    internal val loadedAdNetwork: String?
        get() = latestRewardedAdNetwork

    private fun clearCachedRewardedAd() {
        while (rewardedAdChannel.tryReceive().isSuccess) {
            // Drain stale results so every load/show request starts from a clean cache.
        }
        // Metadata is cleared with the channel so the reuse checks cannot match an ad that is no
        // longer queued.
        clearRewardedAdMetadata()
    }

    private fun clearRewardedAdMetadata() {
        latestRewardedAdCreationTime = 0
        latestRewardedAdUnitId = null
        latestRewardedAdNetwork = null
    }

    /**
     * Bumping the id without starting a load makes every pending load callback stale.
     */
    private fun invalidateRewardedAdLoad() {
        latestRewardedAdLoadRequestId += 1
    }

    private fun nextRewardedAdLoadRequestId(): Int {
        latestRewardedAdLoadRequestId += 1
        return latestRewardedAdLoadRequestId
    }

    private fun prepareServerSideVerification(
        ad: RewardedAd,
        verificationModel: AdsServerSideVerificationModel,
    ) {
        // A null customData is sent as an empty string; this runs at load and again at show, so
        // the show call's model is the one applied last.
        ad.setServerSideVerificationOptions(
            ServerSideVerificationOptions(
                verificationModel.userId,
                verificationModel.customData.orEmpty()
            )
        )
    }

    private fun RewardedAd.resolveAdNetwork(): String? {
        val responseInfo = this.getResponseInfo()
        val loadedResponse = responseInfo.loadedAdSourceResponseInfo
        // Prefers the serving source's name, then that source's adapter class, then the
        // response-level adapter class.
        return loadedResponse?.name ?: loadedResponse?.adapterClassName ?: responseInfo.adapterClassName
    }

    /**
     * Precision is the lowercased enum name; a null network becomes an empty string.
     */
    private fun AdValue.toPaidStatus(ad: RewardedAd): AdsStatus.Paid =
        AdsStatus.Paid(
            valueMicros = valueMicros,
            currencyCode = currencyCode,
            precision = precisionType.name.lowercase(),
            adNetwork = ad.resolveAdNetwork().orEmpty(),
        )

    private fun resolveRewardedAdUnitId(adUnitId: String?): String? {
        // A null, empty or all-whitespace caller id falls back to the configured id, e.g. "  "
        // trims to "" and uses adsConfig.rewardedAdUnitId.
        val resolvedAdUnitId = adUnitId?.trim().takeUnless { it.isNullOrEmpty() } ?: adsConfig.rewardedAdUnitId.trim()
        return when (val validation = AdsIdPolicy.validateAdMobAdUnitId(resolvedAdUnitId, adsConfig.useTestAds)) {
            AdsIdValidationResult.Valid -> resolvedAdUnitId
            is AdsIdValidationResult.Invalid -> {
                // Code -10002 marks a blank id and -10003 any other rejected id; returning null
                // makes both callers return without loading.
                statusFlow.value = AdsStatus.Error(
                    message = validation.message,
                    code = if (resolvedAdUnitId.isBlank()) -10002 else -10003
                )
                null
            }
        }
    }

    private fun setupFullScreenCallback(
        ad: RewardedAd,
        wasRewardEarned: () -> Boolean,
        onDismissed: () -> Unit,
        backgroundDetector: AdShowBackgroundDetector,
        onStatusUpdate: (AdsStatus) -> Unit,
    ) {
        ad.setAdEventCallback(object : RewardedAdEventCallback {
            override fun onAdPaid(value: AdValue) {
                AppLogger.d("AdMobGateway") { "Rewarded ad paid event. value=$value" }
                // The tryEmit result is ignored, so an event that finds the buffer full is
                // dropped.
                _paidEvents.tryEmit(value.toPaidStatus(ad))
            }

            override fun onAdImpression() {
                AppLogger.d("AdMobGateway") { "Ad recorded an impression." }
                onStatusUpdate(AdsStatus.Impression)
            }

            override fun onAdClicked() {
                AppLogger.d("AdMobGateway") { "Ad was clicked." }
            }

            override fun onAdShowedFullScreenContent() {
                AppLogger.d("AdMobGateway") { "Ad showed fullscreen content." }
                onStatusUpdate(AdsStatus.Showing)
            }

            // The dismissed flag is set first so a reward callback arriving afterwards goes
            // straight to Success.
            override fun onAdDismissedFullScreenContent() {
                onDismissed()
                val rewardEarned = wasRewardEarned()
                val wentBackground = backgroundDetector.stopAndRead()
                AppLogger.d("AdMobGateway") {
                    "Ad dismissed fullscreen content. rewardEarned=$rewardEarned, wentBackground=$wentBackground"
                }
                // Without a reward the dismissal is reported as error -10004, carrying whether the
                // app went to the background during the show.
                if (rewardEarned) {
                    onStatusUpdate(AdsStatus.Success)
                } else {
                    onStatusUpdate(
                        AdsStatus.Error(
                            message = "Rewarded ad was dismissed before reward.",
                            code = -10004,
                            appWentBackground = wentBackground,
                        )
                    )
                }
            }

            // The detector is stopped here too, since dismissal will not follow a failed show.
            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                backgroundDetector.stopAndRead()
                AppLogger.e("AdMobGateway") { "Ad failed to show fullscreen content." }
                val error = AdsStatus.Error(
                    message = fullScreenContentError.message,
                    code = fullScreenContentError.code.value,
                    isShowError = true
                )
                onStatusUpdate(error)
                // This failure stays in the channel until the next clearCachedRewardedAd drains
                // it.
                rewardedAdChannel.trySend(
                    Result.failure(
                        RuntimeException(fullScreenContentError.message)
                    )
                )
            }
        })
    }

    suspend fun prepareSingleRewardedAdRequest(
        verificationModel: AdsServerSideVerificationModel,
        adUnitId: String? = null,
    ) {
        // Waits a bounded time for SDK initialization and reports -10001 instead of loading if it
        // is not ready.
        if (!sdkProxy.awaitInitialized(SDK_INIT_WAIT_TIMEOUT)) {
            statusFlow.value = AdsStatus.Error(message = "Sdk did not finish initialization yet.", code = -10001)
            return
        }

        val resolvedAdUnitId = resolveRewardedAdUnitId(adUnitId) ?: return
        // Loaded with the same unit and an unexpired ad keeps the cache; in-progress states
        // return; any other status, or a different or expired cached ad, reloads.
        when (statusFlow.value) {
            AdsStatus.Loaded -> {
                if (latestRewardedAdUnitId == resolvedAdUnitId && !isAdExpired(latestRewardedAdCreationTime)) {
                    return
                }
            }

            AdsStatus.Preloading,
            AdsStatus.Loading,
            AdsStatus.Showing,
            AdsStatus.Impression,
            AdsStatus.RewardEarned
                -> return

            else -> Unit
        }

        // The id is taken before clearing so an older in-flight load cannot refill the channel
        // after this point.
        val loadRequestId = nextRewardedAdLoadRequestId()
        clearCachedRewardedAd()
        statusFlow.value = AdsStatus.Preloading

        val adRequest = AdRequest.Builder(resolvedAdUnitId).build()
        RewardedAd.load(
            adRequest,
            object : AdLoadCallback<RewardedAd> {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Ignores failures from a load superseded by a newer request or a reset.
                    if (loadRequestId != latestRewardedAdLoadRequestId) {
                        AppLogger.d("AdMobGateway") { "Ignored stale rewarded ad load failure." }
                        return
                    }
                    AppLogger.d("AdMobGateway") { adError.toString() }
                    statusFlow.value = AdsStatus.Error(message = adError.message, code = adError.code.value)
                    // Sending the failure wakes a waiting show immediately instead of letting it
                    // time out.
                    rewardedAdChannel.trySend(
                        Result.failure(
                            RuntimeException(adError.message)
                        )
                    )
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    if (loadRequestId != latestRewardedAdLoadRequestId) {
                        AppLogger.d("AdMobGateway") { "Ignored stale rewarded ad load success." }
                        return
                    }
                    AppLogger.d("AdMobGateway") {
                        "Rewarded ad loaded. requestId=$loadRequestId, adObject=${System.identityHashCode(ad)}"
                    }
                    prepareServerSideVerification(ad, verificationModel)

                    // The ad is queued before metadata is set; if the channel is full, status
                    // stays Preloading and metadata stays cleared.
                    val sentResult = rewardedAdChannel.trySend(Result.success(ad))
                    if (sentResult.isFailure) {
                        AppLogger.e("AdMobGateway") { "Failed to send the loaded ad." }
                        return
                    }
                    latestRewardedAdCreationTime = Clock.System.now().toEpochMilliseconds()
                    latestRewardedAdUnitId = resolvedAdUnitId
                    latestRewardedAdNetwork = ad.resolveAdNetwork()
                    statusFlow.value = AdsStatus.Loaded
                }
            }
        )
    }

    /**
     * Invalidates before clearing so a pending load callback cannot repopulate the channel after
     * the reset.
     */
    fun resetRewardedAdStatus() {
        invalidateRewardedAdLoad()
        clearCachedRewardedAd()
        statusFlow.value = AdsStatus.Idle
    }

    suspend fun showSingleRewardedAd(
        activity: Activity,
        verificationModel: AdsServerSideVerificationModel,
        adUnitId: String? = null,
    ) {
        if (!sdkProxy.awaitInitialized(SDK_INIT_WAIT_TIMEOUT)) {
            statusFlow.value = AdsStatus.Error(message = "Sdk did not finish initialization yet.", code = -10001)
            return
        }

        val resolvedAdUnitId = resolveRewardedAdUnitId(adUnitId) ?: return
        // Reuse needs a non-terminal status plus matching, unexpired metadata. During Preloading
        // the metadata is cleared, so this is false; prepare then returns early and the show waits
        // on the channel for the in-flight load.
        val canReuseLoadedAd = statusFlow.value != AdsStatus.Idle &&
            statusFlow.value != AdsStatus.Success &&
            statusFlow.value !is AdsStatus.Error &&
            latestRewardedAdUnitId == resolvedAdUnitId &&
            !isAdExpired(latestRewardedAdCreationTime)

        if (!canReuseLoadedAd) {
            clearCachedRewardedAd()
            // Prepare returns once the load is started, not when it finishes; the result arrives
            // through the channel.
            prepareSingleRewardedAdRequest(verificationModel, resolvedAdUnitId)
        }
        statusFlow.value = AdsStatus.Loading

        // If no result arrives within 40 seconds, the show is reported as a timeout failure.
        val result = withTimeoutOrNull(40.seconds) {
            rewardedAdChannel.receive()
        } ?: kotlin.Result.failure(RuntimeException("Ad loading timeout."))

        result.onSuccess { ad ->
            prepareServerSideVerification(ad, verificationModel)
            // The ad is taken out of the cache, so a later show cannot reuse it.
            clearRewardedAdMetadata()
            // Atomic flags are shared between the reward and dismiss callbacks, which may run in
            // either order.
            val rewardEarned = AtomicBoolean(false)
            val dismissed = AtomicBoolean(false)
            val backgroundDetector = AdShowBackgroundDetector()
            // Started before show and stopped in the dismiss or show-failure callback to record
            // whether the app left the foreground.
            backgroundDetector.start()
            setupFullScreenCallback(
                ad = ad,
                wasRewardEarned = { rewardEarned.get() },
                onDismissed = { dismissed.set(true) },
                backgroundDetector = backgroundDetector,
                onStatusUpdate = { statusFlow.value = it }
            )
            AppLogger.d("AdMobGateway") { "Showing rewarded ad. adObject=${System.identityHashCode(ad)}" }
            ad.show(activity) { rewardItem ->
                rewardEarned.set(true)
                AppLogger.d("AdMobGateway") { "User should earn the reward asynchronously: ${rewardItem.amount} ${rewardItem.type}" }
                // If dismissal already reported error -10004, this overwrites it with Success;
                // otherwise RewardEarned holds until dismissal sets Success.
                statusFlow.value = if (dismissed.get()) AdsStatus.Success else AdsStatus.RewardEarned
            }
        }.onFailure { error ->
            statusFlow.value = AdsStatus.Error(message = error.message.orEmpty(), code = -1)
        }
    }
}
