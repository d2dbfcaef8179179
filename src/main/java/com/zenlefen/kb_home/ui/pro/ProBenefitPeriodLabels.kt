/*
 * Period words used in benefit text, English by default, each replaceable through the constructor
 * and marked stable for Compose.
 */
package com.zenlefen.kb_home.ui.pro

import androidx.compose.runtime.Immutable

@Immutable
data class ProBenefitPeriodLabels(
    val week: String = "week",
    val month: String = "month",
    val quarter: String = "quarter",
    val year: String = "year",
    val instantly: String = "instantly",
)
