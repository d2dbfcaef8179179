/*
 * Serializable product record whose two billing-library fields are left out of serialization.
 */
package com.zenlefen.kb_common.bean

import com.android.billingclient.api.ProductDetails
import java.io.Serializable

data class DayGood(
    var googleProduct: GoogleProduct,
    @Transient var sub: ProductDetails.SubscriptionOfferDetails?,
    @Transient var productDetails: ProductDetails?,
    val id: String,
    val price: Int = 0,
    val type:Int
) : Serializable
