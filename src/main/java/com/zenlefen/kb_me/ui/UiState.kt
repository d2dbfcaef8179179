/*
 * Holds the texts and timer flags for one screen state.
 */
package com.zenlefen.kb_me.ui

data class UiState(
    val title: String?,
    val subTitle: String?,
    val buttonText: String?,
    val actionSource: String?,
    val showDailyTimer: Boolean = false,
    val show72hTimer: Boolean = false
)
