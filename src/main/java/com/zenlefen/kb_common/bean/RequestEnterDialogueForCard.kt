/*
 * Holds one required immutable sceneId string, with no default, unlike RequestDrawCard.
 */
package com.zenlefen.kb_common.bean

data class RequestEnterDialogueForCard(
    val sceneId:String
)
