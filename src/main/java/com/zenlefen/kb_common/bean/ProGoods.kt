/*
 * Holds one purchasable goods entry. It pairs display texts, level and type codes and a price with
 * the Google Play Billing product details and the chosen subscription offer.
 */
package com.zenlefen.kb_common.bean

import com.android.billingclient.api.ProductDetails
import java.io.Serializable

/**
 * The var properties sit in the primary constructor, so changing selected, mySelect, sub or
 * productDetails changes equals and hashCode. Don't mutate instances used as hash keys.
 */
data class ProGoods(
    //价格按钮tag
    val buyBottonTag: String?,
    //按钮text
    val buyBottonText: String,
    //描述
    val description: String?,
    //周折扣
    val weekDiscount: String?,
    //权利替换
    val rightsReplacement: String?,
    //权利补充
    val rightsGems: String?,
    val googleProduct: GoogleProduct,
    val id: String,
    //权益等级 (1-非会员， 2-普通会员， 3-高级会员)
    val level: Int,
    var mLevel : Int,
    var subType : Int = 0,
    val name: String,
    //小计
    val price: Int,
    val promotionTag: String,
    //权利数组
    val rights: List<String>,
    var selected: Boolean,
    var mySelect: Boolean,
    //商品类型，（1-订阅， 2-常规）
    val type: Int,
    //周价格
    val weekPrice: String,
    var sub: ProductDetails.SubscriptionOfferDetails?,
    var productDetails: ProductDetails?
) : Serializable
