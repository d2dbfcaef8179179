/*
 * Reprocesses goods from proConfigBean, refreshes the goods adapter and always returns true.
 */
package com.zenlefen.kb_home.ui

private suspend fun ProBActivity.getAdapterPriceResult(): Boolean {
        processGoodsInPage(proConfigBean)
        goodConfigAdapter?.notifyDataSetChanged()
        return true
    }
