/*
 * Downloads remote files and stores them on the device. Fonts go to the app's own external files
 * directory and are fetched only if the file is missing. Images and videos go to the public DCIM
 * collection through MediaStore, and each outcome is shown as a toast on the main thread.
 * enqueueDownload hands the same download to WorkManager: DownloadWorker reads the URL and message
 * keys declared at the bottom of this file and calls downloadAndSaveFile. getMimeType, which looks
 * only at the URL's extension, decides which MediaStore collection is used, and isFileExists uses
 * it to decide whether a file can match at all.
 */
package com.zenlefen.kb_common.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zenlefen.kb_common.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object DownloadUtils {
    suspend fun checkAndDownloadFont(context: Context, fontName: String, fontUrl: String) {
        val fontFile = File(context.getExternalFilesDir(null), fontName)
        // Download happens only when the file is absent; a failed copy removes its partial file.
        if (!fontFile.exists()) {
            downloadAndSaveFont(context, fontUrl, fontFile)
        }
    }

    /**
     * The synchronous OkHttp call runs on the caller's dispatcher. A non-2xx response or a missing
     * body leaves no file behind. An IOException during the copy deletes the partial file, so a
     * later checkAndDownloadFont call tries again.
     */
    private suspend fun downloadAndSaveFont(context: Context, url: String, fontFile: File) {
        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            if (!response.isSuccessful) {
                response.close()
                return
            }
            response.body?.byteStream()?.let { inputStream ->
                FileOutputStream(fontFile).use { fileOutputStream ->
                    inputStream.copyTo(fileOutputStream)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            fontFile.delete()
            withContext(Dispatchers.Main) {
            }
        }
    }

    suspend fun downloadAndSaveFile(context: Context, url: String, successMessage: String? = null) {
        // The last path segment, query string included, becomes the display name; for example,
        // .../a/clip.mp4?t=1 gives clip.mp4?t=1.
        val displayName = url.substringAfterLast("/")

        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            // An error status or a missing response body is checked before any MediaStore row is
            // created, so nothing is inserted when there is no data.
            val inputStream = response.body?.byteStream()

            if (!response.isSuccessful || inputStream == null) {
                response.close()
                withContext(Dispatchers.Main) {
                    ToastUtil.showMsg(context.getString(R.string.txt_failed_to_download_file))
                }
                return
            }

            // 获取文件的 MIME 类型
            val mimeType = getMimeType(url)
            val isImage = mimeType.startsWith("image/")
            val isVideo = mimeType.startsWith("video/")

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // Below API 29 the row carries an absolute DCIM file path. From API 29 on, only a
                // relative path is given and MediaStore places the file itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator + displayName
                    put(MediaStore.MediaColumns.DATA, outputPath) // Only needed for API < 29
                } else {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                }
            }

            val contentResolver = context.contentResolver

            val uri: Uri? = when {
                isImage -> contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                isVideo -> contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                else -> null
            }

            uri?.let {
                // If no output stream opens, the function shows a failure toast and returns before
                // the success toast. Otherwise `use` closes both streams after the copy.
                contentResolver.openOutputStream(it)?.let { outputStream ->
                    inputStream.use { input ->
                        outputStream.use { output ->
                            input.copyTo(output)
                        }
                    }
                } ?: run {
                    withContext(Dispatchers.Main) {
                        ToastUtil.showMsg(context.getString(R.string.txt_failed_to_open_output_stream))
                    }
                    return
                }
                withContext(Dispatchers.Main) {
                    ToastUtil.showMsg(successMessage ?: context.getString(R.string.txt_download_successfully))
                }
            } ?: run {
                withContext(Dispatchers.Main) {
                    ToastUtil.showMsg(context.getString(R.string.txt_failed_to_save_file))
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught, and it is reported by toast rather than rethrown, so
            // callers such as DownloadWorker see a normal return.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ToastUtil.showMsg(context.getString(R.string.txt_failed_to_download_file_, e.message))
            }
        }
    }

    private fun getMimeType(url: String): String {
        val extension = url.substringAfterLast("/").substringBefore("?")
        return when {
            extension.endsWith(".jpg", true) || extension.endsWith(".jpeg", true) -> "image/jpeg"
            extension.endsWith(".png", true) -> "image/png"
            extension.endsWith(".gif", true) -> "image/gif"
            extension.endsWith(".webp", true) -> "image/webp"
            extension.endsWith(".mp4", true) -> "video/mp4"
            extension.endsWith(".mkv", true) -> "video/x-matroska"
            extension.endsWith(".pdf", true) -> "application/pdf"
            else -> URLConnection.guessContentTypeFromName(extension) ?: "*/*"
        }
    }

    fun enqueueDownload(
        context: Context,
        url: String,
        successMessage: String? = null,
        onComplete: (() -> Unit)? = null
    ) {
        // These literal keys equal DOWNLOAD_URL_KEY and DOWNLOAD_SUCCESS_MESSAGE_KEY, which
        // DownloadWorker reads, so changing only one side breaks the hand-off.
        val data = workDataOf(
            "url" to url,
            "success_message" to successMessage
        )

        val workRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setInputData(data)
            .build()

        val workManager = WorkManager.getInstance(context.applicationContext)
        workManager.enqueue(workRequest)

        // The callback needs a LifecycleOwner context; with any other context, such as the
        // application context, onComplete is never called.
        if (onComplete != null && context is LifecycleOwner) {
            context.lifecycleScope.launch {
                val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
                // Because the observer is tied to the owner's lifecycle, it is dropped if the
                // owner is destroyed first, and onComplete then never runs. Removing it on the
                // first finished state (succeeded, failed or cancelled) makes the callback fire at
                // most once.
                liveData.observe(context, object : Observer<WorkInfo?> {
                    override fun onChanged(value: WorkInfo?) {
                        if (value != null && value.state.isFinished) {
                            liveData.removeObserver(this)
                            onComplete()
                        }
                    }
                })
            }
        }
    }

    //判断公共 DCIM 文件是否已存在
    fun isFileExists(url: String): Boolean {
        // Mirrors the pre-API-29 DCIM path of downloadAndSaveFile, using the same display name.
        // Only image or video types can match, so any other type returns false without checking
        // the disk.
        val displayName = url.substringAfterLast("/")
        val mimeType = getMimeType(url)
        val isImage = mimeType.startsWith("image/")
        val isVideo = mimeType.startsWith("video/")
        val outputPath = when {
            isImage -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + File.separator + displayName
            isVideo -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + File.separator + displayName
            else -> null
        }
        return outputPath != null && File(outputPath).exists()
    }

    /**
     * True below API 29, the same cutoff that selects the absolute DATA path in
     * downloadAndSaveFile.
     */
    fun requiresPublicMediaWritePermission(sdkInt: Int = Build.VERSION.SDK_INT): Boolean {
        return sdkInt < Build.VERSION_CODES.Q
    }
}

const val DOWNLOAD_SUCCESS_MESSAGE_KEY = "success_message"
const val DOWNLOAD_URL_KEY = "url"
