/*
 * Gallery scene entry whose only mutable property, select, marks a chosen item.
 */
package com.zenlefen.kb_common.bean

data class GalleryItemsBean(
    val allLocked: Boolean,
    val allUnlocked: Boolean,
    var select: Boolean,
    val scene: String,
    val sceneId: Int,
    val sort: Int,
    val status: String,
    val tag: String
)
