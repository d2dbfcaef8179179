/*
 * Stateless helpers for rewarded ads in the task center: which pending action survives a list
 * refresh, whether an ad result lets check-in continue, which feedback string to show, and how a
 * double-reward offer becomes UI state.
 */
package com.zenlefen.kb_navigation.ui.task

import androidx.annotation.StringRes
import com.zenlefen.kb_common.R
import com.zenlefen.kb_iaa.IaaCheckInDoubleOffer
import com.zenlefen.kb_iaa.IaaDailyAdResult

/** 任务列表刷新后只保留仍可继续的动作：签到双倍广告需仍可签到，每日任务广告直接保留。 */
internal fun TaskCenterAction?.afterTaskListRefresh(checkInCanCheckIn: Boolean): TaskCenterAction? {
    // A null receiver falls to else and stays null, and CheckIn and ClaimTask are dropped too.
    return when (this?.type) {
        TaskCenterActionType.CheckInDoubleAd -> if (checkInCanCheckIn) this else null
        TaskCenterActionType.DailyTaskAd -> this
        else -> null
    }
}

/** 仅在广告奖励已确认时继续签到。 */
internal fun IaaDailyAdResult.canContinueCheckIn(): Boolean = this is IaaDailyAdResult.RewardConfirmed

/**
 * Only ServerPending maps to the pending message; null and every other result map to ad
 * unavailable.
 */
@StringRes
internal fun IaaDailyAdResult?.feedbackMessageRes(): Int = when (this) {
    is IaaDailyAdResult.ServerPending -> R.string.task_center_reward_pending
    else -> R.string.task_center_ad_unavailable
}

/** 今日奖励与基础奖励之和，合计不为正时返回 null。 */
internal fun CheckInDoubleAdUiState.rewardAmountOr(todayRewardAmount: Int): Int? {
    // Negatives count as zero: today -5 with base 20 gives 20, and today 0 with base null gives 0,
    // which is returned as null.
    val totalRewardAmount = todayRewardAmount.coerceAtLeast(0) +
        (baseRewardCoins ?: 0).coerceAtLeast(0)
    return totalRewardAmount.takeIf { it > 0 }
}

/**
 * Always resolved on creation; only canShow decides visibility.
 */
internal fun IaaCheckInDoubleOffer.toCheckInDoubleAdUiState(): CheckInDoubleAdUiState {
    return CheckInDoubleAdUiState(
        canShow = canShow,
        baseRewardCoins = baseRewardCoins,
        isResolved = true
    )
}
