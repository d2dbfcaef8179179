/*
 * For each emitted list of visible items, works out the bot ids through visibleBotIdsFor and
 * reports them with the selected asset. The asset and state are fixed when the collector is built,
 * so a new collector is needed to reflect changes to either.
 */
package com.zenlefen.kb_me.ui.compose

import com.zenlefen.kb_me.profile.ProfileAssetType
import com.zenlefen.kb_me.profile.ProfileUiState

import kotlinx.coroutines.flow.FlowCollector

private class ProfileAssetHostVisibleIdsCollector(
    private val onVisibleBotIdsChanged: (ProfileAssetType, List<String>) -> Unit,
    private val selectedAsset: ProfileAssetType,
    private val state: ProfileUiState,
) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        onVisibleBotIdsChanged(
            selectedAsset,
            visibleBotIdsFor(
                selectedAsset,
                value,
                state,
            ),
        )
    }
}
