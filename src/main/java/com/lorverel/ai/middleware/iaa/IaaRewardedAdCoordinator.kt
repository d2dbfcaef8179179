/*
 * Suspending contract to preload and show rewarded ads for a scene, with optional string extra
 * parameters that default to empty.
 */
package com.lorverel.ai.middleware.iaa

internal interface IaaRewardedAdCoordinator {
    suspend fun preloadRewardedAd(
        scene: IaaScene,
        extraParams: Map<String, String> = emptyMap(),
    ): IaaRewardedAdPreloadResult

    suspend fun showRewardedAd(
        scene: IaaScene,
        extraParams: Map<String, String> = emptyMap(),
    ): IaaRewardedAdResult
}
