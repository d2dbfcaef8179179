/*
 * Forwards only the four chat-limit show and close events, dropping them when no user id is found.
 * Each event is sent on the scope's coroutine with a copy of its params, so report returns at
 * once. Failures from send go to onError, and errors thrown by onError are swallowed.
 */
package com.zenlefen.kb_project.ui.chatlimit

import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 增长埋点上报：只转发聊天限制相关弹窗的展示/关闭事件，
 * 在后台协程中发送，不阻塞调用方。
 */
internal class ChatLimitGrowthReporter(
    private val userIdProvider: () -> String?,
    private val send: suspend (userId: String, eventId: String, eventName: String, params: Map<String, Any>) -> Boolean,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val onError: (eventId: String, error: Throwable) -> Unit = { eventId, error ->
        LogUtils.e("ChatLimitGrowth", "report failed: event=$eventId, error=${error.javaClass.simpleName}")
    },
) {
    fun report(eventId: String, params: Map<String, Any>) {
        when (eventId) {
            "chat_limit_popup_close",
            "ad_free_popup_close",
            "ad_free_popup_show",
            "chat_limit_popup_show" -> Unit
            else -> return
        }
        // A provider that throws or returns null or blank gives an empty id, so the event is
        // dropped.
        val userId = runCatching { (userIdProvider() ?: "").trim() }.getOrDefault("")
        // 用户 ID 为空时不上报
        if (userId.isEmpty()) return

        val paramsSnapshot = params.toMap()
        scope.launch {
            // The eventId is passed as both id and name, and the Boolean result is ignored.
            runCatching { send(userId, eventId, eventId, paramsSnapshot) }
                .onFailure { error -> runCatching { onError(eventId, error) } }
        }
    }
}
