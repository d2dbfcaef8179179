/*
 * Sends chat-video growth events off the caller's thread: report builds the parameter map
 * synchronously, then launches an IO coroutine that resolves the user id and passes everything to
 * GrowthEventReporter. An event with a blank message id or a blank user id is dropped without
 * notice, and a failure in the reporter is logged instead of thrown.
 */
package com.zenlefen.kb_project.video

import com.blankj.utilcode.util.LogUtils
import com.zenlefen.kb_common.growth.GrowthEventReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ChatVideoGrowthReporter(
    private val growthReporter: GrowthEventReporter,
    private val userIdProvider: () -> String?
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling this scope for later reports.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun report(eventId: String, messageId: String) {
        val eventParams = videoGrowthEventParams(messageId) ?: return
        scope.launch {
            val userId = runCatching { userIdProvider()?.trim().orEmpty() }.getOrDefault("")
            if (userId.isEmpty()) return@launch
            runCatching {
                growthReporter.report(
                    userId = userId,
                    eventId = eventId,
                    eventName = eventId,
                    params = eventParams
                )
            }.onFailure {
                LogUtils.e(
                    "ChatVideoGrowth",
                    "report failed: event=$eventId, error=${it.javaClass.simpleName}"
                )
            }
        }
    }
}
