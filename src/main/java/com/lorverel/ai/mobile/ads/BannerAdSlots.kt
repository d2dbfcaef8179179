package com.lorverel.ai.mobile.ads

import com.lorverel.ai.mobile.ads.internal.BannerAdManager

/**
 * Shared registry of [BannerAdManager] slots keyed by slot key.
 */
class BannerAdSlots {
    /**
     * Guard for slots; the plain mutable map is not thread-safe on its own.
     */
    internal val lock = Any()
    internal val slots = mutableMapOf<String, BannerAdManager>()

    /**
     * Volatile so the last key can be read without taking the lock.
     */
    @Volatile
    internal var lastUsedKey: String? = null
}
