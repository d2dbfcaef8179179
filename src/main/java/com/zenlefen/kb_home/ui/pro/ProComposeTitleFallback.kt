/*
 * Immutable holder for string resource ids of a title and optional subtitle.
 */
package com.zenlefen.kb_home.ui.pro

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

@Immutable
data class ProComposeTitleFallback(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int?
)
