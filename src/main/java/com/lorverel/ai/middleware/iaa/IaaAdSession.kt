/*
 * Holds one ad session: identifiers, ad unit, custom data, expiry, and optional reward and daily
 * quota values.
 */
package com.lorverel.ai.middleware.iaa

/**
 * Every nullable field defaults to null, so callers may omit them.
 */
data class IaaAdSession(
    val sessionId: String,
    val scene: IaaScene,
    val clientTraceId: String,
    /** 默认 AdMob。 */
    val provider: IaaProvider = IaaProvider.Admob,
    val rewardedAdUnitId: String,
    val ssvCustomData: String,
    val expiresAtMs: Long,
    val rewardKind: IaaRewardKind? = null,
    val deliveryMode: IaaRewardDeliveryMode? = null,
    val rewardAmount: Long? = null,
    val watchedToday: Int? = null,
    val dailyLimit: Int? = null,
    val remainingTimes: Int? = null,
    val nextResetAtMs: Long? = null,
)
