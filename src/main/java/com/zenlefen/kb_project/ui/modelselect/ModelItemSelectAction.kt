/*
 * Click action that reports the model's id to the callback, doing nothing when the id is null.
 */
package com.zenlefen.kb_project.ui.modelselect

import com.zenlefen.kb_common.bean.ModelItemBean

internal class ModelItemSelectAction(
    private val model: ModelItemBean,
    private val onSelectModel: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Reading the id once into a local lets the null check smart-cast it for the call below.
        val id = model.id
        if (id != null) {
            onSelectModel(id)
        }
    }
}
