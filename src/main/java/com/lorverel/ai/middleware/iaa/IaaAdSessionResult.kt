/*
 * Holds the outcome of one ad session for a scene: its status, plus optional reward, daily quota
 * and failure details that stay null when not supplied.
 */
package com.lorverel.ai.middleware.iaa

internal data class IaaAdSessionResult(
    val sessionId: String,
    val scene: IaaScene,
    val status: IaaAdSessionStatus,
    val rewardKind: IaaRewardKind? = null,
    val deliveryMode: IaaRewardDeliveryMode? = null,
    val rewardAmount: Long? = null,
    val rewardCoins: Int? = null,
    val watchedToday: Int? = null,
    val dailyLimit: Int? = null,
    val remainingTimes: Int? = null,
    val nextResetAtMs: Long? = null,
    val failureCode: String? = null,
    val failureMessage: String? = null,
    val message: String? = null
)
