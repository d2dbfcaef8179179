/*
 * Repository that keeps a cache of scene states and passes every other call straight to
 * IaaBackend. Only refreshSceneStatus writes the cache, and it merges fetched scenes into it.
 */
package com.lorverel.ai.middleware.iaa

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class IaaRepositoryImpl(
    private val backend: IaaBackend,
) : IaaRepository {
    private val _sceneStates = MutableStateFlow<Map<IaaScene, IaaSceneState>>(emptyMap())
    override val sceneStates: StateFlow<Map<IaaScene, IaaSceneState>> = _sceneStates.asStateFlow()

    /**
     * Returns null for scenes that were never refreshed.
     */
    override fun getCachedSceneState(scene: IaaScene): IaaSceneState? = sceneStates.value[scene]

    override suspend fun refreshSceneStatus(
        scenes: Set<IaaScene>,
        extraParams: Map<IaaScene, Map<String, String>>,
    ): IaaSceneStatus {
        // The defaults declared on the interface apply here: all scenes and no extra params.
        val status = backend.fetchSceneStatus(scenes = scenes, extraParams = extraParams)
        // Map plus keeps existing keys and lets fetched ones win. For example, cached {A, B} plus
        // fetched {B'} gives {A, B'}, so scenes missing from the response keep their last value.
        _sceneStates.value = _sceneStates.value + status.scenes
        return status
    }

    /**
     * Session and watch calls do not read or change sceneStates.
     */
    override suspend fun createAdSession(request: IaaAdSessionRequest): IaaAdSession =
        backend.createAdSession(request)

    override suspend fun getAdSession(sessionId: String): IaaAdSessionResult =
        backend.getAdSession(sessionId)

    override suspend fun reportWatched(request: IaaReportWatchedRequest) {
        backend.reportWatched(request)
    }
}
