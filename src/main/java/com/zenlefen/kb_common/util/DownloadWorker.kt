/*
 * Runs DownloadUtils.downloadAndSaveFile in the background for a job queued by enqueueDownload,
 * failing at once when no URL key is present. IOExceptions are handled inside downloadAndSaveFile,
 * so only other exceptions reach this catch and mark the work as failed.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class DownloadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val url = inputData.getString(DOWNLOAD_URL_KEY) ?: return Result.failure()
        val successMessage = inputData.getString(DOWNLOAD_SUCCESS_MESSAGE_KEY)

        return try {
            DownloadUtils.downloadAndSaveFile(applicationContext, url, successMessage)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }
}
