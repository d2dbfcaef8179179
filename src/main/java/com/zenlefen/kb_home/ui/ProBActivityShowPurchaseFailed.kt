/*
 * Toasts a failed purchase, using languageConfig's localized failure text when StringUtil accepts
 * it and the bundled pay-fail-retry string otherwise.
 */
package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil

private  fun ProBActivity.showPurchaseFailedMessage() {
        ToastUtil.showMsg(
            if (StringUtil.isValidString(languageConfig?.subscription?.component?.failed)) languageConfig?.subscription?.component?.failed.toString()
            else
                getString(R.string.txt_pay_fail_retry)
        )
    }
