package com.zenlefen.kb_common.network.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.BackProPop
import com.zenlefen.kb_common.bean.BotCategoryBean
import com.zenlefen.kb_common.bean.BotGalleryBean
import com.zenlefen.kb_common.bean.BotVideoBean
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.ConfigPageBean
import com.zenlefen.kb_common.bean.DayProGoodBean
import com.zenlefen.kb_common.bean.GemsBean
import com.zenlefen.kb_common.bean.LanguageConfigBean
import com.zenlefen.kb_common.bean.LaunchConfigData
import com.zenlefen.kb_common.bean.UserTipBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.repo.CommonRepo

/**
 * Fetches configuration, gallery, gem and category data through [CommonRepo]
 * into its state holders.
 */
class CommonViewModel: BaseViewModel() {

    private val repo = CommonRepo()
    var mGemConfig: RespStateData<GemsBean> = RespStateData()
    var myBotVideoBean: RespStateData<BotVideoBean> = RespStateData()
    var mGems: RespStateData<Long> = RespStateData()
    /**
     * Kept private so callers can only read it through getConfigPageBean(); getConfigs() is the
     * only method here that fills it.
     */
    private var configPageBean: RespStateData<ConfigPageBean> = RespStateData()
    var mCmConfig: RespStateData<BackProPop> = RespStateData()
    /**
     * Exposed only through getBuyGods(); no method in this class ever requests data into it, so it
     * stays in its initial state unless something else fills it.
     */
    private var buyGods: RespStateData<BuyGodBean> = RespStateData()
    var mHomeBotCategoryList: RespStateData<List<BotCategoryBean>> = RespStateData()
    var mConfig: RespStateData<LaunchConfigData> = RespStateData()
    var mUserConfig: RespStateData<UserTipBean> = RespStateData()
    var mBotGalleryBean: RespStateData<List<BotGalleryBean>> = RespStateData()


    fun getGemConfig() {
        launch {
            repo.getGemConfig(mGemConfig)
        }
    }

    /**
     * Every call writes into the same myBotVideoBean, so a later page replaces the earlier one
     * instead of adding to it.
     */
    fun getBotVideo(botId: String, page: Int, pages: Int) {
        launch {
            repo.getBotVideo(botId, page, pages, myBotVideoBean)
        }
    }

    /**
     * The gem count is published into mGems; requestPath is passed through to the repo unchanged.
     */
    fun getGems(requestPath: Int) {
        launch {
            repo.getGems(mGems, requestPath)
        }
    }

    fun getBuyGods(): RespStateData<BuyGodBean> {
        return buyGods
    }

    fun getCmdConfig(type: Int) {
        launch {
            repo.getBackProPop(type, mCmConfig)
        }
    }

    fun getConfig() {
        launch {
            repo.getConfig(mConfig)
        }
    }

    fun getConfigByKey(key: String) {
        launch {
            repo.getConfigByKey(key, mUserConfig)
        }
    }

    fun getConfigPageBean(): RespStateData<ConfigPageBean> {
        return configPageBean
    }

    fun getConfigs(){
        launch {
            repo.getConfigPage( configPageBean)
        }
    }

    /**
     * The caller passes its own holder, so results land there rather than in a field of this view
     * model, and separate holders keep concurrent requests apart.
     */
    fun getContinueLanguageConfig(language: String, type: Int, response: RespStateData<LanguageConfigBean>) {
        launch {
            repo.getLanguageConfig(language, type, response)
        }
    }

    /**
     * Like getContinueLanguageConfig, the result goes into the caller's holder instead of a field
     * here.
     */
    fun getDayProGood(type: Int, response: RespStateData<DayProGoodBean>) {
        launch {
            repo.getDayProGood(type, response)
        }
    }

    fun getGallery(botId: String) {
        launch {
            repo.getGallery(botId, mBotGalleryBean)
        }
    }

    fun getHomeBotCategory() {
        launch {
            repo.getHomeBotCategory(mHomeBotCategoryList)
        }
    }
}
