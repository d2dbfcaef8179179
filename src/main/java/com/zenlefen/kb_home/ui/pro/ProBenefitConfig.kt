/*
 * One benefit row's label, optional lifetime label, key and icon URL, marked stable for Compose.
 */
package com.zenlefen.kb_home.ui.pro

import androidx.compose.runtime.Immutable

@Immutable
data class ProBenefitConfig(
    val key: String? = null,
    val label: String,
    val lifetimeLabel: String? = null,
    val iconUrl: String? = null,
)
