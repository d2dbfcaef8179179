/*
 * Scene with a name and its galleries; only tag may be null.
 */
package com.zenlefen.kb_common.bean

data class SceneBean(
    val galleries: List<MyGallery>,
    val id: Int,
    val name: String,
    val tag: String?
)
