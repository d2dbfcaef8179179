package com.zenlefen.kb_project.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.MaskBean
import com.zenlefen.kb_common.bean.MaskListBean
import com.zenlefen.kb_common.bean.NotifyListBean
import com.zenlefen.kb_common.bean.PremiumTrialEndedDialogBean
import com.zenlefen.kb_common.bean.RequestCommonList
import com.zenlefen.kb_common.bean.RequestMaskCreate
import com.zenlefen.kb_common.bean.VideoGenerationTaskBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.bean.GiftBean
import com.zenlefen.kb_project.bean.SendMsgPermitBean

// Chat-related network calls, wrapped by the BaseRepository helpers dealResp and simpleCall.
class ChatRepo : BaseRepository() {
    /**
     * Created once per ChatRepo and shared by all its calls.
     */
    private val api = ClientApi.client.create(ChatApi::class.java)
    /**
     * Returns its result to the caller instead of filling a RespStateData like the calls below.
     */
    suspend fun getSendMsgPermit() = simpleCall {
        api.getSendMsgPermit()
    }

    suspend fun getPremiumTrialEndedDialog(
        data: RespStateData<PremiumTrialEndedDialogBean>
    ) {
        dealResp({
            api.getPremiumTrialEndedDialog()
        }, data)
    }
    suspend fun getUnlockAllImageGem(
        id: String,
        data: RespStateData<Int>
    ) {
        dealResp({
            api.getUnlockAllImageGem(credits = id)
        }, data)
    }

    suspend fun getUsableMaskCount(
        data: RespStateData<Int>
    ) {
        dealResp({
            api.getUsableMaskCount()
        }, data)
    }

    /**
     * Unlike the other calls, this returns the raw BaseResp and is not wrapped by dealResp or
     * simpleCall, so any exception thrown by the request reaches the caller.
     */
    suspend fun getVideoGenerationTask(taskId: String) :BaseResp<VideoGenerationTaskBean>{
        return api.getVideoGenerationTask(taskId =taskId)
    }

    suspend fun maskCreate(
        requestImageMsg: RequestMaskCreate,
        data: RespStateData<String?>
    ) {
        dealResp({
            api.maskCreate(
                requestImageMsg
            )
        }, data)
    }

    suspend fun maskUpdate(
        requestImageMsg: RequestMaskCreate,
        data: RespStateData<String?>
    ) {
        dealResp({
            api.maskUpdate(
                requestImageMsg
            )
        }, data)
    }

    /**
     * Page size is fixed at 20, so the caller steps page to fetch more; id is sent as the type
     * parameter, not a mask id.
     */
    suspend fun maskList(id: String, page: Int, data: RespStateData<MaskListBean>) {
        dealResp({
            api.maskList(
                type = id, pageNo = page, pageSize = 20
            )
        }, data)
    }
    suspend fun maskDetail(
        id: String,
        data: RespStateData<MaskBean>
    ) {
        dealResp({
            api.maskDetail(
                maskId = id
            )
        }, data)
    }

    suspend fun haveVideo(
        id: String,
        data: RespStateData<GiftBean>
    ) {
        dealResp({
            api.haveVideo(
                chatId = id
            )
        }, data)
    }

    suspend fun notifyList(
        requestImageMsg: RequestCommonList,
        data: RespStateData<NotifyListBean>
    ) {
        dealResp({
            api.notifyList(
                requestImageMsg
            )
        }, data)
    }
}
