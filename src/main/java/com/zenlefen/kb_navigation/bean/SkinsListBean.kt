/*
 * Holds a scene's lock flags, sort order and status; tag accepts any type.
 */
package com.zenlefen.kb_navigation.bean

data class SkinsListBean(
    val allLocked: Boolean,
    val allUnlocked: Boolean,
    val scene: String,
    val sceneId: Int,
    val sort: Int,
    val status: String,
    val tag: Any
)
