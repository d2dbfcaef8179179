/*
 * Connects a chat free-limit scene to ad middleware: it queries offers through the backend,
 * preloads and shows rewarded ads through a lazily built coordinator, and keeps at most one
 * prepared interstitial. Each public operation first checks the gates and then runs through
 * operate. operate starts the work in the gateway's own scope, holds a shared mutex, and checks
 * the ownership gates (canQuery, canUse, canPresent) again before running the block. The
 * interstitial fields are kept consistent by interstitialGeneration. Discarding raises the
 * generation, cancels any preparation in flight and resets the SDK slot, so the next check made
 * with the old generation throws the unavailable exception, and that exception becomes an
 * Unavailable result. close marks the gateway closed, discards the interstitial, cancels the scope
 * and resets any rewarded slots already built.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.middleware.iaa.IaaAdEvent
import com.lorverel.ai.middleware.iaa.IaaAdEventParams
import com.lorverel.ai.middleware.iaa.IaaAdFormat
import com.lorverel.ai.middleware.iaa.IaaAdIdentitySnapshot
import com.lorverel.ai.middleware.iaa.IaaAdSession
import com.lorverel.ai.middleware.iaa.IaaAdSessionRequest
import com.lorverel.ai.middleware.iaa.IaaClock
import com.lorverel.ai.middleware.iaa.IaaEventTracker
import com.lorverel.ai.middleware.iaa.IaaFactory
import com.lorverel.ai.middleware.iaa.IaaIdFactory
import com.lorverel.ai.middleware.iaa.IaaProvider
import com.lorverel.ai.middleware.iaa.IaaRewardedAdPreloadResult
import com.lorverel.ai.middleware.iaa.IaaRewardedAdResult
import com.lorverel.ai.middleware.iaa.IaaScene
import com.lorverel.ai.middleware.iaa.IaaUserProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Fantasia-specific overlay for the generic repository/coordinator middleware.
 */
