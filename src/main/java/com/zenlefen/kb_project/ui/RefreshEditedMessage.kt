/*
 * Copies the pending edit held in msgOperation into the matching adapter row. It then clears
 * mEditId and mEditContent, so no edit stays pending.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.bean.MessageBean

/**
 * 延迟后将当前编辑的消息内容同步至列表，并清空编辑状态
 */
internal suspend fun GroupChatActivity.refreshEditedMessage() {
    kotlinx.coroutines.delay(100)
    val p = messageAdapter.getPositionByEditId(msgOperation.mEditId)
    // A result of -1 means no row has the edit id, and the size check stops an index past the
    // current list.
    if (p != -1) {
        if (p < messageAdapter.data.size) {
            (messageAdapter.data[p] as MessageBean).isEdit = false
            val item = messageAdapter.data[p] as MessageBean
            item.content = msgOperation.mEditContent
            messageAdapter.notifyItemChanged(p)
        }
    }
    messageAdapter.setLastSpeakerTypeOneIsLast()
    msgOperation.mEditId = ""
    msgOperation.mEditContent = ""
}
