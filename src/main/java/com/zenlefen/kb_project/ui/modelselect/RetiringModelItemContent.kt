/*
 * Renders one retiring model row for a lazy list slot, with inset padding, marking it selected
 * when its id matches the state's selected id and wiring its click to report that id.
 */
package com.zenlefen.kb_project.ui.modelselect

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zenlefen.kb_common.bean.RetiringModelBean
import com.zenlefen.kb_common.util.nineSdp

class RetiringModelItemContent(
    private val items: List<Any>,
    private val state: ModelSelectState,
    private val onSelectModel: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the item at this index is not a RetiringModelBean.
        val model = items[index] as RetiringModelBean

        RetiringRow(
            card = model,
            selected = model.id != null && model.id == state.selectedModelId,
            onClick = remember(model, onSelectModel) { RetiringModelSelectAction(model, onSelectModel) },
            modifier = Modifier.padding(horizontal = 16.nineSdp(), vertical = 4.nineSdp()),
        )
    }
}
