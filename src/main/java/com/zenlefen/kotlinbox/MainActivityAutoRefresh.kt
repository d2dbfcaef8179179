package com.zenlefen.kotlinbox

import com.blankj.utilcode.util.d_2
import com.zenlefen.kb_common.event.RefreshBotNoAutoEvent
import kotlinx.coroutines.delay
import xb.c_2

/**
 * 延迟 30 分钟后，满足条件时发送 [RefreshBotNoAutoEvent]。
 */
internal suspend fun MainActivity.autoRefresh() {
    // 1800000 ms is 30 minutes; the event is sent only if d_2.g() is still true after the wait.
    delay(1800000)
    if (d_2.g()) {
        c_2.c().l(RefreshBotNoAutoEvent())
    }
}
