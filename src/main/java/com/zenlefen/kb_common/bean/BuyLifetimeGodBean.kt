/*
 * Product, type and profile for a purchase, with no token or replacement mode.
 */
package com.zenlefen.kb_common.bean

data class BuyLifetimeGodBean(
    val platformProductId: String,
    val productType: String,
    val profileId: Int
)
