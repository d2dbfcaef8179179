/*
 * Describes one gallery image with its price, currency and unlock state, and is Serializable so it
 * can be written through Java serialization.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

/**
 * isUnlock and userGalleryId are var, so they can change after construction.
 */
data class BotGalleryDTO(
    val botId: String,
    val botSort: Int,
    val currency: String,
    val id: String,
    val imageUrl: String,
    val isFree: Boolean,
    var isUnlock: Boolean,
    val price: Int,
    val level: Int,
    val sort: Int,
    val status: String,
    var userGalleryId: String
): Serializable
