/*
 * Simulates the ad backend in memory, using scene config, runtime config and the shared
 * debug-control state. Scene status and new sessions both come from buildSceneState. Polling a
 * session returns whatever outcome the debug controls select at that moment. Per-scene watch
 * counts live in watchedToday and grow through reportWatched or the first reward-bearing poll of a
 * session. Every public entry point calls applyDebugResetIfNeeded first, so a changed reset token
 * clears counts and sessions before anything is read.
 */
package com.lorverel.ai.middleware.iaa.internal

import com.lorverel.ai.ads.AdsIdPolicy
import com.lorverel.ai.ads.AdsIdValidationResult
import com.lorverel.ai.middleware.iaa.IaaAdSession
import com.lorverel.ai.middleware.iaa.IaaAdSessionRequest
import com.lorverel.ai.middleware.iaa.IaaAdSessionResult
import com.lorverel.ai.middleware.iaa.IaaAdSessionStatus
import com.lorverel.ai.middleware.iaa.IaaBackend
import com.lorverel.ai.middleware.iaa.IaaClock
import com.lorverel.ai.middleware.iaa.IaaErrorCode
import com.lorverel.ai.middleware.iaa.IaaException
import com.lorverel.ai.middleware.iaa.IaaIdFactory
import com.lorverel.ai.middleware.iaa.IaaMockDebugControls
import com.lorverel.ai.middleware.iaa.IaaMockSceneMode
import com.lorverel.ai.middleware.iaa.IaaMockSessionOutcome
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
import kotlin.time.Duration.Companion.hours

/**
 * Keeps all state in two maps owned by this instance. Nothing is persisted, and the counts are not
 * cleared when resetAtMs passes.
 */
