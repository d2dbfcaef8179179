/*
 * Wraps the empty-state view for one profile asset type as a lazy-list item lambda, and its action
 * button reports that same type back through the callbacks.
 */
package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlefen.kb_me.profile.ProfileAssetType

class CommonPageEmptyItem(
    private val type: ProfileAssetType,
    private val callbacks: ProfileAssetCallbacks
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        EmptyState(
            content = emptyStateContent(type),
            onAction = { callbacks.onEmptyAction(type) },
            testTagPrefix = type,
        )
    }
}
