/*
 * Immutable snapshot of the model selection flow, starting out loading with nothing selected.
 */
package com.zenlefen.kb_project.ui.modelselect

import com.zenlefen.kb_common.bean.ChatModelsBean
import com.zenlefen.kb_common.bean.ModelItemBean

data class ModelSelectState(
    val isLoading: Boolean = true,
    val data: ChatModelsBean? = null,
    val selectedModelId: Int? = null,
    val applyToAllBots: Boolean = false,
    val errorMessage: String? = null,
    val pendingSelectionBlocked: Boolean = false,
    val initialSelectedModelId: Int? = null,
) {
    /**
     * Flattens every tier group's models in order on each read; null data, groups or model lists
     * give an empty list.
     */
    val allNewModels: List<ModelItemBean>
        get() = data?.tierGroups?.orEmpty()?.flatMap { it.models.orEmpty() }.orEmpty()
}
