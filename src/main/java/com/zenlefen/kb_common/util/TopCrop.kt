/*
 * Crops a Glide-loaded bitmap to the requested aspect ratio without rescaling it. A source that is
 * too wide loses equal strips on the left and right, and a source that is too tall keeps its top
 * and loses the bottom. Every instance compares equal and writes the same disk-cache key, so Glide
 * treats all TopCrop requests as one transformation.
 */
package com.zenlefen.kb_common.util

import android.graphics.Bitmap
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class TopCrop : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        val srcWidth = width.toFloat()
        val srcHeight = height.toFloat()
        val srcRatio = srcWidth / srcHeight

        val desiredWidth = outWidth.toFloat()
        val desiredHeight = outHeight.toFloat()
        val desiredRatio = desiredWidth / desiredHeight

        val scaledWidth: Float
        val scaledHeight: Float
        val cropRect: Rect

        // This is an exact float comparison, so ratios that differ only by rounding take a crop
        // branch, which then trims at most a pixel or so.
        if (srcRatio == desiredRatio) {
            // 原图宽高比和目标一致，原图即可
            return toTransform
        } else if (srcRatio > desiredRatio) {
            // 原图太宽，根据高度裁剪宽度（左右截掉）
            scaledHeight = srcHeight
            scaledWidth = scaledHeight * desiredRatio
            // For a 400x200 source and a 100x100 target the ratio is 1, so scaledWidth is 200,
            // left is 100, right is 300, and the middle 200x200 is kept.
            val left = ((srcWidth - scaledWidth) / 2f).toInt()
            val right = ((srcWidth + scaledWidth) / 2f).toInt()
            cropRect = Rect(left, 0, right, scaledHeight.toInt())
        } else {
            // 原图太高，根据宽度裁剪高度（从顶部开始裁）
            scaledWidth = srcWidth
            scaledHeight = scaledWidth / desiredRatio
            // For a 200x400 source and a 100x100 target, scaledHeight is 200, so rows 0 to 200 are
            // kept and the lower half is dropped.
            cropRect = Rect(0, 0, scaledWidth.toInt(), scaledHeight.toInt())
        }

        // The crop keeps the source resolution and does not resize to outWidth by outHeight.
        return Bitmap.createBitmap(toTransform, cropRect.left, cropRect.top, cropRect.width(), cropRect.height())
    }

    override fun equals(other: Any?): Boolean = other is TopCrop
    /**
     * The constant hash matches equals, which accepts any TopCrop.
     */
    override fun hashCode(): Int = 524277093

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // These bytes are the whole cache identity, and no size or setting is mixed in.
        messageDigest.update("TopCrop".toByteArray())
    }
}
