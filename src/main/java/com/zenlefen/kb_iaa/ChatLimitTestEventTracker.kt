/*
 * Logs each IAA ad event at debug level under the ChatLimitAdTest tag. The line shows the event,
 * scene, session id and params through their string forms. The object keeps no state, so a single
 * shared instance serves every caller.
 */
package com.zenlefen.kb_iaa

import android.util.Log
import com.lorverel.ai.middleware.iaa.IaaAdEvent
import com.lorverel.ai.middleware.iaa.IaaAdEventParams
import com.lorverel.ai.middleware.iaa.IaaEventTracker
import com.lorverel.ai.middleware.iaa.IaaScene

internal object ChatLimitTestEventTracker : IaaEventTracker {
    override fun track(
        event: IaaAdEvent,
        scene: IaaScene,
        sessionId: String?,
        clientTraceId: String?,
        params: IaaAdEventParams,
    ) {
        Log.d("ChatLimitAdTest", "$event scene=$scene session=$sessionId params=$params")
    }
}
