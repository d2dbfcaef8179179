/*
 * Keeps one AppLovin MAX banner view for one slot: it loads on request, keeps a fresh load cached
 * across detach for up to an hour, and publishes status and paid-revenue events. Callers pass an
 * owner token to prepare, detach and reset, and tokens are compared by reference. A prepare with a
 * new token takes the view from the previous owner. Every state change, including SDK listener,
 * revenue and expiry callbacks, runs under one lock and ignores views that are no longer current.
 * Each successful load bumps a generation that tags revenue and gates the one-hour expiry posted
 * to the main looper.
 */
package com.lorverel.ai.ads.applovin.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxAdViewConfiguration
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.lorverel.ai.ads.data.AdsAdInfo
import com.lorverel.ai.ads.data.AdsBannerAdSnapshot
import com.lorverel.ai.ads.data.AdsBannerPaidEvent
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.logger.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Freshness and refresh-delay calculations read time only through clock, in milliseconds; the
 * expiry timer alone uses real elapsed time via the Handler.
 */
internal class MaxBannerAdManager(
    context: Context,
    private val slotKey: String,
    private val clock: () -> Long = { System.currentTimeMillis() }
) {
    // Only the application context is held, for display metrics and SDK size lookups; the passed
    // context itself is not stored.
    private val appContext = context.applicationContext
    private val _statusFlow = MutableStateFlow<AdsStatus>(AdsStatus.Idle)
    private val lock = Any()
    // Expiry runnables are posted to the main looper, so they run on the main thread and take the
    // same lock as every other change.
    private val expiryHandler = Handler(Looper.getMainLooper())

    internal val statusFlow: StateFlow<AdsStatus> = _statusFlow.asStateFlow()
    // Emissions are tagged with a material generation; the stream is cleared whenever the loaded
    // material is invalidated.
    private val paidStream = MaxBannerPaidStream()
    internal val paidEvents: Flow<AdsStatus.Paid> = paidStream.events
    internal val sequencedPaidEvents: Flow<AdsBannerPaidEvent> = paidStream.sequencedEvents

    private var adView: MaxAdView? = null
    // The identity the current adView was built for; null exactly when adView is null, since
    // ensureAdView and destroyAdView set or clear both together.
    private var activeIdentity: MaxBannerViewIdentity? = null
    // Compared by reference everywhere; null means no owner, which is the only case in which the
    // expiry runnable destroys the banner.
    private var ownerToken: Any? = null
    // The clock time of the last successful load, null while nothing is loaded; it drives both
    // cache freshness and the refresh delay.
    private var loadedAtMs: Long? = null
    // Incremented on each successful load and never reset, so a stale expiry runnable or an old
    // view's tag can be told apart from the current material.
    private var materialGeneration = 0L
    private var expiryRunnable: Runnable? = null
    // Set once by destroy; after that prepare, detach, reset, canReuse and every callback return
    // early.
    @Volatile
    private var isDestroyed = false
    // Set on each load and on each tracked revenue callback; cleared together with the loaded
    // material.
    private var latestAdInfo: AdsAdInfo? = null
    // Maps each view to the generation of its latest load so revenue can be tagged. Insertion
    // order lets the trim in onAdLoaded drop the oldest views first; reloading a view already
    // present keeps its original position.
    private val paidGenerationByView = LinkedHashMap<MaxAdView, Long>()

    internal val adInfo: AdsAdInfo?
        get() = synchronized(lock) { latestAdInfo }

    // Non-null only while status is Loaded and a load time exists; an ad loaded 20 s ago yields
    // refreshDelayMs 40000 with the current generation and ad info.
    internal val snapshot: AdsBannerAdSnapshot?
        get() = synchronized(lock) {
            val isActiveMaterial = _statusFlow.value == AdsStatus.Loaded
            val delay = if (isActiveMaterial) {
                getBannerRefreshDelayMs(
                    loadedAtMs = loadedAtMs,
                    nowMs = clock()
                )
            } else {
                null
            }
            delay?.let { delayMs ->
                AdsBannerAdSnapshot(
                    materialGeneration = materialGeneration,
                    refreshDelayMs = delayMs,
                    adInfo = latestAdInfo
                )
            }
        }

    // Same rule as snapshot without building it: null unless Loaded, otherwise the time left until
    // the one-minute refresh point.
    internal fun refreshDelayMs(): Long? = synchronized(lock) {
        val isActiveMaterial = _statusFlow.value == AdsStatus.Loaded
        if (isActiveMaterial) {
            getBannerRefreshDelayMs(
                loadedAtMs = loadedAtMs,
                nowMs = clock()
            )
        } else {
            null
        }
    }

    // Reports whether prepare would keep the current material for this container without loading.
    // The manager must be alive and hold a view, the identity resolved from the container must
    // equal the active one, and the load must be under an hour old. Any exception while resolving
    // the identity counts as not reusable.
    fun canReuse(
        container: ViewGroup,
        adUnitId: String?,
        placement: String?
    ): Boolean = synchronized(lock) {
        if (isDestroyed || adUnitId == null || adView == null) return@synchronized false
        val identity = runCatching {
            resolveViewIdentity(adUnitId, placement, container)
        }.getOrNull() ?: return@synchronized false
        activeIdentity == identity &&
            shouldReuseMaxBannerMaterial(
                forceRefresh = false,
                loadedAtMs = loadedAtMs,
                nowMs = clock()
            )
    }

    // Claims ownership, then builds or reuses a view for the resolved identity and attaches it to
    // the container. A load already in flight is kept unless forceRefresh asks to rebuild it.
    // Fresh material is marked Loaded again; stale or forced material is cleared and a new load
    // starts, and the listener finishes that transition. A missing ad unit id or any thrown error
    // destroys the view and publishes an Error with one of this class's negative codes.
    fun prepare(
        ownerToken: Any,
        container: ViewGroup,
        adUnitId: String?,
        placement: String?,
        forceRefresh: Boolean = false
    ) {
        synchronized(lock) {
            if (isDestroyed) return
            // Runs before the ad unit check, so even a failed prepare takes ownership from the
            // previous owner.
            claimOwner(ownerToken)
            if (adUnitId == null) {
                destroyAdView()
                _statusFlow.value = AdsStatus.Error(
                    message = "MAX Banner ad unit id is missing.",
                    code = INVALID_AD_UNIT_CODE
                )
                return
            }

            try {
                val identity = resolveViewIdentity(adUnitId, placement, container)
                // When the identity changed, ensureAdView replaces the view and resets status to
                // Idle, so the Preloading check below only sees an in-flight load for the same
                // identity.
                var view = ensureAdView(identity)
                attach(view, container)

                if (_statusFlow.value == AdsStatus.Preloading) {
                    if (
                        !shouldRecreateMaxBannerForForceRefresh(
                            forceRefresh = forceRefresh,
                            status = _statusFlow.value
                        )
                    ) {
                        // Keep the load already in flight.
                        return
                    }
                    // Destroying clears adView so ensureAdView builds a new instance; late
                    // callbacks from the old one are then dropped by isCurrentMaxBannerView.
                    destroyAdView()
                    view = ensureAdView(identity)
                    attach(view, container)
                }

                // Reuse needs a load time under an hour old; a newly built view has none, so it
                // always loads.
                if (
                    shouldReuseMaxBannerMaterial(
                        forceRefresh = forceRefresh,
                        loadedAtMs = loadedAtMs,
                        nowMs = clock()
                    )
                ) {
                    _statusFlow.value = AdsStatus.Loaded
                } else {
                    // Clears load time, pending expiry, paid stream and ad info before the
                    // request, so nothing from the old material survives into the new load.
                    invalidateLoadedAd()
                    _statusFlow.value = AdsStatus.Preloading
                    // Auto-refresh stays off; refresh timing is exposed through refreshDelayMs and
                    // snapshot instead.
                    disableAutoRefresh(view)
                    AppLogger.d(ADS_LOG_TAG) {
                        "MAX Banner loadAd. slotKey=$slotKey, adUnitId=$adUnitId"
                    }
                    view.loadAd()
                }
            } catch (error: Throwable) {
                destroyAdView()
                _statusFlow.value = AdsStatus.Error(
                    message = error.message ?: "MAX Banner request failed.",
                    code = REQUEST_EXCEPTION_CODE
                )
                AppLogger.e(ADS_LOG_TAG, error) {
                    "MAX Banner request failed. slotKey=$slotKey"
                }
            }
        }
    }

    // Only the current owner can detach. A Loaded banner under an hour old is kept: refresh is
    // stopped and the view only leaves its parent, so a later prepare with a matching identity can
    // show it without loading. Anything else is destroyed and status returns to Idle. A kept
    // banner is still destroyed by the expiry runnable one hour after its load if no owner has
    // claimed it by then.
    fun detach(ownerToken: Any) {
        synchronized(lock) {
            if (isDestroyed || this.ownerToken !== ownerToken) return
            this.ownerToken = null
            val view = adView ?: return
            val shouldPreserve = shouldPreserveBannerOnDetach(
                status = _statusFlow.value,
                loadedAtMs = loadedAtMs,
                nowMs = clock()
            )

            if (!shouldPreserve) {
                cancelExpiryLocked()
                paidGenerationByView.clear()
                destroyAdView()
                _statusFlow.value = AdsStatus.Idle
                return
            }

            // Each step is guarded on its own, so a failure while stopping refresh still lets the
            // view leave its parent.
            runCatching { disableAutoRefresh(view) }
                .onFailure { error ->
                    AppLogger.e(ADS_LOG_TAG, error) {
                        "Failed to stop MAX Banner auto-refresh. slotKey=$slotKey"
                    }
                }
            runCatching { (view.parent as? ViewGroup)?.removeView(view) }
                .onFailure { error ->
                    AppLogger.e(ADS_LOG_TAG, error) {
                        "Failed to detach MAX Banner. slotKey=$slotKey"
                    }
                }
        }
    }

    // Tears everything down and returns to Idle. Without force, a different current owner blocks
    // the reset, but any caller may reset when no owner is set.
    fun reset(ownerToken: Any, force: Boolean = false) {
        synchronized(lock) {
            val currentOwner = this.ownerToken
            if (isDestroyed || !force && currentOwner != null && currentOwner !== ownerToken) {
                return
            }
            cancelExpiryLocked()
            this.ownerToken = null
            paidGenerationByView.clear()
            destroyAdView()
            _statusFlow.value = AdsStatus.Idle
        }
    }

    // Terminal and idempotent: a second call returns at once.
    fun destroy() {
        synchronized(lock) {
            if (isDestroyed) return
            isDestroyed = true
            cancelExpiryLocked()
            ownerToken = null
            paidGenerationByView.clear()
            destroyAdView()
            _statusFlow.value = AdsStatus.Idle
        }
    }

    // A new token pulls the view out of the parent the previous owner attached it to; the same
    // token changes nothing. Called with the lock held.
    private fun claimOwner(ownerToken: Any?) {
        if (this.ownerToken === ownerToken) return
        val currentParent = adView?.parent as? ViewGroup
        if (currentParent != null) {
            currentParent.removeView(adView)
        }
        this.ownerToken = ownerToken
    }

    // Returns the current view while its identity still matches. Otherwise it destroys the view,
    // resets status to Idle, and builds an anchored adaptive banner at the identity's width in dp.
    // The new view fills the parent's width at the identity's pixel height, has auto-refresh off
    // and has both listeners bound to this instance.
    private fun ensureAdView(identity: MaxBannerViewIdentity): MaxAdView {
        val currentView = adView
        if (currentView != null && activeIdentity == identity) return currentView

        destroyAdView()
        _statusFlow.value = AdsStatus.Idle
        val configuration = MaxAdViewConfiguration.builder()
            .setAdaptiveType(MaxAdViewConfiguration.AdaptiveType.ANCHORED)
            .setAdaptiveWidth(identity.widthDp)
            .build()
        val view = MaxAdView(identity.adUnitId, MaxAdFormat.BANNER, configuration)
        identity.placement?.let(view::setPlacement)
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
        view.layoutParams = android.view.ViewGroup.LayoutParams(-1, identity.heightPx)
        disableAutoRefresh(view)
        // Both listeners capture this exact view, so callbacks from a replaced view can be
        // recognised by reference.
        view.setListener(createListener(view))
        view.setRevenueListener { ad -> onRevenuePaid(view, ad) }
        activeIdentity = identity
        adView = view
        return view
    }

    // Each handled callback checks destruction and whether its view is still current under the
    // lock, so late events from a discarded view change nothing.
    private fun createListener(view: MaxAdView): MaxAdViewAdListener {
        return object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                synchronized(lock) {
                    if (isDestroyed || !isCurrentMaxBannerView(adView, view)) return
                    // If auto-refresh cannot be turned off after a load, the banner is discarded
                    // as an Error rather than kept.
                    runCatching {
                        disableAutoRefresh(view)
                    }.onFailure { error ->
                        destroyAdView()
                        _statusFlow.value = AdsStatus.Error(
                            message = error.message ?: "Failed to disable MAX Banner auto-refresh.",
                            code = REQUEST_EXCEPTION_CODE
                        )
                        AppLogger.e(ADS_LOG_TAG, error) {
                            "Failed to disable MAX Banner auto-refresh. slotKey=$slotKey"
                        }
                        return
                    }
                    // The generation bump, the view's paid tag and the expiry schedule share one
                    // new value; for example, a third load sets generation 3, and its expiry acts
                    // only while the generation is still 3.
                    loadedAtMs = clock()
                    materialGeneration += 1
                    paidGenerationByView[view] = materialGeneration
                    // Keeps at most eight views; removing the first key drops the oldest entry,
                    // and revenue from a view evicted here is ignored.
                    while (paidGenerationByView.size > MAX_RETAINED_PAID_GENERATIONS) {
                        paidGenerationByView.remove(paidGenerationByView.keys.first())
                    }
                    scheduleExpiryLocked(materialGeneration)
                    latestAdInfo = ad.toAdsAdInfo()
                    _statusFlow.value = AdsStatus.Loaded
                    AppLogger.d(ADS_LOG_TAG) {
                        "MAX Banner loaded. slotKey=$slotKey, network=${ad.networkName}"
                    }
                }
            }

            /**
             * A failed load discards the view, so the next prepare builds a new one; isShowError
             * false separates it from display failures.
             */
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                synchronized(lock) {
                    if (isDestroyed || !isCurrentMaxBannerView(adView, view)) return
                    destroyAdView()
                    _statusFlow.value = AdsStatus.Error(
                        message = error.message,
                        code = error.code,
                        isShowError = false
                    )
                    AppLogger.d(ADS_LOG_TAG) {
                        "MAX Banner load failed. slotKey=$slotKey, code=${error.code}, msg=${error.message}"
                    }
                }
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                synchronized(lock) {
                    if (isDestroyed || !isCurrentMaxBannerView(adView, view)) return
                    destroyAdView()
                    _statusFlow.value = AdsStatus.Error(
                        message = error.message,
                        code = error.code,
                        isShowError = true
                    )
                    AppLogger.e(ADS_LOG_TAG) {
                        "MAX Banner display failed. slotKey=$slotKey, code=${error.code}"
                    }
                }
            }

            override fun onAdClicked(ad: MaxAd) {
                synchronized(lock) {
                    if (isDestroyed || !isCurrentMaxBannerView(adView, view)) return
                    AppLogger.d(ADS_LOG_TAG) {
                        "MAX Banner clicked. slotKey=$slotKey"
                    }
                }
            }

            override fun onAdDisplayed(ad: MaxAd) = Unit
            override fun onAdHidden(ad: MaxAd) = Unit
            override fun onAdExpanded(ad: MaxAd) = Unit
            override fun onAdCollapsed(ad: MaxAd) = Unit
        }
    }

    // Revenue counts only for views still in paidGenerationByView, tagged with that view's latest
    // load generation. Reset, destroy, a non-preserving detach and expiry clear the map, so
    // revenue arriving after them is dropped. Revenue is converted to micros by truncation, e.g.
    // 1.25 becomes 1250000.
    private fun onRevenuePaid(view: MaxAdView, ad: MaxAd) {
        synchronized(lock) {
            if (isDestroyed) return
            val materialGeneration = paidGenerationByView[view] ?: return
            latestAdInfo = ad.toAdsAdInfo()
            paidStream.emit(
                materialGeneration = materialGeneration,
                paid = AdsStatus.Paid(
                    valueMicros = (ad.revenue * MICROS_PER_UNIT).toLong(),
                    currencyCode = "USD",
                    precision = ad.revenuePrecision,
                    adNetwork = ad.networkName.orEmpty(),
                    adapter = ad.networkName,
                    sourceId = ad.creativeId,
                    respondsId = ad.placement
                )
            )
        }
    }

    // Uses the container's laid-out width, or the screen width before the container is measured.
    // For example, 1080 px at density 2.75 gives 392 dp, truncated and at least 1. The SDK's
    // adaptive height for that width is used, or the standard banner height when it reports zero
    // or less, and then converted to pixels.
    private fun resolveViewIdentity(
        adUnitId: String,
        placement: String?,
        container: ViewGroup
    ): MaxBannerViewIdentity {
        val displayMetrics = appContext.resources.displayMetrics
        val availableWidthPx = container.width.takeIf { it > 0 } ?: displayMetrics.widthPixels
        val availableWidthDp = (availableWidthPx / displayMetrics.density).toInt().coerceAtLeast(1)
        val adaptiveHeightDp = MaxAdFormat.BANNER.getAdaptiveSize(availableWidthDp, appContext).height
        val heightDp = adaptiveHeightDp.takeIf { it > 0 } ?: MaxAdFormat.BANNER.size.height
        return MaxBannerViewIdentity(
            adUnitId = adUnitId,
            placement = placement,
            widthPx = availableWidthPx,
            widthDp = availableWidthDp,
            heightPx = AppLovinSdkUtils.dpToPx(appContext, heightDp)
        )
    }

    // The banner's height is capped by the container's measured height, or else its fixed layout
    // height, when either is positive.
    private fun attach(view: MaxAdView, container: ViewGroup) {
        attachMaxBannerView(
            view = view,
            container = container,
            childHeightPx = resolveMaxBannerChildHeightPx(
                providerHeightPx = activeIdentity?.heightPx ?: ViewGroup.LayoutParams.MATCH_PARENT,
                measuredHostHeightPx = container.height,
                hostLayoutHeightPx = container.layoutParams?.height
                    ?: ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    // The extra parameter is set before each stop; this runs at creation, before each load, after
    // each load, on a preserving detach and on teardown.
    private fun disableAutoRefresh(view: MaxAdView) {
        view.setExtraParameter(ALLOW_IMMEDIATE_AUTO_REFRESH_PAUSE, "true")
        view.stopAutoRefresh()
    }

    // Fields and loaded state are cleared first, so the manager stays consistent even if view
    // teardown throws; each teardown step is guarded separately and only destroy failures are
    // logged.
    private fun destroyAdView() {
        val view = adView
        adView = null
        activeIdentity = null
        invalidateLoadedAd()
        if (view == null) return
        runCatching { disableAutoRefresh(view) }
        runCatching { (view.parent as? ViewGroup)?.removeView(view) }
        runCatching { view.destroy() }.onFailure { error ->
            AppLogger.e(ADS_LOG_TAG, error) {
                "Failed to destroy MAX Banner. slotKey=$slotKey"
            }
        }
    }

    // Leaves adView and status untouched, so each caller sets status itself.
    private fun invalidateLoadedAd() {
        cancelExpiryLocked()
        loadedAtMs = null
        paidStream.clear()
        latestAdInfo = null
    }

    // Replaces any pending expiry. When it fires, it acts only if the manager is alive, no newer
    // load happened and no owner holds the banner; if an owner holds it, the runnable only clears
    // its reference and is not posted again.
    private fun scheduleExpiryLocked(generation: Long) {
        cancelExpiryLocked()
        val runnable = Runnable {
            synchronized(lock) {
                if (isDestroyed || materialGeneration != generation) return@Runnable
                if (!shouldExpireDetachedMaxBanner(ownerToken)) {
                    expiryRunnable = null
                    return@Runnable
                }
                expiryRunnable = null
                ownerToken = null
                paidGenerationByView.clear()
                destroyAdView()
                _statusFlow.value = AdsStatus.Idle
            }
        }
        expiryRunnable = runnable
        // One hour.
        expiryHandler.postDelayed(runnable, 3_600_000L)
    }

    // With nothing pending, this only clears the field.
    private fun cancelExpiryLocked() {
        expiryRunnable?.let(expiryHandler::removeCallbacks)
        expiryRunnable = null
    }

    private fun MaxAd.toAdsAdInfo(): AdsAdInfo =
        AdsAdInfo(
            adNetwork = networkName,
            adapter = networkName,
            sourceId = creativeId,
            responseId = placement
        )

    private companion object {
        const val ADS_LOG_TAG = "Ads"
        // Negative codes of this class, one for a missing ad unit id and one for a thrown request
        // error.
        const val INVALID_AD_UNIT_CODE = -13_001
        const val REQUEST_EXCEPTION_CODE = -13_002
        const val ALLOW_IMMEDIATE_AUTO_REFRESH_PAUSE = "allow_pause_auto_refresh_immediately"
        const val MICROS_PER_UNIT = 1_000_000.0
        const val MAX_RETAINED_PAID_GENERATIONS = 8
    }
}

/**
 * One hour: younger loads are reused and survive detach; older ones are reloaded.
 */
private const val BANNER_CACHE_TTL_MS: Long = 60L * 60L * 1_000L

/**
 * One minute: the refresh delay counts down from this after each load.
 */
private const val BANNER_REFRESH_INTERVAL_MS: Long = 60L * 1_000L

/**
 * Slot key used when neither a slot key nor an ad unit id is usable.
 */
private const val MAX_BANNER_FALLBACK_KEY = "max_banner_fallback"

/** Moves [view] into [container] at full width, or updates its size if already attached there. */
internal fun attachMaxBannerView(
    view: View,
    container: ViewGroup,
    childHeightPx: Int,
) {
    // Compared by reference; a view held by another parent moves here with new layout params.
    if (view.parent !== container) {
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, childHeightPx)
        return
    }
    val layoutParams = view.layoutParams
    // Returns when the size is already right, so repeated attaches don't request a layout.
    if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height == childHeightPx) return
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    layoutParams.height = childHeightPx
    view.requestLayout()
}

