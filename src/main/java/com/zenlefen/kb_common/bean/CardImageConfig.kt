/*
 * The image URLs and botId can be changed, but the two percentage offsets are fixed.
 */
package com.zenlefen.kb_common.bean

data class CardImageConfig(
    val topPercent: Float,  // 顶部偏移百分比
    val leftPercent: Float,  // 左侧偏移百分比
    var imageUrl: String,  // 图片地址
    var bigImageUrl: String?,  // 大图地址
    var botId: String = "",
)
