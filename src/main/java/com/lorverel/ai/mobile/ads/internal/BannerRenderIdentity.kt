/*
 * Groups an ad unit id with a width and height as a value compared field by field.
 */
package com.lorverel.ai.mobile.ads.internal

internal data class BannerRenderIdentity(
    val adUnitId: String,
    val width: Int,
    val height: Int,
)
