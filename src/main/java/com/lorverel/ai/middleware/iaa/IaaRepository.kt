/*
 * Contract for scene status, ad sessions and watch reports. It also offers a StateFlow with the
 * latest known state for each scene.
 */
package com.lorverel.ai.middleware.iaa

import kotlinx.coroutines.flow.StateFlow

internal interface IaaRepository {
    val sceneStates: StateFlow<Map<IaaScene, IaaSceneState>>

    /**
     * Reads only what is already held, with no backend call. Returns null for a scene that has not
     * been fetched.
     */
    fun getCachedSceneState(scene: IaaScene): IaaSceneState?

    suspend fun refreshSceneStatus(
        scenes: Set<IaaScene> = IaaScene.entries.toSet(),
        extraParams: Map<IaaScene, Map<String, String>> = emptyMap(),
    ): IaaSceneStatus

    suspend fun createAdSession(request: IaaAdSessionRequest): IaaAdSession

    suspend fun getAdSession(sessionId: String): IaaAdSessionResult

    suspend fun reportWatched(request: IaaReportWatchedRequest)
}
