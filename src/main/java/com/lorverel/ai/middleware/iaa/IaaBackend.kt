/*
 * Declares the backend calls for rewarded ads: querying scene status, creating an ad session,
 * reporting it watched and reading its result.
 */
package com.lorverel.ai.middleware.iaa

internal interface IaaBackend {
    /**
     * By default every scene is queried, with no extra parameters.
     */
    suspend fun fetchSceneStatus(
        scenes: Set<IaaScene> = IaaScene.entries.toSet(),
        extraParams: Map<IaaScene, Map<String, String>> = emptyMap()
    ): IaaSceneStatus

    suspend fun createAdSession(request: IaaAdSessionRequest): IaaAdSession

    suspend fun reportWatched(request: IaaReportWatchedRequest)

    suspend fun getAdSession(sessionId: String): IaaAdSessionResult
}
