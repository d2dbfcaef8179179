/*
 * Exposes the repository's message refresh as a callable object whose string flow passes straight
 * through to the collector.
 */
package com.zenlefen.kb_project.viewmodel

import com.zenlefen.kb_project.bean.RequestRefreshMsg
import com.zenlefen.kb_project.repo.ChatRepo
import kotlinx.coroutines.flow.Flow

/**
 * 用于刷新消息的用例。
 */
class RefreshMessageFlow(private val repo: ChatRepo) {
    operator fun invoke(refreshMsg: RequestRefreshMsg): Flow<String> {
        return repo.refreshMessageFlow(refreshMsg)
    }
}
