/*
 * Holds one Adjust event token per value signal and maps each FantasiaIaaValueSignal to its token;
 * each of the fourteen constants is used by exactly one branch of token().
 */
package com.zenlefen.kb_iaa

object FantasiaAdjustIaaValueEventTokens {
    const val AD_IMPRESSION = "y0lxa0"
    const val AD_IMPRESSION_1 = "hm5wcl"
    const val REWARDED_AD_IMPRESSION_1 = "62w2aw"
    const val REWARDED_AD_IMPRESSION_5 = "rixby0"
    const val REWARDED_AD_IMPRESSION_10 = "z7eewh"
    const val AD_REWARD_EARNED = "nhy641"
    const val INTERSTITIAL_AD_IMPRESSION_1 = "q6gryd"
    const val D0_AD_IMPRESSION_3 = "tfy6wj"
    const val D0_AD_IMPRESSION_5 = "n1tuoa"
    const val D0_AD_IMPRESSION_10 = "t8jarf"
    const val AD_IMPRESSION_3 = "539tnj"
    const val AD_IMPRESSION_5 = "j1olp9"
    const val AD_IMPRESSION_10 = "vdpxdf"
    const val AD_IMPRESSION_20 = "vhzy9o"

    /**
     * The when has no else branch, so it compiles only while it covers every signal; a new signal
     * cannot be added without choosing its token here. For example, RewardedAdImpression5 yields
     * REWARDED_AD_IMPRESSION_5.
     */
    fun token(signal: FantasiaIaaValueSignal): String = when (signal) {
        FantasiaIaaValueSignal.AdImpression -> AD_IMPRESSION
        FantasiaIaaValueSignal.AdImpression1 -> AD_IMPRESSION_1
        FantasiaIaaValueSignal.RewardedAdImpression1 -> REWARDED_AD_IMPRESSION_1
        FantasiaIaaValueSignal.RewardedAdImpression5 -> REWARDED_AD_IMPRESSION_5
        FantasiaIaaValueSignal.RewardedAdImpression10 -> REWARDED_AD_IMPRESSION_10
        FantasiaIaaValueSignal.AdRewardEarned -> AD_REWARD_EARNED
        FantasiaIaaValueSignal.InterstitialAdImpression1 -> INTERSTITIAL_AD_IMPRESSION_1
        FantasiaIaaValueSignal.D0AdImpression3 -> D0_AD_IMPRESSION_3
        FantasiaIaaValueSignal.D0AdImpression5 -> D0_AD_IMPRESSION_5
        FantasiaIaaValueSignal.D0AdImpression10 -> D0_AD_IMPRESSION_10
        FantasiaIaaValueSignal.AdImpression3 -> AD_IMPRESSION_3
        FantasiaIaaValueSignal.AdImpression5 -> AD_IMPRESSION_5
        FantasiaIaaValueSignal.AdImpression10 -> AD_IMPRESSION_10
        FantasiaIaaValueSignal.AdImpression20 -> AD_IMPRESSION_20
    }
}
