package com.zenlefen.kb_project.repo

import com.google.gson.Gson
import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.BotPhotoBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.StringIdBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RealStreamParser
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.bean.RequestDialogId
import com.zenlefen.kb_project.bean.RequestPin
import com.zenlefen.kb_project.bean.RequestPinMsg
import com.zenlefen.kb_project.bean.RequestPloPhotoBean
import com.zenlefen.kb_project.bean.RequestRefreshMsg
import com.zenlefen.kb_project.bean.RequestSendGroupMsg
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// Chat calls that read, pin, reset and regenerate messages, plus the streaming flows
// for regenerated replies.
class ChatRepo(private val api: ChatApi, private val realStreamParser: RealStreamParser) : BaseRepository() {

    suspend fun readNotify(id: Long, data: RespStateData<Boolean>) {
        dealResp({ api.readNotify(id) }, data)
    }

    suspend fun pinMsg(id: String, requestImageMsg: RequestPinMsg, data: RespStateData<String>) {
        dealResp({ api.pinMsg(id, requestImageMsg) }, data)
    }

    suspend fun resetChat(requestImageMsg: RequestPin, data: RespStateData<Boolean>) {
        dealResp({ api.resetChat(requestImageMsg) }, data)
    }

    suspend fun ploPhoto(requestMsgList: RequestPloPhotoBean, data: RespStateData<BotPhotoBean>) {
        dealResp({ api.ploPhoto(requestMsgList) }, data)
    }

    /**
     * The flow is cold, so every collection opens a new stream request.
     */
    fun refreshMessageFlow(requestMsg: RequestRefreshMsg): Flow<String> {
        return callbackFlow {
            val json = Gson().toJson(requestMsg)
            // Each chunk is sent with trySend, which does not suspend, so chunks are dropped once
            // the default channel buffer fills while the collector lags. onFail closes the flow
            // with the error, so collection ends by throwing it.
            val call =
                realStreamParser.parseStream("${com.zenlefen.kb_common.network.RetrofitManager.baseUrl}v1/chat/regenerateStreamChatV2", json,
                    onSuccess = { data ->
                        trySend(data)
                    },
                    onFail = { t ->
                        close(t)
                    })

            // Cancels the stream when the collector stops or the flow is closed; without
            // awaitClose, callbackFlow fails as soon as its block returns.
            awaitClose { call.cancel() }
        }
    }

    fun refreshGroupStreamingMessageFlow(requestSendMsg: RequestSendGroupMsg): Flow<String> {
        return callbackFlow {
            val json = Gson().toJson(requestSendMsg)
            // Chunk delivery and failure handling are the same as in refreshMessageFlow.
            val call =
                realStreamParser.parseStream("${com.zenlefen.kb_common.network.RetrofitManager.baseUrl}v1/chat/group-chat-regeneration", json,
                    onSuccess = { data ->
                        trySend(data)
                    },
                    onFail = { t ->
                        close(t)
                    })

            // Cancels this stream when collection ends.
            awaitClose { call.cancel() }
        }
    }

    suspend fun resetGroupChat(requestImageMsg: RequestDialogId, data: RespStateData<StringIdBean>) {
        dealResp({ api.resetGroupChat(requestImageMsg) }, data)
    }

    suspend fun panelBackground(id: String, data: RespStateData<Boolean>) {
        dealResp({ api.panelBackground(id) }, data)
    }

    /**
     * Unlike the other calls, the response is returned to the caller instead of being posted into
     * a RespStateData.
     */
    suspend fun regenerateVideo(messageId: String): BaseResp<MessageBean> =
        simpleCall {
            api.regenerateVideo(messageId)
        }
}
