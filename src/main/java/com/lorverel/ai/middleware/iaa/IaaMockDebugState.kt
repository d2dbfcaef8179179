/*
 * Immutable snapshot of mock debug settings that IaaMockDebugControls copies on each change. By
 * default it has no overrides, AutoRewarded sessions and token 0.
 */
package com.lorverel.ai.middleware.iaa

data class IaaMockDebugState(
    val sceneModes: Map<IaaScene, IaaMockSceneMode> = emptyMap(),
    val sessionOutcome: IaaMockSessionOutcome = IaaMockSessionOutcome.AutoRewarded,
    val providerOverrides: Map<IaaScene, IaaProvider> = emptyMap(),
    val resetToken: Int = 0,
) {
    /**
     * Scenes with no entry read as Normal.
     */
    fun sceneMode(scene: IaaScene): IaaMockSceneMode =
        sceneModes[scene] ?: IaaMockSceneMode.Normal
}
