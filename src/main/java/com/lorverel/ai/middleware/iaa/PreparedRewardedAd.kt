/*
 * Pairs a prepared rewarded ad session with its preparation time in milliseconds.
 */
package com.lorverel.ai.middleware.iaa

data class PreparedRewardedAd(
    val session: IaaAdSession,
    val preparedAtMs: Long,
)
