/*
 * Re-runs three chat screen refreshes with the latest A/B config whenever that config or the
 * test-mode override emits.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.util.ChatSettingsTestMode
import com.zenlefen.kb_common.util.GlobalState
import kotlinx.coroutines.flow.combine

internal suspend fun ChatActivity.observeChatAbConfig() {
    // The override value is discarded; nothing is collected until both flows have emitted once.
    combine(GlobalState.chatAbConfig, ChatSettingsTestMode.override) { config, _ -> config }
        .collect {
            updateChatBottomConfig(it)
            shouldShowGift()
            renderChatProButton()
        }
}
