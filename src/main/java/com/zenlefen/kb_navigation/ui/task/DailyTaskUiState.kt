/*
 * Immutable Compose snapshot of one daily task row, from which the bar fill, button enabled state
 * and completion flag are derived using progress and action.
 */
package com.zenlefen.kb_navigation.ui.task

import androidx.compose.runtime.Immutable

@Immutable
data class DailyTaskUiState(
    val code: Int,
    val title: String,
    val tag: String,
    val rewardAmount: Int,
    val claimableRewardAmount: Int,
    val hasRandomReward: Boolean,
    val showTotalReward: Boolean,
    val progress: Int,
    val maxProgress: Int,
    val action: DailyTaskAction,
    val buttonLabel: String,
    val androidButtonLink: String
) {
    val progressFraction: Float
        get() = if (maxProgress <= 0) {
            0f
        } else {
            // Progress is clamped to 0..maxProgress before dividing, so 7 of 5 gives 1.0 and -2
            // gives 0; a non-positive max gives 0 instead of dividing by zero.
            progress.toFloat().coerceIn(0f, maxProgress.toFloat()) / maxProgress.toFloat()
        }

    val isButtonEnabled: Boolean
        get() = action != DailyTaskAction.Done && action != DailyTaskAction.Ongoing

    val isComplete: Boolean
        get() = action == DailyTaskAction.Done
}
