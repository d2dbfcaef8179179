package com.zenlefen.kb_project.repo

import com.google.gson.Gson
import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.ChatModelSwitchBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.RequestBackgroundV2
import com.zenlefen.kb_common.bean.RequestSwitchChatModel
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.network.RealStreamParser
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.bean.RequestMemory
import com.zenlefen.kb_project.bean.RequestSendGroupMsg
import com.zenlefen.kb_project.bean.RequestSendMsg
import com.zenlefen.kb_project.bean.RequestVideoMsg
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Suspend calls pass their results to dealResp with the caller's RespStateData. The two streaming
 * calls return cold flows instead.
 */
class ChatRepo(
    private val api: ChatApi,
    private val realStreamParser: RealStreamParser,
) : BaseRepository() {

    suspend fun rewindMessage(id: String?, data: RespStateData<UnlockBean>) {
        dealResp({ api.rewindMessage(id) }, data)
    }

    suspend fun sendChatVideo(requestImageMsg: RequestVideoMsg, data: RespStateData<MessageBean>) {
        dealResp({ api.sendChatVideo(requestImageMsg) }, data)
    }

    /**
     * Each collection opens a new stream to the group-chat endpoint with a body serialized by
     * Gson, so collecting twice sends the message twice.
     */
    fun sendGroupStreamingMessageFlow(requestSendMsg: RequestSendGroupMsg): Flow<String> {
        return callbackFlow {
            val body = Gson().toJson(requestSendMsg)
            // trySend doesn't suspend, so a chunk is dropped if the channel buffer is full or
            // already closed. onError closes the flow, and the collector gets the error as an
            // exception.
            val eventSource = realStreamParser.parseStream(
                "${com.zenlefen.kb_common.network.RetrofitManager.baseUrl}v1/chat/group-chat",
                body = body,
                onMessage = { trySend(it).isSuccess },
                onError = { close(it) },
            )
            // Cancel the SSE connection once the collector stops
            awaitClose { eventSource.cancel() }
        }
    }

    /**
     * Same flow as the group version, for single chats. The same buffering and error rules apply.
     */
    fun sendStreamingMessageFlow(requestSendMsg: RequestSendMsg): Flow<String> {
        return callbackFlow {
            val body = Gson().toJson(requestSendMsg)
            val eventSource = realStreamParser.parseStream(
                "${com.zenlefen.kb_common.network.RetrofitManager.baseUrl}v1/chat/streamChatV2",
                body = body,
                onMessage = { trySend(it).isSuccess },
                onError = { close(it) },
            )
            // Cancel the SSE connection once the collector stops
            awaitClose { eventSource.cancel() }
        }
    }

    suspend fun sendVideo(requestImageMsg: RequestVideoMsg, data: RespStateData<MessageBean>) {
        dealResp({ api.sendVideo(requestImageMsg) }, data)
    }

    suspend fun setBackgroundV3(request: RequestBackgroundV2, data: RespStateData<Boolean>) {
        dealResp({ api.setBackgroundV3(request) }, data)
    }

    suspend fun switchChatModel(request: RequestSwitchChatModel,
                                data: RespStateData<ChatModelSwitchBean>){
        dealResp({api.switchChatModel(request)}, data)
    }
    suspend fun switchMemory(requestImageMsg: RequestMemory, data: RespStateData<Boolean>) {
        dealResp({ api.switchMemory(requestImageMsg) }, data)
    }
}
