/*
 * Sealed set of outcomes a banner slot can be in; each visible outcome records the scene, request
 * id and refresh cycle that produced it.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsAdInfo

sealed class IaaBannerAdState {
    data class Filled(
        val sceneState: IaaSceneState,
        val adRequestId: String,
        val refreshIndex: Int,
        val adInfo: AdsAdInfo?,
    ) : IaaBannerAdState()

    data class Fallback(
        val sceneState: IaaSceneState,
        val adRequestId: String,
        val refreshIndex: Int,
    ) : IaaBannerAdState()

    /**
     * code defaults to null when no numeric error code is given.
     */
    data class Failed(
        val sceneState: IaaSceneState,
        val adRequestId: String,
        val refreshIndex: Int,
        val retryCount: Int,
        val message: String,
        val code: Int? = null,
    ) : IaaBannerAdState()

    data object Hidden : IaaBannerAdState()
}
