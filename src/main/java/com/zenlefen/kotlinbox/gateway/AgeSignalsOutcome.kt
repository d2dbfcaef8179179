/*
 * Turns a Play age-signals result into the AgeSignalsPayload sent to the server and into analytics
 * parameters. AgeSignalsOutcome pairs the payload with an optional error. AgeSignalsValueMapper
 * turns Play's int codes into strings, and AgeSignalsPayloadMapper builds the payload from a full
 * result. toAnalyticsParams flattens the payload into a string map and drops null fields. For
 * example, a payload holding only ageSignalsStatus SHARED and ageLower 13 yields
 * {age_signals_status=SHARED, age_lower=13}.
 */
package com.zenlefen.kotlinbox.gateway

import com.google.android.play.agesignals.AgeSignalsResult
import com.google.android.play.agesignals.model.AgeSignalsStatus
import com.google.android.play.agesignals.model.SignificantChangeStatus
import com.zenlefen.kb_common.bean.AgeSignalsPayload
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** What AgeSignalsGateway.request found: the payload for app/init, and the error when a step failed. */
class AgeSignalsOutcome(val payload: AgeSignalsPayload, throwable: Throwable? = null) {
    val error: Throwable? = throwable
}

/** Play's age-signal codes as the names the server and analytics receive. */
object AgeSignalsValueMapper {
    /** Null (no answer from Play) is reported as UNKNOWN. */
    fun ageSignalsStatus(status: Int?): String = when (status) {
        null -> "UNKNOWN"
        AgeSignalsStatus.SHARED -> "SHARED"
        AgeSignalsStatus.NOT_SHARED -> "NOT_SHARED"
        AgeSignalsStatus.VERIFICATION_REQUIRED -> "VERIFICATION_REQUIRED"
        else -> "UNSPECIFIED"
    }

    /**
     * Unlike ageSignalsStatus, null maps to null, so a missing significant-change status stays
     * absent in both the payload and analytics; unlisted codes become UNSPECIFIED.
     */
    fun userStatus(status: Int?): String? = when (status) {
        null -> null
        SignificantChangeStatus.APPROVED -> "APPROVED"
        SignificantChangeStatus.PENDING -> "PENDING"
        SignificantChangeStatus.DECLINED -> "DECLINED"
        else -> "UNSPECIFIED"
    }
}

/** The full check's result as the payload, dates as UTC yyyy-MM-dd. */
object AgeSignalsPayloadMapper {
    fun from(result: AgeSignalsResult, status: String): AgeSignalsPayload = AgeSignalsPayload(
        ageSignalsStatus = status,
        userStatus = AgeSignalsValueMapper.userStatus(result.significantChangeStatus()),
        ageLower = result.ageLower(),
        ageUpper = result.ageUpper(),
        mostRecentApprovalDate = result.significantChangeApprovalDate()?.let {
            // A new formatter is built on each call and pinned to Locale.US and UTC, so the date
            // string does not shift with the device's locale or time zone.
            SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it)
        },
        installId = result.installId(),
    )
}

/** The payload's known values as analytics parameters (absent ones left out). */
fun AgeSignalsPayload.toAnalyticsParams(): Map<String, String> = listOfNotNull(
    ageSignalsStatus?.let { "age_signals_status" to it },
    userStatus?.let { "user_status" to it },
    ageLower?.let { "age_lower" to it.toString() },
    ageUpper?.let { "age_upper" to it.toString() },
    mostRecentApprovalDate?.let { "most_recent_approval_date" to it },
    installId?.let { "install_id" to it },
).toMap()
