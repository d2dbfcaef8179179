/*
 * Exposes one process-wide engine whose debug flag comes from BuildConfig.DEBUG, so in release
 * builds every setter is ignored and decisions are null. Token issuing and completion are reached
 * through engine directly.
 */
package com.zenlefen.kb_iaa

import kotlinx.coroutines.flow.StateFlow

internal object ChatLimitAdTestMode {
    internal val engine = ChatLimitAdTestEngine(isDebugBuild = BuildConfig.DEBUG)

    val state: StateFlow<ChatLimitAdTestState> = engine.state

    fun setEnabled(enabled: Boolean) = engine.setEnabled(enabled)
    fun setRoundsPerAd(rounds: Int) = engine.setRoundsPerAd(rounds)
    fun setAdType(type: ChatLimitTestAdType) = engine.setAdType(type)
    fun adDecision(ownerKey: String): ChatLimitTestAdDecision? = engine.adDecision(ownerKey)
    fun recordMessage(ownerKey: String): ChatLimitTestAdDecision? = engine.recordMessage(ownerKey)
    fun reset() = engine.reset()
}
