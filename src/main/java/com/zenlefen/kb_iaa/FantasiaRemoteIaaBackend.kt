/*
 * Asks the remote API whether each ad scene can be watched, merges the answer with local scene
 * config and runtime flags into an IaaSceneState, and creates ad sessions keyed by a
 * server-generated id. Status queries, chat-limit queries and session creation all go through
 * fetchSceneOffer. Created sessions are kept in a concurrent map, so getAdSession can combine
 * later server watch status with the stored snapshot. For the chat-limit scene,
 * queryChatLimitOffer can stash an interstitial offer in pendingChatOffer. The next interstitial
 * createAdSession through chatLimitBackend takes that stash once instead of querying the server
 * again.
 */
package com.zenlefen.kb_iaa

import android.util.Log
import com.google.gson.Gson
import com.lorverel.ai.ads.AdsIdPolicy
import com.lorverel.ai.ads.AdsIdValidationResult
import com.lorverel.ai.middleware.iaa.IaaAdFormat
import com.lorverel.ai.middleware.iaa.IaaAdSession
import com.lorverel.ai.middleware.iaa.IaaAdSessionRequest
import com.lorverel.ai.middleware.iaa.IaaAdSessionResult
import com.lorverel.ai.middleware.iaa.IaaAdSessionStatus
import com.lorverel.ai.middleware.iaa.IaaBackend
import com.lorverel.ai.middleware.iaa.IaaClock
import com.lorverel.ai.middleware.iaa.IaaErrorCode
import com.lorverel.ai.middleware.iaa.IaaException
import com.lorverel.ai.middleware.iaa.IaaProvider
import com.lorverel.ai.middleware.iaa.IaaReportWatchedRequest
import com.lorverel.ai.middleware.iaa.IaaRewardDeliveryMode
import com.lorverel.ai.middleware.iaa.IaaRewardKind
import com.lorverel.ai.middleware.iaa.IaaRuntimeConfig
import com.lorverel.ai.middleware.iaa.IaaScene
import com.lorverel.ai.middleware.iaa.IaaSceneConfig
import com.lorverel.ai.middleware.iaa.IaaSceneConfigProvider
import com.lorverel.ai.middleware.iaa.IaaSceneState
import com.lorverel.ai.middleware.iaa.IaaSceneStatus
import com.lorverel.ai.middleware.iaa.IaaUnavailableReason
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.model.iaa.IaaCanWatchAdRequest
import com.zenlefen.kb_common.network.model.iaa.IaaCanWatchAdVO
import com.zenlefen.kb_common.network.model.iaa.IaaGenerateIdRequest
import com.zenlefen.kb_common.network.model.iaa.IaaWatchStatusVO
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Remote [IaaBackend] that resolves scene offers and ad sessions through [FantasiaIaaApi].
 */
