/*
 * Exposes the activity's renderChatLimitAdDialog as a function bound to this activity.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_project.ui.chatlimit.ChatLimitDialogUiState

internal fun ChatActivity.chatLimitDialogRenderer(): (ChatLimitDialogUiState?) -> Unit {
    return ::renderChatLimitAdDialog
}
