/*
 * Waits for the first preload-terminal status of the session's rewarded ad unit by filtering the
 * gateway's status flow and taking its first match.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsStatus

import kotlinx.coroutines.flow.first

/**
 * Each call starts a fresh collection; first() cancels upstream once a match arrives and throws if
 * the flow completes without one.
 */
internal class PreloadStatusLambda(
    private val gateway: AdsActivityGateway,
    private val session: IaaAdSession,
    private val coordinator: IaaRewardedAdCoordinatorImpl,
) {
    /**
     * Returns the first preload-terminal rewarded ad status observed for [session].
     */
    suspend operator fun invoke(): AdsStatus =
        PreloadStatusFilteredFlow(
            upstream = gateway.getRewardedAdStatusFlow(session.rewardedAdUnitId),
            coordinator = coordinator,
        ).first()
}
