/*
 * Sends chat engagement events in the background. report returns at once and send runs later on
 * the scope. The default IO scope's SupervisorJob keeps one failed report from cancelling the
 * others.
 */
package com.zenlefen.kb_project.ui

import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class ChatEngagementGrowthReporter(
    private val userIdProvider: () -> String?,
    private val send: suspend (
        userId: String,
        modelStatisticsAction: String,
        valueKey: String,
        params: Map<String, Any?>
    ) -> Boolean,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
) {
    fun report(eventId: String, params: Map<String, Any?> = emptyMap()) {
        // A throwing provider, a null id or a blank id each skip the report.
        val userId = runCatching { userIdProvider() }
            .getOrNull()
            ?.trim()
            .orEmpty()
        if (userId.isEmpty()) return
        // Copies params so later changes by the caller don't alter what is sent.
        val snapshot = params.toMap()
        scope.launch {
            runCatching { send(userId, eventId, eventId, snapshot) }
                .onFailure {
                    LogUtils.e("ChatEngagementGrowth", "report failed: event=$eventId, error=${it.javaClass.simpleName}")
                }
        }
    }
}