/** Destroys the banner first, then publishes the failure. */
internal fun disposeBannerAfterFailure(
    message: String,
    code: Int,
    isShowError: Boolean = false,
    destroy: () -> Unit,
    publish: (AdsStatus.Error) -> Unit,
) {
    // Destroy runs first, so nothing observing publish sees the error while the failed banner
    // still exists.
    destroy()
    publish(AdsStatus.Error(message = message, code = code, isShowError = isShowError))
}

/**
 * Null without a load time. Loaded 20 s ago gives 40000; 90 s ago gives -30000, clamped to 0; two
 * hours ago returns 0 directly. A clock that went backwards counts as 0 elapsed, giving 60000.
 */
internal fun getBannerRefreshDelayMs(
    loadedAtMs: Long?,
    nowMs: Long,
): Long? {
    if (loadedAtMs == null) return null
    val elapsedMs = (nowMs - loadedAtMs).coerceAtLeast(0L)
    if (elapsedMs >= BANNER_CACHE_TTL_MS) return 0L

    return (BANNER_REFRESH_INTERVAL_MS - elapsedMs)
        .coerceIn(0L, BANNER_REFRESH_INTERVAL_MS)
}

/**
 * A null load time is never fresh; negative elapsed time counts as zero, so such a load stays
 * fresh.
 */
