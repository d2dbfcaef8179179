package com.zenlefen.kb_home.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.AddBotBean
import com.zenlefen.kb_common.bean.BaseInfoBean
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.BotCategoryBean
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.BuyLifetimeGodBean
import com.zenlefen.kb_common.bean.EditUpdateAvatarBean
import com.zenlefen.kb_common.bean.GenerateAvatarBean
import com.zenlefen.kb_common.bean.GodBean
import com.zenlefen.kb_common.bean.PopSearchBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestAddBot
import com.zenlefen.kb_common.bean.RequestAddBots
import com.zenlefen.kb_common.bean.RequestAvPrompt
import com.zenlefen.kb_common.bean.RequestBots
import com.zenlefen.kb_common.bean.RequestBuyConfirm
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.bean.RequestBuyLifetimeGods
import com.zenlefen.kb_common.bean.RequestEditBot
import com.zenlefen.kb_common.bean.RequestGenerateAvatar
import com.zenlefen.kb_common.bean.RequestPublishBot
import com.zenlefen.kb_common.bean.RequestSearchBot
import com.zenlefen.kb_common.bean.SearchHistoryBean
import com.zenlefen.kb_common.bean.TagBean
import com.zenlefen.kb_common.bean.UpdateAvatarBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_home.api.HomeApi
import com.zenlefen.kb_home.bean.FilterBean
import com.zenlefen.kb_home.bean.SearchBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each call runs its HomeApi request inside BaseRepository.dealResp, which reports the result
 * through the passed RespStateData.
 */
class HomeRepo(private val api: HomeApi) : BaseRepository() {
    suspend fun getGodsList(type: Int, data: RespStateData<List<GodBean>>) =
        dealResp({ api.getGodList(type) }, data)

    suspend fun getGodListV2(type: Int, scene: Int, data: RespStateData<List<GodBean>>) =
        dealResp({ api.getGodListV2(type, scene) }, data)

    suspend fun getPopList(data: RespStateData<PopSearchBean>) = dealResp({ api.getPopList() }, data)

    suspend fun getBotCategory(data: RespStateData<List<BotCategoryBean>>) =
        dealResp({ api.getBotCategory() }, data)

    suspend fun getAddBotCategory(data: RespStateData<List<BotCategoryBean>>) =
        dealResp({ api.getAddBotCategory() }, data)

    suspend fun getBotsList(request: RequestBots, data: RespStateData<RecordsBean>) =
        dealResp({ api.getBots(request) }, data)

    suspend fun getTags(data: RespStateData<List<TagBean>>) = dealResp({ api.getTags() }, data)

    /** The filters arrive as a flow of the raw response; the view model marks each one. */
    fun getFilters(): Flow<BaseResp<FilterBean>> = flow { emit(api.getFilters()) }

    suspend fun getHomeSearch(data: RespStateData<List<SearchBean>>) = dealResp({ api.getHomeSearch() }, data)

    suspend fun getSearchHistory(data: RespStateData<List<SearchHistoryBean>>) =
        dealResp({ api.getSearchHistory() }, data)

    suspend fun clearSearchId(id: Int, data: RespStateData<Boolean>) = dealResp({ api.clearSearchId(id) }, data)

    suspend fun clearSearchAll(data: RespStateData<Boolean>) = dealResp({ api.clearSearchAll() }, data)

    /** The token comes back as the response's requestPath, so the screen can drop stale searches. */
    suspend fun searchBot(request: RequestSearchBot, requestToken: Int, data: RespStateData<List<BotBean>>) =
        dealRespForCode({ api.searchBot(request) }, data, requestToken)

    suspend fun buyGods(request: RequestBuyGods, data: RespStateData<BuyGodBean>) =
        dealResp({ api.buyGods(request) }, data)

    suspend fun buyLifetimeGods(request: RequestBuyLifetimeGods, data: RespStateData<BuyLifetimeGodBean>) =
        dealResp({ api.buyLifetimeGods(request) }, data)

    suspend fun buyBackLifetimeGods(request: RequestBuyLifetimeGods, data: RespStateData<BuyLifetimeGodBean>) =
        dealResp({ api.buyBackLifetimeGods(request) }, data)

    suspend fun buyConfirm(request: RequestBuyConfirm, data: RespStateData<Boolean>) =
        dealResp({ api.buyConfirm(request) }, data)

    suspend fun addBot(request: RequestAddBots, data: RespStateData<AddBotBean>) =
        dealResp({ api.addBot(request) }, data)

    suspend fun addBot(request: RequestAddBot, data: RespStateData<AddBotBean>) =
        dealResp({ api.addBot(request) }, data)

    suspend fun createBot(request: RequestAddBot, data: RespStateData<AddBotBean>) =
        dealResp({ api.createBot(request) }, data)

    suspend fun editBotStash(request: RequestEditBot, data: RespStateData<AddBotBean>) =
        dealResp({ api.editBotStash(request) }, data)

    suspend fun generateAvatar(botId: String, request: RequestGenerateAvatar, data: RespStateData<List<GenerateAvatarBean>>) =
        dealResp({ api.generateAvatar(botId, request) }, data)

    suspend fun publishBot(botId: String, request: RequestPublishBot, data: RespStateData<Boolean>) =
        dealResp({ api.publishBot(botId, request) }, data)

    suspend fun editFinishBot(request: RequestPublishBot, data: RespStateData<Boolean>) =
        dealResp({ api.editFinishBot(request) }, data)

    suspend fun updateAvatar(botId: String, request: UpdateAvatarBean, data: RespStateData<Boolean>) =
        dealResp({ api.updateAvatar(botId, request) }, data)

    suspend fun editUpdateAvatar(request: EditUpdateAvatarBean, data: RespStateData<Boolean>) =
        dealResp({ api.editUpdateAvatar(request) }, data)

    suspend fun avatarPrompt(request: RequestAvPrompt, data: RespStateData<BaseInfoBean>) =
        dealResp({ api.avatarPrompt(request) }, data)

    suspend fun baseInfo(data: RespStateData<BaseInfoBean>) = dealResp({ api.baseInfo() }, data)
}
