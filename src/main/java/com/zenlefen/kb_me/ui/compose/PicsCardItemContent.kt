/*
 * Turns a list of images into an item lambda that the lazy list calls with an index: the image at
 * that index is drawn, and a click sends the URLs of the whole row to the callbacks.
 */
package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.ImageBean
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_me.profile.ProfilePicsRow

/** Renders one picture of a profile pics row; clicking it opens the row's images at that picture. */
class PicsCardItemContent(
    private val items: List<ImageBean>,
    private val callbacks: ProfileAssetCallbacks,
    private val row: ProfilePicsRow
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within items, so the list's item count has to match items.size.
        val image = items[index]
        RemoteImage(
            url = image.imageUrl,
            contentDescription = stringResource(R.string.profile_open_image_content_description, row.characterName),
            modifier = Modifier
                .size(nineSdp(120), nineSdp(182))
                .clickable {
                    // The viewer gets the URLs of all of row.images, not just items, and opens at
                    // the first entry equal to this image, so the clicked image is expected to be
                    // in row.images.
                    callbacks.onOpenImages(row.images.map(ImageBean::imageUrl), row.images.indexOf(image))
                }
                .testTag("profile_pic_image_${row.botId}_${image.id}"),
            cornerRadius = nineSdp(16),
            placeholder = R.drawable.ic_img_default,
            error = R.drawable.ic_img_default,
        )
    }
}
