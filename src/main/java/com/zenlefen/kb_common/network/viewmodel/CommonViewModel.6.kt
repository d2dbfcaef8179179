package com.zenlefen.kb_common.network.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.BackProPop
import com.zenlefen.kb_common.bean.LandingData
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.LanguageConfigBean
import com.zenlefen.kb_common.bean.LanguageListBean
import com.zenlefen.kb_common.bean.LaunchConfigBean
import com.zenlefen.kb_common.bean.LifetimeGoodBean
import com.zenlefen.kb_common.bean.LimitedBean
import com.zenlefen.kb_common.bean.ProConfigBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestBots
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.repo.CommonRepo

/**
 * Each fetch starts a coroutine through BaseViewModel.launch and lets CommonRepo write the result
 * into a RespStateData holder, so screens observe the holder instead of taking a return value.
 */
class CommonViewModel:BaseViewModel() {
    private val repo = CommonRepo()

    //获取首页Bots
    var mHomeFirstPageBots = RespStateData<RecordsBean>()
    fun getHomeBots(request: RequestBots) {
        launch {
            repo.getHomeBots(request, mHomeFirstPageBots)
        }
    }
    //落地页数据
    var mLandingData = RespStateData<LandingData>()
    fun getLandingData(language: String, type: Int) {
        launch {
            repo.getLandingData(language, type, mLandingData)
        }
    }

    //落地页Dialog
    var mLandingProConfig = RespStateData<BackProPop>()
    fun getLandingProConfig(type: Int){
        launch {
            repo.getBackProPop(type, mLandingProConfig)
        }
    }

    //折扣商品
    var mLandingProGoods = RespStateData<ProConfigBean>()
    /**
     * country may be null and is handed to the repo unchanged.
     */
    fun getLandingProGoods(country:String?){
        launch {
            repo.getLandingProGoods(country,mLandingProGoods)
        }
    }

    //Lifetime模式
    var mLifetimeConfig = RespStateData<LifetimeGoodBean>()
    fun getLifetimeConfig(type: Int) {
        launch {
            repo.getLifetimeConfig(type, mLifetimeConfig)
        }
    }

    //开屏广告
    var mLaunchConfig = RespStateData<LaunchConfigBean>()
    fun getLaunchConfig(){
        launch{
            repo.getLaunchConfig(mLaunchConfig)
        }
    }

    /**
     * Unlike the calls that fill a field of this class, the caller passes its own holder here, so
     * two screens can query different exposure types at once without overwriting each other's
     * result.
     */
    fun getLimited(exposureType:String,response: RespStateData<LimitedBean>){
        launch{
            repo.getLimited(exposureType,response)
        }
    }

    /**
     * No holder is passed, so a caller gets no result or error back from this call.
     */
    fun addGetChangeCount(){
        launch{
            repo.addGetChangeCount()
        }
    }

    //获取语言配置
    fun getLanguageConfig(language:String,type:Int,response: RespStateData<LanguageConfigBean>){
        launch{
            repo.getLanguageConfig(language,type,response)
        }
    }

    fun getLanguageList(response: RespStateData<List<LanguageListBean>>){
        launch{
            repo.getLanguageList(response)
        }
    }
    fun getLanguageConfigList(language:String,response: RespStateData<LanguageConfig>){
        launch{
            repo.getLanguageConfigList(language,response)
        }
    }

    /**
     * The login screen gets its own holder, so its language list never shares state with callers
     * of getLanguageConfigList that pass their own.
     */
    var mLanguageConfigListLoginBean = RespStateData<LanguageConfig>()
    fun getLanguageConfigListForLogin(language:String){
        launch{
            repo.getLanguageConfigList(language,mLanguageConfigListLoginBean)
        }
    }

}
