package com.zenlefen.kb_project.ui.chatlimit

/** 聊天限制弹窗 UI 状态。 */
internal data class ChatLimitDialogUiState(
    val busy: Boolean = false,
    val rewardPending: Boolean = false,
    val remainingSeconds: Int? = null,
    val adLoading: Boolean = false,
)
