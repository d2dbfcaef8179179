@file:JvmName("BannerAdSlotsKt")

package com.lorverel.ai.mobile.ads

/**
 * Resolve a banner slot key using the fallback chain:
 * explicit slot key -> ad unit id -> last used slot -> default ad unit id.
 */
internal fun resolveBannerSlotKey(
    adUnitId: String?,
    slotKey: String?,
    defaultAdUnitId: String,
    lastUsedKey: String? = null,
): String {
    // Blank or whitespace-only keys fall through to the next option; lastUsedKey is not trimmed,
    // so it is used exactly as stored.
    return slotKey?.trim()?.takeIf { it.isNotEmpty() }
        ?: adUnitId?.trim()?.takeIf { it.isNotEmpty() }
        ?: lastUsedKey
        ?: defaultAdUnitId.trim()
}
