package com.zenlefen.kb_common.util

/**
 * Input data keys shared by code enqueuing DownloadWorker and the worker reading them.
 */
const val DOWNLOAD_SUCCESS_MESSAGE_KEY = "success_message"
const val DOWNLOAD_URL_KEY = "url"
