/*
 * Handles a picked file in three steps: isSupportedFormat checks its MIME type,
 * detectAnimationType inspects its first bytes, and compress writes a new JPEG copy into the cache
 * folder, leaving the source file untouched.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Checks picked images and shrinks still ones before upload: the longer side to at most 1920 px,
 * saved as JPEG. Animated GIF and WebP files are recognised from their header bytes.
 */
object ImageCompressor {
    private const val MAX_SIDE = 1920
    private const val QUALITY = 85
    private val SUPPORTED = setOf("image/jpeg", "image/jpg", "image/png", "image/webp", "image/gif", "image/heic", "image/heif")

    enum class AnimationType { STATIC, GIF, ANIMATED_WEBP }

    fun isSupportedFormat(mime: String): Boolean = mime.lowercase() in SUPPORTED

    fun detectAnimationType(path: String, mime: String?): AnimationType {
        // Twenty-one bytes reach the flags byte of a WebP VP8X header; a single read may return
        // fewer, and any I/O failure gives -1.
        val header = ByteArray(21)
        val read = runCatching { File(path).inputStream().use { it.read(header) } }.getOrDefault(-1)
        if (read >= 4 && String(header, 0, 4, Charsets.US_ASCII) == "GIF8") return AnimationType.GIF
        // Animated WebP needs RIFF, then WEBP followed by the extended VP8X chunk with its
        // animation bit set; any other WebP file counts as still.
        if (read >= 21 && String(header, 0, 4, Charsets.US_ASCII) == "RIFF" &&
            String(header, 8, 8, Charsets.US_ASCII) == "WEBPVP8X" && header[20].toInt() and 0x02 != 0
        ) return AnimationType.ANIMATED_WEBP
        // The MIME type is consulted only when fewer than 4 bytes could be read, so a readable
        // file typed as GIF without a GIF header is STATIC.
        return if (read < 4 && mime.equals("image/gif", ignoreCase = true)) AnimationType.GIF else AnimationType.STATIC
    }

    fun isAnimatedImage(path: String, mime: String?): Boolean = detectAnimationType(path, mime) != AnimationType.STATIC

    /** The compressed copy's path in the cache folder, or null when the file cannot be decoded. */
    fun compress(context: Context, path: String): String? = runCatching {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // Doubles the sample while halving again would still leave the longer side at least
        // MAX_SIDE. For 8000 px, 4000 and 2000 pass but 1000 does not, so sample 4 decodes about
        // 2000 px, and a scale of 0.96 then gives 1920.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val scale = MAX_SIDE.toFloat() / maxOf(decoded.width, decoded.height)
        // An image already within MAX_SIDE, such as 1920×1080, keeps its size but is still
        // re-encoded as JPEG.
        val bitmap = if (scale < 1f) {
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt(), (decoded.height * scale).toInt(), true)
        } else decoded
        // The timestamp gives each call a new file; any exception in these steps makes compress
        // return null.
        val out = File(context.cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        out.absolutePath
    }.getOrNull()
}
