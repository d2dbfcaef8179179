package com.zenlefen.kb_user.ui

import com.zenlefen.kb_common.base.BaseApplication
import kotlinx.coroutines.delay

/** 延迟 1 秒后通过 ActivityCollector 调用 finishAll(LoginActivity) */
private suspend fun finishAfterDelay() {
    // Waits one second before finishing activities through the collector.
    delay(1_000)
    BaseApplication.instance.activityCollector.finishAll(com.zenlefen.kb_user.ui.LoginActivity::class.java)
}
