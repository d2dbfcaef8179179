/*
 * Toasts a canceled purchase, using the localized cancel text from languageConfig when StringUtil
 * accepts it and the bundled transaction-cancelled string otherwise.
 */
package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil

private  fun ProBActivity.showPurchaseCanceledMessage() {
        ToastUtil.showMsg(
            if (StringUtil.isValidString(languageConfig?.subscription?.component?.cancel)) languageConfig?.subscription?.component?.cancel.toString()
            else
                getString(R.string.txt_transaction_cancelled)
        )
    }
