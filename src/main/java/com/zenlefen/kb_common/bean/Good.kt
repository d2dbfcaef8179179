/*
 * Holds one product entry with button text, level and selection state, linking a GoogleProduct to
 * Play Billing ProductDetails; Serializable so it can be passed whole.
 */
package com.zenlefen.kb_common.bean

import com.android.billingclient.api.ProductDetails
import java.io.Serializable

data class Good(
    val appleProduct: Any,
    val buttonName: String,
    val subType: Int = 0,
    val buttonTag: String,
    val description: String,
    var displayConfig: DisplayConfig,
    var googleProduct: GoogleProduct,
    @Transient var sub: ProductDetails.SubscriptionOfferDetails?,
    @Transient var productDetails: ProductDetails?,
    val id: String,
    val promotionTag: String,
    val level: Int,
    var mLevel: Int,
    val name: String,
    val price: Int = 0,
    val type: Int,
    var select: Boolean,
) : Serializable
