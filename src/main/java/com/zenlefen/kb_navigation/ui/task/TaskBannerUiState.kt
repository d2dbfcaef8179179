/*
 * Immutable banner model pairing an image URL with the link opened on Android.
 */
package com.zenlefen.kb_navigation.ui.task

import androidx.compose.runtime.Immutable

@Immutable
data class TaskBannerUiState(
    val imageUrl: String,
    val androidLink: String
)
