package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.AbTestBean
import com.zenlefen.kb_common.bean.AbTestTiming
import com.zenlefen.kb_common.bean.AvatarCostBean
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.EditBotDetailBean
import com.zenlefen.kb_common.bean.RequestBindFcm
import com.zenlefen.kb_common.bean.RequestBuyConfirm
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.bean.RequestDeviceConfig
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RealStreamParser
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.network.api.CommonApi

/**
 * Repository for the common API: calls that report through a RespStateData go via dealResp, and
 * calls that return their response go via simpleCall, which may yield null.
 */
class CommonRepo(
    private val api: CommonApi,
    private val onLatestUser: (UserBean) -> Unit
) : BaseRepository() {
    /**
     * Streaming responses are parsed on the shared RetrofitManager client, so they use the same
     * HTTP configuration as the rest of the app.
     */
    private val realStreamParser = RealStreamParser(RetrofitManager.okHttpClient)

    // Fetches the current user and forwards it to onLatestUser when the response succeeded.
    suspend fun fetchLatestUserResponse(): BaseResp<UserBean> {
        val response = api.userInfo()
        // Dispatch runs before the return, so onLatestUser already holds the new user when the
        // caller gets the response.
        dispatchLatestUserIfSuccessful(response, onLatestUser)
        return response
    }

    suspend fun abConfig(timing: AbTestTiming): BaseResp<AbTestBean>? {
        // The timing is sent by its wireValue rather than its name, so renaming an enum constant
        // does not change the request.
        return simpleCall { api.abConfig(timing.wireValue) }
    }

    suspend fun addDeviceRelations(requestBuyConfirm: RequestDeviceConfig, data: RespStateData<Boolean>) {
        dealResp({ api.addDeviceRelations(requestBuyConfirm) }, data)
    }

    suspend fun attemptObtain(data: RespStateData<Boolean>) {
        dealResp({ api.attemptObtain() }, data)
    }

    suspend fun avatarCost(botId: String, data: RespStateData<AvatarCostBean>) {
        dealResp({ api.avatarCost(botId) }, data)
    }

    suspend fun bindFcm(request: RequestBindFcm): BaseResp<Boolean>? = simpleCall { api.bindFcm(request) }

    suspend fun botDetail(id: String, data: RespStateData<EditBotDetailBean>) {
        dealResp({ api.botDetail(id) }, data)
    }

    suspend fun buyConfirm(requestBuyConfirm: RequestBuyConfirm, data: RespStateData<Boolean>) {
        dealResp({ api.buyConfirm(requestBuyConfirm) }, data)
    }

    suspend fun buyGods(requests: RequestBuyGods, data: RespStateData<BuyGodBean>) {
        dealResp({ api.buyGods(requests) }, data)
    }

    suspend fun canAutoSendContinue(data: RespStateData<Boolean>) {
        dealResp({ api.canAutoSendContinue() }, data)
    }


}
