/*
 * Snapshot of one tracked ad event, with scene, optional ids, params and millisecond timestamp.
 */
package com.lorverel.ai.middleware.iaa

data class IaaDebugEventRecord(
    val eventId: String,
    val scene: IaaScene,
    val sessionId: String?,
    val clientTraceId: String?,
    val params: IaaAdEventParams,
    val recordedAtMs: Long,
)