internal fun isBannerCacheFresh(
    loadedAtMs: Long?,
    nowMs: Long,
): Boolean = loadedAtMs != null && (nowMs - loadedAtMs).coerceAtLeast(0L) < BANNER_CACHE_TTL_MS

/** True only when no lifecycle owner remains. */
internal fun shouldExpireDetachedMaxBanner(ownerToken: Any?): Boolean = ownerToken == null

/**
 * Only Loaded material under an hour old is kept; Preloading or Error banners are always torn down
 * on detach.
 */
internal fun shouldPreserveBannerOnDetach(
    status: AdsStatus,
    loadedAtMs: Long?,
    nowMs: Long,
): Boolean = status == AdsStatus.Loaded && isBannerCacheFresh(loadedAtMs, nowMs)

/**
 * The first positive of the measured and layout host heights caps the provider height. Provider
 * 150, measured 0 and layout 120 give 120. With layout MATCH_PARENT (-1) or WRAP_CONTENT (-2),
 * nothing caps it and 150 is returned.
 */
internal fun resolveMaxBannerChildHeightPx(
    providerHeightPx: Int,
    measuredHostHeightPx: Int,
    hostLayoutHeightPx: Int,
): Int {
    val maximumHeightPx =
        measuredHostHeightPx
            .takeIf { it > 0 }
            ?: hostLayoutHeightPx.takeIf { it > 0 }
    return maximumHeightPx
        ?.let(providerHeightPx::coerceAtMost)
        ?: providerHeightPx
}

