/*
 * Confirm handler for a back-navigation dialog: it logs the expired-recall click event, then opens
 * the pro route with argument 49.
 */
package com.zenlefen.kotlinbox

import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.DialogConfirmClickBack

class BackDialogConfirmListener : DialogConfirmClickBack() {

    override fun onConfirmBack() {
        adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.expired_recall_click))
        ARouterUtil.toPro(49)
    }
}
