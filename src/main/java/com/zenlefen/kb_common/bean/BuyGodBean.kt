/*
 * Purchase request fields for a profile; only previousPurchaseToken may be null.
 */
package com.zenlefen.kb_common.bean

data class BuyGodBean(
    val platformProductId: String,
    val previousPurchaseToken: String?,
    val replacementMode: String,
    val productType: String,
    val profileId: Int
)
