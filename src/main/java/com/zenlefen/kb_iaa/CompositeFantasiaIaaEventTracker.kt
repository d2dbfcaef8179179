/*
 * Sends each IAA event to a fixed list of trackers, in the order they were passed to the
 * constructor.
 */
package com.zenlefen.kb_iaa

import android.util.Log
import com.lorverel.ai.middleware.iaa.IaaAdEvent
import com.lorverel.ai.middleware.iaa.IaaAdEventParams
import com.lorverel.ai.middleware.iaa.IaaEventTracker
import com.lorverel.ai.middleware.iaa.IaaScene

internal class CompositeFantasiaIaaEventTracker(
    private vararg val trackers: IaaEventTracker,
) : IaaEventTracker {
    override fun track(
        event: IaaAdEvent,
        scene: IaaScene,
        sessionId: String?,
        clientTraceId: String?,
        params: IaaAdEventParams
    ) {
        // With no trackers this does nothing.
        trackers.forEach { tracker ->
            try {
                tracker.track(event, scene, sessionId, clientTraceId, params)
            } catch (throwable: Throwable) {
                Log.e(TAG, "IAA tracker dispatch failed for event=${event.eventId}", throwable)
            }
        }
    }

    private companion object {
        const val TAG = "FantasiaIaaTracker"
    }
}
