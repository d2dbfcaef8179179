/*
 * Stateless helpers that turn content Uris into local files and image metadata, build an OkHttp
 * multipart part from a path, and check font files before loading them. A typical upload copies a
 * Uri into the app cache with copyUriToTempFile, then passes the returned path to
 * createMultipartBodyPart. The image helpers read only the header through the content resolver.
 * safeLoadTypeface depends on isFontFileValid and deletes any file that fails it.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri

import java.io.File

import kotlin.io.copyTo

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 文件工具类
 */
object FileUtil {
    /**
     * 从 Uri 复制文件到临时目录并返回文件路径
     * @param context 上下文
     * @param uri 文件 Uri
     * @return 文件路径，失败返回 null
     */
    fun copyUriToTempFile(context: Context, uri: Uri): String? {
        return try {
            val fileName = getFileNameFromUri(context, uri)
            // A display name such as "dir/../photo.png" becomes "photo.png". A null, blank, "." or
            // ".." result falls back to a timestamped .jpg name.
            val tempFileName = toLocalFileName(fileName) ?: "temp_${System.currentTimeMillis()}.jpg"
            // The copy goes into the app cache directory, so a second Uri with the same display
            // name overwrites the earlier copy.
            val tempFile = File(context.cacheDir, tempFileName)
            
            // use closes both streams even if copyTo throws. Any exception in this block reaches
            // the catch, and the method then returns null.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                tempFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            
            tempFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    /**
     * 只保留文件名的最后一段，去掉其中的目录部分
     */
    private fun toLocalFileName(name: String?): String? {
        if (name == null) return null
        // File.name returns the part after the last separator, so any directories in the
        // provider's name are dropped.
        val baseName = File(name).name
        // Blank, "." and ".." would point at the cache directory itself or its parent, so they
        // give null and the caller uses its fallback name.
        return baseName.takeIf { it.isNotBlank() && it != "." && it != ".." }
    }

    /**
     * 从 Uri 获取文件名
     */
    fun getFileNameFromUri(context: Context, uri: Uri): String? {
        // A null projection asks for all columns. If the provider returns no cursor, the method
        // returns null.
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        return cursor?.use {
            val nameIndex = it.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
            // getColumnIndex gives -1 when DISPLAY_NAME is absent, and moveToFirst is false for an
            // empty cursor; both cases give null. use closes the cursor on every path.
            if (nameIndex >= 0 && it.moveToFirst()) {
                it.getString(nameIndex)
            } else {
                null
            }
        }
    }
    
    /**
     * 根据文件路径创建 MultipartBody.Part
     * @param filePath 文件路径
     * @return MultipartBody.Part
     */
    fun createMultipartBodyPart(filePath: String): MultipartBody.Part {
        val file = File(filePath)
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        // The part is sent under the form field "file" with the file's own name, for example
        // "photo.png" for /cache/photo.png.
        return MultipartBody.Part.createFormData("file", file.name, requestFile)
    }
    
    /**
     * 获取图片的宽高
     * @param context 上下文
     * @param uri 图片 Uri
     * @return Pair<宽度, 高度>，失败返回 null
     */
    fun getImageDimensions(context: Context, uri: Uri): Pair<Int, Int>? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val options = BitmapFactory.Options().apply {
                    // Only the header is parsed, so no pixel memory is allocated; decodeStream
                    // returns null while it fills options.
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeStream(inputStream, null, options)
                // On an undecodable stream outWidth and outHeight are -1, so null is returned
                // rather than negative sizes.
                if (options.outWidth > 0 && options.outHeight > 0) Pair(options.outWidth, options.outHeight) else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    /**
     * 获取图片的详细信息（包括格式）
     * @param context 上下文
     * @param uri 图片 Uri
     * @return ImageInfo，失败返回 null
     */
    fun getImageInfo(context: Context, uri: Uri): ImageInfo? {
        return try {
            // A null stream from the resolver makes the call return null, the same as a failed
            // decode or an exception.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeStream(inputStream, null, options)
                
                // As in getImageDimensions, a header that fails to decode gives null instead of
                // negative sizes.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    ImageInfo(
                        width = options.outWidth,
                        height = options.outHeight,
                        mime = options.outMimeType
                    )
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 判定字体文件是否可安全加载
     */
    fun isFontFileValid(file: File): Boolean {
        if (!file.exists()) return false
        // 字体文件过小时视为不完整
        if (file.length() < 1024L) return false

        // Files under 1024 bytes are rejected before any parsing. A Typeface equal to
        // Typeface.DEFAULT counts as a failed load, not a usable font.
        return try {
            val typeface = Typeface.createFromFile(file)
            typeface != null && typeface != Typeface.DEFAULT
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 安全加载字体：若文件不可用则删除损坏文件并返回 null
     */
    fun safeLoadTypeface(file: File): Typeface? {
        // A file that fails the check is deleted, so a later call finds it missing and returns
        // null without parsing it. For a valid file, the Typeface is created a second time for the
        // caller.
        if (!isFontFileValid(file)) {
            // 删除疑似损坏的字体文件
            file.delete()
            return null
        }

        return try {
            Typeface.createFromFile(file)
        } catch (e: Exception) {
            // A load that fails here also deletes the file.
            file.delete()
            null
        }
    }
}
