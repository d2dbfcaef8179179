/*
 * Builds the product snapshot list from a pro config's goods and may append a lifetime reference
 * product.
 */
package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.bean.ProConfigBean
import com.zenlefen.kb_home.ui.pro.ProProductSnapshot

internal suspend fun ProComposeActivity.loadSnapshots(config: ProConfigBean): List<ProProductSnapshot> {
    // Any exception while reading the goods list gives an empty list instead of failing the load.
    val goods = runCatching { config.goodsListOrEmpty.toList() }.getOrDefault(emptyList())
    val list = goods.mapNotNull { resolveProduct(it) }.toMutableList()
    if (list.isEmpty()) {
        return list
    }
    // A list made only of type-1 products, or one already holding lifetime_pro_base, is returned
    // unchanged.
    if (list.all { it.productType == 1 }) {
        return list
    }
    if (list.any { it.sku == "lifetime_pro_base" }) {
        return list
    }
    resolveLifetimeReference()?.let { list.add(it) }
    return list
}
