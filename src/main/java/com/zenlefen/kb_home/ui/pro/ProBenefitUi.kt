/*
 * Holds display data for one Pro benefit entry; @Immutable promises Compose its values never
 * change after creation.
 */
package com.zenlefen.kb_home.ui.pro

import androidx.compose.runtime.Immutable

@Immutable
data class ProBenefitUi(
    val id: String,
    val label: String,
    val isHighlighted: Boolean,
    val iconUrl: String? = null,
    val inlineGemsIconIndex: Int? = null,
    /** 角标/宫格等收紧单行的短文案 */
    val isCompactText: Boolean = false
)
