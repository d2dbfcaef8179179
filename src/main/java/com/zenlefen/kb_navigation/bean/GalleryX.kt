/*
 * One bot's gallery image with its id, URL, price and currency.
 */
package com.zenlefen.kb_navigation.bean

import java.io.Serializable

data class GalleryX(
    val botId: String,
    val botName: String,
    val currency: String,
    val id: String,
    val imageUrl: String,
    val price: Int
) : Serializable
