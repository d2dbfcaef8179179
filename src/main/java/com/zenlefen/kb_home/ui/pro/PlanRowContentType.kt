/*
 * Maps a list index to the content type the given function assigns that plan.
 */
package com.zenlefen.kb_home.ui.pro

class PlanRowContentType(
    private val contentType: (ProPlanUi) -> Any?,
    private val items: List<ProPlanUi>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
