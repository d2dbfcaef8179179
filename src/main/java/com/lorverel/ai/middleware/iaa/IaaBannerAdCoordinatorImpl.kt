/*
 * Drives one banner slot for the chat scene. On attach it re-reads the scene configuration, picks
 * the provider gateway, and either resumes a banner the gateway still holds or starts a new
 * request. It then listens to the gateway's status, banner-event and paid flows to report request,
 * fill, impression, failure and revenue events and to publish Hidden, Fallback, Filled or Failed
 * on `state`. Mutable fields are meant to be touched on `uiScope`, whose dispatcher is
 * `uiDispatcher`. The atomic attach generation and the per-attempt generation let late results
 * from an earlier attach or request be dropped. Going to the background cancels timers and
 * observers, and coming back resumes them. Paid events are held in the process ledger and are
 * reported only after an impression promotes that request's revenue context.
 */
package com.lorverel.ai.middleware.iaa

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsAdInfo
import com.lorverel.ai.ads.data.AdsBannerEvent
import com.lorverel.ai.ads.data.AdsBannerPaidEvent
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.logger.AppLogger
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * `processLedger` defaults to a fresh instance. Paid history, revenue contexts and the identity
 * gate live there rather than in this object, so whoever passes the ledger in decides how far that
 * data is shared.
 */
