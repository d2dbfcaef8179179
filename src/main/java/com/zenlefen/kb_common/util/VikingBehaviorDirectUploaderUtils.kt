/*
 * Supplies timing, value-check and error-classification helpers used around uploads, exposed to
 * Java under the class name VikingBehaviorDirectUploaderKt.
 */
@file:JvmName("VikingBehaviorDirectUploaderKt")

package com.zenlefen.kb_common.util

import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

internal fun Long.elapsedMillis(): Long {
    return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this)
}

/**
 * Only blank strings are rejected; null and non-string values count as valid.
 */
internal fun Any?.isValidPayloadValue(): Boolean {
    return when (this) {
        is String -> isNotBlank()
        else -> true
    }
}

/**
 * Central reporter call wrapper.
 *
 * Swallows any failure of [upload] except cancellation, which is rethrown.
 */
fun runBestEffortUpload(upload: () -> Unit) {
    try {
        upload()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Best effort: upload failures are ignored.
    }
}

internal fun String.isMissingRemoteConfig(): Boolean {
    return isBlank() || equals("xxxxxx", ignoreCase = true)
}

/**
 * Each of these arises while resolving the host or connecting, before any request bytes are sent,
 * so the server has not received the batch.
 */
fun IOException.isSafeToRetryBeforeRequest(): Boolean {
    return this is ConnectException ||
        this is NoRouteToHostException ||
        this is UnknownHostException
}
