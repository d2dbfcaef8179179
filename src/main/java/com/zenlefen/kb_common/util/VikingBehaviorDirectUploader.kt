/*
 * Posts one batch of event field maps to the configured write URL as a single JSON body and
 * returns the request_id from the success reply. The body comes from
 * VikingBehaviorPayloadBuilder.buildRequest, is checked against the size cap and is sent with a
 * bearer key, with debug hooks around the call. Failures come out as exceptions: IOException for
 * transport errors, and VikingUploadException for oversize bodies, HTTP errors and replies without
 * a request_id. Of these, only HTTP 429 is marked retryable.
 */
package com.zenlefen.kb_common.util

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The default client does not retry failed connections itself, so any retry happens outside this
 * class.
 */
internal class VikingBehaviorDirectUploader(
    private val gson: Gson = Gson(),
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(VikingBehaviorConstants.Upload.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(VikingBehaviorConstants.Upload.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(VikingBehaviorConstants.Upload.WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .retryOnConnectionFailure(false)
        .build()
) {

    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    fun upload(config: VikingReporterConfig, fields: List<Map<String, Any?>>): String {
        val payloadJson = gson.toJson(VikingBehaviorPayloadBuilder.buildRequest(fields))
        val requestBody = payloadJson.toRequestBody(jsonMediaType)
        val requestBytes = requestBody.contentLength()
        // contentLength counts UTF-8 bytes, so multibyte text reaches the cap with fewer
        // characters.
        if (requestBytes > VikingBehaviorConstants.Upload.MAX_REQUEST_BYTES) {
            throw VikingUploadException(
                "request body exceeds 10MB",
                retryable = false
            )
        }

        val request = Request.Builder()
            .url(config.writeUrl)
            .header("Authorization", "Bearer ${config.apiKey}")
            .post(requestBody)
            .build()

        VikingBehaviorDebugLogger.logRequest(
            request = request,
            requestBody = payloadJson
        )
        val startedAtNanos = System.nanoTime()
        val response = try {
            FirebasePerfOkHttpClient.execute(client.newCall(request))
        } catch (error: IOException) {
            VikingBehaviorDebugLogger.logTransportFailure(
                request = request,
                elapsedMillis = startedAtNanos.elapsedMillis(),
                error = error
            )
            // The original exception is rethrown so callers can classify it, for example with
            // isSafeToRetryBeforeRequest.
            throw error
        }

        return response.use { resp ->
            val body = resp.body?.string().orEmpty()
            VikingBehaviorDebugLogger.logResponse(
                request = request,
                responseCode = resp.code,
                responseHeaders = resp.headers,
                responseBody = body,
                elapsedMillis = startedAtNanos.elapsedMillis()
            )

            if (!resp.isSuccessful) {
                // Only a numeric seconds value is used; an HTTP-date gives null. Example: "120" is
                // clamped to 60 and becomes 60000 ms, and "-5" becomes 0.
                val retryAfterMillis = resp.header("Retry-After")
                    ?.trim()
                    ?.toLongOrNull()
                    ?.coerceIn(0L, VikingBehaviorConstants.Upload.MAX_RETRY_AFTER_SECONDS)
                    ?.times(1_000L)
                throw VikingUploadException(
                    message = "http ${resp.code}",
                    retryable = resp.code == 429,
                    retryAfterMillis = retryAfterMillis
                )
            }

            // A malformed body gives null here instead of a parse error, and is then reported like
            // a blank or missing request_id.
            val parsed = runCatching {
                gson.fromJson(body, VikingWriteResponse::class.java)
            }.getOrNull()

            parsed?.requestId?.ifBlank { null }
                ?: throw VikingUploadException(
                    message = "success response missing request_id",
                    retryable = false
                )
        }
    }
}
