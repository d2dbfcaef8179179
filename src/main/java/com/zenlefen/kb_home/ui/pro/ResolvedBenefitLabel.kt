/*
 * Pairs a label string with an optional index, null when absent.
 */
package com.zenlefen.kb_home.ui.pro

internal data class ResolvedBenefitLabel(
    val label: String,
    val inlineGemsIconIndex: Int? = null
)
