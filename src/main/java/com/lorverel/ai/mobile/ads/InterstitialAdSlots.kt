package com.lorverel.ai.mobile.ads

import com.lorverel.ai.mobile.ads.internal.InterstitialAdManager

/**
 * Shared registry of [InterstitialAdManager] slots.
 *
 * Similar to RewardedAdSlots but for interstitial ads.
 */
class InterstitialAdSlots {
    /**
     * All reads and writes of slots must hold this lock, because the map is shared across
     * activities.
     */
    internal val lock = Any()
    internal val slots = mutableMapOf<String, InterstitialAdManager>()

    /**
     * Volatile so a read outside the lock still sees the latest key.
     */
    @Volatile
    internal var lastUsedKey: String? = null
}
