/*
 * The wait is a suspending delay, so cancelling the coroutine first skips the timeout mark.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.performance.FirebasePageLoadTrace
import kotlinx.coroutines.delay

/** 10s 后以主接口超时结束页面加载追踪。 */
private suspend fun pageLoadTraceTimeout(trace: FirebasePageLoadTrace) {
    delay(10_000)
    trace.mainApiTimedOut()
}
