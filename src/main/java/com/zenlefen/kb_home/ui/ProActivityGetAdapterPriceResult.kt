/*
 * Re-processes the page's goods from proConfigBean, refreshes the adapter, and always reports
 * true.
 */
package com.zenlefen.kb_home.ui

internal suspend fun ProActivity.getAdapterPriceResult(): Boolean {
    processGoodsInPage(proConfigBean)
    goodConfigAdapter?.notifyDataSetChanged()
    return true
}
