/*
 * Groups gallery entries under one bot, with a locked count and price totals.
 */
package com.zenlefen.kb_common.bean

/**
 * Only scene and allUnlocked are mutable; all other fields are set once.
 */
data class BotGalleryGroupByBot(
    var scene: String,
    var allUnlocked: Boolean, //全部解锁了
    val botGalleryDTOList: List<BotGalleryDTO>,
    val botId: String,
    val botName: String,
    val botSort: Int,
    val lockedCount: Int,
    val totalDiscountPrice: Int,
    val totalOriginalPrice: Int
)
