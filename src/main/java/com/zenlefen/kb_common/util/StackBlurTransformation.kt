package com.zenlefen.kb_common.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest

class StackBlurTransformation(private val radius: Int) : BitmapTransformation() {
    /**
     * The radius is encoded as 4 big-endian bytes for the disk cache key, so each radius gets its
     * own cache entry.
     */
    private val radiusBytes: ByteArray = ByteBuffer.allocate(4).putInt(radius).array()

    init {
        // Only radii from 1 to 25 inclusive are accepted; anything else fails at construction.
        require(radius in 1..<26) { "Radius must be between 1 and 25." }
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // 1. Prepare a downscaled bitmap (1/4 size) for the blur algorithm.
        val scaledWidth = (toTransform.width / SCALE_RATIO).coerceAtLeast(1)
        val scaledHeight = (toTransform.height / SCALE_RATIO).coerceAtLeast(1)

        val scaledBmp = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)

        try {
            scaledBmp.density = toTransform.density
            TransformationUtils.setAlpha(toTransform, scaledBmp)

            // Clear the pooled bitmap so that leftover pixels do not bleed into the result.
            scaledBmp.eraseColor(Color.TRANSPARENT)

            // 2. Downscale the image to reduce the blur area.
            val canvas = Canvas(scaledBmp).apply {
                // The scale comes before drawing, so the whole source fits into the small bitmap.
                scale(1f / SCALE_RATIO, 1f / SCALE_RATIO)
                drawBitmap(toTransform, 0f, 0f, null)
            }

            // 3. Execute the Stackblur algorithm directly on the scaled bitmap pixels.
            val pixels = IntArray(scaledWidth * scaledHeight)
            scaledBmp.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight)
            // The blur works on the pixel array in place, and the result is written back into
            // scaledBmp.
            CpuStackBlur.blur(pixels, scaledWidth, scaledHeight, radius)
            scaledBmp.setPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight)

            // 4. Upscale the blurred bitmap back to the size of the source bitmap.
            return createResultBitmap(pool, toTransform, scaledBmp)
        } finally {
            // 5. Release the blurred scaled bitmap back to the pool.
            pool.put(scaledBmp)
        }
    }

    private fun createResultBitmap(
        pool: BitmapPool,
        toTransform: Bitmap,
        result: Bitmap,
    ): Bitmap {
        val bm = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        try {
            bm.density = toTransform.density
            TransformationUtils.setAlpha(toTransform, bm)

            // Clear the pooled bitmap so that leftover pixels do not bleed into the result.
            bm.eraseColor(Color.TRANSPARENT)

            // A null source rect stretches the whole blurred bitmap over the destination rect, so
            // the result has the source's full size.
            Canvas(bm).drawBitmap(
                result,
                null,
                Rect(0, 0, toTransform.width, toTransform.height),
                null,
            )
            return bm
        } catch (t: Throwable) {
            pool.put(bm)
            throw t
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(radiusBytes)
    }

    /**
     * equals, hashCode and the cache key all depend only on radius, so Glide treats two instances
     * with the same radius as the same transformation.
     */
    override fun equals(other: Any?): Boolean {
        return other is StackBlurTransformation && other.radius == radius
    }

    override fun hashCode(): Int {
        return 928703494 + radius
    }

    override fun toString(): String = "StackBlurTransformation(radius=$radius)"

    private companion object {
        const val SCALE_RATIO = 4

        /**
         * Changing ID invalidates earlier disk cache entries for this transformation.
         */
        const val ID: String = "com.zenlefen.kb_common.util.StackBlurTransformation.3"

        val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
