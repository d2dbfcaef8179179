/*
 * Lists the states an ad session can pass through, each tied to an uppercase wire string, and
 * turns incoming status strings into them.
 */
package com.lorverel.ai.middleware.iaa

import java.util.Locale

internal enum class IaaAdSessionStatus(
    val wireName: String
) {
    Created("CREATED"),
    Verified("VERIFIED"),
    RewardAvailable("REWARD_AVAILABLE"),
    Rewarding("REWARDING"),
    Rewarded("REWARDED"),
    VerifyFailed("VERIFY_FAILED"),
    RewardFailed("REWARD_FAILED"),
    Expired("EXPIRED"),
    Canceled("CANCELED");

    companion object {
        fun fromWireName(value: String): IaaAdSessionStatus? {
            val normalized = value.uppercase(Locale.ROOT)
            return entries.firstOrNull {
                // Matching ignores case, so "rewarded" and "REWARDED" both yield Rewarded.
                it.wireName == normalized || it.name.uppercase(Locale.ROOT) == normalized
            } ?: when (normalized) {
                "PRE_GENERATED" -> Created
                "WATCHED" -> Rewarding
                "SSV_RECEIVED" -> Verified
                "REWARD_CONFIRMED" -> Rewarded
                "FAILED" -> RewardFailed
                else -> null
            }
        }
    }
}
