/*
 * Holds the texts and benefit lists a subscription screen draws, with a fallback list and a
 * non-null fallback index next to the nullable primary ones. Immutable lets Compose skip unchanged
 * instances.
 */
package com.zenlefen.kb_home.ui.pro

import androidx.compose.runtime.Immutable

@Immutable
data class ProSubscriptionContent(
    val title: String,
    val subtitle: String?,
    val benefitsLabel: String,
    val restoreText: String,
    val purchaseButtonFallback: String,
    val saveLabel: String,
    val weekLabel: String,
    val legalHtml: String,
    val rights: List<ProBenefitConfig>,
    val fallbackRights: List<ProBenefitConfig>,
    val highlightedRightKey: String?,
    val prioritizedBenefitIndex: Int?,
    val fallbackPrioritizedBenefitIndex: Int,
    val periodLabels: ProBenefitPeriodLabels = ProBenefitPeriodLabels()
)
