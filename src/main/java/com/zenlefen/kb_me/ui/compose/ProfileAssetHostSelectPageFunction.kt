/*
 * Wraps selectPage as a plain (ProfileAssetType) -> Unit callback, so callers need not pass the
 * host config, scope, pager state, pending marker or latest-value states each time. Each call
 * forwards all the captured values plus the chosen asset. The pending marker it carries is the
 * same kind that ProfileAssetHostSelectCollector clears once an emitted index maps to that asset.
 */
package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zenlefen.kb_me.profile.ProfileAssetHostConfig
import com.zenlefen.kb_me.profile.ProfileAssetType

import kotlinx.coroutines.CoroutineScope

private class ProfileAssetHostSelectPageFunction(
    private val hostConfig: ProfileAssetHostConfig,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val pendingProgrammaticAsset: MutableState<ProfileAssetType?>,
    private val latestSelectedAsset: State<ProfileAssetType?>,
    private val latestOnAssetSelected: State<((ProfileAssetType) -> Unit)?>,
) : (ProfileAssetType) -> Unit {
    override fun invoke(value: ProfileAssetType) {
        selectPage(
            hostConfig,
            coroutineScope,
            pagerState,
            pendingProgrammaticAsset,
            latestSelectedAsset,
            latestOnAssetSelected,
            value,
        )
    }
}
