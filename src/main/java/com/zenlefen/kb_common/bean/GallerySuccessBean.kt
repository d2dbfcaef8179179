/*
 * Immutable pairing of a bot identifier with an image URL string.
 */
package com.zenlefen.kb_common.bean

data class GallerySuccessBean(
    val botId: String,
    val imageUrl: String
)
