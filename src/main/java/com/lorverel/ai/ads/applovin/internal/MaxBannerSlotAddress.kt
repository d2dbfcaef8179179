/*
 * Identifies a banner slot by key, with optional ad unit and placement.
 */
package com.lorverel.ai.ads.applovin.internal

internal data class MaxBannerSlotAddress(
    val key: String,
    val adUnitId: String?,
    val placement: String?,
)
