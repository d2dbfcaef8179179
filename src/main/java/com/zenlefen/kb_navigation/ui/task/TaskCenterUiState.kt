/*
 * Immutable task-center screen state, defaulting to loading with no check-in, tasks or banners.
 */
package com.zenlefen.kb_navigation.ui.task

import androidx.compose.runtime.Immutable

@Immutable
data class TaskCenterUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val checkIn: CheckInUiState? = null,
    val dailyTasks: List<DailyTaskUiState> = emptyList(),
    val banners: List<TaskBannerUiState> = emptyList(),
    val checkInDoubleAd: CheckInDoubleAdUiState = CheckInDoubleAdUiState(),
    val activeAction: TaskCenterAction? = null
) {
    /**
     * Derived rather than stored: true if a check-in exists or either list is non-empty.
     */
    val hasContent: Boolean
        get() = checkIn != null || dailyTasks.isNotEmpty() || banners.isNotEmpty()
}
