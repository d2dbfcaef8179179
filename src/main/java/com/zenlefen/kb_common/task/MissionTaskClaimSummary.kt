/*
 * Derives a claim summary from a mission list: the gems still claimable across tasks plus the
 * current check-in reward, and whether anything is claimable. Check-in tasks are recognised by
 * either of two codes.
 */
package com.zenlefen.kb_common.task

import com.zenlefen.kb_common.bean.Reward
import com.zenlefen.kb_common.bean.TaskBean
import com.zenlefen.kb_common.bean.TaskListBean

internal fun TaskListBean.isCheckInTask(): Boolean =
    code == TASK_CODE_CHECK_IN_V260 || code == TASK_CODE_CHECK_IN_LEGACY

/**
 * With completions 2 and maxCompletions 5, data entries 2 to 4 are taken and their gem rewards are
 * summed. If data has none of those entries, rewardsToBeClaimed is used instead.
 */
private fun TaskListBean.remainingGuaranteedGems(): Long {
    val completedCount = completions.coerceAtLeast(0)
    val remaining = (maxCompletions.coerceAtLeast(0) - completedCount).coerceAtLeast(0)
    val visibleRewards = data
        .drop(completedCount)
        .take(remaining)
    return if (visibleRewards.isEmpty()) {
        (rewardsToBeClaimed ?: 0).coerceAtLeast(0).toLong()
    } else {
        visibleRewards.sumOf { task ->
            task.rewards
                .filter { it.type == REWARD_TYPE_GEMS }
                .sumOf { reward -> reward.amount.coerceAtLeast(0).toLong() }
        }
    }
}

internal fun List<TaskListBean>.toTaskClaimSummary(): TaskClaimSummary {
    // A code-10 check-in wins over code 1. With neither, the position is -1, so checkIn is null
    // and no task is excluded below.
    val checkInPosition = indexOfFirst { it.code == TASK_CODE_CHECK_IN_V260 }
        .takeIf { it >= 0 }
        ?: indexOfFirst { it.code == TASK_CODE_CHECK_IN_LEGACY }
    val checkIn = getOrNull(checkInPosition)
    val checkInStillConfigured = checkIn != null && checkIn.completions < checkIn.maxCompletions
    val checkInGems = if (checkInStillConfigured) {
        // Uses the index if it is non-negative, otherwise the completion count, to pick the data
        // entry whose gems count.
        val visibleIndex = checkIn?.index
            ?.takeIf { it >= 0 }
            ?: checkIn?.completions?.coerceAtLeast(0) ?: 0
        checkIn?.data
            ?.getOrNull(visibleIndex)
            ?.rewards
            ?.filter { it.type == REWARD_TYPE_GEMS }
            ?.sumOf { it.amount.coerceAtLeast(0).toLong() }
            ?: 0L
    } else {
        0L
    }
    val remainingGuaranteedGems = mapIndexed { index, task ->
        if (index == checkInPosition) 0L else task.remainingGuaranteedGems()
    }.sum()
    val claimableGemsTotal = remainingGuaranteedGems + checkInGems
    // && binds tighter than ||, so this is true when the check-in has gems or any other task
    // reports rewards to claim.
    val hasClaimable = checkInStillConfigured && checkInGems > 0L ||
        withIndex().any { (index, task) ->
            index != checkInPosition && (task.rewardsToBeClaimed ?: 0) > 0
        }
    return TaskClaimSummary(
        claimableGemsTotal = claimableGemsTotal,
        hasClaimable = hasClaimable
    )
}

private const val TASK_CODE_CHECK_IN_V260 = 10
private const val TASK_CODE_CHECK_IN_LEGACY = 1
private const val REWARD_TYPE_GEMS = 1
