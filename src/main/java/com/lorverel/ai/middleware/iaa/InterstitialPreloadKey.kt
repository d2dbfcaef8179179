/*
 * Identifies a preloaded interstitial by its ad unit id, which may be null.
 */
package com.lorverel.ai.middleware.iaa

data class InterstitialPreloadKey(
    val adUnitId: String?,
)
