/*
 * Ties the minute listen-report loop to the chat settings visibility flow.
 */
package com.zenlefen.kb_project.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * 聊天页面打开期间每分钟上报一次收听，设置面板打开时暂停。
 */
internal suspend fun CoroutineScope.chatListenHeartbeat(activity: ChatActivity) {
    // collectLatest cancels the running loop on each new value, so every change restarts the
    // minute wait.
    activity.chatSettingsVisible.collectLatest { open ->
        chatListenHeartbeatLoop(open, activity)
    }
}
