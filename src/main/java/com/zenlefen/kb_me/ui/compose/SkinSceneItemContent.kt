/*
 * Turns a scene's gallery list into an item lambda that the lazy list calls with an index: each
 * call draws one image, and a click sends the URLs of galleries to the callbacks.
 */
package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.MyGallery
import com.zenlefen.kb_common.bean.SceneBean
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp

/** Renders one gallery image of a skin scene; clicking it opens the scene's galleries at that image. */
class SkinSceneItemContent(
    val items: List<MyGallery>,
    val callbacks: ProfileAssetCallbacks,
    val galleries: List<MyGallery>,
    val scene: SceneBean,
    val characterName: String
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within items, because the lazy list's item count is what drives it.
        val gallery = items[index]
        // A click opens galleries at the first entry equal to this gallery, and the test tag joins
        // the scene id with the gallery id.
        RemoteImage(
            url = gallery.imageUrl,
            contentDescription = characterName,
            modifier = Modifier
                .size(nineSdp(120), nineSdp(182))
                .clickable { callbacks.onOpenImages(galleries.map(MyGallery::imageUrl), galleries.indexOf(gallery)) }
                .testTag("profile_skin_gallery_${scene.id}_${gallery.id}"),
            cornerRadius = nineSdp(16),
            placeholder = R.drawable.ic_img_default,
            error = R.drawable.ic_img_default,
        )
    }
}
