/*
 * Uploads growth-tracking events to an HTTP endpoint as one JSON batch per call. sendBatch checks
 * that the batch shares a single event type, builds the request URL from the config, maps each
 * event to its wire form and posts the JSON array. The blocking call runs on the IO dispatcher.
 * Every outcome is reported through the injected logger and returned as a GrowthTrackResult.
 */
package com.zenlefen.kb_common.growth

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zenlefen.kb_common.util.GemBalanceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The logger defaults to a no-op, so nothing is logged unless the caller passes one in.
 */
class OkHttpGrowthTrackTransport(
    private val client: OkHttpClient,
    private val gson: Gson,
    private val logger: (String) -> Unit = {},
) : GrowthTrackTransport {
    // The coin balance is read from GemBalanceStore using the event's uuid at send time, not when
    // the event was recorded, and becomes 0 when the store returns null. Fields not set here, such
    // as carrier or channel, keep the defaults declared on GrowthWireEvent.
    private fun GrowthEvent.toWireEvent(): GrowthWireEvent = GrowthWireEvent(
        coinBalance = GemBalanceStore.get(commonFields.uuid)?.toInt() ?: 0,
        appVersion = commonFields.appVersion,
        eventTime = eventTime,
        osVersion = commonFields.osVersion,
        deviceModel = commonFields.deviceModel,
        screenResolution = commonFields.screenResolution,
        language = commonFields.language,
        deviceId = commonFields.deviceId,
        sessionId = commonFields.sessionId,
        networkType = commonFields.networkType,
        uuid = commonFields.uuid,
        country = commonFields.country,
        extraParams = extraParams,
        eventType = eventType,
        eventId = eventId,
        eventUuid = eventUuid,
    )

    // An empty list counts as success and makes no network call.
    override suspend fun sendBatch(
        config: GrowthTrackConfig,
        events: List<GrowthEvent>,
    ): GrowthTrackResult {
        if (events.isEmpty()) return GrowthTrackResult.Success
        val eventType = events.first().eventType
        // A batch is uploaded to a single event-type endpoint, so all events must share the type
        if (eventType.isBlank() || events.any { it.eventType != eventType }) {
            // A blank type is logged as "unknown". The returned Failure carries no HTTP code.
            logger("event=${eventType.ifBlank { "unknown" }} outcome=upload_failed reason=invalid_batch")
            return GrowthTrackResult.Failure()
        }

        // Surrounding whitespace and trailing slashes are removed before parsing. A base URL that
        // cannot be parsed fails the batch before any request is built.
        val baseUrl = config.baseUrl.trim().trimEnd('/').toHttpUrlOrNull() ?: run {
            logger("event=$eventType outcome=upload_failed reason=invalid_base_url")
            return GrowthTrackResult.Failure()
        }
        // addPathSegment percent-encodes each value, so a slash inside appId or eventType stays
        // within one segment. For example, appId "a1" and type "click" append
        // /api/v1/apps/a1/events/click/batch to the base path.
        val requestUrl = baseUrl.newBuilder()
            .addPathSegments("api/v1/apps")
            .addPathSegment(config.appId.trim())
            .addPathSegment("events")
            .addPathSegment(eventType)
            .addPathSegment("batch")
            .build()
        // The body is a JSON array with one object per event, in the same order as the input list.
        val payload = gson.toJson(events.map { it.toWireEvent() })
        val request = Request.Builder()
            .url(requestUrl)
            .post(payload.toRequestBody(JSON_MEDIA_TYPE))
            .build()

        logger("event=$eventType outcome=upload_started batch_size=${events.size}")
        // execute blocks the thread, so it runs on Dispatchers.IO. The use block closes the
        // response on every branch.
        return withContext(Dispatchers.IO) {
            try {
                FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
                    if (response.isSuccessful) {
                        logger("event=$eventType outcome=upload_succeeded batch_size=${events.size} http_code=${response.code}")
                        GrowthTrackResult.Success
                    } else {
                        logger("event=$eventType outcome=upload_failed batch_size=${events.size} http_code=${response.code}")
                        // Only non-2xx responses return a Failure that carries the status code.
                        GrowthTrackResult.Failure(response.code)
                    }
                }
            } catch (_: IOException) {
                logger("event=$eventType outcome=upload_failed batch_size=${events.size} reason=io_exception")
                GrowthTrackResult.Failure()
            }
        }
    }

    // These are the JSON field names sent to the server. Fields with defaults are sent with those
    // fixed values on every event, because the mapper never fills them.
    private data class GrowthWireEvent(
        @SerializedName("coin_balance") val coinBalance: Int = 0,
        @SerializedName("app_version") val appVersion: String,
        @SerializedName("plat") val platform: String = "Android",
        @SerializedName("event_time") val eventTime: Long,
        @SerializedName("os_version") val osVersion: String,
        @SerializedName("device_model") val deviceModel: String,
        @SerializedName("screen_resolution") val screenResolution: String,
        @SerializedName("language") val language: String,
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("session_id") val sessionId: String,
        @SerializedName("network_type") val networkType: String,
        @SerializedName("carrier") val carrier: String = "",
        @SerializedName("uuid") val uuid: String,
        @SerializedName("adjust_id") val adjustId: String = "",
        @SerializedName("channel") val channel: String = "",
        @SerializedName("campaign") val campaign: String = "",
        @SerializedName("adgroup") val adGroup: String = "",
        @SerializedName("creative") val creative: String = "",
        @SerializedName("country") val country: String,
        @SerializedName("ip") val ip: String = "",
        @SerializedName("experiment_group") val experimentGroup: List<String> = emptyList(),
        @SerializedName("extra_params") val extraParams: Map<String, Any?>,
        @SerializedName("event_type") val eventType: String,
        @SerializedName("event_id") val eventId: String,
        @SerializedName("event_uuid") val eventUuid: String,
    )

    private companion object {
        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
