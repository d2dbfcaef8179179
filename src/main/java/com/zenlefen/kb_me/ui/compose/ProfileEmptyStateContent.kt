/*
 * Holds the resource ids for an empty-state view, and imageAnimated defaults to false, so callers
 * must opt in to animation.
 */
package com.zenlefen.kb_me.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class ProfileEmptyStateContent(
    @param:DrawableRes val image: Int,
    val imageAnimated: Boolean = false,
    @param:StringRes val title: Int,
    @param:StringRes val description: Int,
    @param:StringRes val action: Int,
)
