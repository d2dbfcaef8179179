/*
 * Keys a preload by ad scene alone, so equal scenes give equal keys.
 */
package com.lorverel.ai.middleware.iaa

data class PreloadKey(
    val scene: IaaScene,
)
