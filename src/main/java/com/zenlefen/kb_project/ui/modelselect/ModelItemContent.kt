/*
 * Renders one model card for a lazy list slot, marking it selected when its id matches the state's
 * selected id and wiring its click to report that id.
 */
package com.zenlefen.kb_project.ui.modelselect

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenlefen.kb_common.bean.ModelItemBean

class ModelItemContent(
    private val items: List<Any>,
    private val state: ModelSelectState,
    private val onSelectModel: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the item at this index is not a ModelItemBean, so the list must only
        // place these items here.
        val model = items[index] as ModelItemBean

        // A null id is never selected, even when the selected id is also null.
        NewModelCard(
            card = model,
            selected = model.id != null && model.id == state.selectedModelId,
            onClick = remember(model, onSelectModel) { ModelItemSelectAction(model, onSelectModel) },
        )
    }
}
