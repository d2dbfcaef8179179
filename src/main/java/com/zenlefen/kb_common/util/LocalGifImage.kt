/*
 * Shows a drawable resource as a GIF inside Compose by wrapping an ImageView in AndroidView and
 * loading it through GlideUtil.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * 加载本地GIF图
 */
@Composable
fun LocalGifImage(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    AndroidView(
        factory = { context ->
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                this.contentDescription = contentDescription
                // Loading happens only in factory, so a new resId on recomposition is not
                // reloaded; update refreshes just the description.
                GlideUtil.loadGifImage(
                    id = resId,
                    imageView = this
                )
            }
        },
        modifier = modifier,
        update = { imageView ->
            imageView.contentDescription = contentDescription
        }
    )
}
