/*
 * Provides one lazily created Coil ImageLoader that is shared by every RemoteImage call. The field
 * is volatile and is checked once outside a lock and again inside it, so concurrent first calls
 * still end up with a single loader. The loader is built from the application context and caches
 * images on disk in its own directory under cacheDir.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import coil.request.CachePolicy
import java.io.File

internal object RemoteImageLoaderProvider {

    private const val DISK_CACHE_DIR = "compose_image_cache"
    /**
     * Fraction of disk space, so 0.05 means 5 percent.
     */
    private const val MAX_DISK_CACHE_PERCENT = 0.05

    @Volatile
    private var imageLoader: ImageLoader? = null

    fun get(context: Context): ImageLoader {
        // The application context is used so that the cached loader never holds a reference to an
        // Activity.
        val applicationContext = context.applicationContext
        val existingLoader = imageLoader
        if (existingLoader != null) {
            return existingLoader
        }
        return synchronized(this) {
            // Checked again under the lock, because another thread may have built the loader after
            // the first check.
            val loader = imageLoader
            if (loader != null) {
                loader
            } else {
                ImageLoader.Builder(applicationContext)
                    .respectCacheHeaders(false)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCache {
                        DiskCache.Builder()
                            .directory(File(applicationContext.cacheDir, DISK_CACHE_DIR))
                            .maxSizePercent(MAX_DISK_CACHE_PERCENT)
                            .build()
                    }
                    .build()
                    .also { imageLoader = it }
            }
        }
    }
}
