/*
 * Forwards a group send request to the repository's streaming call and hands back that flow of
 * strings without changes.
 */
package com.zenlefen.kb_project.viewmodel

import com.zenlefen.kb_project.bean.RequestSendGroupMsg
import com.zenlefen.kb_project.repo.ChatRepo
import kotlinx.coroutines.flow.Flow

/**
 * 用于发送新消息的用例。
 */
class SendGroupMessageFlow (private val repo: ChatRepo) {
    operator fun invoke(sendMsg: RequestSendGroupMsg): Flow<String> {
        return repo.sendGroupStreamingMessageFlow(sendMsg)
    }
}
