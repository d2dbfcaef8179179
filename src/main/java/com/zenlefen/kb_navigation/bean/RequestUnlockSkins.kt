/*
 * Body that toUnlockSkins in LandApi sends as its request body.
 */
package com.zenlefen.kb_navigation.bean

data class RequestUnlockSkins(
    val botId: String,
    val sceneId: Int,
    val requestFrom: String
)
