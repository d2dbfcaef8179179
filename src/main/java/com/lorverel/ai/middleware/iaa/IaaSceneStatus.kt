/*
 * Groups each scene's state under one global switch, the server time and the reset time.
 */
package com.lorverel.ai.middleware.iaa

data class IaaSceneStatus(
    val enabled: Boolean,
    val serverTimeMs: Long,
    val resetAtMs: Long,
    val scenes: Map<IaaScene, IaaSceneState>
)
