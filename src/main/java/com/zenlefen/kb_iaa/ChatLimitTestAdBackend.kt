/*
 * Serves chat-limit ad offers and sessions from a local ChatLimitAdTestEngine rather than from a
 * server. chatLimitBackend exposes one IaaBackend per ad format, and all of them share a single
 * session map. createAdSession stores a session only when the engine holds a token whose ad type
 * maps to that format. getAdSession, reportWatched and the completion callbacks then look the
 * session up and check it again. A successful completion hands the token back to the engine and
 * drops every stored session.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.middleware.iaa.IaaAdFormat
import com.lorverel.ai.middleware.iaa.IaaAdSession
import com.lorverel.ai.middleware.iaa.IaaAdSessionRequest
import com.lorverel.ai.middleware.iaa.IaaAdSessionResult
import com.lorverel.ai.middleware.iaa.IaaAdSessionStatus
import com.lorverel.ai.middleware.iaa.IaaBackend
import com.lorverel.ai.middleware.iaa.IaaClock
import com.lorverel.ai.middleware.iaa.IaaProvider
import com.lorverel.ai.middleware.iaa.IaaReportWatchedRequest
import com.lorverel.ai.middleware.iaa.IaaScene
import com.lorverel.ai.middleware.iaa.IaaSceneState
import com.lorverel.ai.middleware.iaa.IaaSceneStatus
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * ownerKey and revision are passed unchanged to engine.sessionToken on every lookup, so each
 * instance always asks the engine about the same owner and revision.
 */
internal class ChatLimitTestAdBackend(
    private val engine: ChatLimitAdTestEngine,
    private val ownerKey: String,
    private val revision: Long,
    private val clock: IaaClock,
) : ChatLimitAdBackend {
    /**
     * Keeps the engine token a session was created under, so later calls can check that the token
     * is still current and still of the right format.
     */
    private data class Session(
        val ad: IaaAdSession,
        val token: ChatLimitTestSessionToken,
    )

    /**
     * Keyed by sessionId and written only by createAdSession; the map is emptied only after
     * engine.complete succeeds.
     */
    private val sessions = ConcurrentHashMap<String, Session>()

    override fun chatLimitBackend(format: IaaAdFormat): IaaBackend = object : IaaBackend {
        override suspend fun fetchSceneStatus(
            scenes: Set<IaaScene>,
            extraParams: Map<IaaScene, Map<String, String>>,
        ): IaaSceneStatus {
            // Any other scene set fails with IllegalArgumentException, including an empty set or
            // one that adds more scenes.
            require(scenes == setOf(IaaScene.ChatFreeLimit))
            val token = eligibleToken(format)
            val now = clock.nowMs()
            // A token of the other format counts as no token, so an Interstitial token on the
            // Rewarded backend reports the scene as disabled with a null ad unit id.
            val canWatch = token != null
            val state = IaaSceneState(
                scene = IaaScene.ChatFreeLimit,
                enabled = canWatch,
                canShow = canWatch,
                watchedToday = 0,
                dailyLimit = Int.MAX_VALUE,
                adPlatform = IaaProvider.Admob,
                remainingTimes = Int.MAX_VALUE,
                rewardedAdUnitId = token?.adType?.adUnitId,
            )
            // resetAtMs is one hour past server time, for example 1,000 becomes 3,601,000.
            return IaaSceneStatus(
                enabled = state.enabled,
                serverTimeMs = now,
                resetAtMs = now + SESSION_LIFETIME_MS,
                scenes = mapOf(state.scene to state),
            )
        }

        override suspend fun createAdSession(request: IaaAdSessionRequest): IaaAdSession {
            require(request.scene == IaaScene.ChatFreeLimit)
            // Checked again here because the token may have changed since fetchSceneStatus.
            val token = eligibleToken(format)
                ?: throw FantasiaChatLimitOfferUnavailableException()
            val session = IaaAdSession(
                sessionId = "chat-limit-test:${UUID.randomUUID()}",
                scene = request.scene,
                clientTraceId = request.clientTraceId,
                provider = IaaProvider.Admob,
                rewardedAdUnitId = token.adType.adUnitId,
                ssvCustomData = "",
                expiresAtMs = clock.nowMs() + SESSION_LIFETIME_MS,
            )
            // UUID ids do not collide in practice, so each call adds a new entry and leaves older
            // sessions in place.
            sessions[session.sessionId] = Session(session, token)
            return session
        }

        override suspend fun getAdSession(sessionId: String): IaaAdSessionResult {
            val session = requireCurrentSession(sessionId, format)
            // Once requireCurrentSession passes, the status is Rewarded for both formats; an
            // invalid session throws instead of returning another status.
            return IaaAdSessionResult(
                sessionId = sessionId,
                scene = session.ad.scene,
                status = IaaAdSessionStatus.Rewarded,
            )
        }

        override suspend fun reportWatched(request: IaaReportWatchedRequest) {
            require(request.scene == IaaScene.ChatFreeLimit)
            // Only checks the session; nothing is recorded and the session stays stored.
            requireCurrentSession(request.iaaId, format)
        }
    }

    override suspend fun queryChatLimitOffer(
        extraParams: Map<String, String>,
        observeOnly: Boolean,
    ): IaaChatLimitAdOffer = when (engine.sessionToken(ownerKey, revision)?.adType) {
        null -> IaaChatLimitAdOffer.Unavailable
        ChatLimitTestAdType.Rewarded -> IaaChatLimitAdOffer.Rewarded
        ChatLimitTestAdType.Interstitial -> IaaChatLimitAdOffer.Interstitial
    }

    override fun onRewardedCompleted(sessionId: String) {
        complete(requireCurrentSession(sessionId, IaaAdFormat.Rewarded))
    }

    override suspend fun onInterstitialCompleted(sessionId: String) {
        complete(requireCurrentSession(sessionId, IaaAdFormat.Interstitial))
    }

    /**
     * If the engine rejects the token, this throws and the sessions stay; on success every stored
     * session is removed, so ids still held elsewhere fail later.
     */
    private fun complete(session: Session) {
        if (!engine.complete(session.token)) throw FantasiaChatLimitOfferUnavailableException()
        sessions.clear()
    }

    /**
     * A session is rejected when the engine no longer treats its token as current, when its format
     * differs from the caller's, or when now equals or passes expiresAtMs.
     */
    private fun requireCurrentSession(sessionId: String, format: IaaAdFormat): Session {
        val session = sessions[sessionId] ?: throw FantasiaChatLimitOfferUnavailableException()
        if (!engine.isCurrent(session.token) ||
            getFormat(session.token.adType) != format ||
            clock.nowMs() >= session.ad.expiresAtMs
        ) throw FantasiaChatLimitOfferUnavailableException()
        return session
    }

    private fun eligibleToken(format: IaaAdFormat): ChatLimitTestSessionToken? =
        engine.sessionToken(ownerKey, revision)
            ?.takeIf { token -> getFormat(token.adType) == format }

    private fun getFormat(adType: ChatLimitTestAdType): IaaAdFormat = when (adType) {
        ChatLimitTestAdType.Rewarded -> IaaAdFormat.Rewarded
        ChatLimitTestAdType.Interstitial -> IaaAdFormat.Interstitial
    }

    private companion object {
        /**
         * 60 × 60,000 = 3,600,000 ms, one hour.
         */
        const val SESSION_LIFETIME_MS = 60 * 60_000L
    }
}
