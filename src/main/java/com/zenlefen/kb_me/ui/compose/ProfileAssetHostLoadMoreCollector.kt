package com.zenlefen.kb_me.ui.compose

import com.zenlefen.kb_me.profile.ProfileAssetType

import kotlinx.coroutines.flow.FlowCollector

private class ProfileAssetHostLoadMoreCollector(
    private val onLoadMore: (ProfileAssetType) -> Unit,
    private val selectedAsset: ProfileAssetType,
) : FlowCollector<Pair<Int, Int>> {
    /**
     * Receives pairs of last visible index and total item count.
     */
    override suspend fun emit(value: Pair<Int, Int>) {
        val (lastVisibleIndex, totalItems) = value
        // Request more once the last visible item is within three of the end
        if (totalItems > 0 && lastVisibleIndex >= totalItems - 3) {
            onLoadMore(selectedAsset)
        }
    }
}
