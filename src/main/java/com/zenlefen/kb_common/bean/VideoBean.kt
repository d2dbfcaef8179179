/*
 * Holds one video's id, cost, optional cover and nullable video source.
 */
package com.zenlefen.kb_common.bean

data class VideoBean(
    val cost: Int,
    val cover: String? = null,
    val id: Int,
    val video: String?
)
