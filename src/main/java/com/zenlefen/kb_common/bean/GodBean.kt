/*
 * Holds a product's store entries, display config, level, price and type.
 */
package com.zenlefen.kb_common.bean

import com.android.billingclient.api.ProductDetails

/**
 * productDetails is the only var and is nullable, so billing details can be set after
 * construction.
 */
data class GodBean(
    val appleProduct: Any,
    val displayConfig: DisplayConfig,
    val googleProduct: GoogleProduct,
    var productDetails: ProductDetails?,
    val id: String,
    val level: Int,
    val name: String,
    val price: Int,
    val type: Int
)
