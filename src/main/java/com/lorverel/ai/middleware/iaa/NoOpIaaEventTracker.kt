/*
 * Event tracker whose track call accepts every ad event and does nothing with it.
 */
package com.lorverel.ai.middleware.iaa

class NoOpIaaEventTracker : IaaEventTracker {
    override fun track(
        event: IaaAdEvent,
        scene: IaaScene,
        sessionId: String?,
        clientTraceId: String?,
        params: IaaAdEventParams,
    ) {
        // Intentionally discards all events.
    }
}