internal class MockIaaBackend(
    private val runtimeConfig: IaaRuntimeConfig,
    private val sceneConfigProvider: IaaSceneConfigProvider,
    private val clock: IaaClock,
    private val idFactory: IaaIdFactory
) : IaaBackend {
    /**
     * Count of watches per scene, where a missing key means zero. It is emptied only by a debug
     * reset.
     */
    private val watchedToday = mutableMapOf<IaaScene, Int>()
    /**
     * Sessions keyed by id. Entries are removed only by a debug reset, never on expiry.
     */
    private val sessions = mutableMapOf<String, MockSessionRecord>()
    /**
     * Starts at the token current at construction, so building the backend does not itself trigger
     * a clear.
     */
    private var handledResetToken = IaaMockDebugControls.state.value.resetToken

    /**
     * rewardConfirmed ensures that one session adds at most one watch to watchedToday.
     */
    private data class MockSessionRecord(
        val session: IaaAdSession,
        var rewardConfirmed: Boolean = false
    )

    override suspend fun fetchSceneStatus(
        scenes: Set<IaaScene>,
        extraParams: Map<IaaScene, Map<String, String>>
    ): IaaSceneStatus {
        applyDebugResetIfNeeded()
        val nowMs = clock.nowMs()
        /**
         * Computed once so that every scene in the returned status shares the same reset time.
         */
        val resetAtMs = nextMockResetAtMs(nowMs)
        return IaaSceneStatus(
            enabled = runtimeConfig.enabled,
            serverTimeMs = nowMs,
            resetAtMs = resetAtMs,
            scenes = scenes.associateWith { scene ->
                buildSceneState(scene, resetAtMs)
            }
        )
    }

    override suspend fun createAdSession(request: IaaAdSessionRequest): IaaAdSession {
        applyDebugResetIfNeeded()
        // Checked before scene state so that a global switch-off reports GlobalDisabled rather
        // than SceneUnavailable.
        if (!runtimeConfig.enabled) {
            throw IaaException(IaaErrorCode.GlobalDisabled, "IAA is globally disabled.")
        }

        val nowMs = clock.nowMs()
        val resetAtMs = nextMockResetAtMs(nowMs)
        val sceneState = buildSceneState(request.scene, resetAtMs)
        if (!sceneState.canShow) {
            // The message carries the reason's wire name, or generic text when no reason is set.
            throw IaaException(
                IaaErrorCode.SceneUnavailable,
                sceneState.reason?.wireName ?: "IAA scene is unavailable."
            )
        }

        val sessionId = idFactory.newSessionId("mock_iaa")
        // buildSceneState returns a null rewardedAdUnitId for ChatBanner, so a banner session gets
        // an empty rewardedAdUnitId. A null adPlatform falls back to Admob.
        val session = IaaAdSession(
            sessionId = sessionId,
            scene = request.scene,
            clientTraceId = request.clientTraceId,
            provider = sceneState.adPlatform ?: IaaProvider.Admob,
            rewardedAdUnitId = sceneState.rewardedAdUnitId.orEmpty(),
            ssvCustomData = "mock:$sessionId:${request.scene.value}",
            expiresAtMs = nowMs + 1.hours.inWholeMilliseconds,
            rewardKind = sceneState.rewardKind,
            deliveryMode = sceneState.deliveryMode,
            rewardAmount = sceneState.rewardAmount,
            watchedToday = sceneState.watchedToday,
            dailyLimit = sceneState.dailyLimit,
            remainingTimes = sceneState.remainingTimes,
            nextResetAtMs = sceneState.resetAtMs
        )
        // The record starts unconfirmed, so the first reward-bearing poll will count it.
        sessions[sessionId] = MockSessionRecord(session = session)
        return session
    }

    override suspend fun getAdSession(sessionId: String): IaaAdSessionResult {
        applyDebugResetIfNeeded()
        val record = sessions[sessionId]
            ?: throw IaaException(IaaErrorCode.SessionNotFound, "IAA session was not found.")
        val session = record.session

        // Runs before the debug outcome, so an expired session reports Expired whatever the
        // controls say. The comparison is strict, so a poll at exactly expiresAtMs is still live.
        if (clock.nowMs() > session.expiresAtMs) {
            return session.toResult(IaaAdSessionStatus.Expired)
        }

        // The outcome is read on each call, so one session can report different statuses across
        // polls.
        return when (IaaMockDebugControls.state.value.sessionOutcome) {
            IaaMockSessionOutcome.Pending -> {
                session.toResult(IaaAdSessionStatus.Created)
            }

            IaaMockSessionOutcome.RewardAvailable -> {
                // Only the first poll increments the count. RewardAvailable and AutoRewarded share
                // the flag, so switching between them does not count twice.
                markRewardConsumedOnce(record)
                session.toResult(IaaAdSessionStatus.RewardAvailable)
            }

            IaaMockSessionOutcome.AutoRewarded -> {
                markRewardConsumedOnce(record)
                session.toResult(IaaAdSessionStatus.Rewarded)
            }

            // A failed reward leaves watchedToday unchanged.
            IaaMockSessionOutcome.RewardFailed -> {
                session.toResult(
                    status = IaaAdSessionStatus.RewardFailed,
                    failureCode = "MOCK_REWARD_FAILED",
                    failureMessage = "Mock reward failure."
                )
            }

            IaaMockSessionOutcome.Expired -> {
                session.toResult(IaaAdSessionStatus.Expired)
            }
        }
    }

    override suspend fun reportWatched(request: IaaReportWatchedRequest) {
        applyDebugResetIfNeeded()
        // Independent of session records and rewardConfirmed, so a session polled to a reward and
        // also reported adds two.
        watchedToday[request.scene] = (watchedToday[request.scene] ?: 0) + 1
    }

    private suspend fun buildSceneState(
        scene: IaaScene,
        resetAtMs: Long
    ): IaaSceneState {
        val config = sceneConfigProvider.getSceneConfig(scene)
        // A limit of zero or less falls back to 3.
        val dailyLimit = config.dailyLimit.takeIf { it > 0 } ?: DEFAULT_MOCK_DAILY_LIMIT
        val mockState = IaaMockDebugControls.state.value
        val mode = mockState.sceneMode(scene)
        val watchedBase = watchedToday[scene] ?: 0
        // DailyLimitReached reports watched equal to the limit without touching the stored count.
        // With a limit of 5, watched is 5 and remaining is 0.
        val watched = when (mode) {
            IaaMockSceneMode.DailyLimitReached -> dailyLimit
            else -> watchedBase
        }
        // A per-scene debug override wins. Otherwise InterstitialChatExit uses AppLovinMax and
        // every other scene uses Admob.
        val provider = mockState.providerOverrides[scene] ?: when (scene) {
            IaaScene.InterstitialChatExit -> IaaProvider.AppLovinMax
            else -> IaaProvider.Admob
        }
        // Banners use the banner id chain; other scenes use the rewarded chain.
        val configuredAdUnitId = if (scene == IaaScene.ChatBanner) {
            config.bannerAdUnitId ?: runtimeConfig.defaultBannerAdUnitId
        } else {
            resolveRewardedAdUnitId(config)
        }
        // MAX banners need a well-formed id; other MAX scenes fall back to the mock unit id.
        val rewardedAdUnitId = when {
            // Forcing an empty id here also makes AdMob validation fail below.
            mode == IaaMockSceneMode.AdUnitMissing -> ""
            provider == IaaProvider.AppLovinMax -> configuredAdUnitId.trim().let { raw ->
                if (scene == IaaScene.ChatBanner) {
                    // A MAX banner id must be exactly 16 hex characters. Anything else becomes
                    // blank, which sets bannerMissingForMax.
                    raw.takeIf { it.matches(MAX_AD_UNIT_ID_REGEX) } ?: ""
                } else {
                    // Other MAX scenes check only the length. A 15-character id is replaced by the
                    // mock constant.
                    raw.takeIf { it.length == MAX_AD_UNIT_ID_LENGTH } ?: MOCK_MAX_REWARDED_AD_UNIT_ID
                }
            }
            else -> configuredAdUnitId.trim()
        }
        // MAX ids skip AdMob validation entirely.
        val idValidation = if (provider == IaaProvider.AppLovinMax) {
            AdsIdValidationResult.Valid
        } else {
            // Whether sample units are allowed depends on the scene: interstitial and banner have
            // their own flags.
            AdsIdPolicy.validateAdMobAdUnitId(
                rewardedAdUnitId,
                when (scene) {
                    IaaScene.InterstitialChatExit -> runtimeConfig.allowSampleInterstitialAdUnits
                    IaaScene.ChatBanner -> runtimeConfig.allowSampleBannerAdUnits
                    else -> runtimeConfig.allowSampleAdUnits
                }
            )
        }
        val disabledByRuntime = !runtimeConfig.enabled
        val disabledByMock = mode == IaaMockSceneMode.SceneDisabled
        val disabledByConfig = !config.enabled
        val adUnitMissing = mode == IaaMockSceneMode.AdUnitMissing
        val bannerMissingForMax = scene == IaaScene.ChatBanner &&
            provider == IaaProvider.AppLovinMax &&
            rewardedAdUnitId.isBlank()
        // First pass: an invalid id counts as missing when blank and as invalid otherwise.
        var reason = when (idValidation) {
            AdsIdValidationResult.Valid -> null

            is AdsIdValidationResult.Invalid -> {
                if (rewardedAdUnitId.isBlank()) {
                    IaaUnavailableReason.AdUnitMissing
                } else {
                    IaaUnavailableReason.AdUnitInvalid
                }
            }
        }
        // Priority is disabled, then forced missing, then validation, then daily limit. A disabled
        // scene with an empty id therefore reports SceneDisabled.
        reason = when {
            disabledByRuntime || disabledByMock || disabledByConfig -> IaaUnavailableReason.SceneDisabled
            adUnitMissing || bannerMissingForMax -> IaaUnavailableReason.AdUnitMissing
            reason != null -> reason
            mode == IaaMockSceneMode.DailyLimitReached -> IaaUnavailableReason.DailyLimitReached
            // With a limit of 3 and 3 watched, this yields DailyLimitReached.
            watched >= dailyLimit -> IaaUnavailableReason.DailyLimitReached
            else -> null
        }
        // The scene can show only when no reason was found. Remaining times are clamped, so 5
        // watched against a limit of 3 gives 0. Banners get null reward kind and amount, and their
        // id goes into the bannerAdUnitId slot.
        return IaaSceneState(
            scene,
            runtimeConfig.enabled && config.enabled,
            reason == null,
            watchedToday = watched,
            dailyLimit = dailyLimit,
            adPlatform = provider,
            remainingTimes = (dailyLimit - watched).coerceAtLeast(0),
            rewardKind = if (scene == IaaScene.ChatBanner) null else resolveRewardKind(config),
            deliveryMode = resolveDeliveryMode(config),
            rewardAmount = if (scene == IaaScene.ChatBanner) null else resolveRewardAmount(config),
            rewardCoins = config.rewardCoins,
            reduceSeconds = config.reduceSeconds,
            rewardedAdUnitId = rewardedAdUnitId.takeIf { scene != IaaScene.ChatBanner && it.isNotBlank() },
            bannerAdUnitId = rewardedAdUnitId.takeIf { scene == IaaScene.ChatBanner && it.isNotBlank() },
            reason = reason,
            resetAtMs = resetAtMs
        )
    }

    /**
     * Reads current config and counts rather than the values stored in the session, and ignores
     * the DailyLimitReached mode. It also fills reward kind and amount even for ChatBanner
     * sessions.
     */
    private suspend fun IaaAdSession.toResult(
        status: IaaAdSessionStatus,
        failureCode: String? = null,
        failureMessage: String? = null
    ): IaaAdSessionResult {
        val config = sceneConfigProvider.getSceneConfig(scene)
        val dailyLimit = config.dailyLimit.takeIf { it > 0 } ?: DEFAULT_MOCK_DAILY_LIMIT
        // nextResetAtMs is 24 hours from this poll, so it drifts from the session's own
        // nextResetAtMs.
        return IaaAdSessionResult(
            sessionId = sessionId,
            scene = scene,
            status = status,
            rewardKind = resolveRewardKind(config),
            deliveryMode = resolveDeliveryMode(config),
            rewardAmount = resolveRewardAmount(config),
            rewardCoins = config.rewardCoins,
            watchedToday = this@MockIaaBackend.watchedToday[scene] ?: 0,
            dailyLimit = dailyLimit,
            remainingTimes = (dailyLimit - (this@MockIaaBackend.watchedToday[scene] ?: 0)).coerceAtLeast(0),
            nextResetAtMs = nextMockResetAtMs(clock.nowMs()),
            failureCode = failureCode,
            failureMessage = failureMessage,
            message = failureMessage
        )
    }

    private fun markRewardConsumedOnce(record: MockSessionRecord) {
        val session = record.session
        // Guard that makes repeated polls of a rewarded session idempotent.
        if (record.rewardConfirmed) return
        watchedToday[session.scene] = (watchedToday[session.scene] ?: 0) + 1
        record.rewardConfirmed = true
    }

    /**
     * The scene's own id wins over the runtime default.
     */
    private fun resolveRewardedAdUnitId(config: IaaSceneConfig): String =
        config.rewardedAdUnitId ?: runtimeConfig.defaultRewardedAdUnitId

    private fun resolveRewardKind(config: IaaSceneConfig): IaaRewardKind {
        // Any non-null reduceSeconds selects TimeReduction, even when rewardCoins is also set.
        return if (config.reduceSeconds != null) {
            IaaRewardKind.TimeReduction
        } else {
            IaaRewardKind.Coins
        }
    }

    /**
     * Null when the field matching the chosen kind is null. For example, rewardCoins 50 with no
     * reduceSeconds gives 50.
     */
    private fun resolveRewardAmount(config: IaaSceneConfig): Long? =
        when (resolveRewardKind(config)) {
            IaaRewardKind.Coins -> config.rewardCoins?.toLong()
            IaaRewardKind.TimeReduction -> config.reduceSeconds?.toLong()
        }

    private fun resolveDeliveryMode(config: IaaSceneConfig): IaaRewardDeliveryMode =
        when (config.scene) {
            IaaScene.InterstitialChatExit,
            IaaScene.ChatBanner,
            IaaScene.ChatFreeLimit,
            IaaScene.CoinShortage -> IaaRewardDeliveryMode.Auto

            IaaScene.DailyTaskAd,
            IaaScene.DailyBonusDouble -> IaaRewardDeliveryMode.BusinessClaimRequired
        }

    /**
     * A rolling window rather than a calendar boundary: at now = 0 this returns 86,400,000.
     */
    private fun nextMockResetAtMs(nowMs: Long): Long =
        nowMs + 24.hours.inWholeMilliseconds

    private fun applyDebugResetIfNeeded() {
        val token = IaaMockDebugControls.state.value.resetToken
        // Any token change clears both maps together, so no session survives with stale counts.
        if (token != handledResetToken) {
            watchedToday.clear()
            sessions.clear()
            handledResetToken = token
        }
    }

    private companion object {
        const val MOCK_MAX_REWARDED_AD_UNIT_ID = "YOUR_MAX_AD_UNIT"
        const val DEFAULT_MOCK_DAILY_LIMIT = 3
        const val MAX_AD_UNIT_ID_LENGTH = 16
        /**
         * Built from the length constant, so it matches exactly 16 hex digits.
         */
        val MAX_AD_UNIT_ID_REGEX = Regex("^[0-9a-fA-F]{$MAX_AD_UNIT_ID_LENGTH}$")
    }
}
