/*
 * Holds one snapshot of the subscription screen's texts, benefit and plan lists, image sources and
 * loading flags, with every field defaulted.
 */
package com.zenlefen.kb_home.ui.pro

import androidx.compose.runtime.Immutable

@Immutable
data class ProSubscriptionUiState(
    val title: String = "",
    val subtitle: String? = null,
    val benefitsLabel: String = "",
    val restoreText: String = "",
    val purchaseButtonFallback: String = "",
    val saveLabel: String = "",
    val weekLabel: String = "",
    val legalHtml: String = "",
    val benefits: List<ProBenefitUi> = emptyList(),
    val plans: List<ProPlanUi> = emptyList(),
    val selectedPlanId: String = "",
    val botImageUrl: String? = null,
    val botCachedImageUri: String? = null,
    val wallImageColumns: List<List<Int>> = emptyList(),
    val isLoading: Boolean = false,
    val isContentReady: Boolean = false,
    val isPurchaseAllowed: Boolean = true
) {
    /**
     * Resolved on every read: the first plan whose id matches, or null when none matches.
     */
    val selectedPlan: ProPlanUi? get() = plans.firstOrNull { it.id == selectedPlanId }
}
