/*
 * Suspending contract that sends one batch of events and reports a result.
 */
package com.zenlefen.kb_common.growth

interface GrowthTrackTransport {
    suspend fun sendBatch(config: GrowthTrackConfig, events: List<GrowthEvent>): GrowthTrackResult
}
