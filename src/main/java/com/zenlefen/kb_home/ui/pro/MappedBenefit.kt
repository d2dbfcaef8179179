/*
 * Links a benefit config to its source index and optional inline gems icon index.
 */
package com.zenlefen.kb_home.ui.pro

internal data class MappedBenefit(
    val sourceIndex: Int,
    val config: ProBenefitConfig,
    val inlineGemsIconIndex: Int?,
)
