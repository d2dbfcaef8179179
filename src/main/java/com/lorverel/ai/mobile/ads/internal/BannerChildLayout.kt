/*
 * Pairs a width and a height in a value type that compares and hashes by both fields.
 */
package com.lorverel.ai.mobile.ads.internal

internal data class BannerChildLayout(
    val width: Int,
    val height: Int,
)
