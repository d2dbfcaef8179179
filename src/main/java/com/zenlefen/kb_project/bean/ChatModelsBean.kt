/*
 * Immutable value pairing an integer id and a name with one ChatModelWarpBean.
 */
package com.zenlefen.kb_project.bean

data class ChatModelsBean(
    val itemId: Int,
    val itemName: String,
    val itemWrap: ChatModelWarpBean
)
