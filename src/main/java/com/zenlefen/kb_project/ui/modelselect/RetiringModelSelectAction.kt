/*
 * Click action for a retiring row that reports the model's id to the callback, skipping the call
 * when the id is null.
 */
package com.zenlefen.kb_project.ui.modelselect

import com.zenlefen.kb_common.bean.RetiringModelBean

internal class RetiringModelSelectAction(
    private val model: RetiringModelBean,
    private val onSelectModel: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A local copy lets the null check smart-cast the id.
        val id = model.id
        if (id != null) {
            onSelectModel(id)
        }
    }
}
