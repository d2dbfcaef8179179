/*
 * Keeps a cache of preloaded interstitial ads for the chat-exit scene and shows one when the user
 * leaves a chat. preload checks the scene status, creates a session, asks the provider gateway to
 * load, and stores the loaded ad with its load time under preloadMutex. Concurrent preload callers
 * share one in-flight result. onChatExit takes an unexpired ad out of the cache, shows it, waits
 * for impression and close, reports it watched and starts a background restock. A heal loop on
 * externalScope tops up the cache every minute while in the foreground, and close stops that loop
 * and the revenue collectors.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.logger.AppLogger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * The prepared-ad maps and mutex come from preparedAdStore, so coordinators given the same store
 * share one cache; foregroundFlow defaults to always true, which lets healing run unconditionally.
 */
internal class IaaInterstitialAdCoordinatorImpl(
    private val repository: IaaRepository,
    private val interstitialGateways: Map<IaaProvider, AdsActivityGateway>,
    private val userProvider: IaaUserProvider,
    private val idFactory: IaaIdFactory,
    internal val eventTracker: IaaEventTracker,
    internal val clock: IaaClock,
    private val externalScope: CoroutineScope,
    preparedAdStore: IaaPreparedAdStore = IaaPreparedAdStore(),
    private val foregroundFlow: StateFlow<Boolean> = MutableStateFlow(true),
) : IaaInterstitialAdCoordinator {

    // ── Shared state ─────────────────────────────────────────────────────────

    private val preparedAds: MutableMap<String, PreparedInterstitialAd> =
        preparedAdStore.preparedInterstitialAds

    /**
     * At most one pending preload per key; later callers await the stored deferred instead of
     * loading a second ad.
     */
    private val inFlightPreloads: MutableMap<InterstitialPreloadKey, CompletableDeferred<IaaInterstitialPreloadResult>> =
        preparedAdStore.inFlightInterstitialPreloads

    /**
     * Guards both preparedAds and inFlightPreloads; every read or write of those maps in this
     * class happens inside withLock.
     */
    private val preloadMutex: Mutex = preparedAdStore.interstitialPreloadMutex

    // Interstitial revenue keyed by adUnitId
    internal data class RevenueContext(
        val scene: IaaScene,
        val session: IaaAdSession,
        val fromPage: IaaExitTargetPage,
    )

    /**
     * Plain monitor for synchronized, since the revenue maps are touched from non-suspending code
     * and from coroutines on externalScope; internal so other code in the module can read
     * revenueContexts under the same lock.
     */
    internal val revenueLock = Any()
    internal val revenueContexts = mutableMapOf<String, RevenueContext>()
    /**
     * One collector job per ad unit id, launched in launchRevenueCapture and cancelled only by
     * close.
     */
    private val revenueCollectors = mutableMapOf<String, Job>()

    /**
     * Starts healing as soon as the object is built; it runs until close cancels it or
     * externalScope is cancelled.
     */
    private val healJob: Job = externalScope.launch { runHealLoop() }

    /**
     * Only the heal loop and revenue collectors are cancelled; restock and reportWatched
     * coroutines already launched keep running in externalScope.
     */
    override fun close() {
        healJob.cancel()
        synchronized(revenueLock) {
            revenueCollectors.values.forEach { it.cancel() }
            revenueCollectors.clear()
            revenueContexts.clear()
        }
    }

    // ── Public API ───────────────────────────────────────────────────────────

    override suspend fun preload(extraParams: Map<String, String>): IaaInterstitialPreloadResult {
        // The key is always built with null, so every preload call in this class shares a single
        // in-flight slot.
        val key = InterstitialPreloadKey(null)

        var isNewRequest = false
        val newDeferred = CompletableDeferred<IaaInterstitialPreloadResult>()

        // Decides under the lock, then does the slow work outside it. A fresh cached ad yields an
        // already completed deferred; a missing or completed entry is replaced by newDeferred and
        // this caller becomes the one that loads; otherwise the caller joins the running load.
        val deferred = preloadMutex.withLock {
            val fresh = findFreshPreparedAdLocked()
            if (fresh != null) {
                CompletableDeferred<IaaInterstitialPreloadResult>(IaaInterstitialPreloadResult.Prepared(fresh.session))
            } else {
                val existing = inFlightPreloads[key]
                if (existing == null || existing.isCompleted) {
                    isNewRequest = true
                    inFlightPreloads[key] = newDeferred
                    newDeferred
                } else {
                    existing
                }
            }
        }

        // Joiners get the owner's result, or its exception rethrown by await.
        if (!isNewRequest) {
            return deferred.await()
        }

        return try {
            val result = doPreload(extraParams)
            deferred.complete(result)
            result
        } catch (error: Throwable) {
            // Errors, including cancellation, are passed to waiting callers so they do not hang.
            deferred.completeExceptionally(error)
            throw error
        } finally {
            // Removes the entry only if it is still this call's deferred; a later caller may
            // already have replaced a completed one, and that entry must stay.
            preloadMutex.withLock { if (inFlightPreloads[key] === deferred) inFlightPreloads.remove(key) }
        }
    }

    override suspend fun onChatExit(
        fromPage: IaaExitTargetPage,
        extraParams: Map<String, String>,
    ): IaaInterstitialResult {
        val scene = IaaScene.InterstitialChatExit
        // Uses the cached scene state with no network call, so the decision at exit is quick; a
        // null state counts as unavailable.
        val cachedState = repository.getCachedSceneState(scene)
        if (cachedState?.canShow != true) {
            AppLogger.d("IaaCoordinator") {
                "Interstitial onChatExit Unavailable: canShow=${cachedState?.canShow}, reason=${cachedState?.reason}, watched=${cachedState?.watchedToday}, dailyLimit=${cachedState?.dailyLimit}, adUnit=${cachedState?.rewardedAdUnitId}, enabled=${cachedState?.enabled}"
            }
            eventTracker.track(
                event = IaaAdEvent.Inventory,
                scene = scene,
                params = inventoryParams(fromPage, false, null),
            )
            return IaaInterstitialResult.Unavailable(cachedState)
        }

        // Removes the ad from the cache before showing, so the same prepared ad is never shown
        // twice even if the show fails.
        val prepared = consumePreparedAd() ?: run {
            eventTracker.track(
                event = IaaAdEvent.Inventory,
                scene = scene,
                params = inventoryParams(fromPage, false, null),
            )
            return IaaInterstitialResult.NotReady(cachedState)
        }

        val session = prepared.session
        eventTracker.track(
            event = IaaAdEvent.Inventory,
            scene = scene,
            sessionId = session.sessionId,
            params = inventoryParams(fromPage, true, session.rewardedAdUnitId),
        )

        // Returns before revenue capture, show tracking or restock when the session's provider has
        // no gateway.
        val gateway = interstitialGateways[session.provider]
            ?: return IaaInterstitialResult.AdFailed("No gateway for provider ${session.provider}.")

        // Registered before showInterstitialAd so the collector is already started when the ad is
        // shown.
        launchRevenueCapture(scene, session, fromPage)

        eventTracker.track(
            event = IaaAdEvent.CallShow,
            scene = scene,
            sessionId = session.sessionId,
            params = IaaAdEventParams(
                adFormat = IaaAdFormat.Interstitial,
                adUnitId = session.rewardedAdUnitId,
            ),
        )
        gateway.showInterstitialAd(session.rewardedAdUnitId)

        // Waits up to 10 s for Impression, Success or Error; a timeout becomes an Error with
        // SHOW_TIMEOUT_CODE and is tracked as ImpressionFailed below.
        val showStatus = withTimeoutOrNull(SHOW_TIMEOUT) {
            gateway.getInterstitialAdStatusFlow(session.rewardedAdUnitId)
                .filter { it.isTerminalShowStatus() }
                .first()
        } ?: AdsStatus.Error("Interstitial show timeout.", code = SHOW_TIMEOUT_CODE)

        val result = when (showStatus) {
            AdsStatus.Impression,
            AdsStatus.Success -> {
                eventTracker.track(
                    event = IaaAdEvent.Impression,
                    scene = scene,
                    sessionId = session.sessionId,
                    params = IaaAdEventParams(
                        adFormat = IaaAdFormat.Interstitial,
                        adUnitId = session.rewardedAdUnitId,
                    ),
                )
                // Wait for the ad to close before reporting it watched.
                awaitClose(gateway, scene, session)
                // Shown is returned once the close wait ends or times out.
                IaaInterstitialResult.Shown(session)
            }
            is AdsStatus.Error -> {
                eventTracker.track(
                    event = IaaAdEvent.ImpressionFailed,
                    scene = scene,
                    sessionId = session.sessionId,
                    params = IaaAdEventParams(
                        adFormat = IaaAdFormat.Interstitial,
                        adUnitId = session.rewardedAdUnitId,
                        errorCode = showStatus.code,
                        errorMessage = showStatus.message,
                    ),
                )
                IaaInterstitialResult.AdFailed(showStatus.message, showStatus.code)
            }
            else -> IaaInterstitialResult.AdFailed(
                "Interstitial show ended in unexpected state: $showStatus",
            )
        }

        // Only Shown results reach the repository; failures are not reported.
        reportWatched(session, result)

        // Restock in background
        externalScope.launch {
            // Restocks after every show attempt, whatever the result; CancellationException is
            // rethrown so a cancelled scope ends the job instead of logging it as a failure.
            runCatching { preload() }
                .onFailure {
                    if (it is CancellationException) throw it
                    AppLogger.e("IaaCoordinator", it) { "Interstitial restock preload failed." }
                }
        }

        return result
    }

    // ── Preload core ─────────────────────────────────────────────────────────

    private suspend fun doPreload(extraParams: Map<String, String>): IaaInterstitialPreloadResult {
        val scene = IaaScene.InterstitialChatExit
        // A new client trace id per load ties the Request, Fill and NoFill events of this attempt
        // together.
        val traceId = idFactory.newClientTraceId()

        // Fetches fresh scene state; cancellation is rethrown rather than turned into AdFailed,
        // and other errors become AdFailed with their message.
        val sceneStatus = try {
            repository.refreshSceneStatus(setOf(scene), mapOf(scene to extraParams))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return IaaInterstitialPreloadResult.AdFailed(e.message ?: "refreshSceneStatus failed.")
        }

        // A missing scene entry or canShow other than true gives Unavailable, which heal does not
        // retry.
        val state = sceneStatus.scenes[scene]
        if (state?.canShow != true) {
            return IaaInterstitialPreloadResult.Unavailable(state)
        }

        // Re-check the cache under the lock after the network call
        val cachedAfterIO = preloadMutex.withLock { findFreshPreparedAdLocked() }
        // Reusing the cached ad skips creating a second session and loading a second unit.
        if (cachedAfterIO != null) return IaaInterstitialPreloadResult.Prepared(cachedAfterIO.session)

        // createSession turns any exception into null, reported here as AdFailed.
        val session = createSession(scene, traceId, extraParams)
            ?: return IaaInterstitialPreloadResult.AdFailed("Failed to create IAA ad session.")

        val gateway = interstitialGateways[session.provider] ?: return IaaInterstitialPreloadResult.AdFailed(
            "No gateway for provider ${session.provider}.",
        )

        val startMs = clock.nowMs()
        eventTracker.track(
            event = IaaAdEvent.Request,
            scene = scene,
            sessionId = session.sessionId,
            clientTraceId = traceId,
            params = IaaAdEventParams(
                adFormat = IaaAdFormat.Interstitial,
                adUnitId = session.rewardedAdUnitId,
                isPreload = true,
            ),
        )
        gateway.prepareInterstitialAdRequest(session.rewardedAdUnitId)

        // Waits up to 40 s for Loaded or Error; a timeout becomes Error with PRELOAD_TIMEOUT_CODE
        // and is tracked as NoFill.
        val preloadStatus = withTimeoutOrNull(PRELOAD_TIMEOUT) {
            gateway.getInterstitialAdStatusFlow(session.rewardedAdUnitId).filter { it.isPreloadTerminalStatus() }.first()
        } ?: AdsStatus.Error("Interstitial preload timeout.", code = PRELOAD_TIMEOUT_CODE)

        when (preloadStatus) {
            AdsStatus.Loaded -> {
                // Keyed by ad unit id and stamped at load completion, so the 60 minute TTL counts
                // from when the ad became ready, not from the request.
                preloadMutex.withLock {
                    preparedAds[session.rewardedAdUnitId] = PreparedInterstitialAd(session, clock.nowMs())
                }
                // Covers request through load including the status wait, e.g. start 1,000 and now
                // 4,500 give 3,500 ms.
                val loadDuration = clock.nowMs() - startMs
                eventTracker.track(
                    event = IaaAdEvent.Fill,
                    scene = scene,
                    sessionId = session.sessionId,
                    clientTraceId = traceId,
                    params = IaaAdEventParams(
                        adFormat = IaaAdFormat.Interstitial,
                        adUnitId = session.rewardedAdUnitId,
                        durationMs = loadDuration,
                        adNetwork = gateway.getInterstitialAdNetwork(session.rewardedAdUnitId),
                        mediationPlatform = session.provider.wireName,
                    ),
                )
                return IaaInterstitialPreloadResult.Prepared(session)
            }
            is AdsStatus.Error -> {
                eventTracker.track(
                    event = IaaAdEvent.NoFill,
                    scene = scene,
                    sessionId = session.sessionId,
                    clientTraceId = traceId,
                    params = IaaAdEventParams(
                        adFormat = IaaAdFormat.Interstitial,
                        adUnitId = session.rewardedAdUnitId,
                        errorCode = preloadStatus.code,
                        errorMessage = preloadStatus.message,
                        retryCount = 0,
                    ),
                )
                return IaaInterstitialPreloadResult.AdFailed(preloadStatus.message, preloadStatus.code)
            }
            else -> {
                return IaaInterstitialPreloadResult.AdFailed(
                    "Interstitial preload ended without loaded state.",
                )
            }
        }
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private suspend fun consumePreparedAd(): PreparedInterstitialAd? {
        preloadMutex.withLock {
            // Picks the first unexpired entry; expired entries are left in the map here rather
            // than removed.
            val entry = preparedAds.values.firstOrNull { !isExpired(it) } ?: return null
            // Removes by the same ad unit id key used when storing in doPreload.
            preparedAds.remove(entry.session.rewardedAdUnitId)
            return entry
        }
    }

    /**
     * Caller must hold preloadMutex. Fresh means strictly less than TTL_MS old: prepared at 0, it
     * is fresh at 3,599,999 and stale at 3,600,000, the exact complement of isExpired.
     */
    private fun findFreshPreparedAdLocked(): PreparedInterstitialAd? {
        val nowMs = clock.nowMs()
        return preparedAds.values.firstOrNull { nowMs < it.preparedAtMs + TTL_MS }
    }

    private fun isExpired(ad: PreparedInterstitialAd): Boolean {
        return clock.nowMs() >= ad.preparedAtMs + TTL_MS
    }

    private suspend fun createSession(
        scene: IaaScene,
        clientTraceId: String,
        extraParams: Map<String, String>,
    ): IaaAdSession? {
        return runCatching {
            repository.createAdSession(
                IaaAdSessionRequest(
                    scene = scene,
                    clientTraceId = clientTraceId,
                    extraParams = extraParams,
                ),
            )
        }.getOrNull()
    }

    private fun inventoryParams(fromPage: IaaExitTargetPage, isShow: Boolean, adUnitId: String?) =
        IaaAdEventParams(
            adFormat = IaaAdFormat.Interstitial,
            adUnitId = adUnitId,
            isShow = isShow,
            exitTargetPage = fromPage,
        )

    /**
     * Only Loaded or Error end the preload wait; every other status is passed over by the filter.
     */
    internal fun AdsStatus.isPreloadTerminalStatus(): Boolean {
        return this == AdsStatus.Loaded || this is AdsStatus.Error
    }

    /**
     * Impression, Success or Error end the show wait.
     */
    internal fun AdsStatus.isTerminalShowStatus(): Boolean {
        return this == AdsStatus.Impression || this == AdsStatus.Success || this is AdsStatus.Error
    }

    /**
     * True from 55 minutes after load (3,300,000 ms for an ad prepared at 0), giving heal five
     * minutes to load a replacement before the cached one expires.
     */
    private fun isExpiringSoon(ad: PreparedInterstitialAd): Boolean {
        return clock.nowMs() >= ad.preparedAtMs + TTL_MS - TTL_REFRESH_BEFORE_MS
    }

    // ── Background auto-heal ─────────────────────────────────────────────────

    private suspend fun runHealLoop() {
        while (true) {
            // The delay comes first, so the first heal tick runs one minute after construction.
            delay(HEAL_INTERVAL_MS)
            // Suspends while foregroundFlow is false and resumes on the next true; returns at once
            // if already in the foreground.
            foregroundFlow.first { it }
            // A failed tick is logged and the loop continues; cancellation is rethrown so the loop
            // stops.
            runCatching { tryHeal() }
                .onFailure { e -> if (e is CancellationException) throw e else AppLogger.e("IaaCoordinator", e) { "Interstitial heal tick failed." } }
        }
    }

    private suspend fun tryHeal() {
        val scene = IaaScene.InterstitialChatExit
        val state = repository.getCachedSceneState(scene)
        // No preload while the cached scene state does not allow showing.
        if (state?.canShow != true) return
        val current = preloadMutex.withLock { findFreshPreparedAdLocked() }
        // Loads when the cache is empty, or when its ad has at most five minutes left.
        if (current == null || isExpiringSoon(current)) {
            repeat(MAX_RETRY) { i ->
                val result = preload()
                // Stops on Prepared or Unavailable; only AdFailed is retried.
                if (result !is IaaInterstitialPreloadResult.AdFailed) return
                AppLogger.d("IaaCoordinator") { "Interstitial preload retry attempt=${i + 1}/$MAX_RETRY scene=${scene.value}" }
                // Linear backoff of 5 s, 10 s, then 15 s after the third failure before the tick
                // ends; preload uses the shared in-flight slot, so it joins any load already
                // running.
                delay(RETRY_BACKOFF_MS * (i + 1))
            }
        }
    }

    // ── Activity coroutine launches ───────────────────────────────────────────

    private fun launchRevenueCapture(scene: IaaScene, session: IaaAdSession, fromPage: IaaExitTargetPage) {
        val adUnitId = session.rewardedAdUnitId
        synchronized(revenueLock) {
            // Overwritten on every show, so it holds the latest scene, session and page for this
            // ad unit.
            revenueContexts[adUnitId] = RevenueContext(scene, session, fromPage)
            // A collector is launched only if none is active for this unit, so repeated shows of
            // the same unit reuse one job.
            if (revenueCollectors[adUnitId]?.isActive != true) {
                // Without a gateway, the context stays stored but no collector is launched.
                val gateway = interstitialGateways[session.provider] ?: return
                revenueCollectors[adUnitId] = externalScope.launch {
                    revenueCapture(gateway, adUnitId, this@IaaInterstitialAdCoordinatorImpl)
                }
            }
        }
    }

    /**
     * Waits for the displayed interstitial to close and tracks the Close event.
     */
    private suspend fun awaitClose(
        gateway: AdsActivityGateway,
        scene: IaaScene,
        session: IaaAdSession,
    ) {
        // Waits up to 30 s for Success; on timeout no Close event is tracked and the method still
        // returns normally.
        val closeStatus = withTimeoutOrNull(CLOSE_TIMEOUT) {
            gateway.getInterstitialAdStatusFlow(session.rewardedAdUnitId).first { it == AdsStatus.Success }
        } ?: return // timeout – ad close event never fired, skip Close tracking

        eventTracker.track(
            event = IaaAdEvent.Close,
            scene = scene,
            sessionId = session.sessionId,
            params = IaaAdEventParams(
                adFormat = IaaAdFormat.Interstitial,
                adUnitId = session.rewardedAdUnitId,
            ),
        )
    }

    private fun reportWatched(session: IaaAdSession, result: IaaInterstitialResult) {
        if (result !is IaaInterstitialResult.Shown) return
        // Fire-and-forget on externalScope, so the show result is returned without waiting for the
        // repository; failures are only logged.
        externalScope.launch {
            runCatching {
                repository.reportWatched(
                    IaaReportWatchedRequest(scene = session.scene, iaaId = session.sessionId),
                )
            }.onFailure { AppLogger.e("IaaCoordinator", it) { "reportWatched failed." } }
        }
    }

    internal companion object {
        /**
         * Error codes attached to the Error statuses created on preload and show timeouts.
         */
        const val PRELOAD_TIMEOUT_CODE = -10020
        const val SHOW_TIMEOUT_CODE = -10021
        val PRELOAD_TIMEOUT = 40.seconds
        val SHOW_TIMEOUT = 10.seconds
        val CLOSE_TIMEOUT = 30.seconds
        const val MICROS_PER_UNIT = 1_000_000.0
        /**
         * 3,600,000 ms; a prepared ad this old or older is neither reused nor shown.
         */
        val TTL_MS = 60.minutes.inWholeMilliseconds
        val TTL_REFRESH_BEFORE_MS = 5.minutes.inWholeMilliseconds
        val HEAL_INTERVAL_MS = 1.minutes.inWholeMilliseconds
        /**
         * Attempts per heal tick; with RETRY_BACKOFF_MS the total backoff after three failures is
         * 30 s.
         */
        const val MAX_RETRY = 3
        val RETRY_BACKOFF_MS = 5.seconds.inWholeMilliseconds
    }
}
