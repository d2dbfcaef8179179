/*
 * Wraps the gateway's own event tracker. Every event is forwarded unchanged, and a rewarded
 * CallShow in the gateway's scene also stores a callback in the gateway's
 * pendingRewardedInventory.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.middleware.iaa.IaaAdEvent
import com.lorverel.ai.middleware.iaa.IaaAdEventParams
import com.lorverel.ai.middleware.iaa.IaaAdFormat
import com.lorverel.ai.middleware.iaa.IaaEventTracker
import com.lorverel.ai.middleware.iaa.IaaScene

internal class RewardedCoordinatorEventTracker(
    private val gateway: FantasiaChatLimitAdGateway,
) : IaaEventTracker {
    override fun track(
        event: IaaAdEvent,
        scene: IaaScene,
        sessionId: String?,
        clientTraceId: String?,
        params: IaaAdEventParams,
    ) {
        // Each matching CallShow assigns a new callback. When called, it sends Inventory with the
        // same scene, ids and params, with isShow set to the flag it receives.
        if (
            event == IaaAdEvent.CallShow &&
            scene == FantasiaChatLimitAdGateway.SCENE &&
            params.adFormat == IaaAdFormat.Rewarded
        ) {
            // The inventory event is sent later, once it is known whether an ad was available.
            gateway.pendingRewardedInventory = { hasInventory ->
                gateway.eventTracker.track(
                    event = IaaAdEvent.Inventory,
                    scene = scene,
                    sessionId = sessionId,
                    clientTraceId = clientTraceId,
                    params = params.copy(isShow = hasInventory),
                )
            }
        }
        // Runs for every event, matching or not, after any callback has been stored.
        gateway.eventTracker.track(
            event = event,
            scene = scene,
            sessionId = sessionId,
            clientTraceId = clientTraceId,
            params = params,
        )
    }
}
