/*
 * Runs one banner ad slot. A prepare call claims the slot for an owner, waits for SDK
 * initialization, resolves the ad unit and adaptive size, and then attaches reusable material,
 * waits for a matching load or starts a new load. All mutable state, including the
 * BannerSlotLifecycle, is guarded by one lock. Prepare ids and request ids let stale prepares and
 * SDK callbacks drop out. Ad and view resources are taken out under the lock and destroyed on the
 * main thread after it is released, and status, paid and banner events are published along the
 * way. Loaded material can outlive its owner, and an hourly check expires it.
 */
package com.lorverel.ai.mobile.ads.internal

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRefreshCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.lorverel.ai.ads.AdsConfig
import com.lorverel.ai.ads.AdsIdPolicy
import com.lorverel.ai.ads.AdsIdValidationResult
import com.lorverel.ai.ads.AdsSdkProxy
import com.lorverel.ai.ads.data.AdsAdInfo
import com.lorverel.ai.ads.data.AdsBannerAdSnapshot
import com.lorverel.ai.ads.data.AdsBannerEvent
import com.lorverel.ai.ads.data.AdsBannerPaidEvent
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.logger.AppLogger
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration.Companion.seconds

internal class BannerAdManager(
    private val sdkProxy: AdsSdkProxy,
    private val adsConfig: AdsConfig,
) {
    /**
     * Guards every mutable field below and the lifecycle, because SDK callbacks, the UI thread,
     * expiry runnables and coroutine callers all touch them.
     */
    private val lock = Any()
    private val lifecycle = BannerSlotLifecycle()
    /**
     * Insertion-ordered, so the oldest generation is dropped first once more than
     * MAX_RETAINED_PAID_GENERATIONS are held. Paid callbacks emit only while their generation is
     * in this set.
     */
    private val validPaidGenerations = linkedSetOf<Long>()
    private val expiryHandler = Handler(Looper.getMainLooper())
    private var bannerAd: BannerAd? = null
    private var bannerView: AdView? = null
    private var targetContainer: ViewGroup? = null
    private var expiryRunnable: Runnable? = null
    /**
     * Incremented on each accepted load and each refresh. It keys the expiry runnable and paid
     * events to one piece of material.
     */
    private var materialGeneration = 0L
    private var adInfo: AdsAdInfo? = null
    /**
     * Compared by identity (===). A null value means no current owner, and the expiry check treats
     * that as detached.
     */
    private var ownerToken: Any? = null
    /**
     * Held weakly so the slot does not keep a finished Activity alive. Loads and attaches stop
     * quietly when it has been collected.
     */
    private var ownerActivity = WeakReference<Activity>(null)

    internal val statusFlow = MutableStateFlow<AdsStatus>(AdsStatus.Idle)
    private val paidStream = BannerPaidStream()
    internal val paidEvents: Flow<AdsStatus.Paid> = paidStream.events
    internal val sequencedPaidEvents: Flow<AdsBannerPaidEvent> = paidStream.sequencedEvents
    private val bannerEventStream = BannerEventStream()
    internal val bannerEvents: Flow<AdsBannerEvent> = bannerEventStream.events

    internal fun getLoadedAdInfo(): AdsAdInfo? = synchronized(lock) { adInfo }

    /**
     * Null unless a BannerAd is held and the lifecycle is Loaded. Otherwise it returns the time
     * left in the 60 s refresh interval, floored at 0; for example, material loaded 45 s ago gives
     * 15000.
     */
    internal fun getRefreshDelayMs(): Long? = synchronized(lock) {
        resolveBannerRefreshDelayMs(
            hasLoadedResource = bannerAd != null,
            remainingFreshnessMs = lifecycle.remainingRefreshDelayMs(),
        )
    }

    /**
     * The lock is re-entrant, so calling getRefreshDelayMs while holding it is fine. No snapshot
     * is produced while nothing is loaded.
     */
    internal fun getSnapshot(): AdsBannerAdSnapshot? = synchronized(lock) {
        getRefreshDelayMs()?.let { delayMs ->
            AdsBannerAdSnapshot(
                materialGeneration = materialGeneration,
                refreshDelayMs = delayMs,
                adInfo = adInfo,
            )
        }
    }

    /**
     * A read-only reuse check, except that resolveAdUnitId publishes an Error status when the ad
     * unit ID fails validation.
     */
    internal fun canReuseBannerAd(
        activity: Activity,
        container: ViewGroup,
        adUnitId: String?,
    ): Boolean {
        val targetAdUnitId = resolveAdUnitId(adUnitId) ?: return false
        val adSize = resolveAdSize(activity, container)
        val renderIdentity = BannerRenderIdentity(targetAdUnitId, adSize.width, adSize.height)
        return synchronized(lock) {
            shouldReuseBannerMaterial(
                forceRefresh = false,
                lifecycleCanReuse = lifecycle.shouldReuse(renderIdentity),
                hasLoadedResource = bannerAd != null,
            )
        }
    }

    /**
     * Proceeds in phases: claim the owner, take a prepare id, suspend for SDK init, then compute
     * the render identity without the lock. A final decision is made under the lock and acted on
     * outside it. Any newer prepare, detach, owner change or destroy bumps the prepare id, so this
     * call stops silently at the next check.
     */
    suspend fun prepareBannerAdRequest(
        activity: Activity,
        ownerToken: Any?,
        container: ViewGroup,
        adUnitId: String? = null,
        forceRefresh: Boolean = false,
    ) {
        claimOwner(activity, ownerToken)
        val prepareId = synchronized(lock) {
            // A destroyed slot stays destroyed, so every later prepare reports the destroyed
            // error.
            if (lifecycle.isDestroyed) {
                null
            } else {
                lifecycle.beginPrepare()
            }
        }
        if (prepareId == null) {
            statusFlow.value = AdsStatus.Error(DESTROYED_ERROR_MSG, DESTROYED_ERROR_CODE)
            return
        }
        // Suspends for up to SDK_INIT_WAIT_TIMEOUT (10 s). The error is published only if this
        // prepare is still the current one.
        if (!sdkProxy.awaitInitialized(timeout = SDK_INIT_WAIT_TIMEOUT)) {
            synchronized(lock) {
                if (!lifecycle.isCurrentPrepare(prepareId)) return
                statusFlow.value = AdsStatus.Error(NOT_INIT_ERROR_MSG, NOT_INIT_ERROR_CODE)
            }
            return
        }
        if (!synchronized(lock) { lifecycle.isCurrentPrepare(prepareId) }) return
        // resolveAdUnitId has already published the matching config error when it returns null.
        val targetAdUnitId = resolveAdUnitId(adUnitId) ?: return
        val adSize = resolveAdSize(activity, container)
        val renderIdentity = BannerRenderIdentity(targetAdUnitId, adSize.width, adSize.height)
        val action = synchronized(lock) {
            when {
                // Checked again because the ad unit and size were resolved outside the lock, where
                // a newer prepare may have started.
                !lifecycle.isCurrentPrepare(prepareId) -> PrepareAction.Invalidated
                lifecycle.isDestroyed -> PrepareAction.Destroyed
                shouldReuseBannerMaterial(
                    forceRefresh = forceRefresh,
                    lifecycleCanReuse = lifecycle.shouldReuse(renderIdentity),
                    hasLoadedResource = bannerAd != null,
                ) -> {
                    // Reusable material only needs the new container; attachLoadedAd moves the
                    // existing or a new AdView into it.
                    targetContainer = container
                    PrepareAction.Attach(lifecycle.requestId)
                }
                // A load for the same ad unit and size is already running, so retargeting the
                // container is enough. Its onAdLoaded attaches into whatever container is current
                // then.
                !forceRefresh && lifecycle.isLoading(renderIdentity) -> {
                    targetContainer = container
                    PrepareAction.Waiting
                }
                else -> {
                    // Starts a fresh load. Old material is taken out for release, expiry and paid
                    // events are cleared, and beginLoad bumps the request id so callbacks of any
                    // earlier load are ignored.
                    val staleResource = takeResourceLocked()
                    targetContainer = container
                    adInfo = null
                    cancelExpiryLocked()
                    paidStream.clear()
                    val requestId = lifecycle.beginLoad(renderIdentity)
                    statusFlow.value = AdsStatus.Preloading
                    PrepareAction.Load(requestId, staleResource)
                }
            }
        }
        when (action) {
            PrepareAction.Invalidated -> Unit
            PrepareAction.Destroyed -> {
                statusFlow.value = AdsStatus.Error(DESTROYED_ERROR_MSG, DESTROYED_ERROR_CODE)
            }
            is PrepareAction.Attach -> attachLoadedAd(action.requestId)
            PrepareAction.Waiting -> Unit
            is PrepareAction.Load -> {
                // Old resources are released first; release posts to the main thread when called
                // off it.
                release(action.staleResource)
                loadBanner(action.requestId, renderIdentity, adSize)
            }
        }
    }

    /**
     * Ignored unless ownerToken is the current owner. The view is always removed. Material younger
     * than the one-hour cache TTL is kept with no owner so a later prepare can reuse it, and the
     * expiry check can then clear it. Anything else, including an in-flight load, is reset and
     * released.
     */
    fun detachBannerAd(ownerToken: Any) {
        val viewToRemove: AdView?
        val resourceToRelease = synchronized(lock) {
            if (!canReleaseBannerOwner(this.ownerToken, ownerToken)) return
            lifecycle.invalidatePrepare()
            targetContainer = null
            lifecycle.markDetached()
            this.ownerToken = null
            ownerActivity.clear()
            viewToRemove = bannerView
            bannerView = null
            if (lifecycle.hasFreshLoadedAd()) {
                null
            } else {
                lifecycle.reset()
                adInfo = null
                paidStream.clear()
                validPaidGenerations.clear()
                statusFlow.value = AdsStatus.Idle
                takeResourceLocked()
            }
        }
        detachView(viewToRemove)
        resourceToRelease?.let(::release)
    }

    /**
     * Marks the lifecycle destroyed for good and releases everything. Pending callbacks fail their
     * request checks because destroy resets the lifecycle.
     */
    fun destroy() {
        val resourceToRelease = synchronized(lock) {
            lifecycle.destroy()
            cancelExpiryLocked()
            targetContainer = null
            ownerToken = null
            ownerActivity.clear()
            adInfo = null
            paidStream.clear()
            validPaidGenerations.clear()
            statusFlow.value = AdsStatus.Idle
            takeResourceLocked()
        }
        release(resourceToRelease)
    }

    /**
     * Skipped when another owner holds the slot, unless force is true; with no owner any caller
     * may reset. Clears all material, the expiry check and the owner.
     */
    fun resetBannerAdStatus(ownerToken: Any, force: Boolean = false) {
        val resourceToRelease = synchronized(lock) {
            if (!force && this.ownerToken != null && this.ownerToken !== ownerToken) return
            cancelExpiryLocked()
            lifecycle.reset()
            targetContainer = null
            this.ownerToken = null
            ownerActivity.clear()
            adInfo = null
            paidStream.clear()
            validPaidGenerations.clear()
            statusFlow.value = AdsStatus.Idle
            takeResourceLocked()
        }
        release(resourceToRelease)
    }

    /**
     * Builds the request and AdView on the UI thread. The view becomes bannerView only if this
     * request is still the current load, and it is added to the container before loadAd.
     */
    private fun loadBanner(
        requestId: Int,
        renderIdentity: BannerRenderIdentity,
        adSize: AdSize,
    ) {
        val activity = synchronized(lock) { ownerActivity.get() } ?: return
        activity.runOnUiThread {
            var candidateView: AdView? = null
            try {
                val request = BannerAdRequest.Builder(renderIdentity.adUnitId, adSize).build()
                val candidateAdView = AdView(activity).apply {
                    val layout = bannerChildLayout()
                    layoutParams = ViewGroup.LayoutParams(layout.width, layout.height)
                }
                candidateView = candidateAdView
                val container = synchronized(lock) {
                    // A newer load, reset or destroy has replaced this request, so the candidate
                    // view is never installed.
                    if (!lifecycle.isCurrentLoading(requestId)) return@runOnUiThread
                    bannerView = candidateAdView
                    targetContainer
                } ?: return@runOnUiThread
                container.removeAllViews()
                container.addView(candidateAdView)
                candidateAdView.loadAd(
                    request,
                    object : AdLoadCallback<BannerAd> {
                        // Accepted only if the lifecycle still expects this request and render
                        // identity, and the candidate view is still bannerView. Otherwise the ad
                        // and candidate view are destroyed straight away.
                        override fun onAdLoaded(ad: BannerAd) {
                            val accepted = synchronized(lock) {
                                if (!lifecycle.acceptLoaded(requestId, renderIdentity) ||
                                    bannerView !== candidateAdView
                                ) {
                                    false
                                } else {
                                    bannerAd = ad
                                    // A new generation starts here; expiry, paid-event retention
                                    // and the installed callbacks all capture this value.
                                    materialGeneration++
                                    scheduleExpiryLocked(materialGeneration, requestId)
                                    adInfo = ad.toAdsAdInfo()
                                    retainPaidGeneration(materialGeneration)
                                    installCallbacks(ad, requestId, materialGeneration)
                                    true
                                }
                            }
                            if (accepted) {
                                attachLoadedAd(requestId)
                            } else {
                                release(BannerResource(ad, candidateAdView))
                            }
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            val resourceToRelease = synchronized(lock) {
                                // acceptFailure moves the slot to Idle. The Error status is
                                // published from the release callback, so it appears after the
                                // view has been removed and destroyed.
                                if (!lifecycle.acceptFailure(requestId) ||
                                    bannerView !== candidateAdView
                                ) {
                                    null
                                } else {
                                    adInfo = null
                                    takeResourceLocked()
                                }
                            }
                            if (resourceToRelease != null) {
                                release(resourceToRelease) {
                                    statusFlow.value = AdsStatus.Error(
                                        message = adError.message,
                                        code = adError.code.value,
                                    )
                                }
                                AppLogger.d(ADS_LOG_TAG) { "Banner ad failed to load: $adError" }
                            }
                        }
                    },
                )
            } catch (error: Throwable) {
                // Covers throws from building the request, creating or adding the view, and
                // loadAd. The same current-request rule applies as for a load failure, and
                // REQUEST_ERROR_CODE is reported.
                val resourceToRelease = synchronized(lock) {
                    if (!lifecycle.acceptFailure(requestId)) return@runOnUiThread
                    adInfo = null
                    takeResourceLocked()
                }
                release(resourceToRelease) {
                    statusFlow.value = AdsStatus.Error(
                        message = error.message ?: "Banner ad request failed.",
                        code = REQUEST_ERROR_CODE,
                    )
                }
                // If the throw came after the AdView was built but before it became bannerView,
                // the taken resource does not include it, so it is detached on its own.
                if (candidateView != null && resourceToRelease.view !== candidateView) {
                    detachView(candidateView)
                }
            }
        }
    }

    /**
     * Called again on every refresh with the new generation, which replaces both callback objects.
     * Each callback captures the ad and request id and acts only while that ad is still the
     * current loaded material.
     */
    private fun installCallbacks(
        ad: BannerAd,
        requestId: Int,
        generation: Long,
    ) {
        ad.adEventCallback = object : BannerAdEventCallback {
            override fun onAdImpression() {
                if (isCurrentAd(ad, requestId)) {
                    statusFlow.value = AdsStatus.Impression
                    bannerEventStream.emit(AdsBannerEvent.Impression)
                }
            }

            override fun onAdPaid(value: AdValue) {
                // Built outside the lock. Emission is gated by generation rather than by current
                // ad, so paid events for the last few generations still go through after a
                // refresh.
                val paidStatus = value.toPaidStatus(ad)
                synchronized(lock) {
                    if (generation in validPaidGenerations) {
                        paidStream.emit(generation, paidStatus)
                    }
                }
            }

            override fun onAdClicked() {
                if (isCurrentAd(ad, requestId)) AppLogger.d(ADS_LOG_TAG) { "Banner ad was clicked." }
            }

            // Resets the slot but keeps the owner, then publishes a show error after the resources
            // are released.
            override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
                val resourceToRelease = synchronized(lock) {
                    if (!isCurrentAdLocked(ad, requestId)) {
                        null
                    } else {
                        lifecycle.reset()
                        targetContainer = null
                        adInfo = null
                        paidStream.clear()
                        validPaidGenerations.clear()
                        takeResourceLocked()
                    }
                }
                if (resourceToRelease != null) {
                    release(resourceToRelease) {
                        statusFlow.value = AdsStatus.Error(
                            message = error.message,
                            code = error.code.value,
                            isShowError = true,
                        )
                    }
                }
            }
        }
        ad.bannerAdRefreshCallback = object : BannerAdRefreshCallback {
            // refreshLoaded restarts the freshness clock, so the one-hour cache TTL and the 60 s
            // refresh delay count from this refresh. The new generation reschedules expiry and
            // reinstalls the callbacks.
            override fun onAdRefreshed() {
                synchronized(lock) {
                    if (!isCurrentAdLocked(ad, requestId) ||
                        !lifecycle.refreshLoaded()
                    ) {
                        return
                    }
                    materialGeneration++
                    scheduleExpiryLocked(materialGeneration, requestId)
                    paidStream.clear()
                    adInfo = ad.toAdsAdInfo()
                    retainPaidGeneration(materialGeneration)
                    installCallbacks(ad, requestId, materialGeneration)
                    statusFlow.value = AdsStatus.Loaded
                    bannerEventStream.emit(AdsBannerEvent.Refreshed)
                }
            }

            // Only reported as an event. The current material, status and generation stay
            // unchanged.
            override fun onAdFailedToRefresh(adError: LoadAdError) {
                synchronized(lock) {
                    if (isCurrentAdLocked(ad, requestId)) {
                        bannerEventStream.emit(
                            AdsBannerEvent.RefreshFailed(adError.message, adError.code.value),
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on the UI thread. It uses the existing bannerView, or wraps the held BannerAd in a new
     * AdView when the view was dropped on detach or owner change.
     */
    private fun attachLoadedAd(requestId: Int) {
        val activity = synchronized(lock) { ownerActivity.get() } ?: return
        activity.runOnUiThread {
            val overlayRequest = synchronized(lock) {
                val ad = bannerAd
                if (ad != null && lifecycle.isCurrentLoaded(requestId)) ad to bannerView else null
            }
            if (overlayRequest == null) {
                return@runOnUiThread
            }
            val (ad, existingView) = overlayRequest
            val adView = existingView
                ?: try {
                    AdView(activity).apply {
                        registerBannerAd(ad, activity)
                        val layout = bannerChildLayout()
                        layoutParams = ViewGroup.LayoutParams(layout.width, layout.height)
                    }
                } catch (error: Throwable) {
                    // Creating or registering the view failed; failViewAttachment resets the slot
                    // if this request is still current.
                    failViewAttachment(requestId, error)
                    return@runOnUiThread
                }
            // Checked again after view creation, since a reset or new load may have happened while
            // the lock was free.
            val container = synchronized(lock) {
                if (!lifecycle.isCurrentLoaded(requestId) ||
                    bannerAd !== ad
                ) {
                    null
                } else {
                    bannerView = adView
                    targetContainer
                }
            } ?: return@runOnUiThread
            (adView.parent as? ViewGroup)?.removeView(adView)
            // The container is emptied so it shows only this banner, and the view is first removed
            // from any previous parent.
            container.removeAllViews()
            val layout = bannerChildLayout()
            container.addView(adView, ViewGroup.LayoutParams(layout.width, layout.height))
            synchronized(lock) {
                // Loaded is published only if the same ad is still held and this request is still
                // the current loaded one.
                if (bannerAd === ad &&
                    lifecycle.markAttached(requestId)
                ) {
                    statusFlow.value = AdsStatus.Loaded
                }
            }
        }
    }

    /**
     * A no-op when both the token and the Activity are the same instances. Otherwise pending
     * prepares are invalidated and the new owner takes over. An in-flight load is reset and
     * released, while loaded material is kept and only its view is detached.
     */
    private fun claimOwner(activity: Activity, ownerToken: Any?) {
        val viewToRemove: AdView?
        val resourceToRelease = synchronized(lock) {
            if (this.ownerToken === ownerToken && ownerActivity.get() === activity) return
            lifecycle.invalidatePrepare()
            targetContainer = null
            lifecycle.markDetached()
            this.ownerToken = ownerToken
            ownerActivity = WeakReference(activity)
            if (lifecycle.isLoading()) {
                lifecycle.reset()
                viewToRemove = null
                statusFlow.value = AdsStatus.Idle
                takeResourceLocked()
            } else {
                viewToRemove = bannerView
                bannerView = null
                null
            }
        }
        if (resourceToRelease != null) {
            release(resourceToRelease)
        } else {
            detachView(viewToRemove)
        }
    }

    /**
     * Destroys the view only; the BannerAd it showed stays held for reuse. Unregistering is
     * wrapped so a failure there does not skip destroy.
     */
    private fun detachView(view: AdView?) {
        if (view == null) return
        runOnMain {
            (view.parent as? ViewGroup)?.removeView(view)
            runCatching { view.unregisterBannerAd() }
            view.destroy()
        }
    }

    /**
     * Unlike the other failure paths, the Error status is set under the lock, before the resources
     * are released.
     */
    private fun failViewAttachment(requestId: Int, error: Throwable) {
        val resourceToRelease = synchronized(lock) {
            if (!lifecycle.isCurrentLoaded(requestId)) {
                null
            } else {
                lifecycle.reset()
                targetContainer = null
                adInfo = null
                statusFlow.value = AdsStatus.Error(
                    message = error.message ?: "Banner ad view attachment failed.",
                    code = VIEW_ATTACH_ERROR_CODE,
                    isShowError = true,
                )
                takeResourceLocked()
            }
        } ?: return
        release(resourceToRelease)
    }

    /**
     * An explicit ID is trimmed and used if non-empty; otherwise the trimmed configured banner ID
     * is used. For example, a null argument with a blank config validates "" and reports
     * MISSING_AD_CONFIG_ERROR_CODE, while a non-blank ID that fails reports
     * INVALID_AD_CONFIG_ERROR_CODE.
     */
    private fun resolveAdUnitId(adUnitId: String?): String? {
        val targetAdUnitId = adUnitId?.trim()?.takeIf(String::isNotEmpty)
            ?: adsConfig.bannerAdUnitId.trim()
        when (val validation = AdsIdPolicy.validateAdMobAdUnitId(targetAdUnitId, adsConfig.useTestAds)) {
            AdsIdValidationResult.Valid -> return targetAdUnitId
            is AdsIdValidationResult.Invalid -> {
                statusFlow.value = AdsStatus.Error(
                    message = validation.message,
                    code = if (targetAdUnitId.isBlank()) MISSING_AD_CONFIG_ERROR_CODE else INVALID_AD_CONFIG_ERROR_CODE,
                )
            }
        }
        return null
    }

    private fun resolveAdSize(activity: Activity, container: ViewGroup): AdSize {
        val density = activity.resources.displayMetrics.density
        // Falls back from the container width to the window's decor view to the screen width
        // whenever a width is not yet laid out (zero or less).
        val containerWidthPx = container.width.takeIf { it > 0 }
            ?: activity.window.decorView.width.takeIf { it > 0 }
            ?: activity.resources.displayMetrics.widthPixels
        // Converts pixels to dp, truncates, and floors at 1; for example, 1080 px at density 2.625
        // gives 411 dp.
        val widthDp = (containerWidthPx / density)
            .toInt()
            .coerceAtLeast(1)
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp)
    }

    /**
     * Keeps at most eight generations; with 1 to 8 retained, adding 9 drops 1.
     */
    private fun retainPaidGeneration(generation: Long) {
        validPaidGenerations += generation
        while (validPaidGenerations.size > MAX_RETAINED_PAID_GENERATIONS) {
            validPaidGenerations.remove(validPaidGenerations.first())
        }
    }

    private fun BannerAd.toAdsAdInfo(): AdsAdInfo {
        val loadedSource = responseInfo.loadedAdSourceResponseInfo
        // Prefers the loaded source's name, then that source's adapter class name, and falls back
        // to the response's adapter class name when there is no loaded source.
        val adNetwork = loadedSource?.name
            ?: if (loadedSource != null) loadedSource.adapterClassName else responseInfo.adapterClassName
        return AdsAdInfo(
            adNetwork,
            responseInfo.adapterClassName,
            loadedSource?.id,
            responseInfo.responseId,
        )
    }

    private fun AdValue.toPaidStatus(ad: BannerAd): AdsStatus.Paid {
        val info = ad.toAdsAdInfo()
        return AdsStatus.Paid(
            valueMicros = valueMicros,
            currencyCode = currencyCode,
            precision = precisionType.name.lowercase(Locale.ROOT),
            adNetwork = info.adNetwork.orEmpty(),
            adapter = info.adapter,
            sourceId = info.sourceId,
            respondsId = info.responseId,
        )
    }

    /**
     * Replaces any pending check. When the runnable fires on the main thread, it does nothing if a
     * newer generation or request exists. If an owner still holds the slot, it just drops itself
     * and is not rescheduled until the next load or refresh.
     */
    private fun scheduleExpiryLocked(generation: Long, requestId: Int) {
        cancelExpiryLocked()
        val runnable = Runnable {
            val resourceToRelease = synchronized(lock) {
                if (materialGeneration != generation ||
                    !lifecycle.isCurrentLoaded(requestId)
                ) {
                    return@Runnable
                }
                if (!shouldExpireDetachedBanner(ownerToken)) {
                    expiryRunnable = null
                    return@Runnable
                }
                lifecycle.reset()
                targetContainer = null
                ownerToken = null
                ownerActivity.clear()
                adInfo = null
                paidStream.clear()
                validPaidGenerations.clear()
                statusFlow.value = AdsStatus.Idle
                expiryRunnable = null
                takeResourceLocked()
            }
            release(resourceToRelease)
        }
        expiryRunnable = runnable
        // Checked one hour after the material was loaded or refreshed.
        expiryHandler.postDelayed(runnable, 3_600_000L)
    }

    private fun cancelExpiryLocked() {
        expiryRunnable?.let(expiryHandler::removeCallbacks)
        expiryRunnable = null
    }

    /**
     * Moves ownership of the ad and view to the caller, who must release them after leaving the
     * lock.
     */
    private fun takeResourceLocked(): BannerResource {
        val resource = BannerResource(bannerAd, bannerView)
        bannerAd = null
        bannerView = null
        return resource
    }

    /**
     * With nothing to free, onReleased runs at once on the calling thread. Otherwise the work runs
     * on the main thread: the view is removed and destroyed, then resource.ad is destroyed, or, if
     * there is none, whatever unregisterBannerAd returned. onReleased runs in finally, so a
     * pending status is published even when a destroy throws.
     */
    private fun release(
        resource: BannerResource,
        onReleased: () -> Unit = {},
    ) {
        if (resource.ad == null && resource.view == null) {
            onReleased()
            return
        }
        runOnMain {
            try {
                resource.view?.let { view ->
                    (view.parent as? ViewGroup)?.removeView(view)
                    val registeredAd = runCatching { view.unregisterBannerAd() }.getOrNull()
                    view.destroy()
                    val releasedAd = resource.ad ?: registeredAd
                    releasedAd?.destroy()
                } ?: resource.ad?.destroy()
            } finally {
                onReleased()
            }
        }
    }

    private fun isCurrentAd(ad: BannerAd, requestId: Int): Boolean = synchronized(lock) {
        isCurrentAdLocked(ad, requestId)
    }

    private fun isCurrentAdLocked(ad: BannerAd, requestId: Int): Boolean {
        return bannerAd === ad && lifecycle.isCurrentLoaded(requestId)
    }

    /**
     * Runs inline on the main thread, so main-thread callers see the effect before returning;
     * other threads post to the main looper.
     */
    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            Handler(Looper.getMainLooper()).post { action() }
        }
    }

    /**
     * Decided under the lock in prepareBannerAdRequest and carried out after the lock is released.
     */
    private sealed interface PrepareAction {
        data class Attach(val requestId: Int) : PrepareAction
        data object Destroyed : PrepareAction
        data object Invalidated : PrepareAction
        data object Waiting : PrepareAction
        data class Load(val requestId: Int, val staleResource: BannerResource) : PrepareAction
    }

    /**
     * Either field may be null; release skips the null parts.
     */
    private data class BannerResource(
        val ad: BannerAd?,
        val view: AdView?,
    )

    private companion object {
        const val ADS_LOG_TAG = "Ads"
        const val NOT_INIT_ERROR_MSG = "AdMob SDK is not initialized."
        const val DESTROYED_ERROR_MSG = "Banner slot belongs to a destroyed Activity."
        const val MISSING_AD_CONFIG_ERROR_CODE = -10011
        const val INVALID_AD_CONFIG_ERROR_CODE = -10012
        const val DESTROYED_ERROR_CODE = -10013
        const val VIEW_ATTACH_ERROR_CODE = -10014
        const val REQUEST_ERROR_CODE = -10015
        const val MAX_RETAINED_PAID_GENERATIONS = 8
        const val NOT_INIT_ERROR_CODE = -10010
        /**
         * How long a prepare waits for the SDK before it reports NOT_INIT_ERROR_CODE.
         */
        val SDK_INIT_WAIT_TIMEOUT = 10.seconds
    }
}

/**
 * The refresh interval that remainingRefreshDelayMs counts down from.
 */
private const val BANNER_REFRESH_INTERVAL_MS = 60_000L
/**
 * One hour. Material is reusable and survives detach only while younger than this.
 */
private const val BANNER_CACHE_TTL_MS = 60 * 60_000L

internal fun bannerChildLayout(): BannerChildLayout =
    BannerChildLayout(
        width = FrameLayout.LayoutParams.MATCH_PARENT,
        height = FrameLayout.LayoutParams.MATCH_PARENT,
    )

/**
 * Identity comparison, so an equal but different token object cannot release the slot.
 */
internal fun canReleaseBannerOwner(
    activeOwner: Any?,
    releasingOwner: Any,
): Boolean = activeOwner === releasingOwner

/**
 * The error is built and published only inside the release callback, so it follows the resource
 * teardown.
 */
internal fun publishBannerShowErrorAfterRelease(
    message: String,
    code: Int,
    release: (() -> Unit) -> Unit,
    publish: (AdsStatus.Error) -> Unit,
) {
    release { publish(AdsStatus.Error(message, code, isShowError = true)) }
}

internal fun resolveBannerRefreshDelayMs(
    hasLoadedResource: Boolean,
    remainingFreshnessMs: Long?,
): Long? = remainingFreshnessMs.takeIf { hasLoadedResource }

/**
 * Only material with no owner expires; an attached banner is left in place.
 */
internal fun shouldExpireDetachedBanner(ownerToken: Any?): Boolean = ownerToken == null

/**
 * All three must hold. forceRefresh alone always triggers a new load.
 */
internal fun shouldReuseBannerMaterial(
    forceRefresh: Boolean,
    lifecycleCanReuse: Boolean,
    hasLoadedResource: Boolean,
): Boolean = !forceRefresh && lifecycleCanReuse && hasLoadedResource

/**
 * Request bookkeeping of one banner slot: prepare ids make stale prepares drop out, request ids
 * make stale load callbacks drop out, and a loaded ad stays reusable for the same render identity
 * until [BANNER_CACHE_TTL_MS] after it was loaded or refreshed. Callers hold the manager's lock.
 */
internal class BannerSlotLifecycle(private val clock: () -> Long = System::currentTimeMillis) {
    private enum class Phase { Idle, Loading, Loaded }

    private var phase = Phase.Idle
    private var identity: BannerRenderIdentity? = null
    /**
     * Set when a load is accepted or refreshed. It drives both the cache TTL and the refresh
     * countdown.
     */
    private var loadedAtMs = 0L
    /**
     * Only the newest prepare id is current; invalidatePrepare bumps it without starting a new
     * prepare.
     */
    private var prepareId = 0L
    private var attached = false

    /**
     * Bumped by beginLoad and reset, so callbacks carrying an older id fail every isCurrent check.
     */
    var requestId = 0
        private set
    var isDestroyed = false
        private set

    /**
     * Prepares are numbered 1, 2, 3 and so on; after the third begins, the first two fail
     * isCurrentPrepare.
     */
    fun beginPrepare(): Long = ++prepareId

    fun isCurrentPrepare(id: Long): Boolean = !isDestroyed && id == prepareId

    fun invalidatePrepare() {
        prepareId++
    }

    fun beginLoad(renderIdentity: BannerRenderIdentity): Int {
        phase = Phase.Loading
        identity = renderIdentity
        attached = false
        return ++requestId
    }

    /**
     * A null identity matches a load for any identity.
     */
    fun isLoading(renderIdentity: BannerRenderIdentity? = null): Boolean =
        phase == Phase.Loading && (renderIdentity == null || renderIdentity == identity)

    fun isCurrentLoading(id: Int): Boolean = phase == Phase.Loading && id == requestId

    /**
     * Rejects callbacks from an older request and loads whose ad unit or size differ from the one
     * recorded by beginLoad.
     */
    fun acceptLoaded(id: Int, renderIdentity: BannerRenderIdentity): Boolean {
        if (!isCurrentLoading(id) || renderIdentity != identity) return false
        phase = Phase.Loaded
        loadedAtMs = clock()
        return true
    }

    /** A failure counts only for the current request; the slot then starts over. */
    fun acceptFailure(id: Int): Boolean {
        // The current request is also accepted in the Loaded phase, which drops loaded material
        // back to Idle.
        if (id != requestId || phase == Phase.Idle) return false
        phase = Phase.Idle
        identity = null
        return true
    }

    /**
     * Restarts the freshness clock without changing the request id.
     */
    fun refreshLoaded(): Boolean {
        if (phase != Phase.Loaded) return false
        loadedAtMs = clock()
        return true
    }

    fun isCurrentLoaded(id: Int): Boolean = phase == Phase.Loaded && id == requestId

    /** True when [id] is the loaded request, which is then marked attached. */
    fun markAttached(id: Int): Boolean {
        if (!isCurrentLoaded(id)) return false
        attached = true
        return true
    }

    fun markDetached() {
        attached = false
    }

    /**
     * Strictly less than the TTL: material loaded 59 minutes ago is fresh, and at exactly 60
     * minutes it is not.
     */
    fun hasFreshLoadedAd(): Boolean = phase == Phase.Loaded && clock() - loadedAtMs < BANNER_CACHE_TTL_MS

    fun shouldReuse(renderIdentity: BannerRenderIdentity): Boolean = hasFreshLoadedAd() && renderIdentity == identity

    /** Time left until the loaded material is due for a refresh; null while nothing is loaded. */
    fun remainingRefreshDelayMs(): Long? =
        if (phase == Phase.Loaded) (BANNER_REFRESH_INTERVAL_MS - (clock() - loadedAtMs)).coerceAtLeast(0L) else null

    /**
     * Bumping requestId makes callbacks of any in-flight or loaded request stale.
     */
    fun reset() {
        phase = Phase.Idle
        identity = null
        attached = false
        requestId++
    }

    /**
     * Permanent; nothing clears isDestroyed, so isCurrentPrepare stays false from here on.
     */
    fun destroy() {
        reset()
        isDestroyed = true
    }
}
