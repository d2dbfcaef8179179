/*
 * Pairs one GalleryX image with its remaining count and remaining price.
 */
package com.zenlefen.kb_navigation.bean

import java.io.Serializable

data class Gallery(
    val gallery: GalleryX,
    val remainingCount: Int,
    val remainingPrice: Int
) : Serializable
