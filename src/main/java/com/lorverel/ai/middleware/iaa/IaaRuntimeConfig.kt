/*
 * Runtime ad settings: a master switch, plus a default unit ID and a sample-unit flag for each of
 * rewarded, interstitial and banner ads.
 */
package com.lorverel.ai.middleware.iaa

data class IaaRuntimeConfig(
    val enabled: Boolean = true,
    val defaultRewardedAdUnitId: String = "",
    val allowSampleAdUnits: Boolean = false,
    val defaultInterstitialAdUnitId: String = "",
    val allowSampleInterstitialAdUnits: Boolean = false,
    val defaultBannerAdUnitId: String = "",
    val allowSampleBannerAdUnits: Boolean = false,
)
