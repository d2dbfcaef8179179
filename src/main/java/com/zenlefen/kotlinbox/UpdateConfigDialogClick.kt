/*
 * Holds the activity, which serves as context for AppUtil and as the target of checkAuto. Neither
 * button does anything else.
 */
package com.zenlefen.kotlinbox

import com.zenlefen.kb_common.util.AppUtil
import com.zenlefen.kb_common.widget.DialogClickBack

/**
 * App 更新提示对话框点击：左键跳转 Google Play，右键继续 checkAuto。
 */
internal class UpdateConfigDialogClick(
    private val activity: MainActivity,
) : DialogClickBack {
    override fun onLeftBack() {
        AppUtil.openGooglePlay(activity)
    }

    override fun onRightBack() {
        activity.checkAuto()
    }
}
