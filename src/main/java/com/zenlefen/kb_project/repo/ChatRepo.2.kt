package com.zenlefen.kb_project.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.AutoMessageBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.RequestCreateVideoGeneration
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.bean.RequestChooseMsg
import com.zenlefen.kb_project.bean.RequestDoneChallenge
import com.zenlefen.kb_project.bean.RequestEditMsg
import com.zenlefen.kb_project.bean.RequestPhotoBean

// Suspend functions that send chat requests through the chat API and pass the
// results to the caller.
class ChatRepo : BaseRepository() {
    /**
     * One service instance, shared by every call on this repo.
     */
    private val api = createService(ChatApi::class.java)

    /**
     * Returns the BaseResp directly, so the caller handles the result itself rather than observing
     * a state holder.
     */
    suspend fun createVideoGeneration(request: RequestCreateVideoGeneration): BaseResp<MessageBean> =
        simpleCall { api.createVideoGeneration(request) }

    /**
     * These functions return nothing; the outcome reaches the caller only through data, which
     * dealResp receives together with the deferred API call.
     */
    suspend fun getAutoPhoto(
        requestMsgList: RequestPhotoBean,
        data: RespStateData<AutoMessageBean>,
    ) {
        dealResp({ api.getAutoPhoto(requestMsgList) }, data)
    }


    suspend fun chooseMessage(
        requestImageMsg: RequestChooseMsg,
        data: RespStateData<MessageBean>,
    ) {
        dealResp({ api.chooseMessage(requestImageMsg) }, data)
    }

    /**
     * Same chooseMessage endpoint as chooseMessage above, but the response is returned to the
     * caller instead of being written into a RespStateData.
     */
    suspend fun chooseGeneratedVideoVersion(request: RequestChooseMsg): BaseResp<MessageBean> =
        simpleCall { api.chooseMessage(request) }

    suspend fun doneChallenge(
        requestImageMsg: RequestDoneChallenge,
        data: RespStateData<Boolean>,
    ) {
        dealResp({ api.doneChallenge(requestImageMsg) }, data)
    }


    suspend fun editMsg(
        requestImageMsg: RequestEditMsg,
        data: RespStateData<MessageBean>,
    ) {
        dealResp({ api.editMsg(requestImageMsg) }, data)
    }

    suspend fun deleteMsg(
        msgId: String,
        data: RespStateData<Boolean>,
    ) {
        dealResp({ api.deleteMsg(msgId) }, data)
    }

    suspend fun deletePinMsg(
        msgId: String,
        data: RespStateData<Boolean>,
    ) {
        dealResp({ api.deletePinMsg(msgId) }, data)
    }

    suspend fun deleteHistory(
        id: String,
        data: RespStateData<Boolean>,
    ) {
        dealResp({ api.deleteHistory(id) }, data)
    }

    suspend fun checkMsg(
        data: RespStateData<Boolean>,
    ) {
        dealResp({ api.checkMsg() }, data)
    }

}
