package com.zenlefen.kb_common.network.repo

import androidx.compose.runtime.internal.StabilityInferred
import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.BotCategoryBean
import com.zenlefen.kb_common.bean.BotGalleryBean
import com.zenlefen.kb_common.bean.BotVideoBean
import com.zenlefen.kb_common.bean.ConfigPageBean
import com.zenlefen.kb_common.bean.DayProGoodBean
import com.zenlefen.kb_common.bean.GemsBean
import com.zenlefen.kb_common.bean.LandingData
import com.zenlefen.kb_common.bean.LaunchConfigData
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestBots
import com.zenlefen.kb_common.bean.UserTipBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.api.CommonApi

/**
 * Suspending repository calls that fetch bot, config, gem, gallery, home and landing data
 * from the API and deliver the responses through dealResp or dealRespForCode.
 */
@StabilityInferred(parameters = 0)
class CommonRepo(private val api: CommonApi) : BaseRepository() {

        /**
         * Each method returns whatever dealResp returns and reports its outcome through the given
         * RespStateData, not through its own return value.
         */
        suspend fun getConfig(data: RespStateData<LaunchConfigData>) = dealResp({ api.getConfig() }, data)

        suspend fun getConfigPage(data: RespStateData<ConfigPageBean>) = dealResp({ api.getConfigs() }, data)

        suspend fun getConfigByKey(key: String, data: RespStateData<UserTipBean>) = dealResp({ api.getConfigByKey(key) }, data)

        suspend fun getLandingData(language: String, type: Int, data: RespStateData<LandingData>) =
            dealResp({ api.getLandingData(language, type) }, data)

        suspend fun getHomeBots(request: RequestBots, data: RespStateData<RecordsBean>) =
            dealResp({ api.getHomeBots(request) }, data)

        suspend fun getHomeBotCategory(data: RespStateData<List<BotCategoryBean>>) =
            dealResp({ api.getHomeBotCategory() }, data)

        /**
         * page and pages are passed straight to api.getBotVideo in that order, so swapping them at
         * a call site would not be caught by the compiler.
         */
        suspend fun getBotVideo(botId: String, page: Int, pages: Int, data: RespStateData<BotVideoBean>) =
            dealResp({ api.getBotVideo(botId,page,pages) }, data)

        /**
         * Unlike the other calls, this one goes through dealRespForCode and passes requestPath as
         * requestKey, so a caller can tell which request a result on the shared data belongs to.
         */
        suspend fun getGems(data: RespStateData<Long>,requestPath:Int) = dealRespForCode(data = data,requestKey = requestPath, respBlock = { api.getGems() })

        /**
         * Named arguments here put data before respBlock; the effect is the same as the positional
         * dealResp calls elsewhere.
         */
        suspend fun getGemConfig(data: RespStateData<GemsBean>) = dealResp(data = data,respBlock = { api.getGemConfig() })

        suspend fun getDayProGood(type: Int, data: RespStateData<DayProGoodBean>) =
            dealResp({ api.getDayProGood(type) }, data)

        suspend fun getGallery(botId: String, data: RespStateData<List<BotGalleryBean>>) =
            dealResp({ api.getGallery(botId) }, data)


}
