/*
 * Shows a toast telling the user the purchase was cancelled, using the localized string resource.
 */
package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_home.R

/**
 * 显示交易取消的Toast提示信息。
 */
internal fun ProActivity.showPurchaseCancelledToast() {
    val msg = getString(R.string.txt_transaction_was_cancelled_by_the_user)
    ToastUtil.showMsg(msg)
}
