/*
 * Handles each emitted index by looking up its asset in hostConfig.assets. If that asset is the
 * pending programmatic target, the collector only clears the marker. Otherwise it passes the asset
 * to selectAsset along with the latest selection and callback states.
 */
package com.zenlefen.kb_me.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zenlefen.kb_me.profile.ProfileAssetHostConfig
import com.zenlefen.kb_me.profile.ProfileAssetType

import kotlinx.coroutines.flow.FlowCollector

private class ProfileAssetHostSelectCollector(
    private val hostConfig: ProfileAssetHostConfig,
    private val pendingProgrammaticAsset: MutableState<ProfileAssetType?>,
    private val latestSelectedAsset: State<ProfileAssetType?>,
    private val latestOnAssetSelected: State<((ProfileAssetType) -> Unit)?>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // An index outside hostConfig.assets, such as -1 or one past the end, is dropped with no
        // effect.
        val asset = hostConfig.assets.getOrNull(value) ?: return
        // A page change that was requested programmatically only clears the pending marker
        if (asset == pendingProgrammaticAsset.value) {
            pendingProgrammaticAsset.value = null
        } else {
            selectAsset(
                latestSelectedAsset,
                hostConfig,
                latestOnAssetSelected,
                asset,
            )
        }
    }
}
