/*
 * Holds ad app and unit IDs; banner and interstitial default empty, test-device registration
 * follows useTestAds.
 */
package com.lorverel.ai.ads

data class AdsConfig(
    val appId: String,
    val rewardedAdUnitId: String,
    val interstitialAdUnitId: String = "",
    val bannerAdUnitId: String = "",
    val useTestAds: Boolean,
    val registerTestDevice: Boolean = useTestAds
)
