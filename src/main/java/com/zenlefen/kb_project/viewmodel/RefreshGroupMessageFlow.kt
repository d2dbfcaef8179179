/*
 * Wraps the repository's group refresh call as an invokable use case, returning its string flow
 * unchanged for the caller to collect.
 */
package com.zenlefen.kb_project.viewmodel

import com.zenlefen.kb_project.bean.RequestSendGroupMsg
import com.zenlefen.kb_project.repo.ChatRepo
import kotlinx.coroutines.flow.Flow

/**
 * 用于刷新群消息的用例。
 */
class RefreshGroupMessageFlow(private val repo: ChatRepo) {
    operator fun invoke(refreshMsg: RequestSendGroupMsg): Flow<String> {
        return repo.refreshGroupStreamingMessageFlow(refreshMsg)
    }
}
