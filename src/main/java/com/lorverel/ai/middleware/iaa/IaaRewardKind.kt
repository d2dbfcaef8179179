/*
 * Reward kinds, each paired with the string used for it on the wire.
 */
package com.lorverel.ai.middleware.iaa

enum class IaaRewardKind(val wireName: String) {
    Coins("COINS"),
    TimeReduction("TIME_REDUCTION");

    companion object {
        fun fromWireName(value: String): IaaRewardKind? {
            val normalized = value.uppercase()
            // Matches the wire form or the enum name, ignoring case, so "timereduction" finds
            // TimeReduction; input with no match returns null.
            return entries.firstOrNull {
                it.wireName == normalized || it.name.uppercase() == normalized
            }
        }
    }
}
