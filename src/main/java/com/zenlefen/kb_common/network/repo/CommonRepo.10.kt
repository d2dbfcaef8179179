package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.RequestLandingBean
import com.zenlefen.kb_common.bean.RequestLanguage
import com.zenlefen.kb_common.bean.RequestNewLandingUserUpdate
import com.zenlefen.kb_common.bean.RequestSystemLanguage
import com.zenlefen.kb_common.bean.RequestUpSub
import com.zenlefen.kb_common.bean.RequestUpdateReport
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.util.VolcUserProfileReporter

// Repository that calls the common API for error reporting, subscription, device relations,
// landing, reports, image upload and user information.
class CommonRepo(
    val api: CommonApi,
    // Defaults to the user profile reporter's bound function
    private val volcMonitor: (Map<String, Any>) -> Unit = VolcUserProfileReporter::reportUserProfile
) : BaseRepository() {
    suspend fun userInfo(data: RespStateData<UserBean>) {
        // dealResp runs the request and publishes the outcome into the given holder; the method
        // itself returns nothing, so callers observe the holder.
        dealResp({ api.userInfo() }, data)
    }

    suspend fun upErrorMsg(params: Map<String, String>, data: RespStateData<Boolean>) {
        dealResp({ api.upErrorMsg(params) }, data)
    }

    /**
     * 上传错误日志
     */
    suspend fun upError(params: Map<String, String>): String {
        // Returns the raw response body as text instead of routing it through dealResp, so no
        // response state is recorded and a failing call propagates to the caller.
        return api.upError(params).string()
    }

    /**
     * 用户信息更新
     */
    suspend fun userUpdate(requestBuyConfirm: RequestLanguage, data: RespStateData<Boolean>) {
        dealResp({ api.userUpdate(requestBuyConfirm) }, data)
    }

    /**
     * 用户落地页上报
     */
    suspend fun userLanding(requestBuyConfirm: RequestLandingBean, data: RespStateData<Boolean>) {
        dealResp({ api.userLanding(requestBuyConfirm) }, data)
    }

    /**
     * 图片上传
     */
    suspend fun uploadSingleImage(imagePath: String, data: RespStateData<String>) {
        dealResp({ api.uploadSingleImage(imagePath) }, data)
    }

    /**
     * 新落地页用户上报
     */
    suspend fun updateNewLandingUser(request: RequestNewLandingUserUpdate): Boolean {
        // Unlike the other calls, this result is not pushed into a RespStateData holder, so
        // callers get a Boolean back directly.
        val resp = simpleCall { api.updateNewLandingUser(request) }
        // A failed request yields false. On success, a null result still counts as success; only
        // an explicit false result is treated as failure.
        return resp.responseState == BaseResp.ResponseState.REQUEST_SUCCESS && resp.result != false
    }

    /**
     * 订阅更新
     */
    suspend fun upSubscription(requestEnterDialogue: RequestUpSub, data: RespStateData<Boolean>) {
        dealResp({ api.upSubscription(requestEnterDialogue) }, data)
    }

    /**
     * 系统语言接口
     */
    suspend fun updateDeviceRelations(requestBuyConfirm: RequestSystemLanguage, data: RespStateData<Boolean>) {
        dealResp({ api.updateDeviceRelations(requestBuyConfirm) }, data)
    }

    /**
     * 上报
     */
    suspend fun updateReport(request: RequestUpdateReport, data: RespStateData<Boolean>) {
        dealResp({ api.updateReport(request) }, data)
    }
}
