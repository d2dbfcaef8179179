/*
 * Records ad events per scene; only event and scene are required, ids default to null.
 */
package com.lorverel.ai.middleware.iaa

interface IaaEventTracker {
    fun track(
        event: IaaAdEvent,
        scene: IaaScene,
        sessionId: String? = null,
        clientTraceId: String? = null,
        params: IaaAdEventParams = IaaAdEventParams(),
    )
}
