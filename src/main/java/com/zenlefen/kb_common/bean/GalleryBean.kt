/*
 * Immutable gallery record grouping BotGalleryGroupByBot entries under a scene with a sort value.
 */
package com.zenlefen.kb_common.bean

data class GalleryBean(
    val botGalleryGroupByBotList: List<BotGalleryGroupByBot>,
    val scene: String,
    val sceneSort: Int,
    val tag: Any
)
