/*
 * Maps push types and link query targets to in-app destinations. Both lookups return null for
 * anything unrecognized, including null.
 */
package com.zenlefen.kotlinbox

enum class DeepLinkDestination(val target: String) {
    CHECK_IN(target = "check_in");

    companion object {
        const val QUERY_PARAMETER = "target"

        private const val DAILY_BONUS_PUSH_TYPE = "10"

        fun fromPushType(pushType: String?): DeepLinkDestination? = when (pushType) {
            DAILY_BONUS_PUSH_TYPE -> CHECK_IN
            else -> null
        }

        /**
         * Targets must match exactly, with case counting.
         */
        fun fromTarget(target: String?): DeepLinkDestination? = entries.firstOrNull { it.target == target }
    }
}
