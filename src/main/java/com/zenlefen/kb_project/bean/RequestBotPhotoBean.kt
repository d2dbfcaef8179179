/*
 * Holds a bot id, intention and scene, with useFreeTimes defaulting to true.
 */
package com.zenlefen.kb_project.bean

data class RequestBotPhotoBean(
    val botId: String,
    val intention: Int,
    val scene: Int,
    val useFreeTimes: Boolean = true
)
