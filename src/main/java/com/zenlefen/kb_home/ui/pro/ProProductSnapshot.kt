/*
 * Carries one store product's identifiers and pricing together with backend price, naming and
 * selection flags.
 */
package com.zenlefen.kb_home.ui.pro

/**
 * priceAmountMicros counts millionths of the currency unit, so 1990000 means 1.99 in
 * priceCurrencyCode.
 */
data class ProProductSnapshot(
    val goodsId: String,
    val sku: String,
    val basePlanId: String?,
    val offerId: String?,
    val productType: Int,
    val subType: Int,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val formattedPrice: String,
    val backendPrice: Int,
    val configuredName: String = "",
    val purchaseButtonText: String = "",
    val rightsGems: String? = null,
    val isServerSelected: Boolean = false,
)
