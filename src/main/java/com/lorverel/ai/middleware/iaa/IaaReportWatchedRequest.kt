/*
 * Payload that reports the ad for a scene and iaaId as watched.
 */
package com.lorverel.ai.middleware.iaa

data class IaaReportWatchedRequest(
    val scene: IaaScene,
    val iaaId: String,
)
