package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.bean.MessageBean
import kotlinx.coroutines.delay

/**
 * After a short delay, writes the pending edit into its message, refreshes that row,
 * marks the last speaker and clears the pending edit state.
 */
internal suspend fun ChatActivity.refreshEditedMessage() {
    // Lets pending adapter updates settle before the edited row is changed.
    delay(100)

    val editIndex = messageAdapter.getPositionByEditId(msgOperation.mEditId)
    // -1 means no row holds the edit id; the index is also checked against the list size.
    if (editIndex != -1) {
        if (editIndex < messageAdapter.data.size) {
            messageAdapter.data[editIndex].isEdit = false
            messageAdapter.data[editIndex].content = msgOperation.mEditContent
            messageAdapter.notifyItemChanged(editIndex)
        }
    }

    messageAdapter.setLastSpeakerTypeOneIsLast()
    // Cleared even when no row matched, so a stale edit never applies later.
    msgOperation.mEditId = ""
    msgOperation.mEditContent = ""
}
