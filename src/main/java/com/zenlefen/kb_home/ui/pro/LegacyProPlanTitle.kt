/*
 * A plan title split into an optional leading number and its label.
 */
package com.zenlefen.kb_home.ui.pro

internal data class LegacyProPlanTitle(
    val number: String?,
    val label: String,
)
