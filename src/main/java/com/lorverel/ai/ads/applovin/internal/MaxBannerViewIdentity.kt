/*
 * Describes a banner view's ad unit, placement and measured size.
 */
package com.lorverel.ai.ads.applovin.internal

internal data class MaxBannerViewIdentity(
    val adUnitId: String,
    val placement: String?,
    val widthPx: Int,
    val widthDp: Int,
    val heightPx: Int,
)
