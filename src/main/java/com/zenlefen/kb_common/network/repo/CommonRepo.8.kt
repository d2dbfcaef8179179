package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.BotDetailBean
import com.zenlefen.kb_common.bean.MySkinsBean
import com.zenlefen.kb_common.bean.MyVideoBean
import com.zenlefen.kb_common.bean.PostCostBean
import com.zenlefen.kb_common.bean.RequestBindFcm
import com.zenlefen.kb_common.bean.StoryBean
import com.zenlefen.kb_common.bean.UnLockPicBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.api.CommonApi

/**
 * Each method wraps one CommonApi call. Most pass it to dealResp together with the caller's
 * RespStateData.
 */
class CommonRepo(private val api: CommonApi) : BaseRepository(){

    suspend fun publicBotDetail(id:String,data: RespStateData<BotDetailBean>){
        dealResp({ api.publicBotDetail(id) }, data)
    }


    suspend fun isMeVip(data: RespStateData<VipBean>){
        dealResp({ api.isMeVip() }, data)
    }

    suspend fun isVip(data: RespStateData<VipBean>){
        dealResp({ api.isVip() }, data)
    }


    suspend fun postCostList(data: RespStateData<List<PostCostBean>>){
        dealResp({ api.postCostList() }, data)
    }





    suspend fun hasStory(
        botId: String,
        data: RespStateData<StoryBean>,
    ) {
        dealResp({ api.hasStory(botId) }, data)
    }



    suspend fun hasUnlockGallery(
        requestFrom: String,
        scene: String,
        data: RespStateData<Boolean>,
    ) {
        dealResp({ api.hasUnlockGallery(requestFrom, scene) }, data)
    }


    suspend fun reportAdjust(params: Map<String, String?>): String {
        val responseBody = api.reportAdjust(params)
        // The body is returned as raw text rather than parsed into a bean, so callers get the
        // response exactly as the server sent it.
        return responseBody.string()
    }

    /**
     * Unlike the other calls, this one returns the BaseResp to the caller instead of handing it to
     * a RespStateData.
     */
    suspend fun pushCallback(request: RequestBindFcm): BaseResp<Boolean> {
        return simpleCall { api.pushCallback(request) }
    }


    /**
     * page and pages are passed to the API unchanged, with no range check here.
     */
    suspend fun myPics(page: Int, pages: Int, data: RespStateData<UnLockPicBean>){
        dealResp({ api.myPics(page, pages) }, data)
    }


    suspend fun mySkins(page: Int, pages: Int, data: RespStateData<MySkinsBean>){
        dealResp({ api.mySkins(page, pages) }, data)
    }


    suspend fun myVideo(page: Int, pages: Int, data: RespStateData<MyVideoBean>){
        dealResp({ api.myVideo(page, pages) }, data)
    }


}