/**
 * Trims both inputs and treats blanks as null. The key prefers the slot key, then the ad unit id,
 * then the fallback; the slot key also becomes the placement. E.g. adUnitId " abc " with a blank
 * slotKey gives key "abc", adUnitId "abc" and a null placement.
 */
internal fun resolveMaxBannerSlotAddress(
    adUnitId: String?,
    slotKey: String?,
): MaxBannerSlotAddress {
    val normalizedAdUnitId = adUnitId.normalizedOrNull()
    val normalizedSlotKey = slotKey.normalizedOrNull()
    return MaxBannerSlotAddress(
        key = normalizedSlotKey ?: normalizedAdUnitId ?: MAX_BANNER_FALLBACK_KEY,
        adUnitId = normalizedAdUnitId,
        placement = normalizedSlotKey,
    )
}

/**
 * Whitespace-only input becomes null.
 */
private fun String?.normalizedOrNull(): String? =
    this
        ?.trim()
        ?.takeIf(String::isNotEmpty)

/** Reuses the loaded material unless a refresh is forced or the cache has expired. */
internal fun shouldReuseMaxBannerMaterial(
    forceRefresh: Boolean,
    loadedAtMs: Long?,
    nowMs: Long,
): Boolean = !forceRefresh && isBannerCacheFresh(loadedAtMs, nowMs)

/** Only a forced refresh during preloading recreates the banner. */
internal fun shouldRecreateMaxBannerForForceRefresh(
    forceRefresh: Boolean,
    status: AdsStatus,
): Boolean = forceRefresh && status == AdsStatus.Preloading

/** True when the callback comes from the current view instance. */
internal fun isCurrentMaxBannerView(
    currentView: Any?,
    callbackView: Any,
): Boolean = currentView === callbackView
