/*
 * Gallery entry with non-null currency, id, image URL and integer price.
 */
package com.zenlefen.kb_common.bean

data class MyGallery(
    val currency: String,
    val id: Int,
    val imageUrl: String,
    val price: Int
)
