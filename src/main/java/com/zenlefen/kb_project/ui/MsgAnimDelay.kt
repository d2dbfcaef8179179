/*
 * Waits 300 ms, then may open the generate stage, and in every case shows the model tip.
 */
package com.zenlefen.kb_project.ui

import app.binding.ActivityChatBinding
import com.zenlefen.kb_common.util.GlobalState
import kotlinx.coroutines.delay

private suspend fun msgAnimDelay(activity: ChatActivity) {
    delay(300)
    // firstToGenerator is cleared only on this branch, right after the stage is opened.
    if (GlobalState.openRecommend) {
        activity.openGenerateStage()
        activity.firstToGenerator = false
    }
    (activity.mBind as ActivityChatBinding).chatModelTip.showThenAutoDismiss()
}
