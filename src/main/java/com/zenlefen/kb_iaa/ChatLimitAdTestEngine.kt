/*
 * Counts chat rounds per owner key to decide when a test ad is due, and does so only in debug
 * builds while the mode is enabled. recordMessage adds a round and returns the updated decision.
 * sessionToken issues a token once an ad is due. complete accepts that token only if it still
 * matches the current owner, owner generation, settings revision and ad generation, and then
 * clears roundsSinceAd. Every settings change goes through configure, which zeroes the counters
 * and bumps revision, so tokens issued before the change stop matching. All public methods are
 * synchronized on the engine, and each update is published through the StateFlow.
 */
package com.zenlefen.kb_iaa

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ChatLimitAdTestEngine(private val isDebugBuild: Boolean) {
    private val mutableState = MutableStateFlow(ChatLimitAdTestState())
    val state: StateFlow<ChatLimitAdTestState> = mutableState.asStateFlow()

    private var ownerKey: String? = null
    private var ownerGeneration = 0L
    private var adGeneration = 0L

    @Synchronized
    fun adDecision(ownerKey: String): ChatLimitTestAdDecision? {
        // Returns no decision outside debug builds, while the mode is disabled, or for a blank
        // key.
        if (!isDebugBuild || !state.value.enabled || ownerKey.isBlank()) return null
        // Switching to another owner restarts the counting and bumps ownerGeneration, so a token
        // issued for owner A no longer matches after the sequence A, B, A.
        if (this.ownerKey != ownerKey) {
            this.ownerKey = ownerKey
            ownerGeneration++
            mutableState.value = state.value.copy(sentRounds = 0, roundsSinceAd = 0, triggerCount = 0)
        }
        return ChatLimitTestAdDecision(
            adDue = state.value.roundsSinceAd >= state.value.roundsPerAd,
            triggerCount = state.value.triggerCount,
        )
    }

    @Synchronized
    fun recordMessage(ownerKey: String): ChatLimitTestAdDecision? {
        // A null result means nothing is recorded; an owner switch here also resets the counters
        // before this round is counted.
        val currentDecision = adDecision(ownerKey) ?: return null
        val current = state.value
        // Saturating increment, so the counter never overflows past Int.MAX_VALUE.
        val nextRounds = if (current.roundsSinceAd == Int.MAX_VALUE) Int.MAX_VALUE else current.roundsSinceAd + 1
        // Counts a trigger only on the round that crosses the threshold. With roundsPerAd 3, the
        // step from 2 to 3 adds one trigger, but rounds 4 and 5 add none because the ad was
        // already due.
        val nextTriggerCount = if (
            !currentDecision.adDue &&
            nextRounds >= current.roundsPerAd &&
            current.triggerCount < Int.MAX_VALUE
        ) {
            current.triggerCount + 1
        } else {
            current.triggerCount
        }
        mutableState.value = current.copy(
            sentRounds = if (current.sentRounds == Int.MAX_VALUE) Int.MAX_VALUE else current.sentRounds + 1,
            roundsSinceAd = nextRounds,
            triggerCount = nextTriggerCount,
        )
        // Recomputed after the update so the returned adDue reflects the round just recorded.
        return adDecision(ownerKey)
    }

    @Synchronized
    fun complete(token: ChatLimitTestSessionToken): Boolean {
        if (!isCurrent(token)) return false
        // Bumping adGeneration makes this same token fail isCurrent from now on, so each token
        // completes at most once.
        adGeneration++
        mutableState.value = state.value.copy(roundsSinceAd = 0)
        return true
    }

    @Synchronized
    fun reset() {
        if (!isDebugBuild) return
        // Reapplying the current settings zeroes the counters and invalidates any outstanding
        // tokens.
        configure(state.value)
    }

    @Synchronized
    fun setEnabled(enabled: Boolean) {
        if (!isDebugBuild || state.value.enabled == enabled) return
        configure(state.value.copy(enabled = enabled))
    }

    @Synchronized
    fun setRoundsPerAd(rounds: Int) {
        if (!isDebugBuild) return
        // Only reached in debug builds; a zero or negative value throws IllegalArgumentException.
        require(rounds > 0) { "Rounds per ad must be positive." }
        if (state.value.roundsPerAd == rounds) return
        configure(state.value.copy(roundsPerAd = rounds))
    }

    @Synchronized
    fun setAdType(type: ChatLimitTestAdType) {
        if (!isDebugBuild || state.value.adType == type) return
        configure(state.value.copy(adType = type))
    }

    @Synchronized
    fun sessionToken(ownerKey: String, revision: Long): ChatLimitTestSessionToken? {
        val current = state.value
        // The owner must already be the active one, so unlike adDecision this never switches
        // owners. The revision must equal the one the caller last observed.
        if (!isDebugBuild || !current.enabled || this.ownerKey != ownerKey || current.revision != revision) return null
        val decision = adDecision(ownerKey)
        if (decision == null || !decision.adDue) return null
        return ChatLimitTestSessionToken(
            ownerKey = ownerKey,
            ownerGeneration = ownerGeneration,
            revision = revision,
            adGeneration = adGeneration,
            adType = current.adType,
        )
    }

    @Synchronized
    fun isCurrent(token: ChatLimitTestSessionToken): Boolean = sessionToken(token.ownerKey, token.revision) == token

    // Applies a settings change: clears the counters and bumps the revision.
    private fun configure(value: ChatLimitAdTestState) {
        // ownerKey, ownerGeneration and adGeneration stay untouched; the revision bump alone is
        // what invalidates existing tokens.
        mutableState.value = value.copy(
            sentRounds = 0,
            roundsSinceAd = 0,
            triggerCount = 0,
            revision = state.value.revision + 1,
        )
    }
}
