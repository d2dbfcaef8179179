/*
 * Runs a rewarded ad from backend session to reward confirmation. preloadRewardedAd refreshes the
 * scene status, creates a backend session, has the provider gateway load the ad and keeps the
 * loaded result in a prepared-ad map keyed by ad unit id. showRewardedAd takes that prepared ad,
 * or waits for a running preload of the same scene, or else creates a session itself; it then
 * starts revenue capture, shows the ad and follows the gateway status flow to Success or Error,
 * tracking analytics events along the way. After Success it polls the backend session until the
 * reward outcome is known. Within this class, the prepared and in-flight maps are only touched
 * under preloadMutex, and the revenue maps only under revenueLock.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsServerSideVerificationModel
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.logger.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

/**
 * 广告生命周期编排层。
 *
 * 协调 Backend 与广告平台，负责会话创建、素材预加载、广告展示与状态机推进。
 */
internal class IaaRewardedAdCoordinatorImpl(
    private val repository: IaaRepository,
    private val rewardedGateways: Map<IaaProvider, AdsActivityGateway>,
    private val userProvider: IaaUserProvider,
    private val idFactory: IaaIdFactory,
    internal val eventTracker: IaaEventTracker,
    internal val clock: IaaClock,
    private val externalScope: CoroutineScope,
    preparedAdStore: IaaPreparedAdStore = IaaPreparedAdStore(),
) : IaaRewardedAdCoordinator {

    /**
     * Loaded ads waiting to be shown, keyed by rewarded ad unit id; at most one entry per ad unit,
     * and a newer load replaces an older one.
     */
    private val preparedRewardedAds = preparedAdStore.preparedRewardedAds
    /**
     * Running preloads keyed by scene, so concurrent preloads and shows of one scene share a
     * single load instead of starting duplicates.
     */
    private val inFlightPreloads = preparedAdStore.inFlightPreloads
    /**
     * Guards both maps above; the helpers whose names end in Locked assume the caller already
     * holds it.
     */
    private val preloadMutex = preparedAdStore.preloadMutex

    /**
     * 收益采集所需的上下文与收集任务，均由 [revenueLock] 保护。
     */
    internal val revenueLock = Any()
    /**
     * Latest scene, session and trace id per ad unit id; each show overwrites the entry, so only
     * the most recent session of an ad unit is kept here.
     */
    internal val revenueContexts = mutableMapOf<String, RevenueContext>()
    /**
     * One collector job per ad unit id, started in externalScope so it outlives the showRewardedAd
     * call that launched it.
     */
    private val revenueCollectors = mutableMapOf<String, Job>()

    /**
     * Deduplicates preloads per scene: under the mutex it returns an already prepared, unexpired
     * ad, or joins an unfinished preload, or registers its own deferred; only the caller that
     * registered does the work, and every joiner gets the same result or exception.
     */
    override suspend fun preloadRewardedAd(
        scene: IaaScene,
        extraParams: Map<String, String>,
    ): IaaRewardedAdPreloadResult {
        val preloadKey = PreloadKey(scene)
        val newPreload = CompletableDeferred<IaaRewardedAdPreloadResult>()
        val preload = preloadMutex.withLock {
            // Uses the cached scene state, with no network call, so an ad that is already prepared
            // for this scene's ad unit returns at once.
            val cachedAdUnitId = cachedRewardedAdUnitId(scene)
            val cached = cachedAdUnitId?.let { findPreparedRewardedAdLocked(it) }
            if (cached != null) {
                return@withLock CompletableDeferred<IaaRewardedAdPreloadResult>()
                    .apply { complete(IaaRewardedAdPreloadResult.Prepared(cached.session)) }
            }

            val existing = inFlightPreloads[preloadKey]
            // A completed deferred is left for the registering call to remove, so it is not
            // joined; a new preload replaces it.
            if (existing != null && existing.isCompleted.not()) {
                AppLogger.d("IaaCoordinator") {
                    "Join in-flight rewarded ad preload. scene=${scene.value}"
                }
                return@withLock existing
            }

            // Registering while still holding the lock ensures a second caller for the same scene
            // sees this deferred and joins it.
            inFlightPreloads[preloadKey] = newPreload
            newPreload
        }

        // Reference comparison tells the owner apart from joiners: anything other than this call's
        // own deferred is either cached or shared, and is just awaited.
        if (preload !== newPreload) {
            return preload.await()
        }

        return try {
            val result = doPreloadRewardedAd(scene, extraParams)
            preload.complete(result)
            result
        } catch (error: Throwable) {
            // Completing exceptionally passes the failure, cancellation included, to every joiner,
            // so none of them waits forever.
            preload.completeExceptionally(error)
            throw error
        } finally {
            preloadMutex.withLock {
                // The entry is removed only if it is still this call's deferred, so a newer
                // preload registered for the scene in the meantime is not dropped.
                if (inFlightPreloads[preloadKey] === preload) {
                    inFlightPreloads.remove(preloadKey)
                }
            }
        }
    }

    /**
     * Shows one rewarded ad and reports how it ended. Backend failures before showing give
     * AdFailed or Unavailable, ad errors give AdFailed with the gateway code, and a completed ad
     * leads to backend reward polling.
     */
    override suspend fun showRewardedAd(
        scene: IaaScene,
        extraParams: Map<String, String>,
    ): IaaRewardedAdResult {
        // Removes the prepared ad from the store, so two shows can never use the same loaded ad
        // and session.
        val prepared = consumePreparedOrAwaitInFlightPreload(scene)
        // Reuses the preload's trace id, so events from preload and show share one trace.
        val clientTraceId = prepared?.session?.clientTraceId ?: idFactory.newClientTraceId()
        eventTracker.track(
            IaaAdEvent.EntryClicked,
            scene = scene,
            sessionId = prepared?.session?.sessionId,
            clientTraceId = clientTraceId,
        )
        var requestStartedAtMs: Long? = null
        // No prepared ad: it checks with the backend that the scene can show now and creates a
        // fresh session, returning early on any failure.
        val session = prepared?.session ?: run {
            val currentSceneStatus = try {
                repository.refreshSceneStatus(
                    scenes = setOf(scene),
                    extraParams = withExtraParams(scene, extraParams),
                ).scenes[scene]
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (throwable: Throwable) {
                return IaaRewardedAdResult.AdFailed(throwable.message ?: "refreshSceneStatus failed.")
            }
            // A missing scene entry counts as unavailable, the same as canShow being false.
            if (currentSceneStatus == null || currentSceneStatus.canShow.not()) {
                return IaaRewardedAdResult.Unavailable(currentSceneStatus)
            }
            createSession(
                scene = scene,
                clientTraceId = clientTraceId,
                extraParams = extraParams,
            ) ?: return IaaRewardedAdResult.AdFailed("Failed to create IAA ad session.")
        }
        val gateway = rewardedGateways[session.provider]
            ?: return IaaRewardedAdResult.AdFailed("No gateway for provider ${session.provider}.")
        // Reads the current flow value once: the gateway may already hold a loaded ad for this
        // unit even when no prepared entry exists, for example after the prepared entry was
        // dropped.
        val preloadedAdStatus = gateway.getRewardedAdStatusFlow(adUnitId = session.rewardedAdUnitId).value
        val hasPreloadedAd = prepared != null || preloadedAdStatus == AdsStatus.Loaded

        // Only when nothing is loaded are a Request event and requestStartedAtMs recorded, so the
        // Fill duration later is null whenever the ad was already loaded.
        if (prepared == null && hasPreloadedAd.not()) {
            requestStartedAtMs = clock.nowMs()
            eventTracker.track(
                IaaAdEvent.Request,
                scene = scene,
                sessionId = session.sessionId,
                clientTraceId = clientTraceId,
                params = IaaAdEventParams(
                    adUnitId = session.rewardedAdUnitId,
                    isPreload = false,
                ),
            )
            gateway.resetRewardedAdStatus(adUnitId = session.rewardedAdUnitId)
        }
        // Runs before the show call, so the revenue context already points at this session by the
        // time the ad is shown.
        launchRevenueCapture(
            scene = scene,
            session = session,
            clientTraceId = clientTraceId,
        )
        // For a prepared ad, the CallShow duration is the time since the preload finished; without
        // one it is null.
        val showCalledAtMs = clock.nowMs()
        eventTracker.track(
            IaaAdEvent.CallShow,
            scene = scene,
            sessionId = session.sessionId,
            clientTraceId = clientTraceId,
            params = IaaAdEventParams(
                adUnitId = session.rewardedAdUnitId,
                durationMs = prepared?.let { showCalledAtMs - it.preparedAtMs },
            ),
        )
        gateway.showSingleRewardedAd(
            ssvModel = AdsServerSideVerificationModel(
                userId = userProvider.getUserId().orEmpty(),
                customData = session.ssvCustomData,
            ),
            adUnitId = session.rewardedAdUnitId,
        )

        // 以下状态在等待广告结束期间由状态流更新，用于关闭时的上报。
        var adLoaded = hasPreloadedAd
        // These flags are only written inside the flow predicate below and are read afterwards to
        // pick the close event.
        var adShown = false
        var adShownAtMs: Long? = null
        var lastAdStatus: AdsStatus? = null
        var rewardEarnedFired = false

        // Waits up to 180 seconds for a terminal status; a timeout becomes an Error with code
        // -12001, which goes to the error branches like any gateway error.
        val awaitedAdStatus = withTimeoutOrNull(AD_COMPLETION_TIMEOUT) {
            gateway.getRewardedAdStatusFlow(adUnitId = session.rewardedAdUnitId).first { status ->
                if (status != lastAdStatus) {
                    lastAdStatus = status
                    // Fill is tracked only when the ad was not loaded before showing, which is
                    // when requestStartedAtMs was set.
                    if (status == AdsStatus.Loaded && adLoaded.not()) {
                        adLoaded = true
                        eventTracker.track(
                            IaaAdEvent.Fill,
                            scene = scene,
                            sessionId = session.sessionId,
                            clientTraceId = clientTraceId,
                            params = IaaAdEventParams(
                                adUnitId = session.rewardedAdUnitId,
                                durationMs = requestStartedAtMs?.let { clock.nowMs() - it },
                            ),
                        )
                    } else if (
                        adLoaded &&
                        adShown.not() &&
                        status != AdsStatus.Loaded &&
                        isTerminalRewardedStatus(status).not()
                    ) {
                        // The first status after loading that is neither Loaded nor terminal
                        // counts as the impression; for example Loaded, then a playing status,
                        // then Success sets adShown at the playing status.
                        adShown = true
                        adShownAtMs = clock.nowMs()
                    }
                }
                // Returning true ends first(); only Success or Error end the wait.
                isTerminalRewardedStatus(status)
            }
        } ?: AdsStatus.Error(
            message = "Rewarded ad completion timeout.",
            code = AD_COMPLETION_TIMEOUT_CODE,
        )
        // Can turn a dismissed-before-reward error into Success, so the reward branch below also
        // covers a late reward callback.
        val adStatus = resolveDismissedBeforeRewardRace(
            gateway = gateway,
            status = awaitedAdStatus,
            adUnitId = session.rewardedAdUnitId,
        )

        when {
            adStatus == AdsStatus.Success -> {
                if (rewardEarnedFired.not()) {
                    rewardEarnedFired = true
                    eventTracker.track(
                        IaaAdEvent.RewardEarned,
                        scene = scene,
                        sessionId = session.sessionId,
                        clientTraceId = clientTraceId,
                        params = IaaAdEventParams(
                            adUnitId = session.rewardedAdUnitId,
                        ),
                    )
                }
            }
            adStatus is AdsStatus.Error -> {
                when {
                    // Dismissed before reward: skippedAtConfirm is true when the watch time,
                    // rounded up to whole seconds, reaches 25; for example 24.2 s rounds to 25 and
                    // gives true, 23.9 s gives 24 and false, and it is null if no impression was
                    // seen.
                    adStatus.code == DISMISSED_BEFORE_REWARD_CODE -> eventTracker.track(
                        IaaAdEvent.Close,
                        scene = scene,
                        sessionId = session.sessionId,
                        clientTraceId = clientTraceId,
                        params = IaaAdEventParams(
                            adUnitId = session.rewardedAdUnitId,
                            durationMs = adShownAtMs?.let { clock.nowMs() - it },
                            isCompleted = false,
                            skippedAtConfirm = toWatchDurationSeconds(adShownAtMs)
                                ?.let { it >= SKIP_CONFIRM_THRESHOLD_SECONDS },
                        ),
                    )
                    // Show errors are reported as ImpressionFailed, even after an impression was
                    // seen.
                    adStatus.isShowError -> eventTracker.track(
                        IaaAdEvent.ImpressionFailed,
                        scene = scene,
                        sessionId = session.sessionId,
                        clientTraceId = clientTraceId,
                        params = IaaAdEventParams(
                            adUnitId = session.rewardedAdUnitId,
                            errorCode = adStatus.code,
                            errorMessage = adStatus.message,
                        ),
                    )
                    // Any other error after an impression is reported as an incomplete close
                    // rather than a no-fill.
                    adShown -> eventTracker.track(
                        IaaAdEvent.Close,
                        scene = scene,
                        sessionId = session.sessionId,
                        clientTraceId = clientTraceId,
                        params = IaaAdEventParams(
                            adUnitId = session.rewardedAdUnitId,
                            durationMs = adShownAtMs?.let { clock.nowMs() - it },
                            isCompleted = false,
                            skippedAtConfirm = false,
                        ),
                    )
                    else -> eventTracker.track(
                        IaaAdEvent.NoFill,
                        scene = scene,
                        sessionId = session.sessionId,
                        clientTraceId = clientTraceId,
                        params = IaaAdEventParams(
                            adUnitId = session.rewardedAdUnitId,
                            errorCode = adStatus.code,
                            errorMessage = adStatus.message,
                            retryCount = 0,
                        ),
                    )
                }
                // Every error branch ends here, so after an error the backend reward status is
                // never polled.
                return IaaRewardedAdResult.AdFailed(
                    message = adStatus.message,
                    code = adStatus.code,
                )
            }
            else -> return IaaRewardedAdResult.AdFailed("Rewarded ad ended without terminal state.")
        }

        // Only Success reaches this point, so this Close is always marked completed.
        eventTracker.track(
            IaaAdEvent.Close,
            scene = scene,
            sessionId = session.sessionId,
            clientTraceId = clientTraceId,
            params = IaaAdEventParams(
                adUnitId = session.rewardedAdUnitId,
                durationMs = adShownAtMs?.let { clock.nowMs() - it },
                isCompleted = true,
                skippedAtConfirm = false,
            ),
        )

        return awaitRewardConfirmation(
            session = session,
            clientTraceId = clientTraceId,
            extraParams = extraParams,
        )
    }

    /**
     * Polls the backend session three times, waiting 3, 3 and then 4 seconds before each query (at
     * least 10 seconds in all), and stops at the first status that settles the reward.
     */
    private suspend fun awaitRewardConfirmation(
        session: IaaAdSession,
        clientTraceId: String,
        extraParams: Map<String, String>,
    ): IaaRewardedAdResult {
        // 按固定间隔短轮询服务端会话状态，串起“广告完成 -> 奖励确认”。
        REWARD_CONFIRMATION_POLL_DELAYS_MS.forEachIndexed { attempt, delayMs ->
            delay(delayMs)

            // A query failure ends polling at once with AdFailed; no further attempts are made.
            val sessionResult = runCatching {
                repository.getAdSession(sessionId = session.sessionId)
            }.getOrElse { throwable ->
                AppLogger.e("IaaCoordinator", throwable) { "Failed to query IAA ad session." }
                return IaaRewardedAdResult.AdFailed(throwable.message.orEmpty())
            }
            // For sessions whose reward the business side must claim, Rewarding already means the
            // reward can be claimed, so it is treated as RewardAvailable; for example Rewarding
            // with BusinessClaimRequired returns RewardConfirmed on that attempt.
            val effectiveStatus = if (
                sessionResult.status == IaaAdSessionStatus.Rewarding &&
                session.deliveryMode == IaaRewardDeliveryMode.BusinessClaimRequired
            ) {
                IaaAdSessionStatus.RewardAvailable
            } else {
                sessionResult.status
            }

            when (effectiveStatus) {
                IaaAdSessionStatus.Rewarded,
                IaaAdSessionStatus.RewardAvailable,
                -> {
                    eventTracker.track(
                        IaaAdEvent.RewardGranted,
                        scene = session.scene,
                        sessionId = session.sessionId,
                        clientTraceId = clientTraceId,
                        params = IaaAdEventParams(
                            rewardType = sessionResult.rewardKind,
                            rewardAmount = sessionResult.rewardAmount,
                            ssvStatus = if (attempt == 0) IaaSsvStatus.Success else IaaSsvStatus.AsyncRetry,
                        ),
                    )
                    refreshSceneStatusQuietly(
                        scene = session.scene,
                        extraParams = extraParams,
                    )
                    // The returned session carries the effective status, so callers see
                    // RewardAvailable rather than Rewarding for claim-required sessions.
                    return IaaRewardedAdResult.RewardConfirmed(sessionResult.copy(status = effectiveStatus))
                }
                // Terminal failure statuses end polling with ServerFailed, after a scene refresh.
                IaaAdSessionStatus.VerifyFailed,
                IaaAdSessionStatus.RewardFailed,
                IaaAdSessionStatus.Expired,
                IaaAdSessionStatus.Canceled,
                -> {
                    refreshSceneStatusQuietly(
                        scene = session.scene,
                        extraParams = extraParams,
                    )
                    return IaaRewardedAdResult.ServerFailed(sessionResult)
                }
                // Statuses that are still in progress lead to the next attempt, or to
                // ServerPending after the last one.
                IaaAdSessionStatus.Created,
                IaaAdSessionStatus.Verified,
                IaaAdSessionStatus.Rewarding,
                -> Unit
            }
        }

        // All attempts are used up without a decision; the scene is still refreshed, and the
        // session id is returned so the outcome can be checked later.
        refreshSceneStatusQuietly(
            scene = session.scene,
            extraParams = extraParams,
        )
        return IaaRewardedAdResult.ServerPending(sessionId = session.sessionId)
    }

    /**
     * Null when the scene has no cached state, no ad unit id, or an empty one.
     */
    private fun cachedRewardedAdUnitId(scene: IaaScene): String? =
        repository.getCachedSceneState(scene)
            ?.rewardedAdUnitId
            ?.takeIf { it.isNotEmpty() }

    /**
     * Returns a prepared ad for the scene, waiting first for an unfinished preload of that scene,
     * so a show started during a preload uses its result instead of creating a second session.
     */
    private suspend fun consumePreparedOrAwaitInFlightPreload(scene: IaaScene): PreparedRewardedAd? {
        consumePreparedRewardedAd(scene)?.let { return it }

        val preloadKey = PreloadKey(scene)
        val currentPreload = preloadMutex.withLock {
            // Completed deferreds are ignored; their result, if any, is already in the prepared
            // map.
            inFlightPreloads[preloadKey]?.takeIf { it.isCompleted.not() }
        }
        // Retries the lookup, because a preload may have stored its ad between the first check and
        // taking the lock.
        if (currentPreload == null) return consumePreparedRewardedAd(scene)

        AppLogger.d("IaaCoordinator") {
            "Wait for in-flight rewarded ad preload before show. " +
                "scene=${scene.value}"
        }
        // Both branches look up the map again, so the preload result only decides when to look;
        // after a failed preload this usually gives null and the show creates its own session.
        return when (currentPreload.await()) {
            is IaaRewardedAdPreloadResult.Prepared -> consumePreparedRewardedAd(scene)
            else -> consumePreparedRewardedAd(scene)
        }
    }

    private suspend fun consumePreparedRewardedAd(scene: IaaScene): PreparedRewardedAd? {
        return preloadMutex.withLock { consumePreparedRewardedAdLocked(scene) }
    }

    /**
     * Looks up by the scene's cached ad unit id and removes the entry whether or not its session
     * belongs to this scene, so an entry for another scene is discarded and null is returned.
     */
    private fun consumePreparedRewardedAdLocked(scene: IaaScene): PreparedRewardedAd? {
        val adUnitId = cachedRewardedAdUnitId(scene) ?: return null
        val prepared = findPreparedRewardedAdLocked(adUnitId) ?: return null
        preparedRewardedAds.remove(adUnitId)
        return prepared.takeIf { it.session.scene == scene }
    }

    /**
     * Returns null instead of throwing when session creation fails; the error is only logged.
     */
    private suspend fun createSession(
        scene: IaaScene,
        clientTraceId: String,
        extraParams: Map<String, String>,
    ): IaaAdSession? {
        return runCatching {
            repository.createAdSession(
                request = IaaAdSessionRequest(
                    scene = scene,
                    clientTraceId = clientTraceId,
                    extraParams = extraParams,
                ),
            )
        }.onFailure { throwable ->
            AppLogger.e("IaaCoordinator", throwable) { "Failed to create IAA ad session." }
        }.getOrNull()
    }

    /**
     * Does the actual preload work for preloadRewardedAd; only the call that owns the in-flight
     * deferred runs it.
     */
    private suspend fun doPreloadRewardedAd(
        scene: IaaScene,
        extraParams: Map<String, String>,
    ): IaaRewardedAdPreloadResult {
        // Each preload gets its own trace id, which showRewardedAd later reuses through the
        // prepared session.
        val clientTraceId = idFactory.newClientTraceId()
        val sceneState = try {
            val sceneStatus = repository.refreshSceneStatus(
                scenes = setOf(scene),
                extraParams = withExtraParams(scene, extraParams),
            )
            sceneStatus.scenes[scene]
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (throwable: Throwable) {
            return IaaRewardedAdPreloadResult.AdFailed(
                message = throwable.message ?: "refreshSceneStatus failed.",
            )
        }

        if (sceneState == null || sceneState.canShow.not()) {
            return IaaRewardedAdPreloadResult.Unavailable(sceneState)
        }

        // Checks the prepared map again with the freshly refreshed ad unit id, which may differ
        // from the cached id checked earlier.
        val cachedAdUnitId = sceneState.rewardedAdUnitId?.takeIf { it.isNotEmpty() }
        val cachedPrepared = if (cachedAdUnitId != null) {
            preloadMutex.withLock { findPreparedRewardedAdLocked(cachedAdUnitId) }
        } else {
            null
        }
        if (cachedPrepared != null) {
            return IaaRewardedAdPreloadResult.Prepared(cachedPrepared.session)
        }

        val session = createSession(
            scene = scene,
            clientTraceId = clientTraceId,
            extraParams = extraParams,
        ) ?: return IaaRewardedAdPreloadResult.AdFailed("Failed to create IAA ad session.")
        // Start time for the Fill duration tracked after loading succeeds.
        val loadStartedAt = clock.nowMs()
        eventTracker.track(
            IaaAdEvent.Request,
            scene = scene,
            sessionId = session.sessionId,
            clientTraceId = clientTraceId,
            params = IaaAdEventParams(
                adUnitId = session.rewardedAdUnitId,
                isPreload = true,
            ),
        )

        val gateway = rewardedGateways[session.provider]
            ?: return IaaRewardedAdPreloadResult.AdFailed("No gateway for provider ${session.provider}.")
        // Starts loading without showing; the result arrives on the gateway status flow awaited
        // below.
        gateway.prepareSingleRewardedAdRequest(
            ssvModel = AdsServerSideVerificationModel(
                userId = userProvider.getUserId().orEmpty(),
                customData = session.ssvCustomData,
            ),
            adUnitId = session.rewardedAdUnitId,
        )

        // Waits up to 40 seconds for Loaded or Error; a timeout becomes an Error with code -12000
        // and is tracked as NoFill.
        val adStatus = withTimeoutOrNull(40.seconds) {
            gateway.getRewardedAdStatusFlow(adUnitId = session.rewardedAdUnitId).first(::isPreloadTerminalStatus)
        } ?: AdsStatus.Error(
            message = "Rewarded ad preload timeout.",
            code = AD_PRELOAD_TIMEOUT_CODE,
        )

        return when (adStatus) {
            AdsStatus.Loaded -> {
                // Stored under the mutex with the current time, which showRewardedAd later uses
                // for the CallShow duration.
                preloadMutex.withLock {
                    preparedRewardedAds[session.rewardedAdUnitId] = PreparedRewardedAd(
                        session = session,
                        preparedAtMs = clock.nowMs(),
                    )
                }
                val elapsedMs = clock.nowMs() - loadStartedAt
                eventTracker.track(
                    IaaAdEvent.Fill,
                    scene = scene,
                    sessionId = session.sessionId,
                    clientTraceId = clientTraceId,
                    params = IaaAdEventParams(
                        adUnitId = session.rewardedAdUnitId,
                        durationMs = elapsedMs,
                        adNetwork = gateway.getRewardedAdNetwork(
                            adUnitId = session.rewardedAdUnitId,
                        ),
                        mediationPlatform = session.provider.wireName,
                    ),
                )
                IaaRewardedAdPreloadResult.Prepared(session)
            }
            is AdsStatus.Error -> {
                // Any load error, the timeout included, is tracked as NoFill with retryCount 0,
                // since no retry is made here.
                eventTracker.track(
                    IaaAdEvent.NoFill,
                    scene = scene,
                    sessionId = session.sessionId,
                    clientTraceId = clientTraceId,
                    params = IaaAdEventParams(
                        adUnitId = session.rewardedAdUnitId,
                        errorCode = adStatus.code,
                        errorMessage = adStatus.message,
                        retryCount = 0,
                    ),
                )
                IaaRewardedAdPreloadResult.AdFailed(
                    message = adStatus.message,
                    code = adStatus.code,
                )
            }
            else -> IaaRewardedAdPreloadResult.AdFailed(
                "Rewarded ad preload ended without loaded state.",
            )
        }
    }

    /**
     * Caller must hold preloadMutex. An entry is valid only while expiresAtMs is strictly later
     * than now; for example expiresAtMs 10_000 at now 10_000 is removed, and null is returned.
     */
    private fun findPreparedRewardedAdLocked(adUnitId: String): PreparedRewardedAd? {
        val prepared = preparedRewardedAds[adUnitId] ?: return null
        if (prepared.session.expiresAtMs > clock.nowMs()) return prepared
        preparedRewardedAds.remove(adUnitId)
        return null
    }

    /**
     * 为广告单元启动收益回调采集，每个广告单元只保留一个活跃的收集任务。
     */
    private fun launchRevenueCapture(
        scene: IaaScene,
        session: IaaAdSession,
        clientTraceId: String,
    ) {
        val adUnitId = session.rewardedAdUnitId
        // Without a gateway for the provider, nothing is recorded or started.
        val gateway = rewardedGateways[session.provider] ?: return
        synchronized(revenueLock) {
            revenueContexts[adUnitId] = RevenueContext(
                scene = scene,
                session = session,
                clientTraceId = clientTraceId,
            )
            val existingCollector = revenueCollectors[adUnitId]
            // A finished or cancelled job is replaced by a new one; an active job is kept, and
            // only the context above changes.
            if (existingCollector == null || existingCollector.isActive.not()) {
                revenueCollectors[adUnitId] = externalScope.launch {
                    RevenueCaptureLambda(gateway, adUnitId, this@IaaRewardedAdCoordinatorImpl)()
                }
            }
        }
    }

    /**
     * Refreshes scene status after the outcome is known; errors are only logged so they cannot
     * change the reward result, while cancellation is still rethrown.
     */
    private suspend fun refreshSceneStatusQuietly(
        scene: IaaScene,
        extraParams: Map<String, String>,
    ) {
        try {
            repository.refreshSceneStatus(
                scenes = setOf(scene),
                extraParams = withExtraParams(scene, extraParams),
            )
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (throwable: Throwable) {
            AppLogger.e("IaaCoordinator", throwable) { "Post-confirmation scene status refresh failed." }
        }
    }

    /**
     * Snapshot of a show's scene, session and trace id, stored per ad unit for revenue capture.
     */
    internal data class RevenueContext(
        val scene: IaaScene,
        val session: IaaAdSession,
        val clientTraceId: String,
    )

    /**
     * Preload waiting ends at Loaded or at any Error.
     */
    internal fun isPreloadTerminalStatus(status: AdsStatus): Boolean {
        return status is AdsStatus.Error || status == AdsStatus.Loaded
    }

    /**
     * Show waiting ends only at Success or at any Error; Loaded and other statuses keep it
     * waiting.
     */
    internal fun isTerminalRewardedStatus(status: AdsStatus): Boolean {
        return status is AdsStatus.Error || status == AdsStatus.Success
    }

    /**
     * Handles a reward callback that arrives after the dismiss callback: for an error with code
     * -10004 it waits 1 second and reads the flow again, and Success at that point wins. Any other
     * status is returned unchanged, with no delay.
     */
    private suspend fun resolveDismissedBeforeRewardRace(
        gateway: AdsActivityGateway,
        status: AdsStatus,
        adUnitId: String,
    ): AdsStatus {
        if (status !is AdsStatus.Error || status.code != DISMISSED_BEFORE_REWARD_CODE) return status

        delay(REWARD_DISMISS_GRACE_PERIOD_MS)
        val graceStatus = gateway.getRewardedAdStatusFlow(adUnitId = adUnitId).value
        return if (graceStatus == AdsStatus.Success) {
            AppLogger.d("IaaCoordinator") { "Rewarded ad reward callback arrived after dismissed callback." }
            AdsStatus.Success
        } else {
            status
        }
    }

    private fun toWatchDurationSeconds(startedAtMs: Long?): Long? {
        return startedAtMs?.let {
            // Negative elapsed time is clamped to zero, then rounded up to whole seconds; for
            // example 24_001 ms gives 25, 1 ms gives 1 and 0 ms gives 0.
            val durationMs = (clock.nowMs() - it).coerceAtLeast(0)
            (durationMs + 999) / 1_000
        }
    }

    /**
     * Extra parameters are sent keyed by scene; with no parameters an empty map is passed rather
     * than one holding an empty entry.
     */
    private fun withExtraParams(
        scene: IaaScene,
        extraParams: Map<String, String>,
    ): Map<IaaScene, Map<String, String>> = if (extraParams.isEmpty()) {
        emptyMap()
    } else {
        mapOf(scene to extraParams)
    }

    internal companion object {
        /**
         * Error codes built by this class for timeouts, alongside the gateway code that marks an
         * ad dismissed before its reward.
         */
        const val AD_PRELOAD_TIMEOUT_CODE = -12000
        const val AD_COMPLETION_TIMEOUT_CODE = -12001
        const val DISMISSED_BEFORE_REWARD_CODE = -10004
        const val REWARD_DISMISS_GRACE_PERIOD_MS = 1_000L
        const val SKIP_CONFIRM_THRESHOLD_SECONDS = 25L

        const val DEFAULT_REVENUE_CURRENCY_CODE = "SGD"
        const val MICROS_PER_UNIT = 1_000_000.0
        /**
         * One entry per polling attempt; the array length sets the number of backend queries, and
         * the values set the wait before each.
         */
        val REWARD_CONFIRMATION_POLL_DELAYS_MS = longArrayOf(3_000L, 3_000L, 4_000L)
        /**
         * Upper bound for one ad show, from the show call to a terminal status.
         */
        val AD_COMPLETION_TIMEOUT = 180.seconds
    }
}
