/*
 * Holds nullable normalTurns and vipTurns counts plus two nullable flags, postImage and
 * semanticImage.
 */
package com.zenlefen.kb_common.bean

data class PostConfig(
    val normalTurns: Int?,
    val vipTurns: Int?,
    val postImage: Boolean?,
    val semanticImage: Boolean?
)
