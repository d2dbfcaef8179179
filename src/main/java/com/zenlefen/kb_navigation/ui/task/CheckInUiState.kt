/*
 * Immutable check-in card state that works out from the day list and the current index whether
 * check-in is possible and which reward the button shows.
 */
package com.zenlefen.kb_navigation.ui.task

import androidx.compose.runtime.Immutable

@Immutable
data class CheckInUiState(
    val taskCode: Int,
    val title: String,
    val buttonLabel: String,
    val currentDayIndex: Int,
    val todayRewardAmount: Int,
    val isCheckedIn: Boolean,
    val days: List<CheckInDayUiState>
) {
    /**
     * False once checked in, or when there are no days.
     */
    val canCheckIn: Boolean
        get() = !isCheckedIn && days.isNotEmpty()

    val buttonRewardAmount: Int
        get() = if (isCheckedIn) {
            // After check-in this shows the next day's reward, wrapping to the first day past the
            // end and falling back to 0 with no days; e.g. index 6 of 7 days reads day 0.
            days.getOrNull(currentDayIndex + 1)?.rewardAmount
                ?: days.firstOrNull()?.rewardAmount
                ?: 0
        } else {
            todayRewardAmount
        }
}
