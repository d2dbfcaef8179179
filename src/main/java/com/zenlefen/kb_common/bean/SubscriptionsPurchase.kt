/*
 * Pairs a platform product id with its purchase token; both are required.
 */
package com.zenlefen.kb_common.bean

data class SubscriptionsPurchase(
    val platformProductId: String,
    val purchaseToken: String
)
