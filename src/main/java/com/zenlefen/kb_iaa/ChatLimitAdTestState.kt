/*
 * Immutable snapshot of test-ad settings and counters; it starts disabled, with rewarded ads due
 * every 10 rounds.
 */
package com.zenlefen.kb_iaa

internal data class ChatLimitAdTestState(
    val enabled: Boolean = false,
    val roundsPerAd: Int = 10,
    val adType: ChatLimitTestAdType = ChatLimitTestAdType.Rewarded,
    val sentRounds: Int = 0,
    val roundsSinceAd: Int = 0,
    val triggerCount: Int = 0,
    val revision: Long = 0,
)
