package com.lorverel.ai.mobile.ads

import com.lorverel.ai.mobile.ads.internal.RewardedAdManager

/**
 * Shared registry of [RewardedAdManager] slots.
 *
 * Stores each RewardedAdManager by key and tracks which slot key was used most recently.
 */
class RewardedAdSlots {
    /**
     * Serialises access to slots, which the activity gateways share.
     */
    internal val lock = Any()
    internal val slots = mutableMapOf<String, RewardedAdManager>()

    /**
     * Volatile keeps the most recent key visible across threads without locking.
     */
    @Volatile
    internal var lastUsedKey: String? = null
}
