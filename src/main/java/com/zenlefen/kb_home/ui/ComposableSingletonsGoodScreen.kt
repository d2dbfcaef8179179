/*
 * Holds four prebuilt composable lambdas, one per feature row, each drawing FeatureIcon with a
 * drawable and a label from the common module's resources. As vals on an object, each lambda is
 * created once and reused as LazyItemScope item content. stringResource resolves the label during
 * composition, not when the lambda is created.
 */
package com.zenlefen.kb_home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenlefen.kb_common.R

/**
 * Feature icon items shown in the good screen list.
 */
object ComposableSingletonsGoodScreen {
    internal val createPhotosItem: @Composable LazyItemScope.() -> Unit = {
        FeatureIcon(
            R.drawable.ic_good_photo,
            stringResource(R.string.txt_create_photos)
        )
    }

    internal val watchVideosItem: @Composable LazyItemScope.() -> Unit = {
        FeatureIcon(
            R.drawable.ic_good_video,
            stringResource(R.string.txt_watch_videos)
        )
    }

    internal val unlockStoriesItem: @Composable LazyItemScope.() -> Unit = {
        FeatureIcon(
            R.drawable.ic_good_stories,
            stringResource(R.string.txt_unlock_stories)
        )
    }

    internal val tryMasksItem: @Composable LazyItemScope.() -> Unit = {
        FeatureIcon(
            R.drawable.ic_good_mask,
            stringResource(R.string.txt_try_masks)
        )
    }
}
