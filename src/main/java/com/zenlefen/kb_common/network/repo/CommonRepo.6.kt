package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.FreeImagesTimes
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.LanguageConfigBean
import com.zenlefen.kb_common.bean.LanguageListBean
import com.zenlefen.kb_common.bean.LaunchConfigBean
import com.zenlefen.kb_common.bean.LifetimeGoodBean
import com.zenlefen.kb_common.bean.LimitedBean
import com.zenlefen.kb_common.bean.LiveShowBean
import com.zenlefen.kb_common.bean.ProConfigBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.api.CommonApi

/**
 * Repository over CommonApi. No method returns its result: each hands its request to dealResp
 * along with the RespStateData that receives the outcome.
 */
class CommonRepo : BaseRepository() {

    /**
     * One api instance is built per repository and shared by every call below.
     */
    private val api = ApiManager.getApi(CommonApi::class.java,true)

    suspend fun getLandingProGoods(country: String, data: RespStateData<ProConfigBean>) {
        // The call is wrapped in a lambda, so no request is made here; it runs only when dealResp
        // invokes it.
        dealResp({api.getLandingProGoods(country)},data)
    }


    suspend fun getLanguageConfig(language: String, type: Int,data: RespStateData<LanguageConfigBean>) {
        dealResp({api.getLanguageConfig(language,type)},data)
    }
    

    /**
     * language may be null and is passed to the api unchanged.
     */
    suspend fun getLanguageConfigList(language: String?,data: RespStateData<LanguageConfig>) {
        dealResp({api.getLanguageConfigList(language)},data)
    }
    

    suspend fun getLanguageList(data: RespStateData<MutableList<LanguageListBean>>) {
        dealResp({api.getLanguageList()},data)
    }
    

    suspend fun getLaunchConfig(data: RespStateData<LaunchConfigBean>) {
        dealResp({api.getLaunchConfig()},data)
    }
    

    suspend fun getLifetimeConfig(type: Int,data: RespStateData<LifetimeGoodBean>) {
        dealResp({api.getLifetimeConfig(type)},data)
    }
    

    suspend fun getLimited(exposureType: String,data: RespStateData<LimitedBean>) {
        dealResp({api.getLimited(exposureType)},data)
    }
    

    suspend fun getLiveShow(botId: String,data: RespStateData<MutableList<LiveShowBean>>) {
        dealResp({api.getLiveShow(botId)},data)
    }
    

    suspend fun getMeFreeImagesTimes(data: RespStateData<FreeImagesTimes>) {
        dealResp({api.getMeFreeImagesTimes()},data)
    }
    

    /**
     * currentPage and pageSize are forwarded as given, with no range check here.
     */
    suspend fun getMyBots(currentPage: Int, pageSize: Int,data: RespStateData<RecordsBean>) {
        dealResp({api.getMyBots(currentPage, pageSize)},data)
    }
    

}
