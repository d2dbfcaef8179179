/*
 * Immutable UI state for background settings, starting in loading with effective type "NONE" and
 * empty URLs.
 */
package com.zenlefen.kb_project.ui.background

data class BackgroundSettingState(
    val isLoading: Boolean = true,
    val effectiveType: String = "NONE",
    val avatarUrl: String = "",
    val customUrl: String = "",
    val consistencyUrl: String = "",
    val isVip: Boolean = false,
)