internal class FantasiaChatLimitAdGateway(
    internal val backend: ChatLimitAdBackend,
    gateways: () -> Map<IaaProvider, AdsActivityGateway>,
    userProvider: () -> IaaUserProvider,
    internal val idFactory: IaaIdFactory,
    eventTracker: () -> IaaEventTracker,
    internal val clock: IaaClock,
    internal val canQuery: () -> Boolean,
    internal val canUse: () -> Boolean,
    internal val canPresent: () -> Boolean = { true },
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    internal val completionTimeoutMs: Long = COMPLETION_TIMEOUT_MS,
) : IaaChatLimitAdGateway {
    // The SDK gateways, user provider and tracker come from factories that run only on first use,
    // so creating this gateway does not touch them.
    internal val sdkGateways by lazy(gateways)
    internal val userProvider: IaaUserProvider by lazy(userProvider)
    internal val eventTracker: IaaEventTracker by lazy(eventTracker)
    // With a SupervisorJob, a failing operation does not cancel the other operations running here;
    // close cancels the whole scope.
    internal val scope = CoroutineScope(SupervisorJob() + dispatcher)
    // Shared by every operate call, so at most one offer query, show or preload block runs at a
    // time.
    internal val mutex = Mutex()
    // Volatile because isCurrentOwner reads it, and close may set it from another thread.
    @Volatile private var closed = false
    // A fresh trace id makes the key unique per gateway instance; it keys every rewarded slot and
    // is the prefix of each interstitial slot name.
    internal val slotKey =
        FantasiaIaaControllerScene.Chat.wireName + ":" + idFactory.newClientTraceId()
    // Builds one slot per provider, all with the same key, and passes ensureUsable and
    // ensurePresent as gate checks. onShowAttempt clears pendingRewardedInventory before invoking
    // it, so each stored callback runs at most once.
    internal val rewardedSlots: Lazy<Map<IaaProvider, ChatLimitRewardedSlot>> = lazy {
        sdkGateways.mapValues { (_, gateway) ->
            ChatLimitRewardedSlot(
                gateway = gateway,
                key = slotKey,
                ::ensureUsable,
                ::ensurePresent,
                onShowAttempt = {
                    val callback = pendingRewardedInventory
                    pendingRewardedInventory = null
                    callback?.invoke(it)
                },
            )
        }
    }
    // Builds one repository per ad format, each on the backend for that format.
    internal val rewardedRepository by lazy {
        IaaFactory.repository(backend.chatLimitBackend(IaaAdFormat.Rewarded))
    }
    internal val interstitialRepository by lazy {
        IaaFactory.repository(backend.chatLimitBackend(IaaAdFormat.Interstitial))
    }
    // Building the coordinator forces rewardedSlots, and that is the state close checks with
    // isInitialized.
    internal val rewardedCoordinator by lazy {
        IaaFactory.rewardedAdCoordinator(
            repository = rewardedRepository,
            rewardedGateways = rewardedSlots.value,
            userProvider = this.userProvider,
            idFactory = idFactory,
            eventTracker = RewardedCoordinatorEventTracker(this),
            clock = clock,
            externalScope = scope,
        )
    }
    internal var interstitialRevenue: Job? = null
    internal var pendingRewardedInventory: ((Boolean) -> Unit)? = null
    // Holds the single interstitial that has been loaded or is being loaded; showing it,
    // discarding it, or a failed preparation clears it.
    internal var preparedInterstitial: PreparedInterstitial? = null
    // Raised by each discard; preparations and shows capture it and stop when it no longer
    // matches.
    internal var interstitialGeneration = 0L
    internal var interstitialPreparationJob: Job? = null
    // Set by preloadInterstitialAd; while it is true, showInterstitialAd does not prepare on
    // demand and returns Unavailable if nothing is prepared.
    internal var explicitInterstitialPreload = false

    // Maps outcomes of operate. Cancellation is rethrown, the unavailable exception becomes
    // Unavailable, and any other exception becomes Failed with its message, or an empty string
    // when the message is null.
    internal suspend fun adResult(block: suspend () -> IaaChatLimitAdResult): IaaChatLimitAdResult =
        try {
            operate(block = block)
        } catch (cause: CancellationException) {
            throw cause
        } catch (_: FantasiaChatLimitOfferUnavailableException) {
            IaaChatLimitAdResult.Unavailable
        } catch (cause: Exception) {
            IaaChatLimitAdResult.Failed(cause.message.orEmpty())
        }

    // Owner means not closed and canQuery true; isUsable also requires canUse.
    internal fun isCurrentOwner(): Boolean =
        !closed && canQuery()

    internal fun isUsable(): Boolean =
        isCurrentOwner() && canUse()

    // Checks cancellation first, so a cancelled caller gets a CancellationException rather than
    // the unavailable exception.
    internal suspend fun ensureCurrentOwner() {
        currentCoroutineContext().ensureActive()
        if (!isCurrentOwner()) throw FantasiaChatLimitOfferUnavailableException()
    }

    // Example: a show captures generation 3, a discard raises it to 4, and the next check throws,
    // so the stale work becomes Unavailable.
    internal suspend fun ensurePreparationCurrent(generation: Long) {
        ensureUsable()
        if (generation != interstitialGeneration) throw FantasiaChatLimitOfferUnavailableException()
    }

    // canPresent defaults to a lambda that returns true, so by default only the usability gate
    // applies.
    internal suspend fun ensurePresent() {
        ensureUsable()
        if (!canPresent()) throw FantasiaChatLimitOfferUnavailableException()
    }

    internal suspend fun ensureUsable() {
        currentCoroutineContext().ensureActive()
        if (!isUsable()) throw FantasiaChatLimitOfferUnavailableException()
    }

    // The gate is checked after the lock is taken, so it reflects the moment the block actually
    // starts. queryOffer passes false so that it needs only ownership.
    internal suspend fun <T> operate(
        requireDisplayGate: Boolean = true,
        block: suspend () -> T,
    ): T {
        // Runs in the gateway's own scope so that closing the gateway cancels the work.
        val operation = scope.async {
            mutex.withLock {
                if (requireDisplayGate) ensureUsable() else ensureCurrentOwner()
                block()
            }
        }
        // The async job belongs to the gateway scope, not to the caller. Cancelling it in finally
        // stops the work when the awaiting caller is cancelled or fails.
        return try {
            operation.await()
        } finally {
            operation.cancel()
        }
    }

    override suspend fun queryOffer(
        extraParams: Map<String, String>,
        observeOnly: Boolean,
    ): IaaChatLimitAdOffer {
        // A quick check before queuing on the mutex; operate checks the gate again under the lock.
        currentCoroutineContext().ensureActive()
        if (!isCurrentOwner()) return IaaChatLimitAdOffer.Unavailable
        return try {
            operate(false) { backend.queryChatLimitOffer(extraParams, observeOnly) }
        } catch (cause: CancellationException) {
            throw cause
        } catch (_: FantasiaChatLimitOfferUnavailableException) {
            IaaChatLimitAdOffer.Unavailable
        } catch (cause: Exception) {
            IaaChatLimitAdOffer.Failed(cause.message.orEmpty())
        }
    }

    // Refreshes the scene status first and shows the ad only when the scene reports canShow as
    // true; a missing status or false gives Unavailable.
    override suspend fun showRewardedAd(extraParams: Map<String, String>) =
        run {
            currentCoroutineContext().ensureActive()
            if (!isUsable()) return@run IaaChatLimitAdResult.Unavailable
            adResult {
                val status = rewardedRepository.refreshSceneStatus(
                    setOf(SCENE),
                    mapOf(SCENE to extraParams),
                )
                val sceneStatus = status.scenes[SCENE]
                if (sceneStatus?.canShow == true) {
                    // Checks again after the suspending status refresh, because a gate may have
                    // closed while it ran.
                    ensureUsable()
                    try {
                        when (
                            val result = rewardedCoordinator.showRewardedAd(SCENE, extraParams)
                        ) {
                            is IaaRewardedAdResult.RewardConfirmed -> {
                                // If the gate closed during playback, this throws and the result
                                // becomes Unavailable, so onRewardedCompleted is not called for
                                // that session.
                                ensureUsable()
                                backend.onRewardedCompleted(result.sessionResult.sessionId)
                                IaaChatLimitAdResult.RewardConfirmed
                            }
                            is IaaRewardedAdResult.ServerPending ->
                                IaaChatLimitAdResult.ServerPending(result.sessionId)
                            is IaaRewardedAdResult.ServerFailed ->
                                IaaChatLimitAdResult.Failed(result.sessionResult.failureMessage.orEmpty())
                            is IaaRewardedAdResult.Unavailable ->
                                IaaChatLimitAdResult.Unavailable
                            is IaaRewardedAdResult.AdFailed ->
                                IaaChatLimitAdResult.Failed(result.message, result.code)
                        }
                    } finally {
                        // Clears any pending slot callback whatever the outcome, so a later show
                        // cannot invoke a callback from this attempt.
                        pendingRewardedInventory = null
                    }
                } else {
                    IaaChatLimitAdResult.Unavailable
                }
            }
        }

    override suspend fun preloadRewardedAd(extraParams: Map<String, String>): IaaChatLimitPreloadResult {
        currentCoroutineContext().ensureActive()
        if (!isUsable()) return IaaChatLimitPreloadResult.Unavailable
        return try {
            // Maps the coordinator's three preload outcomes directly; all exceptions are then
            // mapped as in adResult.
            operate<IaaChatLimitPreloadResult> {
                when (val result = rewardedCoordinator.preloadRewardedAd(SCENE, extraParams)) {
                    is IaaRewardedAdPreloadResult.Prepared ->
                        IaaChatLimitPreloadResult.Ready
                    is IaaRewardedAdPreloadResult.AdFailed ->
                        IaaChatLimitPreloadResult.Failed(result.message)
                    is IaaRewardedAdPreloadResult.Unavailable ->
                        IaaChatLimitPreloadResult.Unavailable
                }
            }
        } catch (cause: CancellationException) {
            throw cause
        } catch (_: FantasiaChatLimitOfferUnavailableException) {
            IaaChatLimitPreloadResult.Unavailable
        } catch (cause: Exception) {
            IaaChatLimitPreloadResult.Failed(cause.message.orEmpty())
        }
    }

    override suspend fun preloadInterstitialAd(extraParams: Map<String, String>): IaaChatLimitPreloadResult {
        currentCoroutineContext().ensureActive()
        // The flag is set and any older interstitial is discarded before the gate check, so even a
        // refused preload turns off on-demand preparation.
        explicitInterstitialPreload = true
        discardPreparedInterstitialAd()
        if (!isUsable()) return IaaChatLimitPreloadResult.Unavailable
        // Captured after the discard, so it is the generation this preload owns.
        val generation = interstitialGeneration
        var ready = false
        return try {
            operate<IaaChatLimitPreloadResult> {
                when (val result = prepareInterstitial(extraParams, generation, true)) {
                    // prepareInterstitial returns null only when the ad is loaded and kept.
                    null -> IaaChatLimitPreloadResult.Ready
                    is IaaChatLimitAdResult.Failed ->
                        IaaChatLimitPreloadResult.Failed(result.message)
                    else -> IaaChatLimitPreloadResult.Unavailable
                }
            }.also { ready = it == IaaChatLimitPreloadResult.Ready }
        } catch (cause: CancellationException) {
            throw cause
        } catch (_: FantasiaChatLimitOfferUnavailableException) {
            IaaChatLimitPreloadResult.Unavailable
        } catch (cause: Exception) {
            IaaChatLimitPreloadResult.Failed(cause.message.orEmpty())
        } finally {
            // On any result other than Ready, drops what this preload left behind, unless a newer
            // discard already replaced the generation and the state now belongs to later work.
            if (!ready && generation == interstitialGeneration) discardPreparedInterstitialAd()
        }
    }

    override suspend fun showInterstitialAd(extraParams: Map<String, String>) =
        run {
        currentCoroutineContext().ensureActive()
        if (!isUsable()) {
            // An unusable gateway also drops any prepared ad, so a stale one is never shown later.
            discardPreparedInterstitialAd()
            return@run IaaChatLimitAdResult.Unavailable
        }
        val generation = interstitialGeneration
        adResult {
            ensurePreparationCurrent(generation)
            // Prepares on demand only when no explicit preload has been made; a preparation
            // failure is returned as the show result.
            if (preparedInterstitial == null) {
                if (explicitInterstitialPreload) return@adResult IaaChatLimitAdResult.Unavailable
                prepareInterstitial(extraParams, generation, false)?.let { return@adResult it }
            }
            val prepared = preparedInterstitial ?: return@adResult IaaChatLimitAdResult.Unavailable
            try {
                ensurePreparationCurrent(generation)
                // Refuses to show an ad that is not fully loaded, was prepared for other extra
                // parameters, or whose session is past expiresAtMs.
                if (!prepared.ready ||
                    prepared.extraParams != extraParams ||
                    clock.nowMs() >= prepared.session.expiresAtMs
                ) return@adResult IaaChatLimitAdResult.Unavailable
                ensurePresent()
                // Takes just the current status with first() instead of waiting; only Loaded leads
                // to display, and Error keeps its message and code.
                val status = prepared.gateway
                    .getInterstitialAdStatusFlow(
                        prepared.session.rewardedAdUnitId,
                        prepared.slot,
                    )
                    .first()
                ensurePreparationCurrent(generation)
                when {
                    status is AdsStatus.Error ->
                        IaaChatLimitAdResult.Failed(status.message, status.code)
                    status != AdsStatus.Loaded -> IaaChatLimitAdResult.Unavailable
                    else -> {
                        // Cleared before display so the prepared ad cannot be reused or shown
                        // twice.
                        preparedInterstitial = null
                        displayInterstitial(prepared)
                    }
                }
            } finally {
                // Whatever the outcome, this prepared ad is used up: it is removed if it is still
                // current, and its SDK slot status is reset.
                if (preparedInterstitial === prepared) preparedInterstitial = null
                prepared.gateway.resetInterstitialAdStatus(prepared.session.rewardedAdUnitId, prepared.slot)
            }
        }
    }

    // Returns null on success, with preparedInterstitial ready. Otherwise it returns a result
    // describing the failure or throws the unavailable exception, and it discards its own state if
    // its generation is still current.
    internal suspend fun prepareInterstitial(
        extraParams: Map<String, String>,
        generation: Long,
        isPreload: Boolean,
    ): IaaChatLimitAdResult? {
        ensurePreparationCurrent(generation)
        // Records its own Job so that discardPreparedInterstitialAd can cancel this preparation.
        val preparationJob = currentCoroutineContext()[Job]
        interstitialPreparationJob = preparationJob
        var retained = false
        try {
            // toMap makes a copy, so later changes to the caller's map do not affect the parameter
            // comparison in showInterstitialAd.
            val target = extraParams.toMap()
            val session = interstitialRepository.createAdSession(
                IaaAdSessionRequest(
                    scene = SCENE,
                    clientTraceId = idFactory.newClientTraceId(),
                    extraParams = target,
                ),
            )
            ensurePreparationCurrent(generation)
            val gateway = sdkGateways[session.provider]
                ?: return IaaChatLimitAdResult.Failed("No gateway for provider ${session.provider}.")
            val identity = userProvider.getIdentitySnapshot()
            ensurePreparationCurrent(generation)
            val prepared = PreparedInterstitial(
                gateway = gateway,
                session = session,
                identity = identity,
                extraParams = target,
                slot = "$slotKey:${session.clientTraceId}",
            )
            // Published before loading, so a discard during the load can reset this slot.
            preparedInterstitial = prepared
            val startedAtMs = clock.nowMs()
            trackInterstitial(
                prepared,
                IaaAdEvent.Request,
                IaaAdEventParams(isPreload = isPreload),
            )
            // Waits up to 40 s for the load. On timeout, withTimeoutOrNull returns null, which
            // becomes an Error with LOAD_TIMEOUT_CODE.
            val status = withTimeoutOrNull(LOAD_TIMEOUT_MS) {
                gateway.prepareInterstitialAdRequest(session.rewardedAdUnitId, prepared.slot)
                // Skips intermediate statuses and resumes on the first Loaded or Error.
                gateway.getInterstitialAdStatusFlow(session.rewardedAdUnitId, prepared.slot)
                    .first { it is AdsStatus.Loaded || it is AdsStatus.Error }
            } ?: AdsStatus.Error("Interstitial preload timeout.", LOAD_TIMEOUT_CODE)
            ensurePreparationCurrent(generation)
            when (status) {
                is AdsStatus.Error -> {
                    trackInterstitial(
                        prepared,
                        IaaAdEvent.NoFill,
                        IaaAdEventParams(
                            errorCode = status.code,
                            errorMessage = status.message,
                        ),
                    )
                    return IaaChatLimitAdResult.Failed(status.message, status.code)
                }
                else -> Unit
            }
            // A session that expired while loading is not kept; finally resets it.
            if (clock.nowMs() >= session.expiresAtMs) {
                return IaaChatLimitAdResult.Unavailable
            }
            // Measured from just before the Request event, so the duration covers the request and
            // the load.
            val elapsedMs = clock.nowMs() - startedAtMs
            trackInterstitial(
                prepared,
                IaaAdEvent.Fill,
                IaaAdEventParams(
                    durationMs = elapsedMs,
                    adNetwork = gateway.getInterstitialAdNetwork(session.rewardedAdUnitId, prepared.slot),
                    mediationPlatform = session.provider.wireName,
                ),
            )
            // Marks the ad ready and retained, so finally keeps it.
            prepared.ready = true
            retained = true
            return null
        } finally {
            // Clears the job field only if it still refers to this preparation and not to a newer
            // one.
            if (interstitialPreparationJob === preparationJob) {
                interstitialPreparationJob = null
            }
            // Only the current generation's state is touched; if a discard has run, it has already
            // reset the slot.
            if (!retained && generation == interstitialGeneration) {
                val prepared = preparedInterstitial
                preparedInterstitial = null
                prepared?.let {
                    it.gateway.resetInterstitialAdStatus(it.session.rewardedAdUnitId, it.slot)
                }
            }
        }
    }

    // Not suspending and takes no lock, so it can interrupt a preparation in progress; it also
    // runs from close and from the preload and show paths.
    override fun discardPreparedInterstitialAd() {
        // A new generation makes any preparation still in flight stale.
        interstitialGeneration += 1
        val prepared = preparedInterstitial
        preparedInterstitial = null
        val preparation = interstitialPreparationJob
        interstitialPreparationJob = null
        preparation?.cancel()
        prepared?.let {
            it.gateway.resetInterstitialAdStatus(it.session.rewardedAdUnitId, it.slot)
        }
    }

    // Idempotent. isInitialized avoids building the slots, and with them the SDK gateways, just to
    // reset them.
    override fun close() {
        if (closed) return
        closed = true
        discardPreparedInterstitialAd()
        scope.cancel()
        if (rewardedSlots.isInitialized()) rewardedSlots.value.values.forEach { it.resetRewardedAdStatus() }
    }

    // Adds the interstitial format, the session's ad unit id and the identity snapshot to the
    // given params, replacing any values they already had.
    internal fun trackInterstitial(
        prepared: PreparedInterstitial,
        event: IaaAdEvent,
        params: IaaAdEventParams = IaaAdEventParams(),
    ) {
        eventTracker.track(
            event = event,
            scene = SCENE,
            sessionId = prepared.session.sessionId,
            clientTraceId = prepared.session.clientTraceId,
            params = params.copy(
                adFormat = IaaAdFormat.Interstitial,
                adUnitId = prepared.session.rewardedAdUnitId,
                identitySnapshot = prepared.identity,
            ),
        )
    }

    // ready stays false until the SDK reports Loaded and the session has not expired.
    internal class PreparedInterstitial(
        val gateway: AdsActivityGateway,
        val session: IaaAdSession,
        val identity: IaaAdIdentitySnapshot,
        val extraParams: Map<String, String>,
        val slot: String,
        var ready: Boolean = false,
    )

    internal companion object {
        val SCENE = IaaScene.ChatFreeLimit
        /**
         * The load wait is 40 s; the completion timeout default of 180 000 ms, or 3 minutes, is
         * the default for completionTimeoutMs.
         */
        const val LOAD_TIMEOUT_MS = 40_000L
        const val LOAD_TIMEOUT_CODE = -10_020
        const val COMPLETION_TIMEOUT_MS = 180_000L
        const val COMPLETION_TIMEOUT_CODE = -10_021
    }
}

/** Tracks [event] for the prepared interstitial of [owner]. */
internal fun track(
    owner: FantasiaChatLimitAdGateway,
    prepared: FantasiaChatLimitAdGateway.PreparedInterstitial,
    event: IaaAdEvent,
    params: IaaAdEventParams = IaaAdEventParams(),
) = owner.trackInterstitial(prepared, event, params)
