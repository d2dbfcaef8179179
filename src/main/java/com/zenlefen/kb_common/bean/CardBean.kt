/*
 * Serializable card record; select defaults to false and is its only mutable field.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class CardBean(
    val botId: String,
    val botName: String?,
    val galleryId: String,
    val id: String?,
    val image: String?,
    val level: Int,
    val littleImage: String,
    var select: Boolean = false,
) : Serializable
