/*
 * Defines a closed set of value signals, kept in the identity state's triggeredSignals; names pair
 * an ad kind with a count such as 1, 5 or 10.
 */
package com.zenlefen.kb_iaa

enum class FantasiaIaaValueSignal {
    AdImpression,
    AdImpression1,
    RewardedAdImpression1,
    RewardedAdImpression5,
    RewardedAdImpression10,
    AdRewardEarned,
    InterstitialAdImpression1,
    D0AdImpression3,
    D0AdImpression5,
    D0AdImpression10,
    AdImpression3,
    AdImpression5,
    AdImpression10,
    AdImpression20,
}
