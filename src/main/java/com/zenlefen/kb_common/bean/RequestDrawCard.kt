/*
 * Holds one sceneId string that defaults to empty, allowing a no-argument construction.
 */
package com.zenlefen.kb_common.bean

data class RequestDrawCard(
    val sceneId: String = ""
)
