/*
 * Holds one ad scene's availability and reward terms as an immutable value. The enabled and
 * canShow flags and the daily counts decide whether an ad may be offered. The optional fields
 * carry reward, ad unit and rejection details. The companion factory builds the unavailable
 * variant, which always has a reason.
 */
package com.lorverel.ai.middleware.iaa

/**
 * Every field from adPlatform onward defaults to null, so callers set only what applies; being a
 * data class, it gets copy() and value equality over all fields.
 */
data class IaaSceneState(
    val scene: IaaScene,
    val enabled: Boolean,
    val canShow: Boolean,
    val watchedToday: Int,
    val dailyLimit: Int,
    val adPlatform: IaaProvider? = null,
    val remainingTimes: Int? = null,
    val rewardKind: IaaRewardKind? = null,
    val deliveryMode: IaaRewardDeliveryMode? = null,
    val rewardAmount: Long? = null,
    val rewardCoins: Int? = null,
    val reduceSeconds: Int? = null,
    val rewardedAdUnitId: String? = null,
    val bannerAdUnitId: String? = null,
    val reason: IaaUnavailableReason? = null,
    val rejectCode: String? = null,
    val rejectMessage: String? = null,
    val resetAtMs: Long? = null
) {
    companion object {
        /**
         * Fixes enabled and canShow to false and requires a reason; adPlatform cannot be passed
         * here and stays null, and the counts default to 0. For example, disabled(scene,
         * DailyLimitReached, dailyLimit = 5, watchedToday = 5) yields a 5-of-5 state with no
         * provider.
         */
        fun disabled(
            scene: IaaScene,
            reason: IaaUnavailableReason,
            dailyLimit: Int = 0,
            watchedToday: Int = 0,
            remainingTimes: Int? = null,
            rewardKind: IaaRewardKind? = null,
            deliveryMode: IaaRewardDeliveryMode? = null,
            rewardAmount: Long? = null,
            rewardCoins: Int? = null,
            reduceSeconds: Int? = null,
            rewardedAdUnitId: String? = null,
            bannerAdUnitId: String? = null,
            rejectCode: String? = null,
            rejectMessage: String? = null,
            resetAtMs: Long? = null
        ): IaaSceneState {
            return IaaSceneState(
                scene = scene,
                enabled = false,
                canShow = false,
                watchedToday = watchedToday,
                dailyLimit = dailyLimit,
                remainingTimes = remainingTimes,
                rewardKind = rewardKind,
                deliveryMode = deliveryMode,
                rewardAmount = rewardAmount,
                rewardCoins = rewardCoins,
                reduceSeconds = reduceSeconds,
                rewardedAdUnitId = rewardedAdUnitId,
                bannerAdUnitId = bannerAdUnitId,
                reason = reason,
                rejectCode = rejectCode,
                rejectMessage = rejectMessage,
                resetAtMs = resetAtMs
            )
        }
    }
}
