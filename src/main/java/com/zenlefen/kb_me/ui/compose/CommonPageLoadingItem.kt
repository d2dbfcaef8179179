/*
 * Wraps the loading view for one profile asset type as a lazy-list item lambda, and this view
 * needs no callbacks.
 */
package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlefen.kb_me.profile.ProfileAssetType

class CommonPageLoadingItem(
    private val type: ProfileAssetType
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        LoadingState(type = type)
    }
}
