/*
 * Turns a per-plan key function into the index-based key that lazy lists need.
 */
package com.zenlefen.kb_home.ui.pro

class PlanRowItemKey(
    private val key: (ProPlanUi) -> Any,
    private val items: List<ProPlanUi>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