internal class FantasiaRemoteIaaBackend(
    private val api: FantasiaIaaApi,
    private val clock: IaaClock,
    private val runtimeConfig: IaaRuntimeConfig,
    private val sceneConfigProvider: IaaSceneConfigProvider,
    private val adMobAppId: String,
    private val apiEnvironment: String,
    private val gson: Gson = Gson(),
    private val chatScene: FantasiaIaaControllerScene = FantasiaIaaControllerScene.ChatLimit
) : IaaBackend, ChatLimitAdBackend {

    companion object {
        private const val TAG = "FantasiaIaaBackend"
        /**
         * DAY_MS is 86,400,000 ms; every reset time here is "now plus one day", not aligned to a
         * calendar boundary.
         */
        private const val DAY_MS = 24 * 60 * 60 * 1000L
        /**
         * HOUR_MS is 3,600,000 ms; a created session expires one hour after creation by the local
         * clock.
         */
        private const val HOUR_MS = 60 * 60 * 1000L

        /** Wire code for success; other values represent API errors. */
        private const val HTTP_SUCCESS = 0
    }

    /**
     * Sessions keyed by the server iaaId; written only by createAdSession and read by
     * getAdSession, which fails with SessionNotFound for ids not in this map.
     */
    private val sessions = ConcurrentHashMap<String, RemoteSessionRecord>()
    /**
     * Holds at most one chat-limit snapshot: the request params, plus the interstitial offer once
     * the query finds a showable one. Replacing it on each new non-observe query makes an older,
     * slower query's compareAndSet fail.
     */
    private val pendingChatOffer = AtomicReference<ChatOfferSnapshot?>()

    override suspend fun fetchSceneStatus(
        scenes: Set<IaaScene>,
        extraParams: Map<IaaScene, Map<String, String>>
    ): IaaSceneStatus {
        val now = clock.nowMs()
        // One reset time is shared by all scenes in this call.
        val resetAt = now + DAY_MS

        // Scenes are fetched one after another; any fetch that throws aborts the whole status
        // call, so one failing scene yields no partial result.
        val scenesState = buildMap(scenes.size.coerceAtLeast(16)) {
            scenes.forEach { scene ->
                val sceneExtraParams = extraParams[scene].orEmpty()
                val offer = fetchSceneOffer(
                    scene = scene,
                    extraParams = sceneExtraParams,
                    resetAt = resetAt
                )
                put(scene, offer.state)
            }
        }

        // Overall enabled is true if at least one scene is enabled; an empty scene set gives
        // false.
        return IaaSceneStatus(
            enabled = scenesState.values.any { it.enabled },
            serverTimeMs = now,
            resetAtMs = resetAt,
            scenes = scenesState
        )
    }

    /**
     * The public entry passes no expected format, so it never consumes a pending chat offer and
     * skips the format check in forFormat.
     */
    override suspend fun createAdSession(request: IaaAdSessionRequest): IaaAdSession =
        createAdSession(request, expectedFormat = null)

    override suspend fun queryChatLimitOffer(
        extraParams: Map<String, String>,
        observeOnly: Boolean
    ): IaaChatLimitAdOffer {
        // toMap makes a separate copy, so later changes by the caller cannot alter the snapshot
        // that createAdSession compares against.
        val requestParams = extraParams.toMap()
        // An observe-only query leaves pendingChatOffer untouched, so it cannot replace or clear a
        // snapshot made by a real query.
        val snapshot = if (observeOnly) {
            null
        } else {
            // The snapshot is published before the network call, so an interstitial
            // createAdSession that arrives meanwhile sees a null offer and fails instead of
            // querying again.
            ChatOfferSnapshot(extraParams = requestParams).also(pendingChatOffer::set)
        }
        val resetAt = clock.nowMs() + DAY_MS
        val offer = fetchSceneOffer(
            scene = IaaScene.ChatFreeLimit,
            extraParams = requestParams,
            resetAt = resetAt
        )
        // Only a showable interstitial offer is attached. For any other result the snapshot keeps
        // offer = null, and a matching interstitial createAdSession then throws
        // FantasiaChatLimitOfferUnavailableException.
        if (
            snapshot != null &&
            offer.state.canShow &&
            offer.format == IaaAdFormat.Interstitial
        ) {
            // compareAndSet compares references, so the offer is attached only if this query's
            // snapshot is still current, not replaced by a newer query or taken by
            // createAdSession.
            pendingChatOffer.compareAndSet(
                snapshot,
                ChatOfferSnapshot(
                    extraParams = snapshot.extraParams,
                    offer = offer
                )
            )
        }
        // Rewarded needs only the enabled flag and the server canWatch, while interstitial needs
        // canShow, which also includes ad-unit validation. A missing or unknown adType, or BANNER,
        // maps to Unavailable.
        return when (offer.format) {
            IaaAdFormat.Rewarded -> if (offer.state.enabled && offer.canWatch) {
                IaaChatLimitAdOffer.Rewarded
            } else {
                IaaChatLimitAdOffer.Unavailable
            }

            IaaAdFormat.Interstitial -> if (offer.state.canShow) {
                IaaChatLimitAdOffer.Interstitial
            } else {
                IaaChatLimitAdOffer.Unavailable
            }

            else -> IaaChatLimitAdOffer.Unavailable
        }
    }

    /**
     * Wraps this backend as one restricted to ChatFreeLimit and a single ad format; status and
     * session creation go through forFormat, so a server offer of another format reads as
     * ConfigMissing.
     */
    override fun chatLimitBackend(format: IaaAdFormat): IaaBackend {
        return object : IaaBackend {
            override suspend fun fetchSceneStatus(
                scenes: Set<IaaScene>,
                extraParams: Map<IaaScene, Map<String, String>>
            ): IaaSceneStatus {
                // Any scene set other than exactly {ChatFreeLimit} throws
                // IllegalArgumentException.
                require(scenes == setOf(IaaScene.ChatFreeLimit))
                val now = clock.nowMs()
                val resetAt = now + DAY_MS
                val offer = fetchSceneOffer(
                    scene = IaaScene.ChatFreeLimit,
                    extraParams = extraParams[IaaScene.ChatFreeLimit].orEmpty(),
                    resetAt = resetAt
                )
                val state = offer.forFormat(format)
                return IaaSceneStatus(
                    enabled = state.enabled,
                    serverTimeMs = now,
                    resetAtMs = resetAt,
                    scenes = mapOf(state.scene to state)
                )
            }

            override suspend fun createAdSession(request: IaaAdSessionRequest): IaaAdSession {
                // Requests for other scenes throw IllegalArgumentException before any network
                // call.
                require(request.scene == IaaScene.ChatFreeLimit)
                return this@FantasiaRemoteIaaBackend.createAdSession(
                    request = request,
                    expectedFormat = format
                )
            }

            override suspend fun getAdSession(sessionId: String): IaaAdSessionResult =
                this@FantasiaRemoteIaaBackend.getAdSession(sessionId)

            override suspend fun reportWatched(request: IaaReportWatchedRequest) =
                this@FantasiaRemoteIaaBackend.reportWatched(request)
        }
    }

    /**
     * Builds a session from either the pending chat snapshot or a fresh offer. It checks that the
     * scene can show, obtains a server id, and stores the session.
     */
    private suspend fun createAdSession(
        request: IaaAdSessionRequest,
        expectedFormat: IaaAdFormat?
    ): IaaAdSession {
        // Only the interstitial chat-limit path uses the pending snapshot; getAndSet(null) clears
        // it even when this call then throws, so each snapshot is used at most once.
        val pendingOffer = if (
            request.scene == IaaScene.ChatFreeLimit &&
            expectedFormat == IaaAdFormat.Interstitial
        ) {
            pendingChatOffer.getAndSet(null)
        } else {
            null
        }
        val offer = if (pendingOffer != null) {
            // Map equality compares contents, so the session must carry exactly the params of the
            // query that produced the offer; for example, an extra key makes it throw.
            if (pendingOffer.extraParams != request.extraParams) {
                throw FantasiaChatLimitOfferUnavailableException()
            }
            // A null offer means the query found no showable interstitial, or has not finished
            // yet.
            pendingOffer.offer ?: throw FantasiaChatLimitOfferUnavailableException()
        } else {
            val resetAt = clock.nowMs() + DAY_MS
            fetchSceneOffer(
                scene = request.scene,
                extraParams = request.extraParams,
                resetAt = resetAt
            )
        }
        // With an expected format, a server offer of a different format becomes not showable, with
        // reason ConfigMissing.
        val sceneState = expectedFormat?.let(offer::forFormat) ?: offer.state
        if (!sceneState.canShow) {
            // The format-bound chat path reports every refusal with its own exception type; other
            // callers get an IaaException carrying the reason's wire name.
            if (expectedFormat != null) {
                throw FantasiaChatLimitOfferUnavailableException()
            }
            throw IaaException(
                code = IaaErrorCode.SceneUnavailable,
                message = sceneState.reason?.wireName ?: "IAA scene is unavailable."
            )
        }
        // The server generates the session id; successDataOrThrow throws IaaException on a
        // non-zero code or a null result.
        val iaaData = api.generateIaaId(
            IaaGenerateIdRequest(
                scene = resolveControllerScene(request.scene).wireName
            )
        ).successDataOrThrow()
        val iaaId = iaaData.iaaId.requireWireField("iaaId")
        // rewardedAdUnitId is null for ChatBanner scenes (see toSceneState), so creating a banner
        // session fails here with a missing-field IaaException.
        val requestedAdUnitId = sceneState.rewardedAdUnitId.requireWireField("rewardedAdUnitId")
        val provider = sceneState.adPlatform ?: IaaProvider.Admob
        val ssvCustomData = buildSsvCustomData(
            iaaId = iaaId,
            adUnitId = requestedAdUnitId
        )

        // The session copies counts, limits and reset time from the scene state at creation;
        // getAdSession later derives displayed counts from this snapshot.
        val session = IaaAdSession(
            sessionId = iaaId,
            scene = request.scene,
            clientTraceId = request.clientTraceId,
            provider = provider,
            rewardedAdUnitId = requestedAdUnitId,
            ssvCustomData = ssvCustomData,
            expiresAtMs = clock.nowMs() + HOUR_MS,
            rewardKind = sceneState.rewardKind,
            deliveryMode = sceneState.deliveryMode,
            rewardAmount = sceneState.rewardAmount,
            watchedToday = sceneState.watchedToday,
            dailyLimit = sceneState.dailyLimit,
            remainingTimes = sceneState.remainingTimes,
            nextResetAtMs = sceneState.resetAtMs
        )
        sessions[iaaId] = RemoteSessionRecord(session = session)
        return session
    }

    /**
     * Compares the part of adMobAppId before '~' with the part of the unit id before '/'. For
     * example, app id "A~1" matches unit "A/2" but not "B/2". A blank configured prefix never
     * matches.
     */
    private fun matchesConfiguredAdMobPublisher(publisherUnitId: String): Boolean {
        val configuredPublisherId = adMobAppId.substringBefore('~').trim()
        if (configuredPublisherId.isEmpty()) return false
        return configuredPublisherId == publisherUnitId.substringBefore('/').trim()
    }

    /**
     * Builds the offer for one scene: it asks the server whether the scene can be watched, for a
     * sample-enabled ChatBanner may substitute a local banner unit, then resolves provider and
     * unit id and derives the state and ad format.
     */
    private suspend fun fetchSceneOffer(
        scene: IaaScene,
        extraParams: Map<String, String>,
        resetAt: Long
    ): RemoteSceneOffer {
        val config = sceneConfigProvider.getSceneConfig(scene)
        // The local banner unit applies only to ChatBanner with sample banner units allowed; a
        // blank default unit counts as none.
        val localBannerUnitId = if (
            scene == IaaScene.ChatBanner && runtimeConfig.allowSampleBannerAdUnits
        ) {
            runtimeConfig.defaultBannerAdUnitId
                .trim()
                .ifEmpty { null }
        } else {
            null
        }
        // runCatching also traps cancellation, so the handler rethrows it explicitly. Any other
        // failure propagates unless a local banner unit exists; only then is it logged and treated
        // as no server data.
        val canWatchData = runCatching {
            api.canWatchIaaAd(
                IaaCanWatchAdRequest(
                    scene = resolveControllerScene(scene).wireName,
                    extraParam = extraParams.takeIf { it.isNotEmpty() }
                )
            ).successDataOrNull()
        }.getOrElse { error ->
            if (error is CancellationException || localBannerUnitId == null) throw error
            // The log call is wrapped so that a throwing Log cannot abort the banner fallback.
            runCatching {
                Log.d(TAG, "Banner QA remote gate unavailable; using the sample unit.", error)
            }
            null
        }.also { data ->
            if (scene == IaaScene.ChatFreeLimit) {
                data.requireWireField("result").canWatch.requireWireField("canWatch")
            }
        }.let { data ->
            if (localBannerUnitId == null) {
                data
            } else if (data == null) {
                // With no server data, a banner offer is synthesized that is enabled and
                // watchable; the count fields stay at their defaults.
                IaaCanWatchAdVO(
                    canWatch = true,
                    enabled = true,
                    adUnitId = localBannerUnitId,
                    adPlatform = IaaProvider.Admob.wireName,
                    adType = "BANNER"
                )
            } else {
                // Server eligibility, counts and rewards are kept; only the unit, platform and ad
                // type are replaced.
                IaaCanWatchAdVO(
                    canWatch = data.canWatch,
                    watchedCount = data.watchedCount,
                    limitCount = data.limitCount,
                    enabled = data.enabled,
                    rewardCoins = data.rewardCoins,
                    reduceSeconds = data.reduceSeconds,
                    adUnitId = localBannerUnitId,
                    adPlatform = IaaProvider.Admob.wireName,
                    adType = "BANNER"
                )
            }
        }
        val result = canWatchData
        // toIaaProvider falls back to Admob for a null, blank or unknown platform.
        val adPlatform = result?.adPlatform.toIaaProvider()
        val adUnitId = resolveAdUnitId(
            scene = scene,
            canWatchResult = result,
            adPlatform = adPlatform
        )

        val state = config.toSceneState(
            resetAtMs = resetAt,
            canWatchResult = result,
            adPlatform = adPlatform,
            adUnitId = adUnitId
        )
        // adType is trimmed and compared without case, so " rewarded " maps to Rewarded; any other
        // value gives a null format.
        val format = when (result?.adType?.trim()?.uppercase()) {
            "REWARDED" -> IaaAdFormat.Rewarded
            "INTERSTITIAL" -> IaaAdFormat.Interstitial
            "BANNER" -> IaaAdFormat.Banner
            else -> null
        }
        // canWatch is false whenever there was no server result.
        return RemoteSceneOffer(
            state = state,
            format = format,
            canWatch = result?.canWatch == true
        )
    }

    /**
     * Failures are logged and swallowed, including a non-zero response code thrown by
     * successDataOrNull; only cancellation propagates. The response data is ignored.
     */
    override suspend fun reportWatched(request: IaaReportWatchedRequest) {
        try {
            api.reportWatched(
                com.zenlefen.kb_common.network.model.iaa.IaaReportWatchedRequest(
                    scene = resolveControllerScene(request.scene).wireName,
                    iaaId = request.iaaId
                )
            ).successDataOrNull()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            runCatching {
                Log.e(TAG, "reportWatched failed. scene=${request.scene}, iaaId=${request.iaaId}", error)
            }
        }
    }

    /**
     * An unknown id fails locally without a network call; a known one queries the server's watch
     * status on every call.
     */
    override suspend fun getAdSession(sessionId: String): IaaAdSessionResult {
        val record = sessions[sessionId]
            ?: throw IaaException(IaaErrorCode.SessionNotFound, "IAA session was not found.")
        val watchStatus = api.getIaaWatchStatus(sessionId).successDataOrThrow()
        return watchStatus.toSessionResult(record)
    }

    /**
     * Produces a JSON object with keys in insertion order (env, iaaId, ad_unit_id), because
     * linkedMapOf preserves order.
     */
    private fun buildSsvCustomData(iaaId: String, adUnitId: String?): String {
        return gson.toJson(
            linkedMapOf(
                "env" to apiEnvironment,
                "iaaId" to iaaId,
                "ad_unit_id" to adUnitId
            )
        )
    }

    /**
     * Every missing field, whatever its kind, is reported as an IaaException with code
     * SessionNotFound and the field name in the message.
     */
    private fun <T> T?.requireWireField(name: String): T {
        return this ?: throw IaaException(
            IaaErrorCode.SessionNotFound,
            "Missing IAA response field: $name"
        )
    }

    /**
     * A non-zero code throws SceneUnavailable with the server message, or a generic message when
     * that is blank; code 0 can still return a null result.
     */
    private fun <T> BaseResp<T>.successDataOrNull(): T? {
        if (code != HTTP_SUCCESS) {
            throw IaaException(
                code = IaaErrorCode.SceneUnavailable,
                message = message.ifBlank { "IAA request failed with code=$code." }
            )
        }
        return result
    }

    private fun <T> BaseResp<T>.successDataOrThrow(): T =
        successDataOrNull().requireWireField("result")

    /**
     * Order: a non-blank remote unit wins if the provider can load it, meaning AppLovinMax always
     * or AdMob with a matching publisher prefix. ChatFreeLimit then gets null. Other scenes fall
     * back to the configured default only when the matching sample flag is on. Example: a remote
     * AdMob unit with another publisher, on CoinShortage with allowSampleAdUnits false, yields
     * null.
     */
    private fun resolveAdUnitId(
        scene: IaaScene,
        canWatchResult: IaaCanWatchAdVO?,
        adPlatform: IaaProvider?
    ): String? {
        if (adPlatform == null) return null
        canWatchResult?.adUnitId
            ?.trim()
            ?.takeIf(String::isNotEmpty)
            ?.let { remoteAdUnitId ->
                val configuredProviderCanLoadRemoteUnit = adPlatform == IaaProvider.AppLovinMax ||
                    matchesConfiguredAdMobPublisher(remoteAdUnitId)
                if (configuredProviderCanLoadRemoteUnit) return remoteAdUnitId
            }
        if (scene == IaaScene.ChatFreeLimit) return null
        // ChatBanner uses the banner default and banner sample flag; every other scene uses the
        // rewarded pair.
        val (configuredUnitId, sampleFallbackEnabled) = if (scene == IaaScene.ChatBanner) {
            runtimeConfig.defaultBannerAdUnitId to runtimeConfig.allowSampleBannerAdUnits
        } else {
            runtimeConfig.defaultRewardedAdUnitId to runtimeConfig.allowSampleAdUnits
        }
        return configuredUnitId.takeIf { sampleFallbackEnabled }?.trim()?.takeIf(String::isNotEmpty)
    }

    /**
     * ChatFreeLimit maps to the scene given to the constructor; every other scene goes through
     * fromAppScene.
     */
    private fun resolveControllerScene(scene: IaaScene): FantasiaIaaControllerScene {
        return if (scene == IaaScene.ChatFreeLimit) chatScene else scene.toControllerScene()
    }

    /**
     * The when is exhaustive over IaaScene, so a new scene value must be added here before this
     * compiles.
     */
    private fun resolveDeliveryMode(config: IaaSceneConfig): IaaRewardDeliveryMode {
        return when (config.scene) {
            IaaScene.DailyTaskAd, IaaScene.DailyBonusDouble -> IaaRewardDeliveryMode.BusinessClaimRequired
            IaaScene.ChatFreeLimit, IaaScene.CoinShortage, IaaScene.InterstitialChatExit, IaaScene.ChatBanner ->
                IaaRewardDeliveryMode.Auto
        }
    }

    private fun resolveRewardKind(config: IaaSceneConfig): IaaRewardKind {
        // A non-null reduceSeconds wins even when rewardCoins is also set.
        return if (config.reduceSeconds != null) {
            IaaRewardKind.TimeReduction
        } else {
            IaaRewardKind.Coins
        }
    }

    /**
     * The amount comes from the field that matches the chosen kind and may be null.
     */
    private fun resolveRewardAmount(config: IaaSceneConfig): Long? {
        return when (resolveRewardKind(config)) {
            IaaRewardKind.Coins -> config.rewardCoins?.toLong()
            IaaRewardKind.TimeReduction -> config.reduceSeconds?.toLong()
        }
    }

    /**
     * Server values override the config field by field when non-null; a missing watched count
     * becomes 0, and a value beyond Int is clamped.
     */
    private fun IaaSceneConfig.toSceneState(
        resetAtMs: Long,
        canWatchResult: IaaCanWatchAdVO?,
        adPlatform: IaaProvider?,
        adUnitId: String?
    ): IaaSceneState {
        val canWatch = canWatchResult?.canWatch == true
        val watchedToday = canWatchResult?.watchedCount.toClampedIntOrZero()
        val dailyLimit = canWatchResult?.limitCount ?: dailyLimit
        val enabled = canWatchResult?.enabled ?: enabled
        val rewardCoins = canWatchResult?.rewardCoins ?: rewardCoins
        val reduceSeconds = canWatchResult?.reduceSeconds ?: reduceSeconds
        val normalizedConfig = copy(
            enabled = enabled,
            rewardCoins = rewardCoins,
            reduceSeconds = reduceSeconds
        )
        // Reasons are checked in priority order: disabled first, then server eligibility, then
        // ad-unit validation. A disabled scene with an invalid unit reports SceneDisabled.
        val unavailableReason: IaaUnavailableReason? = when {
            !runtimeConfig.enabled || !normalizedConfig.enabled -> IaaUnavailableReason.SceneDisabled
            !canWatch -> IaaUnavailableReason.UserNotEligible
            else -> toAdUnitUnavailableReason(
                adUnitId = adUnitId,
                adPlatform = adPlatform,
                allowSampleIds = if (scene == IaaScene.ChatBanner) {
                    runtimeConfig.allowSampleBannerAdUnits
                } else {
                    runtimeConfig.allowSampleAdUnits
                }
            )
        }

        return IaaSceneState(
            scene = scene,
            enabled = normalizedConfig.enabled && runtimeConfig.enabled,
            canShow = normalizedConfig.enabled && runtimeConfig.enabled && canWatch && unavailableReason == null,
            watchedToday = watchedToday,
            dailyLimit = dailyLimit,
            adPlatform = adPlatform,
            remainingTimes = (dailyLimit - watchedToday).coerceAtLeast(0),
            rewardKind = if (scene == IaaScene.ChatBanner) null else resolveRewardKind(normalizedConfig),
            deliveryMode = resolveDeliveryMode(normalizedConfig),
            rewardAmount = resolveRewardAmount(normalizedConfig).takeIf { scene != IaaScene.ChatBanner },
            rewardCoins = normalizedConfig.rewardCoins,
            reduceSeconds = normalizedConfig.reduceSeconds,
            rewardedAdUnitId = adUnitId.takeIf { scene != IaaScene.ChatBanner },
            bannerAdUnitId = adUnitId.takeIf { scene == IaaScene.ChatBanner },
            reason = unavailableReason,
            rejectCode = unavailableReason?.wireName,
            resetAtMs = resetAtMs
        )
    }

    /**
     * Maps a server watch status onto the stored session. A missing or unrecognised status becomes
     * RewardFailed. The first Rewarded status latches rewardConfirmed, which adds one to
     * watchedToday on that and every later poll. Example: with 2 watched and a limit of 5, the
     * result shows 2 watched and 3 remaining until the reward, then 3 and 2.
     */
    private fun IaaWatchStatusVO.toSessionResult(record: RemoteSessionRecord): IaaAdSessionResult {
        val parsedStatus = status?.let { rawStatus ->
            IaaAdSessionStatus.fromWireName(rawStatus)
        } ?: IaaAdSessionStatus.RewardFailed
        if (parsedStatus == IaaAdSessionStatus.Rewarded && !record.rewardConfirmed) {
            record.rewardConfirmed = true
        }
        val baseWatchedToday = record.session.watchedToday?.toInt()
        val displayedWatchedToday = if (record.rewardConfirmed) {
            baseWatchedToday?.plus(1)
        } else {
            baseWatchedToday
        }
        val displayedRemainingTimes = record.session.dailyLimit?.let { dailyLimit ->
            (dailyLimit - (displayedWatchedToday ?: 0)).coerceAtLeast(0)
        }
        // The failure message is set only for a null or blank status; an unrecognised non-blank
        // status gives RewardFailed without a message.
        val reason = if (status.isNullOrBlank()) {
            "IAA watch status was not found."
        } else {
            null
        }

        return IaaAdSessionResult(
            sessionId = record.session.sessionId,
            scene = record.session.scene,
            status = parsedStatus,
            rewardKind = record.session.rewardKind,
            deliveryMode = record.session.deliveryMode,
            rewardAmount = record.session.rewardAmount,
            rewardCoins = record.session.rewardAmount
                ?.takeIf { record.session.rewardKind == IaaRewardKind.Coins }
                ?.toClampedInt(),
            watchedToday = displayedWatchedToday,
            dailyLimit = record.session.dailyLimit,
            remainingTimes = displayedRemainingTimes,
            nextResetAtMs = clock.nowMs() + DAY_MS,
            failureCode = reason?.let { "IAA_STATUS_NOT_FOUND" },
            failureMessage = reason,
            message = reason
        )
    }

    /**
     * Clamps to the Int range, for example 3,000,000,000 becomes 2,147,483,647.
     */
    private fun Long.toClampedInt(): Int {
        return coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
    }

    private fun Long?.toClampedIntOrZero(): Int = this?.toClampedInt() ?: 0

    private fun String?.toIaaProvider(): IaaProvider {
        val normalized = this?.trim().orEmpty()
        if (normalized.isEmpty()) return IaaProvider.Admob
        return IaaProvider.fromWireName(normalized) ?: IaaProvider.Admob
    }

    /**
     * AppLovinMax units only need to be non-blank; AdMob units go through AdsIdPolicy. An invalid
     * result is reported as missing when the unit is blank and as invalid otherwise.
     */
    private fun toAdUnitUnavailableReason(
        adUnitId: String?,
        adPlatform: IaaProvider?,
        allowSampleIds: Boolean
    ): IaaUnavailableReason? {
        if (adPlatform == IaaProvider.AppLovinMax) {
            return if (adUnitId.isNullOrBlank()) {
                IaaUnavailableReason.AdUnitMissing
            } else {
                null
            }
        }
        return when (
            AdsIdPolicy.validateAdMobAdUnitId(
                adUnitId = adUnitId?.trim().orEmpty(),
                allowGoogleSampleIds = allowSampleIds
            )
        ) {
            AdsIdValidationResult.Valid -> null
            is AdsIdValidationResult.Invalid -> if (adUnitId.isNullOrBlank()) {
                IaaUnavailableReason.AdUnitMissing
            } else {
                IaaUnavailableReason.AdUnitInvalid
            }
        }
    }

    /**
     * forFormat keeps the state when the server format matches, and otherwise marks it not
     * showable with ConfigMissing.
     */
    private data class RemoteSceneOffer(
        val state: IaaSceneState,
        val format: IaaAdFormat?,
        val canWatch: Boolean
    ) {
        fun forFormat(expected: IaaAdFormat): IaaSceneState =
            if (format == expected) {
                state
            } else {
                state.copy(
                    canShow = false,
                    reason = IaaUnavailableReason.ConfigMissing,
                    rejectCode = IaaUnavailableReason.ConfigMissing.wireName
                )
            }
    }

    /**
     * A plain class, so two snapshots with equal params are still distinct objects for
     * compareAndSet and getAndSet.
     */
    private class ChatOfferSnapshot(
        val extraParams: Map<String, String>,
        val offer: RemoteSceneOffer? = null
    )

    /**
     * Mutable delivery flag kept separate from the immutable [IaaAdSession] snapshot.
     * A single reward must raise both the visible remaining count and next watched count.
     */
    private data class RemoteSessionRecord(
        val session: IaaAdSession,
        var rewardConfirmed: Boolean = false
    )
}

/**
 * Delegates the app-to-controller scene mapping to FantasiaIaaControllerScene.fromAppScene.
 */
internal fun IaaScene.toControllerScene(): FantasiaIaaControllerScene = FantasiaIaaControllerScene.fromAppScene(this)
