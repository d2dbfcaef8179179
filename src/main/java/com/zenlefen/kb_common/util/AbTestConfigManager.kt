/*
 * Fetches and holds A/B test settings for two moments, cold start and chat, and drops any result
 * that arrives after a newer request or a session change. A caller passes a suspend fetch function
 * to refresh, which runs it under a timeout. The result goes either into coldStartConfig, which is
 * also persisted per owner, or into the chatConfig StateFlow. A session token, a generation
 * counter and one sequence counter per timing are shared across calls to decide whether a finished
 * fetch may still be applied.
 */
package com.zenlefen.kb_common.util

import com.zenlefen.kb_common.bean.AbTestBean
import com.zenlefen.kb_common.bean.AbTestTiming
import com.zenlefen.kb_common.bean.ChatAbConfigState
import com.zenlefen.kb_common.network.BaseResp
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeoutOrNull

/**
 * readToken and readOwner are called on every refresh, so they must return current values;
 * loadColdStart and saveColdStart persist one ColdStartAbConfig per owner string.
 */
class AbTestConfigManager(
    private val readToken: () -> String?,
    private val readOwner: () -> String?,
    private val loadColdStart: (String?) -> ColdStartAbConfig,
    private val saveColdStart: (ColdStartAbConfig, String?) -> Unit,
    private val timeoutMillis: Long = 3_000L
) {
    private val mutableChatConfig = MutableStateFlow(
        ChatAbConfigState(proButtonVisible = true, ready = false, chatUiRefreshEnabled = false)
    )
    val chatConfig: StateFlow<ChatAbConfigState> = mutableChatConfig.asStateFlow()

    /**
     * Stays at CONTROL until restoreColdStart or a cold-start refresh replaces it.
     */
    var coldStartConfig: ColdStartAbConfig = ColdStartAbConfig.CONTROL
        private set

    private var sessionToken: String? = null
    /**
     * Bumped only by invalidateSession, so any refresh started before the bump sees a different
     * value after its fetch and returns without applying.
     */
    private var sessionGeneration = 0L
    /**
     * One counter per timing ordinal, so overlapping refreshes of the same timing keep only the
     * newest: if CHAT calls get sequences 1 and 2, the first returns to find 2 stored and is
     * discarded.
     */
    private val requestSequences = LongArray(AbTestTiming.entries.size)

    suspend fun refresh(
        timing: AbTestTiming,
        fetch: suspend (AbTestTiming) -> BaseResp<AbTestBean>
    ) {
        currentCoroutineContext().ensureActive()
        // A null token is mapped to an empty string, so null and an empty token count as the same
        // session.
        val token = readToken().orEmpty()
        if (sessionToken != token) {
            invalidateSession()
            sessionToken = token
        }
        // The owner is captured once before the fetch, so the result is stored under this call's owner.
        val owner = readOwner()
        val generation = sessionGeneration
        val requestSequence = requestSequences[timing.ordinal] + 1L
        requestSequences[timing.ordinal] = requestSequence
        // Before fetching, cold start shows the persisted config, and chat keeps its visible
        // fields but drops ready to false.
        when (timing) {
            AbTestTiming.COLD_START -> restoreColdStart(owner)
            AbTestTiming.CHAT -> mutableChatConfig.value = ChatAbConfigState(
                proButtonVisible = mutableChatConfig.value.proButtonVisible,
                ready = false,
                chatUiRefreshEnabled = mutableChatConfig.value.chatUiRefreshEnabled,
                functionBarVisible = mutableChatConfig.value.functionBarVisible
            )
        }
        val bean = try {
            // A timeout, a non-success response and any non-cancellation exception all yield a
            // null bean, which the apply step below maps to defaults; cancellation is rethrown.
            withTimeoutOrNull(timeoutMillis) {
                val response = fetch(timing)
                currentCoroutineContext().ensureActive()
                response.result
                    .takeIf { response.responseState == BaseResp.ResponseState.REQUEST_SUCCESS }
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (_: Exception) {
            null
        }
        currentCoroutineContext().ensureActive()
        // The result is stale if the session was invalidated, a newer request of this timing
        // started, or the token changed during the fetch.
        if (generation != sessionGeneration ||
            requestSequence != requestSequences[timing.ordinal] ||
            token != readToken().orEmpty()
        ) return

        // A null bean is still applied, so a failed fetch resets to defaults and still marks chat
        // ready.
        when (timing) {
            AbTestTiming.COLD_START -> applyColdStartConfig(bean, owner)
            AbTestTiming.CHAT -> applyChatConfig(bean)
        }
    }

    /**
     * Restores the cold-start config previously persisted for [owner], remembering the current
     * token first if no session token is known yet.
     */
    fun restoreColdStart(owner: String?) {
        // Records the token only when none is held, so a later refresh with a different token
        // still sees the change and invalidates.
        if (sessionToken == null) sessionToken = readToken().orEmpty()
        coldStartConfig = loadColdStart(owner)
    }

    fun invalidateSession() {
        // Bumping the generation makes every in-flight refresh drop its result.
        sessionGeneration++
        sessionToken = null
        coldStartConfig = ColdStartAbConfig.CONTROL
        mutableChatConfig.value =
            ChatAbConfigState(proButtonVisible = true, ready = false, chatUiRefreshEnabled = false)
    }

    private fun applyColdStartConfig(bean: AbTestBean?, owner: String?) {
        // With a null bean, newSubscriptionPage is false, homePageVariant comes from an empty
        // string, and newLandingFlow copies CONTROL.
        val config = ColdStartAbConfig(
            newSubscriptionPage = bean?.newSubscriptionPage ?: false,
            homePageVariant = HomePageVariant.fromRemote(bean?.homePageVariant.orEmpty()),
            newLandingFlow = bean?.cli_newLandingFlow ?: ColdStartAbConfig.CONTROL.newLandingFlow
        )
        // Saved under the owner captured before the fetch, then exposed.
        saveColdStart(config, owner)
        coldStartConfig = config
    }

    private fun applyChatConfig(bean: AbTestBean?) {
        // proButtonVisible falls back to true on null, while chatUiRefreshEnabled and
        // functionBarVisible keep their previous values.
        mutableChatConfig.value = ChatAbConfigState(
            proButtonVisible = bean?.chatProButtonVisible ?: true,
            ready = true,
            chatUiRefreshEnabled = bean?.chatUiRefreshEnabled ?: mutableChatConfig.value.chatUiRefreshEnabled,
            functionBarVisible = bean?.chatFunctionBarVisible ?: mutableChatConfig.value.functionBarVisible
        )
    }
}