internal class IaaBannerAdCoordinatorImpl(
    private val repository: IaaRepository,
    private val bannerGateways: Map<IaaProvider, AdsActivityGateway>,
    private val idFactory: IaaIdFactory,
    internal val eventTracker: IaaEventTracker,
    internal val clock: IaaClock,
    externalScope: CoroutineScope,
    private val foregroundFlow: StateFlow<Boolean> = MutableStateFlow(true),
    private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val userProvider: IaaUserProvider = EmptyBannerUserProvider,
    private val processLedger: IaaBannerProcessLedger = IaaBannerProcessLedger(),
) : IaaBannerAdCoordinator {
    /**
     * Holds one banner request. Its `generation` comes from `attemptGeneration`, so callbacks can
     * tell whether they still belong to the active attempt. The mutable flags make prepare, fill,
     * impression and failure count at most once per attempt. Callers compare attempts with `===`
     * rather than data-class equality.
     */
    private data class LoadAttempt(
        val generation: Long,
        val requestId: String,
        val clientTraceId: String?,
        val requestedAtMs: Long,
        val refreshIndex: Int,
        val retryCount: Int,
        val identitySnapshot: IaaAdIdentitySnapshot? = null,
        var prepareCompleted: Boolean = false,
        var fillReported: Boolean = false,
        var impressionReported: Boolean = false,
        var failureReported: Boolean = false,
    )

    /**
     * Starts Hidden. Every path that drops the request context writes Hidden again.
     */
    private val mutableState = MutableStateFlow<IaaBannerAdState>(IaaBannerAdState.Hidden)
    override val state: StateFlow<IaaBannerAdState> = mutableState.asStateFlow()

    private var container: ViewGroup? = null
    /**
     * Incremented by `attach`, `detach`, `invalidate` and `close`. Async work captures the value
     * and gives up if it has changed. It is atomic because `detach` and `invalidate` increment it
     * on the caller's thread before they launch onto `uiScope`.
     */
    private val attachGeneration = AtomicLong(0L)
    private val revenueContexts = processLedger.contexts
    private val paidAttribution = BannerPaidAttribution(revenueContexts, processLedger.identityGate)
    /**
     * A child of the external scope's Job when that scope has one, so cancelling the outer scope
     * also stops this coordinator. Being a SupervisorJob, one failing child coroutine does not
     * cancel the others. `close` cancels it directly.
     */
    private val coordinatorJob = SupervisorJob(externalScope.coroutineContext[Job])
    private val uiScope = CoroutineScope(
        externalScope.coroutineContext + coordinatorJob + uiDispatcher,
    )
    private var paidJob: Job? = null
    private var bannerEventJob: Job? = null
    /**
     * Records the gateway and ad unit the paid collector is bound to. `ensurePaidObservation` uses
     * it to avoid restarting the collector for the same pair, and `hideAndRelease` uses it to
     * reset the gateway that was actually observed.
     */
    private var observedPaidGateway: AdsActivityGateway? = null
    private var observedPaidAdUnitId: String? = null
    private var observedBannerEventGateway: AdsActivityGateway? = null
    private var observedBannerEventAdUnitId: String? = null
    private var statusJob: Job? = null
    internal var retryJob: Job? = null
    internal var refreshJob: Job? = null
    /**
     * Holds the view the pre-draw listener was added to, so removal reaches the same
     * ViewTreeObserver even after `container` changes or becomes null.
     */
    private var maxImpressionContainer: ViewGroup? = null
    private var maxImpressionPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    private var sceneState: IaaSceneState? = null
    private var gateway: AdsActivityGateway? = null
    private var adUnitId: String? = null
    private var clientTraceId: String? = null
    /**
     * The only attempt whose status, events and paid confirmations are acted on. Replacing it, or
     * bumping `attemptGeneration`, turns older callbacks into no-ops.
     */
    private var activeAttempt: LoadAttempt? = null
    /**
     * Request id used for remove-ads events when a config error left no attempt.
     */
    private var fallbackRequestId: String? = null
    private var removeAdsShown = false
    internal var retryState = IaaBannerRetryState()
    internal var retryForceRefresh = false
    /**
     * The identity read at attach time. Every request and refresh in this attach reports this same
     * snapshot. It is re-read only if it was cleared.
     */
    private var frozenIdentitySnapshot: IaaAdIdentitySnapshot? = null
    /**
     * One-shot id that the next `requestBanner` consumes. This lets the inventory event sent at
     * attach share its id with the request that follows.
     */
    private var nextRequestId: String? = null
    private var nextRefreshStartsAtZero = false
    private var attemptGeneration = 0L
    /**
     * Collecting a StateFlow delivers its current value first. At construction, with the default
     * `true`, this calls `resumeTimers`, which returns at once because no container is set yet.
     */
    private val foregroundJob = uiScope.launch {
        foregroundFlow.collect { isForeground ->
            if (isForeground) {
                resumeTimers()
            } else {
                cancelRequestWork()
            }
        }
    }

    /**
     * Switches to the UI dispatcher so that all field access in the attach sequence runs there.
     */
    override suspend fun attach(container: ViewGroup, extraParams: Map<String, String>) {
        withContext(uiDispatcher) {
            attachOnUi(container, extraParams)
        }
    }

    /**
     * Every suspension point below can let a newer attach or detach slip in. That is why the
     * generation is captured first and re-checked with `isCurrentBannerAttach` after each one.
     */
    private suspend fun attachOnUi(container: ViewGroup, extraParams: Map<String, String>) {
        // Stops timers and collectors bound to the previous binding before anything is rebound.
        cancelRequestWork()
        removeAdsShown = false
        val generation = attachGeneration.incrementAndGet()
        // The old view is detached only when the container changes. Attaching again to the same
        // container keeps the view so the cached banner can be resumed.
        if (this.container !== container) {
            detachCurrentView()
        }
        mutableState.value = IaaBannerAdState.Hidden
        this.container = container
        val traceId = idFactory.newClientTraceId()
        clientTraceId = traceId
        val requestId = idFactory.newSessionId(BANNER_ID_PREFIX)
        val identitySnapshot = userProvider.getIdentitySnapshot()
        if (!isCurrentBannerAttach(attachGeneration.get(), generation, this.container, container)) return
        // Compared against the ledger before the ledger is updated. This decides whether a cached
        // scene state from an earlier user may still be used.
        val identityChanged = processLedger.hasIdentityChanged(identitySnapshot)

        // 实际挂载前必须再次读取活动，不信任缓存。
        var refreshed = false
        // `also` runs even when the scene is absent from the snapshot. So `refreshed` means "the
        // server answered", and a missing scene then yields a null response.
        val response = runCatching {
            val snapshot = repository.refreshSceneStatus(
                scenes = setOf(SCENE),
                extraParams = mapOf(SCENE to extraParams),
            )
            snapshot.scenes[SCENE].also { refreshed = true }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            AppLogger.e("IaaBannerCoordinator", throwable) {
                "Banner scene refresh failed; cached state is used only for the same identity."
            }
        }.getOrElse {
            // The cache is used only if the user identity is unchanged. Otherwise a cached
            // decision from an earlier identity could show ads, so null forces the hide path.
            val cached = repository.getCachedSceneState(SCENE)
            if (identityChanged) null else cached
        }
        if (!isCurrentBannerAttach(attachGeneration.get(), generation, this.container, container)) return
        // The ledger identity is updated only when the result can be trusted: the server answered,
        // or the identity is unchanged. If the refresh failed and the identity differs, the ledger
        // keeps its old identity.
        val requestIdentityChanged = if (refreshed || !identityChanged) {
            processLedger.updateIdentity(identitySnapshot)
        } else {
            false
        }
        // When the ledger reports a new identity, every provider's banner cache is dropped so no
        // material loaded for the earlier identity is reused.
        if (requestIdentityChanged) clearAllProviderBannerCaches()
        this.frozenIdentitySnapshot = identitySnapshot
        // Covers a missing scene and a server decision not to show. Both send a not-shown
        // inventory event and hide.
        if (response == null || !response.canShow) {
            trackInventory(isShow = false, state = response, requestId = requestId)
            // 远端开关决策只在服务端刷新成功后才清理缓存和收益记录。
            if (refreshed) {
                if (!requestIdentityChanged) clearAllProviderBannerCaches()
                processLedger.clearPaidHistory()
            }
            // Paid history is kept here. It was cleared just above only when the server really
            // answered.
            hideAndRelease(clearRevenueHistory = false)
            return
        }
        // A blank or null ad unit becomes empty and is treated as a configuration error.
        val nextAdUnitId = response.bannerAdUnitId?.trim().orEmpty()
        val nextProvider = resolveBannerProvider(response.adPlatform)
        val nextGateway = bannerGateways[nextProvider]
        // `hideAndRelease` wipes the request context. The fields are then set again so the Failed
        // state and later remove-ads events carry this attach's trace and request ids. No retry is
        // scheduled for this error.
        if (nextAdUnitId.isEmpty() || nextGateway == null) {
            hideAndRelease()
            // 失败状态归属当前 attach 请求。
            this.container = container
            clientTraceId = traceId
            sceneState = response
            fallbackRequestId = requestId
            trackInventory(isShow = false, state = response, requestId = requestId)
            mutableState.value = IaaBannerAdState.Failed(
                response,
                requestId,
                retryState.refreshIndex,
                retryState.retryCount,
                if (nextAdUnitId.isEmpty()) "Banner ad unit is missing." else {
                    "No Banner gateway for provider $nextProvider."
                },
                CONFIG_ERROR_CODE,
            )
            return
        }

        // Any exception from the gateway counts as "cannot reuse".
        val providerCanResume = runCatching {
            nextGateway.canReuseBannerAd(container, nextAdUnitId, SLOT_KEY)
        }.getOrDefault(false)
        // In-memory resume: needs the coordinator's own active attempt plus a matching gateway and
        // ad unit. The exact rule is in `shouldResumeCachedBannerAttempt`.
        var canResume = canResumeCachedBanner(
            nextGateway = nextGateway,
            nextAdUnitId = nextAdUnitId,
            providerCanReuse = providerCanResume,
        )
        // 无法复用当前展示时，释放旧上下文并重新绑定容器。
        if (!canResume && (gateway !== null || observedPaidGateway !== null)) {
            hideAndRelease()
            this.container = container
            clientTraceId = traceId
        }
        // The coordinator holds no resumable attempt, but the gateway still holds a reusable
        // banner. The attempt is rebuilt from the ledger's record for that material and identity.
        if (!canResume && providerCanResume) {
            canResume = restoreProcessCachedAttempt(
                nextGateway = nextGateway,
                nextAdUnitId = nextAdUnitId,
                nextProvider = nextProvider,
                identitySnapshot = identitySnapshot,
            )
            if (canResume) {
                gateway = nextGateway
                adUnitId = nextAdUnitId
            } else {
                // 展示缓存没有可复用的证据链，只销毁候选素材。
                runCatching { nextGateway.clearBannerAdCache(nextAdUnitId, SLOT_KEY) }
            }
        }
        sceneState = response
        gateway = nextGateway
        adUnitId = nextAdUnitId
        fallbackRequestId = null
        // Chooses which request id the inventory event carries, whether it reports a show, and
        // which id the next `requestBanner` consumes, depending on whether a cached attempt is
        // resumed.
        val requestIds = resolveBannerInitialRequestIds(
            canResumeCachedAttempt = canResume,
            activeRequestId = activeAttempt?.requestId,
            allocatedRequestId = requestId,
        )
        nextRequestId = requestIds.nextRequestId
        trackInventory(
            isShow = requestIds.inventoryIsShow,
            state = response,
            requestId = requestIds.inventoryRequestId,
        )
        if (canResume) {
            // 可复用时直接恢复当前 View 和渠道缓存。
            resumeCachedBanner()
        } else {
            requestBanner()
        }
    }

    /**
     * The generation is bumped at once so any attach still in progress stops at its next check.
     * The launched cleanup runs only if no newer attach, detach or invalidate arrived meanwhile.
     * The gateway, ad unit and active attempt are kept, so a later attach can resume.
     */
    override fun detach() {
        val generation = attachGeneration.incrementAndGet()
        uiScope.launch {
            if (attachGeneration.get() != generation) return@launch
            cancelRequestWork()
            detachCurrentView()
            removeAdsShown = false
            mutableState.value = IaaBannerAdState.Hidden
        }
    }

    /**
     * Bumping the attempt generation makes callbacks for the dropped attempt stale. All provider
     * caches and the whole ledger are then cleared, so nothing can be resumed afterwards.
     */
    override fun invalidate() {
        val generation = attachGeneration.incrementAndGet()
        uiScope.launch {
            if (attachGeneration.get() != generation) return@launch
            activeAttempt = null
            attemptGeneration = nextBannerAttemptGeneration(attemptGeneration)
            clearAllProviderBannerCaches()
            processLedger.clear()
            hideAndRelease(clearRevenueHistory = false)
        }
    }

    /**
     * Runs directly on the caller's thread, unlike `detach` and `invalidate`. Cancelling
     * `coordinatorJob` first stops every launched timer and collector before the fields are
     * cleared.
     */
    override fun close() {
        attachGeneration.incrementAndGet()
        coordinatorJob.cancel()
        foregroundJob.cancel()
        cancelRequestWork()
        cancelPaidObservation()
        cancelBannerEventObservation()
        detachCurrentView()
        clearRequestContext()
        mutableState.value = IaaBannerAdState.Hidden
    }

    /**
     * Succeeds only if the gateway reports a material generation and the ledger holds a context
     * for the same provider, ad unit, material and identity. The attempt is rebuilt as already
     * prepared and filled, so resuming does not report Fill again. Its impression flag is copied
     * from the ledger record.
     */
    private fun restoreProcessCachedAttempt(
        nextGateway: AdsActivityGateway,
        nextAdUnitId: String,
        nextProvider: IaaProvider,
        identitySnapshot: IaaAdIdentitySnapshot,
    ): Boolean {
        val snapshot = runCatching {
            nextGateway.getBannerAdSnapshot(nextAdUnitId, SLOT_KEY)
        }.getOrNull() ?: return false
        val cached = processLedger.reusableContext(
            provider = nextProvider,
            adUnitId = nextAdUnitId,
            materialGeneration = snapshot.materialGeneration,
            identitySnapshot = identitySnapshot,
        ) ?: return false
        val context = cached.context
        // A new generation makes any callback tied to an earlier attempt stale.
        attemptGeneration += 1L
        activeAttempt = LoadAttempt(
            generation = attemptGeneration,
            requestId = context.requestId,
            clientTraceId = context.clientTraceId,
            requestedAtMs = context.requestedAtMs.takeIf { it > 0L } ?: clock.nowMs(),
            refreshIndex = context.refreshIndex,
            retryCount = context.retryCount,
            identitySnapshot = identitySnapshot,
            prepareCompleted = true,
            fillReported = true,
            impressionReported = cached.impressionReported,
        )
        clientTraceId = context.clientTraceId
        // Keeps the stored refresh index and starts retries again from zero.
        retryState = IaaBannerRetryState(refreshIndex = context.refreshIndex)
        return true
    }

    /**
     * Ignored until a scene state exists. Uses the active request id, or else the id kept from a
     * config failure.
     */
    override fun onRemoveAdsClicked() {
        sceneState ?: return
        eventTracker.track(
            event = IaaAdEvent.RemoveAdClick,
            scene = SCENE,
            sessionId = resolveBannerEventRequestId(activeAttempt?.requestId, fallbackRequestId),
            clientTraceId = clientTraceId,
            params = IaaAdEventParams(
                adFormat = IaaAdFormat.Banner,
                identitySnapshot = activeAttempt?.identitySnapshot ?: frozenIdentitySnapshot,
            ),
        )
    }

    /**
     * Reported at most once per attach, and only while in the foreground with the container
     * attached to a window. `removeAdsShown` is reset by attach, detach and by clearing the
     * request context.
     */
    override fun onRemoveAdsShown() {
        val hosted = container ?: return
        if (!shouldReportRemoveAdsShown(
                hasSceneState = sceneState != null,
                isForeground = foregroundFlow.value,
                isContainerAttached = hosted.isAttachedToWindow,
                alreadyReported = removeAdsShown,
            )
        ) {
            return
        }
        removeAdsShown = true
        trackRemoveAdShow(
            requestId = resolveBannerEventRequestId(activeAttempt?.requestId, fallbackRequestId),
        )
    }

    /**
     * Needs a bound gateway, container and ad unit, and returns quietly when backgrounded.
     * `forceRefresh` is true for timed refreshes and may be true for retries.
     */
    internal suspend fun requestBanner(forceRefresh: Boolean = false) {
        val requestGateway = gateway ?: return
        val hosted = container ?: return
        val requestAdUnitId = adUnitId ?: return
        val expectedAttachGeneration = attachGeneration.get()
        if (!foregroundFlow.value) return

        // Cancels pending timers and the old status collector so neither can start a second
        // request or feed the new attempt a stale status.
        retryJob?.cancel()
        refreshJob?.cancel()
        statusJob?.cancel()
        cancelMaxImpressionObservation()
        statusJob = null
        val identitySnapshot = frozenIdentitySnapshot
            ?: userProvider.getIdentitySnapshot().also { snapshot ->
                frozenIdentitySnapshot = snapshot
            }
        // Re-checked because reading the identity may suspend, and the app may have gone to the
        // background or re-attached meanwhile.
        if (
            !foregroundFlow.value ||
            !isCurrentBannerAttach(attachGeneration.get(), expectedAttachGeneration, container, hosted)
        ) {
            return
        }

        attemptGeneration += 1L
        val attempt = LoadAttempt(
            generation = attemptGeneration,
            requestId = nextRequestId ?: idFactory.newSessionId(BANNER_ID_PREFIX),
            clientTraceId = clientTraceId,
            requestedAtMs = clock.nowMs(),
            refreshIndex = retryState.refreshIndex,
            retryCount = retryState.retryCount,
            identitySnapshot = identitySnapshot,
        )
        nextRequestId = null
        activeAttempt = attempt
        val sceneState = sceneState ?: return
        // Drops paid events and staged revenue contexts from the previous material so they are not
        // attributed to this request.
        paidAttribution.discardPending()
        revenueContexts.discardStaged()
        // Fallback marks the slot as loading under the new request id.
        mutableState.value = IaaBannerAdState.Fallback(
            sceneState = sceneState,
            adRequestId = attempt.requestId,
            refreshIndex = attempt.refreshIndex,
        )
        eventTracker.track(
            event = IaaAdEvent.Request,
            scene = SCENE,
            sessionId = attempt.requestId,
            clientTraceId = attempt.clientTraceId,
            params = IaaAdEventParams(
                adFormat = IaaAdFormat.Banner,
                adUnitId = requestAdUnitId,
                refreshIndex = attempt.refreshIndex,
                retryCount = attempt.retryCount,
                identitySnapshot = attempt.identitySnapshot,
            ),
        )
        // Collectors start before prepare. Being UNDISPATCHED, they subscribe immediately, so paid
        // or AdMob events emitted during prepare are not missed.
        ensurePaidObservation(requestGateway, requestAdUnitId)
        ensureBannerEventObservation(requestGateway, requestAdUnitId)
        try {
            // 准备和请求交给渠道侧网关。
            requestGateway.prepareBannerAdRequest(
                container = hosted,
                adUnitId = requestAdUnitId,
                slotKey = SLOT_KEY,
                forceRefresh = forceRefresh,
            )
            // Prepare suspends. A newer attempt, attach or move to the background makes this one
            // stale, and nothing more is reported for it.
            if (!isCurrentBannerRequest(attempt, expectedAttachGeneration, hosted)) return
            attempt.prepareCompleted = true
            // The current status is applied at once. The collector started next may deliver it
            // again, but the per-attempt report flags absorb the repeat.
            onStatus(requestGateway.getBannerAdStatusFlow(requestAdUnitId, SLOT_KEY).value)
            startStatusObservation(requestGateway, requestAdUnitId)
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            // Only the current request may report a failure and schedule a retry.
            if (isCurrentBannerRequest(attempt, expectedAttachGeneration, hosted)) {
                onRequestFailure(message = throwable.message ?: "Banner request failed.", code = GATEWAY_ERROR_CODE)
            }
        }
    }

    /**
     * Reuses the active attempt without sending a new Request event or forcing a refresh, so the
     * same view and material stay in place.
     */
    private suspend fun resumeCachedBanner() {
        val requestGateway = gateway ?: return
        val hosted = container ?: return
        val requestAdUnitId = adUnitId ?: return
        val attempt = activeAttempt ?: return
        val expectedAttachGeneration = attachGeneration.get()
        ensurePaidObservation(requestGateway, requestAdUnitId)
        ensureBannerEventObservation(requestGateway, requestAdUnitId)
        try {
            // 复用缓存时不强制刷新，保留同一个 View。
            requestGateway.prepareBannerAdRequest(
                container = hosted,
                adUnitId = requestAdUnitId,
                slotKey = SLOT_KEY,
                forceRefresh = false,
            )
            if (!isCurrentBannerRequest(attempt, expectedAttachGeneration, hosted)) return
            attempt.prepareCompleted = true
            onStatus(requestGateway.getBannerAdStatusFlow(requestAdUnitId, SLOT_KEY).value)
            startStatusObservation(requestGateway, requestAdUnitId)
            // Attach set the state to Hidden, and `onLoaded` will not fire again for an attempt
            // already filled. So Filled is published here. For AppLovin MAX, impression watching
            // and the refresh timer are restarted as well.
            if (attempt.fillReported && container != null) {
                val current = sceneState ?: return
                mutableState.value = IaaBannerAdState.Filled(
                    sceneState = current,
                    adRequestId = attempt.requestId,
                    refreshIndex = attempt.refreshIndex,
                    adInfo = requestGateway.getBannerAdInfo(requestAdUnitId, SLOT_KEY),
                )
                if (resolveBannerProvider(current.adPlatform) == IaaProvider.AppLovinMax) {
                    observeMaxBannerImpression(attempt)
                    scheduleRefresh()
                }
            }
        } catch (throwable: Throwable) {
            // Reported as a show error. Unlike in `requestBanner`, there is no current-request
            // check here.
            if (throwable is CancellationException) throw throwable
            onRequestFailure(
                message = throwable.message ?: "Cached Banner attach failed.",
                code = GATEWAY_ERROR_CODE,
                isShowError = true,
            )
        }
    }

    /**
     * Statuses are ignored until the active attempt's prepare step has completed, as judged by
     * `shouldAcceptBannerStatus`.
     */
    internal fun onStatus(status: AdsStatus) {
        val attempt = activeAttempt ?: return
        if (!shouldAcceptBannerStatus(attempt.prepareCompleted)) return
        when (status) {
            AdsStatus.Loaded -> onLoaded(attempt)
            AdsStatus.Impression -> {
                // AdMob 的展示由 Banner 事件上报。
                if (resolveBannerProvider(sceneState?.adPlatform) != IaaProvider.Admob) {
                    if (shouldEnsureBannerLoadedBeforeImpression(status)) {
                        // 展示回调前可能没有 Loaded，需要先补齐装载。
                        onLoaded(attempt)
                    }
                    reportImpression(attempt)
                }
            }
            is AdsStatus.Paid -> Unit
            is AdsStatus.Error -> onRequestFailure(status.message, status.code, isShowError = status.isShowError)
            AdsStatus.Idle,
            AdsStatus.Preloading,
            AdsStatus.Loading,
            AdsStatus.Showing,
            AdsStatus.RewardEarned,
            AdsStatus.Success,
            -> Unit
        }
    }

    /**
     * Events from the AdMob bridge. An Impression may arrive before prepare returns, so it marks
     * the attempt prepared first. Refreshed and RefreshFailed come from AdMob's own refresh, and
     * each opens a fresh attempt so fill or failure is credited to a new request id.
     */
    internal fun onBannerEvent(event: AdsBannerEvent) {
        when (event) {
            AdsBannerEvent.Impression -> {
                val attempt = activeAttempt ?: return
                attempt.prepareCompleted = true
                onLoaded(attempt)
                reportImpression(attempt)
            }
            AdsBannerEvent.Refreshed -> {
                val attempt = beginAdMobRefreshAttempt() ?: return
                onLoaded(attempt)
            }
            is AdsBannerEvent.RefreshFailed -> {
                if (beginAdMobRefreshAttempt() == null) return
                onRequestFailure(
                    message = event.message,
                    code = event.code,
                    forceRefreshOnRetry = shouldForceBannerRefreshFailureRetry(),
                )
            }
        }
    }

    /**
     * Registers a pre-draw listener that checks, on every draw, whether the MAX banner is really
     * visible. The listener returns true so drawing is never cancelled. It is skipped when the
     * impression is already reported, the provider is not MAX, or the observer is dead.
     */
    private fun observeMaxBannerImpression(attempt: LoadAttempt) {
        cancelMaxImpressionObservation()
        if (attempt.impressionReported) return
        if (resolveBannerProvider(sceneState?.adPlatform) != IaaProvider.AppLovinMax) return
        val hosted = container ?: return
        val observer = hosted.viewTreeObserver
        if (!observer.isAlive) return

        val listener = ViewTreeObserver.OnPreDrawListener {
            confirmMaxBannerImpression(
                attempt = attempt,
                signal = BannerImpressionSignal.PreDraw,
            )
            true
        }
        maxImpressionContainer = hosted
        maxImpressionPreDrawListener = listener
        observer.addOnPreDrawListener(listener)
    }

    /**
     * Called from pre-draw and from paid events. Both paths go through
     * `shouldConfirmMaxBannerImpression`, which checks the provider, that the attempt is current,
     * foreground, attachment, fill, visibility, size and prior reporting.
     */
    private fun confirmMaxBannerImpression(
        attempt: LoadAttempt,
        signal: BannerImpressionSignal,
    ) {
        val hosted = container
        // 入口自己重查渠道，避免依赖调用点。
        val provider = resolveBannerProvider(sceneState?.adPlatform)
        if (
            !shouldConfirmMaxBannerImpression(
                provider = provider,
                observedGeneration = attempt.generation,
                observedRequestId = attempt.requestId,
                activeGeneration = activeAttempt?.generation,
                activeRequestId = activeAttempt?.requestId,
                signal = signal,
                isForeground = foregroundFlow.value,
                isContainerAttached = hosted?.isAttachedToWindow == true,
                isLoaded = attempt.fillReported,
                isContainerShown = hosted?.isShown == true,
                containerWidth = hosted?.width ?: 0,
                containerHeight = hosted?.height ?: 0,
                alreadyReported = attempt.impressionReported,
            )
        ) {
            return
        }
        reportImpression(attempt)
        cancelMaxImpressionObservation()
    }

    /**
     * Runs at most once per attempt, and only for the active generation. It keeps `refreshIndex`,
     * resets `retryCount` to 0 with the last field false, and stages a revenue context that stays
     * inactive until an impression promotes it.
     */
    private fun onLoaded(attempt: LoadAttempt) {
        if (attempt.fillReported) return
        val active = activeAttempt ?: return
        if (active.generation != attempt.generation) return
        attempt.fillReported = true
        retryState = retryState.copy(retryState.refreshIndex, 0, false)
        val current = sceneState ?: return
        val currentGateway = gateway ?: return
        retryForceRefresh = false
        val currentAdUnitId = adUnitId ?: return
        // The snapshot supplies the material generation that later paid events are matched
        // against. If the snapshot has no ad info, a direct lookup is tried, and failures become
        // null.
        val snapshot = runCatching { currentGateway.getBannerAdSnapshot(currentAdUnitId, SLOT_KEY) }.getOrNull()
        val adInfo = snapshot?.adInfo ?: runCatching {
            currentGateway.getBannerAdInfo(currentAdUnitId, SLOT_KEY)
        }.getOrNull()
        val context = BannerRevenueContext(
            requestId = attempt.requestId,
            clientTraceId = attempt.clientTraceId,
            adUnitId = currentAdUnitId,
            provider = resolveBannerProvider(current.adPlatform),
            materialGeneration = snapshot?.materialGeneration,
            refreshIndex = attempt.refreshIndex,
            retryCount = attempt.retryCount,
            adInfo = adInfo,
            identitySnapshot = attempt.identitySnapshot,
            requestedAtMs = attempt.requestedAtMs,
        )
        revenueContexts.stage(context)
        eventTracker.track(
            event = IaaAdEvent.Fill,
            scene = SCENE,
            sessionId = attempt.requestId,
            clientTraceId = attempt.clientTraceId,
            params = adParams(
                attempt = attempt,
                adInfo = adInfo,
                durationMs = clock.nowMs() - attempt.requestedAtMs,
            ),
        )
        // After a detach the container is null, so the state stays Hidden and no impression watch
        // or refresh timer starts.
        if (container != null) {
            mutableState.value = IaaBannerAdState.Filled(current, attempt.requestId, attempt.refreshIndex, adInfo)
            observeMaxBannerImpression(attempt)
            if (shouldScheduleManualBannerRefresh(resolveBannerProvider(current.adPlatform))) {
                scheduleRefresh()
            }
        }
    }

    /**
     * Reported at most once per attempt. A failure sets Failed and, unless disabled, advances the
     * retry state. A retry is scheduled only while that state is not exhausted.
     * `forceRefreshOnRetry` is kept for the retry that follows.
     */
    internal fun onRequestFailure(
        message: String?,
        code: Int?,
        scheduleBusinessRetry: Boolean = true,
        forceRefreshOnRetry: Boolean = false,
        isShowError: Boolean = false,
    ) {
        val attempt = activeAttempt ?: return
        cancelMaxImpressionObservation()
        if (attempt.failureReported) return
        attempt.failureReported = true
        eventTracker.track(
            event = bannerFailureEvent(isShowError),
            scene = SCENE,
            sessionId = attempt.requestId,
            clientTraceId = attempt.clientTraceId,
            params = IaaAdEventParams(
                adFormat = IaaAdFormat.Banner,
                adUnitId = adUnitId,
                errorCode = code,
                errorMessage = message,
                refreshIndex = attempt.refreshIndex,
                retryCount = attempt.retryCount,
                identitySnapshot = attempt.identitySnapshot,
            ),
        )
        // Without a scene state, no Failed state is published and no retry is scheduled.
        val current = sceneState ?: return
        mutableState.value = IaaBannerAdState.Failed(current, attempt.requestId, attempt.refreshIndex, attempt.retryCount, message.orEmpty(), code)
        retryForceRefresh = forceRefreshOnRetry
        if (scheduleBusinessRetry) {
            retryState = retryState.afterFailure()
            if (!retryState.exhausted) scheduleRetry(retryState.retryCount)
        }
    }

    /**
     * Recreates the paid and event collectors that `cancelRequestWork` stopped. Status is watched
     * again only once prepare has completed, and impression watching only while Filled.
     */
    private fun resumeObservations() {
        val observedGateway = gateway ?: return
        val observedAdUnitId = adUnitId ?: return
        ensurePaidObservation(observedGateway, observedAdUnitId)
        ensureBannerEventObservation(observedGateway, observedAdUnitId)
        val attempt = activeAttempt ?: return
        if (attempt.prepareCompleted) startStatusObservation(observedGateway, observedAdUnitId)
        if (mutableState.value is IaaBannerAdState.Filled) observeMaxBannerImpression(attempt)
    }

    /**
     * Foreground hook. Does nothing without a container, and otherwise restarts whichever timer or
     * request the current state implies.
     */
    internal fun resumeTimers() {
        if (container == null) return
        resumeObservations()
        when (mutableState.value) {
            is IaaBannerAdState.Filled -> {
                if (shouldScheduleManualBannerRefresh(resolveBannerProvider(sceneState?.adPlatform))) {
                    scheduleRefresh()
                }
            }
            is IaaBannerAdState.Failed -> {
                // Re-arms a retry that was cancelled when the app went to the background.
                if (retryState.hasPendingRetry) {
                    scheduleRetry(retryState.retryCount)
                }
            }
            is IaaBannerAdState.Fallback -> {
                if (shouldRestartBannerFromFallback(activeAttempt != null)) {
                    uiScope.launch { requestBanner() }
                }
            }
            IaaBannerAdState.Hidden -> {
                if (gateway != null) {
                    uiScope.launch { requestBanner() }
                }
            }
        }
    }

    private fun trackRemoveAdShow(requestId: String? = activeAttempt?.requestId) {
        eventTracker.track(
            event = IaaAdEvent.RemoveAdShow,
            scene = SCENE,
            sessionId = requestId,
            clientTraceId = clientTraceId,
            params = IaaAdEventParams(
                adFormat = IaaAdFormat.Banner,
                identitySnapshot = activeAttempt?.identitySnapshot ?: frozenIdentitySnapshot,
            ),
        )
    }

    private fun trackInventory(
        isShow: Boolean,
        state: IaaSceneState?,
        requestId: String? = null,
    ) {
        eventTracker.track(
            event = IaaAdEvent.Inventory,
            scene = SCENE,
            sessionId = requestId,
            clientTraceId = clientTraceId,
            params = IaaAdEventParams(
                adFormat = IaaAdFormat.Banner,
                adUnitId = state?.bannerAdUnitId,
                isShow = isShow,
                identitySnapshot = activeAttempt?.identitySnapshot ?: frozenIdentitySnapshot,
            ),
        )
    }

    /**
     * `retryCount` must still match the current retry state. A schedule for an exhausted or
     * superseded count, or one made while backgrounded or detached, is dropped.
     */
    private fun scheduleRetry(retryCount: Int) {
        retryJob?.cancel()
        // 调度前重查重试状态，避免把已耗尽或过期的重试排入调度。
        if (
            retryState.exhausted ||
            retryState.retryCount != retryCount ||
            !foregroundFlow.value ||
            container == null
        ) {
            return
        }
        retryJob = uiScope.launch(start = CoroutineStart.LAZY) {
            // The delay for this retry count comes from `bannerRetryDelayMs`.
            delay(bannerRetryDelayMs(retryCount))
            requestBanner(forceRefresh = retryForceRefresh)
        }.also { scheduled -> scheduled.start() }
    }

    /**
     * The gateway supplies the refresh interval. If it returns null or throws, the job ends
     * without refreshing.
     */
    private fun scheduleRefresh() {
        refreshJob?.cancel()
        if (!foregroundFlow.value || container == null) return
        val refreshDelayMs = runCatching {
            gateway?.getBannerAdRefreshDelayMs(adUnitId, SLOT_KEY)
        }.getOrNull()
        refreshJob = uiScope.launch(start = CoroutineStart.LAZY) {
            delay(refreshDelayMs ?: return@launch)
            requestBanner(forceRefresh = true)
        }.also { scheduled -> scheduled.start() }
    }

    /**
     * Replaces any earlier status collector, so only one feeds `onStatus` at a time.
     */
    private fun startStatusObservation(
        observedGateway: AdsActivityGateway,
        observedAdUnitId: String,
    ) {
        statusJob?.cancel()
        statusJob = uiScope.launch {
            observedGateway.getBannerAdStatusFlow(observedAdUnitId, SLOT_KEY).collect { status ->
                onStatus(status)
            }
        }
    }

    /**
     * True only while this exact attempt is active, the app is in the foreground, and the attach
     * generation and container are unchanged since the request began.
     */
    private fun isCurrentBannerRequest(
        attempt: LoadAttempt,
        expectedAttachGeneration: Long,
        targetContainer: ViewGroup,
    ): Boolean = activeAttempt === attempt &&
        foregroundFlow.value &&
        isCurrentBannerAttach(
            activeGeneration = attachGeneration.get(),
            attachGeneration = expectedAttachGeneration,
            activeContainer = container,
            targetContainer = targetContainer,
        )

    /**
     * `clearRevenueHistory` false keeps the ledger's paid history and drops only pending paid
     * events and staged contexts. The container itself stays set, and only its child views are
     * removed.
     */
    private fun hideAndRelease(clearRevenueHistory: Boolean = true) {
        cancelRequestWork()
        // Read before `cancelPaidObservation` nulls these fields, so the reset reaches the gateway
        // that was actually being observed.
        val activeGateway = observedPaidGateway ?: gateway
        val activeAdUnitId = observedPaidAdUnitId ?: adUnitId
        if (clearRevenueHistory) processLedger.clearPaidHistory() else {
            paidAttribution.discardPending()
            revenueContexts.discardStaged()
        }
        cancelPaidObservation()
        cancelBannerEventObservation()
        runCatching { activeGateway?.resetBannerAdStatus(activeAdUnitId, SLOT_KEY) }
        container?.removeAllViews()
        clearRequestContext()
        mutableState.value = IaaBannerAdState.Hidden
    }

    /**
     * Also stops the paid and event collectors, so no revenue is collected while this work is
     * cancelled.
     */
    private fun cancelRequestWork() {
        cancelMaxImpressionObservation()
        statusJob?.cancel()
        retryJob?.cancel()
        refreshJob?.cancel()
        statusJob = null
        retryJob = null
        refreshJob = null
        cancelPaidObservation()
        cancelBannerEventObservation()
    }

    private fun clearAllProviderBannerCaches() {
        // `toSet` clears a gateway shared by several providers only once. A failure in one gateway
        // does not stop the rest.
        for (providerGateway in bannerGateways.values.toSet()) {
            runCatching { providerGateway.clearBannerAdCache() }
        }
    }

    /**
     * The container and `attemptGeneration` are left alone. Generations keep rising, so an old
     * attempt's generation is never reused.
     */
    private fun clearRequestContext() {
        sceneState = null
        gateway = null
        adUnitId = null
        clientTraceId = null
        activeAttempt = null
        fallbackRequestId = null
        removeAdsShown = false
        retryState = IaaBannerRetryState()
        retryForceRefresh = false
        frozenIdentitySnapshot = null
        nextRequestId = null
        nextRefreshStartsAtZero = false
    }

    /**
     * Asks the gateway to detach its banner for the slot before the container is emptied and
     * forgotten.
     */
    private fun detachCurrentView() {
        runCatching { gateway?.detachBannerAd(adUnitId, SLOT_KEY) }
        container?.removeAllViews()
        container = null
    }

    /**
     * A new collector starts only when `shouldReplaceBannerPaidObservation` says the gateway and
     * ad-unit pair changed. The provider is captured once, so events are tagged with the provider
     * in effect when observation began.
     */
    private fun ensurePaidObservation(observedGateway: AdsActivityGateway, observedAdUnitId: String) {
        if (!shouldReplaceBannerPaidObservation(
                currentGateway = observedPaidGateway,
                currentAdUnitId = observedPaidAdUnitId,
                nextGateway = observedGateway,
                nextAdUnitId = observedAdUnitId,
            )
        ) {
            return
        }
        paidJob?.cancel()
        observedPaidGateway = observedGateway
        observedPaidAdUnitId = observedAdUnitId
        val provider = resolveBannerProvider(sceneState?.adPlatform)
        paidJob = uiScope.launch(start = CoroutineStart.UNDISPATCHED) {
            observedGateway.getBannerAdPaidEventFlow(observedAdUnitId, SLOT_KEY).collect { event ->
                onPaidEvent(provider, observedAdUnitId, event)
            }
        }
    }

    private fun cancelPaidObservation() {
        paidJob?.cancel()
        paidJob = null
        observedPaidGateway = null
        observedPaidAdUnitId = null
    }

    /**
     * Only AdMob gets an event collector, and switching to another provider stops it. The
     * paid-observation predicate decides when the gateway and ad-unit pair changed.
     */
    private fun ensureBannerEventObservation(observedGateway: AdsActivityGateway, observedAdUnitId: String) {
        // 仅 AdMob 需要桥接广告事件。
        if (resolveBannerProvider(sceneState?.adPlatform) != IaaProvider.Admob) {
            cancelBannerEventObservation()
            return
        }
        if (
            !shouldReplaceBannerPaidObservation(
                currentGateway = observedBannerEventGateway,
                currentAdUnitId = observedBannerEventAdUnitId,
                nextGateway = observedGateway,
                nextAdUnitId = observedAdUnitId,
            )
        ) {
            return
        }

        cancelBannerEventObservation()
        observedBannerEventGateway = observedGateway
        observedBannerEventAdUnitId = observedAdUnitId
        bannerEventJob = uiScope.launch(start = CoroutineStart.UNDISPATCHED) {
            observedGateway.getBannerAdEvents(observedAdUnitId, SLOT_KEY).collect { event ->
                onBannerEvent(event)
            }
        }
    }

    private fun cancelBannerEventObservation() {
        bannerEventJob?.cancel()
        bannerEventJob = null
        observedBannerEventGateway = null
        observedBannerEventAdUnitId = null
    }

    /**
     * Runs after an impression. Paid events the ledger staged for this request's now-active
     * context are reported.
     */
    private fun drainPendingPaid(attempt: LoadAttempt) {
        val context = revenueContexts.activatedByRequestId(attempt.requestId) ?: return
        processLedger.drain(context).forEach { paid -> reportPaid(paid, context) }
    }

    /**
     * The ledger first filters the event. A paid event can also serve as MAX impression evidence.
     * Revenue is reported at once when a context for that material is already active; otherwise
     * the ledger holds it until an impression activates one.
     */
    internal fun onPaidEvent(
        provider: IaaProvider,
        paidAdUnitId: String,
        event: AdsBannerPaidEvent,
    ) {
        if (!processLedger.accept(provider, paidAdUnitId, event)) return
        activeAttempt?.let { attempt ->
            confirmMaxBannerImpression(
                attempt = attempt,
                signal = BannerImpressionSignal.Paid,
            )
        }
        val active = revenueContexts.activatedForMaterial(
            provider = provider,
            adUnitId = paidAdUnitId,
            materialGeneration = event.materialGeneration,
        )
        if (active != null) {
            reportPaid(event.paid, active)
        } else {
            processLedger.stage(provider, paidAdUnitId, event)
        }
    }

    /**
     * Requires foreground, an attached and shown container, no earlier report, and that the
     * attempt is still the active generation. Only then is the revenue context promoted and any
     * held paid events drained.
     */
    private fun reportImpression(attempt: LoadAttempt) {
        val hosted = container
        if (
            !canReportBannerImpression(
                isForeground = foregroundFlow.value,
                isContainerAttached = hosted?.isAttachedToWindow == true,
                isContainerShown = hosted?.isShown == true,
                alreadyReported = attempt.impressionReported,
            )
        ) {
            return
        }
        val active = activeAttempt ?: return
        if (active.generation != attempt.generation) return

        // 只有真实展示后才把当前素材提升为可归因；预加载 Paid 保留在 staged，等待 Impression 晋升。
        revenueContexts.promote(attempt.requestId)
        attempt.impressionReported = true
        eventTracker.track(
            event = IaaAdEvent.Impression,
            scene = SCENE,
            sessionId = attempt.requestId,
            clientTraceId = attempt.clientTraceId,
            params = IaaAdEventParams(
                adFormat = IaaAdFormat.Banner,
                adUnitId = adUnitId,
                durationMs = clock.nowMs() - attempt.requestedAtMs,
                refreshIndex = attempt.refreshIndex,
                retryCount = attempt.retryCount,
                identitySnapshot = attempt.identitySnapshot,
            ),
        )
        drainPendingPaid(attempt)
    }

    private fun reportPaid(paid: AdsStatus.Paid, context: BannerRevenueContext) {
        eventTracker.track(
            event = IaaAdEvent.Revenue,
            scene = SCENE,
            sessionId = context.requestId,
            clientTraceId = context.clientTraceId,
            params = IaaAdEventParams(
                adFormat = IaaAdFormat.Banner,
                adUnitId = context.adUnitId,
                adRevenueUsd = paid.valueMicros / MICROS_PER_UNIT,
                currencyCode = paid.currencyCode,
                precision = paid.precision,
                mediationPlatform = context.provider.wireName,
                adNetwork = paid.adNetwork.ifBlank { context.adInfo?.adNetwork.orEmpty() },
                adapter = paid.adapter ?: context.adInfo?.adapter,
                sourceId = paid.sourceId ?: context.adInfo?.sourceId,
                respondsId = paid.respondsId ?: context.adInfo?.responseId,
                refreshIndex = context.refreshIndex,
                retryCount = context.retryCount,
                identitySnapshot = context.identitySnapshot,
            ),
        )
    }

    private fun adParams(
        attempt: LoadAttempt,
        adInfo: AdsAdInfo?,
        durationMs: Long,
    ): IaaAdEventParams = IaaAdEventParams(
        adFormat = IaaAdFormat.Banner,
        adUnitId = adUnitId,
        durationMs = durationMs,
        adNetwork = adInfo?.adNetwork,
        mediationPlatform = resolveBannerProvider(sceneState?.adPlatform).wireName,
        adapter = adInfo?.adapter,
        sourceId = adInfo?.sourceId,
        respondsId = adInfo?.responseId,
        refreshIndex = attempt.refreshIndex,
        retryCount = attempt.retryCount,
        identitySnapshot = attempt.identitySnapshot,
    )

    /**
     * Returns null without a scene state or ad unit. The attempt starts as prepared because AdMob
     * refreshes inside a view already in place. The retry state moves on through `afterRefresh`,
     * and earlier pending paid events and staged contexts are discarded.
     */
    private fun beginAdMobRefreshAttempt(): LoadAttempt? {
        val current = sceneState ?: return null
        val currentAdUnitId = adUnitId ?: return null
        retryState = retryState.afterRefresh()
        // AdMob 原生刷新不经过 requestBanner，需要独立创建新的请求代际。
        attemptGeneration += 1L
        val attempt = LoadAttempt(
            generation = attemptGeneration,
            requestId = idFactory.newSessionId(BANNER_ID_PREFIX),
            clientTraceId = clientTraceId,
            requestedAtMs = clock.nowMs(),
            refreshIndex = retryState.refreshIndex,
            retryCount = retryState.retryCount,
            identitySnapshot = frozenIdentitySnapshot,
            prepareCompleted = true,
        )
        activeAttempt = attempt
        paidAttribution.discardPending()
        revenueContexts.discardStaged()
        if (container != null) {
            mutableState.value = IaaBannerAdState.Fallback(
                sceneState = current,
                adRequestId = attempt.requestId,
                refreshIndex = attempt.refreshIndex,
            )
        }
        eventTracker.track(
            event = IaaAdEvent.Request,
            scene = SCENE,
            sessionId = attempt.requestId,
            clientTraceId = attempt.clientTraceId,
            params = IaaAdEventParams(
                adFormat = IaaAdFormat.Banner,
                adUnitId = currentAdUnitId,
                refreshIndex = attempt.refreshIndex,
                retryCount = attempt.retryCount,
                identitySnapshot = attempt.identitySnapshot,
            ),
        )
        return attempt
    }

    /**
     * A failed refresh-delay lookup becomes null before the resume decision is made.
     */
    private fun canResumeCachedBanner(
        nextGateway: AdsActivityGateway,
        nextAdUnitId: String,
        providerCanReuse: Boolean,
    ): Boolean {
        val refreshDelayMs = runCatching {
            nextGateway.getBannerAdRefreshDelayMs(
                adUnitId = nextAdUnitId,
                slotKey = SLOT_KEY,
            )
        }.getOrNull()
        return shouldResumeCachedBannerAttempt(
            activeAttempt != null,
            gateway,
            adUnitId,
            nextGateway,
            nextAdUnitId,
            refreshDelayMs,
            providerCanReuse,
        )
    }

    /**
     * Uses the stored container, not the current one, so the listener is removed from the observer
     * it was added to. The references are cleared even when that observer is no longer alive.
     */
    private fun cancelMaxImpressionObservation() {
        val activeContainer = maxImpressionContainer
        val listener = maxImpressionPreDrawListener
        if (activeContainer != null && listener != null) {
            val observer = activeContainer.viewTreeObserver
            if (observer.isAlive) observer.removeOnPreDrawListener(listener)
        }
        maxImpressionContainer = null
        maxImpressionPreDrawListener = null
    }

    internal companion object {
        const val BANNER_ID_PREFIX = "banner"
        /**
         * A Double, so micros divide into fractional units instead of being truncated.
         */
        const val MICROS_PER_UNIT = 1_000_000.0

        val SLOT_KEY = IaaAdPlacement.BannerChatTop.wireName
        val SCENE = IaaScene.ChatBanner
        const val CONFIG_ERROR_CODE = -11_000
        const val GATEWAY_ERROR_CODE = -11_001
    }
}
