/*
 * Suspending lookup that always returns a non-null configuration for a scene.
 */
package com.lorverel.ai.middleware.iaa

interface IaaSceneConfigProvider {
    suspend fun getSceneConfig(scene: IaaScene): IaaSceneConfig
}
