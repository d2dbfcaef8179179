/*
 * Passes each emitted list of ints to the callback, dropping empty lists so the callback is only
 * called with at least one entry.
 */
package com.zenlefen.kb_project.ui.modelselect

import kotlinx.coroutines.flow.FlowCollector

internal class ModelCardsShownCollector(
    private val onModelCardsShown: (List<Int>) -> Unit,
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        if (value.isNotEmpty()) {
            onModelCardsShown(value)
        }
    }
}
