/*
 * Opens one server-sent-events request per call and forwards its events through two callbacks. The
 * returned EventSource lets the caller cancel the stream.
 */
package com.zenlefen.kb_common.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.io.IOException

/**
 * Posts a JSON body and reads the answer as server-sent events: the data of each event (one JSON
 * BaseResp<MessageBean>) goes to onMessage as it arrives. onError gets the failure, or null once
 * the server has ended the stream, so a flow closed with it ends normally.
 */
class RealStreamParser(private val client: OkHttpClient = RetrofitManager.okHttpClient) {

    fun parseStream(
        url: String,
        body: String,
        onMessage: (String) -> Unit,
        onError: (Throwable?) -> Unit,
    ): EventSource {
        val request = Request.Builder()
            .url(url)
            .header("Accept", "text/event-stream")
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        // A new factory is made on each call on the given client, so that client's interceptors
        // and timeouts apply to the stream; no callback fires until the first event, close or
        // failure.
        return EventSources.createFactory(client).newEventSource(request, object : EventSourceListener() {
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                onMessage(data)
            }

            override fun onClosed(eventSource: EventSource) {
                // A normal close calls onError with null, so callers must treat null as the end of
                // the stream and not as an error.
                onError(null)
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                // When OkHttp gives no throwable, the response becomes an IOException naming its
                // code and message, e.g. "HTTP 500 Internal Server Error"; with no response
                // either, the text reads "HTTP null null".
                onError(t ?: IOException("HTTP ${response?.code} ${response?.message}"))
            }
        })
    }
}
