/*
 * Captures a banner's material generation, its refresh delay in milliseconds and ad details, which
 * may be null.
 */
package com.lorverel.ai.ads.data

data class AdsBannerAdSnapshot(
    val materialGeneration: Long,
    val refreshDelayMs: Long,
    val adInfo: AdsAdInfo?,
)
