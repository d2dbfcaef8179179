/*
 * Request wrapping one list of SubscriptionsPurchase entries, supplied whole at construction.
 */
package com.zenlefen.kb_common.bean

data class RequestRestore(
    val subscriptionsPurchases: List<SubscriptionsPurchase>
)
