/*
 * Data class wrapping a single non-null goods id string.
 */
package com.zenlefen.kb_common.bean

data class RequestBuyLifetimeGods(
    val goodsId: String
)
