/*
 * Data class holding a purchase token, goods id and platform, all non-null.
 */
package com.zenlefen.kb_common.bean

data class RequestBuyConfirm(
    val purchaseToken: String,
    val goodsId: String,
    val platform: String
)
