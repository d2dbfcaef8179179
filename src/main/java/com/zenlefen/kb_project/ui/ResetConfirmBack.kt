/*
 * Confirming asks chatViewModel to reset the group chat, using the current dialog bean's id
 * converted to a string.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import com.zenlefen.kb_project.bean.RequestDialogId

/**
 * 重置聊天，确认回调
 */
internal class ResetConfirmBack(private val act: GroupChatActivity) : DialogConfirmClickBack() {
    override fun onConfirmBack() {
        act.chatViewModel.resetGroupChat(RequestDialogId(act.mDialogUeBean.id.toString()))
    }
}
