/*
 * Draws one plan card of a lazy row by index, marking it selected when its id matches the selected
 * id and passing the shared discount label.
 */
package com.zenlefen.kb_home.ui.pro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class PlanRowItemContent(
    private val items: List<ProPlanUi>,
    private val selectedPlanId: String?,
    private val saveLabel: String,
    private val onSelectPlan: (String) -> Unit
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // An index outside the list throws, so callers must pass indices taken from this same
        // list.
        val plan = items[index]
        // The click callback is kept across recompositions until the plan id changes.
        val onClick = remember(plan.id) { { onSelectPlan(plan.id) } }
        PlanCard(
            ui = plan,
            selected = plan.id == selectedPlanId,
            discountLabel = saveLabel,
            onClick = onClick
        )
    }
}
