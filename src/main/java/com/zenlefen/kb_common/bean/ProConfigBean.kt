package com.zenlefen.kb_common.bean

import com.google.gson.annotations.SerializedName

/**
 * List fields have non-null Kotlin types, but Gson can still leave them null. Read
 * goodsListOrEmpty rather than goodsList.
 */
data class ProConfigBean(
    @SerializedName(value = "goodsList", alternate = ["list"])
    var goodsList: MutableList<ProGoods>,
    val titleConfigs: List<TitleConfig>
) {
    // Gson may leave goodsList null despite its declared type.
    val goodsListOrEmpty: List<ProGoods>
        get() = goodsList ?: ArrayList()
}
