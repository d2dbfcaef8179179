/*
 * Wraps the error view for one profile asset type as a lazy-list item lambda, and a retry reports
 * that same type to the callbacks.
 */
package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlefen.kb_me.profile.ProfileAssetType

class CommonPageErrorItem(
    private val type: ProfileAssetType,
    private val callbacks: ProfileAssetCallbacks
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ErrorState(
            type = type,
            onRetry = { callbacks.onRetry(type) },
        )
    }
}
