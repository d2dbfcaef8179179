/*
 * Holds one scene's gallery entries, with its sort order, tag and an untyped status.
 */
package com.zenlefen.kb_common.bean

data class BotGalleryBean(
    val botGalleryDTOList: List<BotGalleryDTO>,
    val scene: String,
    val sceneSort: Int,
    val status: Any,
    val tag: String
)
