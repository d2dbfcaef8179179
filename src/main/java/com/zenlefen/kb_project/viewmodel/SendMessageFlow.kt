/*
 * Forwards a send request to the repository's streaming call, returning its flow of strings
 * untouched to the collector.
 */
package com.zenlefen.kb_project.viewmodel

import com.zenlefen.kb_project.bean.RequestSendMsg
import com.zenlefen.kb_project.repo.ChatRepo
import kotlinx.coroutines.flow.Flow

/**
 * 用于发送新消息的用例。
 */
class SendMessageFlow (private val repo: ChatRepo) {
    operator fun invoke(sendMsg: RequestSendMsg): Flow<String> {
        return repo.sendStreamingMessageFlow(sendMsg)
    }
}
