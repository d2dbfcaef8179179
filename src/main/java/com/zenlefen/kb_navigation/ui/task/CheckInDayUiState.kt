/*
 * Immutable display data for one day of a check-in sequence: its number, reward and flags.
 */
package com.zenlefen.kb_navigation.ui.task

import androidx.compose.runtime.Immutable

@Immutable
data class CheckInDayUiState(
    val dayNumber: Int,
    val rewardAmount: Int,
    val isToday: Boolean,
    val isClaimed: Boolean,
    val isHighlight: Boolean
)
