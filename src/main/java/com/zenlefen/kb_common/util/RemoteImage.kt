/*
 * Composable that loads a remote image with Coil through one shared ImageLoader and adds optional
 * rounded clipping, drawable placeholders and a tint. It chooses a cache key, builds a remembered
 * ImageRequest with every cache enabled, and passes that request to AsyncImage. A null url goes to
 * Coil as null data, and Coil then shows the fallback drawable, which defaults to the placeholder.
 */
package com.zenlefen.kb_common.util

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

private const val COMPOSE_IMAGE_CACHE_DIR = "compose_image_cache"

/**
 * 统一的 Compose 远程图片加载组件，封装 Coil 组件参数，减少页面侧样板代码。
 */
@Composable
fun RemoteImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
    cornerRadius: Dp = 0.dp,
    @DrawableRes placeholderRes: Int? = null,
    @DrawableRes errorRes: Int? = null,
    @DrawableRes fallbackRes: Int? = placeholderRes,
    crossfade: Boolean = true,
    crossfadeDurationMillis: Int = 200,
    cacheKey: String? = null,
    tint: Color? = null,
    onError: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // Keyed on the application context, so the shared loader is fetched again only when that
    // context changes.
    val loader = remember(context.applicationContext) { RemoteImageLoaderProvider.get(context) }

    val cacheIdentifier = remember(url, cacheKey) {
        cacheKey?.takeIf { it.isNotBlank() } ?: url?.takeIf { it.isNotBlank() }
    }

    // Context is not a remember key, so the request is rebuilt only when the url, the cache
    // identifier or the crossfade settings change.
    val request = remember(
        url,
        cacheIdentifier,
        crossfade,
        crossfadeDurationMillis,
    ) {
        // The same cacheIdentifier is used for the memory cache and the disk cache, so two
        // different urls that share one cacheKey read and write the same cache entry.
        ImageRequest.Builder(context.applicationContext)
            .data(url)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .memoryCacheKey(cacheIdentifier)
            .diskCacheKey(cacheIdentifier)
            .crossfade(if (crossfade) crossfadeDurationMillis else 0)
            .build()
    }

    // Clipping is applied only for a positive radius. A radius of 0.dp or less leaves the caller's
    // modifier as it is.
    val actualModifier = if (cornerRadius > 0.dp) {
        modifier.clip(RoundedCornerShape(cornerRadius))
    } else {
        modifier
    }

    // Resource ids are turned into painters here, on each composition, because painterResource is
    // itself a composable call.
    val placeholderPainter = placeholderRes?.let { painterResource(id = it) }
    val errorPainter = errorRes?.let { painterResource(id = it) }
    val fallbackPainter = fallbackRes?.let { painterResource(id = it) }

    val colorFilter = tint?.let { ColorFilter.tint(it) }

    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        imageLoader = loader,
        modifier = actualModifier,
        placeholder = placeholderPainter,
        error = errorPainter,
        fallback = fallbackPainter,
        onError = { onError?.invoke() },
        alignment = alignment,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}
