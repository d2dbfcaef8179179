/*
 * Holds one gem product's display data: gem counts, price text, style and optional tags.
 */
package com.zenlefen.kb_home.ui

data class GoodProductItem(
    val id: String,
    val platformProductId: String,
    val gems: Int,
    val bonusGems: Int,
    val price: String,
    val priceLoading: Boolean = false,
    val style: Int,
    val tagV2: String?,
    val hotTag: String?,
    val discountTag: String?
)
