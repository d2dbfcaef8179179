/*
 * Looks up a locally cached copy of the image and passes the image URL and that path to the
 * navigation callback.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.util.GlideUtil

internal suspend fun navigateWithProBackground(
    imageUrl: String,
    navigate: (imageUrl: String, localBackgroundPath: String) -> Unit
) {
    // An uncached image gives an empty path rather than null.
    val localBackgroundPath = GlideUtil.findCachedImageUri(imageUrl).orEmpty()
    navigate(imageUrl, localBackgroundPath)
}
