/*
 * Holds the hooks the uploader calls before a write, after a response and on a transport failure,
 * plus a helper that turns OkHttp headers into a map that can be printed. Header names are matched
 * against the authorization and cookie headers regardless of case, and each matching header's
 * values are replaced by a single redacted marker.
 */
package com.zenlefen.kb_common.util

import java.io.IOException
import java.util.Locale
import okhttp3.Headers
import okhttp3.Request

internal object VikingBehaviorDebugLogger {

    private val sensitiveHeaderNames = setOf("authorization", "cookie", "set-cookie")
    private const val REDACTED_VALUE = "<redacted>"

    @Suppress("UNUSED_PARAMETER")
    fun logRequest(
        request: Request,
        requestBody: String
    ) {
        return
    }

    @Suppress("UNUSED_PARAMETER")
    fun logResponse(
        request: Request,
        responseCode: Int,
        responseHeaders: Headers,
        responseBody: String,
        elapsedMillis: Long
    ) {
        return
    }

    @Suppress("UNUSED_PARAMETER")
    fun logTransportFailure(
        request: Request,
        elapsedMillis: Long,
        error: IOException
    ) {
        return
    }

    internal fun Headers.toSafeLogMap(): Map<String, List<String>> = toMultimap().mapValues { (name, values) ->
        if (name.lowercase(Locale.US) in sensitiveHeaderNames) {
            listOf(REDACTED_VALUE)
        } else {
            values
        }
    }
}
