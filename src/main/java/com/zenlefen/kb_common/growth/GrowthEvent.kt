/*
 * Types of the growth-event pipeline: the common fields a provider builds for each user, the
 * queued event that carries them with its own extras, and the answer that track gives.
 */
package com.zenlefen.kb_common.growth

/** The device and session facts sent with every growth event. */
data class GrowthCommonFields(
    val appVersion: String,
    val osVersion: String,
    val deviceModel: String,
    val screenResolution: String,
    val language: String,
    val deviceId: String,
    val sessionId: String,
    val networkType: String,
    val uuid: String,
    val country: String,
)

/**
 * Builds the common fields for one user id at the moment it is called.
 */
fun interface GrowthCommonFieldsProvider {
    suspend fun get(userId: String): GrowthCommonFields
}

/** One queued event; eventTime is epoch milliseconds. */
data class GrowthEvent(
    val eventId: String,
    val eventType: String,
    val eventUuid: String,
    val eventTime: Long,
    val commonFields: GrowthCommonFields,
    val extraParams: Map<String, Any?>,
)

/** Whether track queued the event, and under which uuid. */
sealed interface GrowthTrackAcceptance {
    /**
     * The event was queued under eventUuid.
     */
    data class Accepted(val eventUuid: String) : GrowthTrackAcceptance

    /**
     * The event was not queued, so there is nothing to send.
     */
    data object Skipped : GrowthTrackAcceptance
}
