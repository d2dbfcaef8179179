/*
 * Immutable holder for a title, optional subtitle and optional highlighted key.
 */
package com.zenlefen.kb_home.ui.pro

import androidx.compose.runtime.Immutable

@Immutable
data class ProComposeTitle(
    val title: String,
    val subtitle: String?,
    val highlightedRightKey: String? = null
)
