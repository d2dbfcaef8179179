/*
 * Fetches and changes the user's bots, likes, account, profile and push preferences through MeApi.
 * Several calls come in two forms. One hands the API response to dealResp or silentDealResp, which
 * post state into a caller-supplied RespStateData. The profile form returns the value directly
 * through requireProfileResult or profileResultOrElse, given a failure message. Push preference
 * calls use the local silentDealResp, which posts a pending state before the request and the final
 * state after it, tagging both with a request path.
 */
package com.zenlefen.kb_me.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestUpdateUser
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.profile.profileResultOrElse
import com.zenlefen.kb_common.profile.requireProfileResult
import com.zenlefen.kb_me.api.MeApi
import com.zenlefen.kb_me.bean.PushPreferencePageBean
import com.zenlefen.kb_me.bean.PushPreferenceUpdateBean
import com.zenlefen.kb_me.bean.PushPreferenceUpdateRequest

class MeRepo(private val api: MeApi): BaseRepository() {
    suspend fun getMyBots(currentPage: Int, pageSize: Int, data: RespStateData<RecordsBean>){
        dealResp({
            api.getMyBots(currentPage, pageSize)
        }, data)
    }

    /**
     * The fallback lambda builds an empty page that echoes the requested paging. For example, page
     * 2 with size 20 yields page 2, pageSize 20, total 0, pages 0 and botPoolIsEmpty set to true.
     */
    suspend fun fetchProfileCharacters(currentPage: Int, pageSize: Int): RecordsBean {
        return profileResultOrElse(
            "Profile characters request failed",
            emptyResult = {
                RecordsBean(
                    botPoolIsEmpty = true,
                    page = currentPage,
                    pageSize = pageSize,
                    total = 0,
                    records = arrayListOf(),
                    pages = 0
                )
            }
        ) { api.getMyBots(currentPage, pageSize) }
    }

    suspend fun deleteBot(botId: String, data: RespStateData<Boolean>){
        dealResp({
            api.deleteBot(botId)
        }, data)
    }

    suspend fun deleteProfileBot(botId: String): Boolean {
        return requireProfileResult("Profile bot deletion failed") { api.deleteBot(botId) }
    }

    suspend fun deleteAccount(data: RespStateData<Boolean>){
        dealResp({
            api.deleteAccount()
        }, data)
    }

    suspend fun userUpdate(user: RequestUpdateUser, data: RespStateData<Boolean>){
        dealResp({
            api.userUpdate(user)
        }, data)
    }

    suspend fun updateProfileUser(user: RequestUpdateUser): Boolean {
        return requireProfileResult("Profile user update failed") { api.userUpdate(user) }
    }

    suspend fun getLikes(
        currentPage: Int,
        pageSize: Int,
        isFilter: Boolean,
        data: RespStateData<List<BotBean>>
    ){
        dealResp({
            api.getLikes(currentPage, pageSize, isFilter)
        }, data)
    }

    suspend fun fetchProfileLikes(currentPage: Int, pageSize: Int): List<BotBean> {
        // Unlike getLikes, the filter flag is fixed to true here, and the fallback is an empty
        // mutable list.
        return profileResultOrElse("Profile likes request failed", emptyResult = { arrayListOf<BotBean>() }) {
            api.getLikes(currentPage, pageSize, true)
        }
    }

    suspend fun getPushPreferences(data: RespStateData<PushPreferencePageBean>){
        // Uses the default request path of -1, since only one preference page request is in play.
        silentDealResp({
            api.getPushPreferences()
        }, data)
    }

    suspend fun updatePushPreference(
        code: Int,
        enabled: Boolean,
        data: RespStateData<PushPreferenceUpdateBean>
    ){
        // requestPath carries the preference code, so an observer of data can tell which toggle a
        // pending or finished response belongs to. For example, code 3 tags both posts with 3.
        silentDealResp({
            api.updatePushPreference(
                PushPreferenceUpdateRequest(
                    code = code,
                    enabled = enabled
                )
            )
        }, data, requestPath = code)
    }

    suspend fun getUnlockedCount(data: RespStateData<Int>){
        dealResp({
            api.getUnlockedCount()
        }, data)
    }

    // Posts a pending response first, then the request's result; if the request throws,
    // the pending response is posted again marked as an error.
    private suspend fun <T> silentDealResp(
        block: suspend () -> BaseResp<T>,
        liveData: RespStateData<T>,
        requestPath: Int = -1
    ) {
        // This object is posted as the pending state. If block throws, it is mutated and posted
        // again as the error state.
        var resp = BaseResp<T>()
        resp.requestPath = requestPath
        liveData.value = resp
        try {
            val baseResp = block()
            baseResp.requestPath = requestPath
            // Any nonzero code, such as 1, counts as REQUEST_FAILED. REQUEST_ERROR is reserved for
            // thrown exceptions.
            baseResp.responseState = if (baseResp.code == 0) {
                BaseResp.ResponseState.REQUEST_SUCCESS
            } else {
                BaseResp.ResponseState.REQUEST_FAILED
            }
            // resp is replaced only after block returns, so the finally block posts either the
            // server response or the mutated pending object.
            resp = baseResp
        } catch (e: Exception) {
            resp.responseState = BaseResp.ResponseState.REQUEST_ERROR
        } finally {
            liveData.value = resp
        }
    }
}
