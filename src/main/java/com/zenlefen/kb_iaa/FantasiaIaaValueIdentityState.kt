/*
 * Holds impression counters per ad kind and the set of signals already triggered; every field
 * starts at zero or empty.
 */
package com.zenlefen.kb_iaa

data class FantasiaIaaValueIdentityState(
    val totalImpressions: Int = 0,
    val rewardedImpressions: Int = 0,
    val interstitialImpressions: Int = 0,
    val d0Impressions: Int = 0,
    val triggeredSignals: Set<FantasiaIaaValueSignal> = emptySet(),
)
