/*
 * Prepares the inputs for a UCrop crop session. It builds a timestamped JPEG file URI in a given
 * cache directory, UCrop options with the fixed-aspect frame, grid, hidden bottom controls and app
 * colors, and an output size derived from the screen. The helpers share no state and can be called
 * in any order, and the constants tie the compression quality and width bounds together.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import com.zenlefen.kb_common.R
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlin.math.max
import kotlin.math.min

object ImageCropUtil {
    const val JPEG_QUALITY = 95
    const val MIN_CROP_WIDTH = 1080
    const val MAX_CROP_WIDTH = 1440

    data class CropTargetSize(
        val width: Int,
        val height: Int
    )

    /**
     * Names are unique only per prefix and millisecond, and the file is not created here.
     */
    fun createOutputUri(cacheDir: File, prefix: String): Uri {
        return Uri.fromFile(
            File(cacheDir, "${prefix}_${System.currentTimeMillis()}.jpg")
        )
    }

    fun createDefaultOptions(context: Context): UCrop.Options {
        val colorAccent = context.getColor(R.color.black_161718)
        val colorPrimary = context.getColor(R.color.white_f5)
        return UCrop.Options().apply {
            setHideBottomControls(true)
            setFreeStyleCropEnabled(false)
            setShowCropFrame(true)
            setShowCropGrid(true)
            setToolbarColor(colorAccent)
            setStatusBarColor(colorAccent)
            setToolbarWidgetColor(colorPrimary)
            setCompressionQuality(JPEG_QUALITY)
            setRootViewBackgroundColor(context.getColor(R.color.black_0c0c0c))
        }
    }

    fun getScreenCropTargetSize(resources: Resources): CropTargetSize {
        val metrics = resources.displayMetrics
        val widthPx = metrics.widthPixels.coerceAtLeast(1)
        val heightPx = metrics.heightPixels.coerceAtLeast(1)
        val shortEdge = min(widthPx, heightPx)
        val longEdge = max(widthPx, heightPx)
        // The short edge is clamped to 1080..1440. A 720x1600 screen gives width 1080 and height
        // 1080*1600/720 = 2400, while a 1440x3200 screen keeps 1440 by 3200.
        val targetWidth = shortEdge.coerceAtLeast(MIN_CROP_WIDTH).coerceAtMost(MAX_CROP_WIDTH)
        // keep the screen's aspect ratio; long math avoids overflow
        val targetHeight = ((targetWidth.toLong() * longEdge.toLong()) / shortEdge.toLong()).toInt()
            .coerceAtLeast(1)
        return CropTargetSize(width = targetWidth, height = targetHeight)
    }
}
