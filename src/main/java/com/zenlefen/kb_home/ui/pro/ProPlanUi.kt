/*
 * Holds one pro plan as displayed: a name from a string resource or configured text, formatted
 * prices and discount, plus store and backend identifiers for purchasing.
 */
package com.zenlefen.kb_home.ui.pro

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

/**
 * Compose may skip recomposition when an equal instance is passed, because every field is a
 * read-only value.
 */
@Immutable
data class ProPlanUi(
    val id: String,
    val period: ProPlanPeriod,
    @StringRes val nameRes: Int,
    val configuredName: String? = null,
    val purchaseButtonText: String? = null,
    val rightsGems: String? = null,
    val price: String,
    val comparisonPrice: String? = null,
    val discountPercent: Int? = null,
    val sku: String,
    val basePlanId: String?,
    val offerId: String?,
    val productType: Int,
    val subType: Int,
    val backendPrice: Int,
    val isServerSelected: Boolean = false,
)
