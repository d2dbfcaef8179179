/*
 * Immutable state for the check-in ad offer; by default it is hidden, has no base reward and is
 * unresolved.
 */
package com.zenlefen.kb_navigation.ui.task

import androidx.compose.runtime.Immutable

@Immutable
data class CheckInDoubleAdUiState(
    val canShow: Boolean = false,
    val baseRewardCoins: Int? = null,
    val isResolved: Boolean = false
)
