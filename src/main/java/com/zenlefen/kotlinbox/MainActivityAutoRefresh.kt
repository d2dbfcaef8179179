package com.zenlefen.kotlinbox

import com.blankj.utilcode.util.AppUtils
import com.zenlefen.kb_common.event.RefreshBotNoAutoEvent
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * 延迟 30 分钟后，满足条件时发送 [RefreshBotNoAutoEvent]。
 */
internal suspend fun MainActivity.autoRefresh() {
    // 1800000 ms is 30 minutes; the event is sent only if AppUtils.isAppForeground() is still true after the wait.
    delay(1800000)
    if (AppUtils.isAppForeground()) {
        EventBus.getDefault().post(RefreshBotNoAutoEvent())
    }
}
