/*
 * Records each tracked ad event in the debug event log with the current wall-clock time in epoch
 * milliseconds. It also writes the same fields to the debug logger under the IaaEventTracker tag.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.logger.AppLogger
import kotlin.time.Clock

internal class DebugIaaEventTracker(
    private val eventLog: IaaDebugEventLog,
) : IaaEventTracker {

    override fun track(
        event: IaaAdEvent,
        scene: IaaScene,
        sessionId: String?,
        clientTraceId: String?,
        params: IaaAdEventParams,
    ) {
        val record = IaaDebugEventRecord(
            eventId = event.eventId,
            scene = scene,
            sessionId = sessionId,
            clientTraceId = clientTraceId,
            params = params,
            recordedAtMs = Clock.System.now().toEpochMilliseconds(),
        )

        eventLog.append(record)
        // A null session id or trace id is logged as an empty string.
        AppLogger.d("IaaEventTracker") {
            "event=${record.eventId}, scene=${record.scene.value}, sessionId=${record.sessionId.orEmpty()}, clientTraceId=${record.clientTraceId.orEmpty()}, params=${record.params}"
        }
    }
}
