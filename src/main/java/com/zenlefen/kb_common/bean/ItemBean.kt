/*
 * Groups one bot's id, nullable avatar and name, with its list of scenes.
 */
package com.zenlefen.kb_common.bean

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ItemBean(
    val avatar: String?,
    val botId: String,
    val botName: String?,
    val scenes: List<SceneBean>
)
