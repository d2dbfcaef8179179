/*
 * Exposes home-screen requests to the UI. Each public method starts a coroutine through the
 * inherited launch and passes the repository its arguments together with the RespStateData holder
 * tied to that action. The fields are those holders, mostly one per action, so a screen observes
 * the field that matches the call it made. getFilters works differently: instead of handing over a
 * holder, it collects a flow from the repository and assigns each item to filterBean itself. The
 * calls share no other state and need no set order, but repeated calls to one method target the
 * same holder.
 */
package com.zenlefen.kb_home.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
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
import com.zenlefen.kb_common.bean.RequestAddBot
import com.zenlefen.kb_common.bean.RequestAddBots
import com.zenlefen.kb_common.bean.RequestAvPrompt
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
import com.zenlefen.kb_home.bean.FilterBean
import com.zenlefen.kb_home.bean.SearchBean
import com.zenlefen.kb_home.repo.HomeRepo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * HomeRepo is the only dependency and carries out every request; this class only picks which
 * holder each call targets.
 */
class HomeViewModel(private val repo: HomeRepo) : BaseViewModel() {
    /**
     * Used only by getGodsList, while getGodListV2 writes to godListV2, so the two god lists never
     * overwrite each other.
     */
    var godList = RespStateData<List<GodBean>>()
    var godListV2 = RespStateData<List<GodBean>>()
    var mSearchHistoryList = RespStateData<List<SearchHistoryBean>>()
    var mPopSearchBean = RespStateData<PopSearchBean>()
    var botCategoryList = RespStateData<List<BotCategoryBean>>()
    var buyGods = RespStateData<BuyGodBean>()
    /**
     * Both buyLifetimeGods and buyBackLifetimeGods take a RequestBuyLifetimeGods, but they target
     * this field and mBackBuyLifetimeGods respectively, so an observer of one never sees the
     * other's response.
     */
    var buyLifetimeGods = RespStateData<BuyLifetimeGodBean>()
    var mBackBuyLifetimeGods = RespStateData<BuyLifetimeGodBean>()
    var mSearchBots = RespStateData<List<BotBean>>()
    var buyConfirmData = RespStateData<Boolean>()
    /**
     * Targeted by the batch addBots call, while the single addBot call targets mAddBotBean, even
     * though both route to repo.addBot.
     */
    var mAddBots = RespStateData<AddBotBean>()
    var mEditBot = RespStateData<AddBotBean>()
    var mAddBotBean = RespStateData<AddBotBean>()
    var mCreateBotBean = RespStateData<AddBotBean>()
    var mGenerateAvatarList = RespStateData<List<GenerateAvatarBean>>()
    var mUpdateAvatar = RespStateData<Boolean>()
    var mEditUpdateAvatar = RespStateData<Boolean>()
    var mBooleanPublishBot = RespStateData<Boolean>()
    var mBooleanEditFinishBot = RespStateData<Boolean>()
    var mAvPrompt = RespStateData<BaseInfoBean>()
    var mBooleanDeleteSearchID = RespStateData<Boolean>()
    var mBooleanDeleteSearchAll = RespStateData<Boolean>()
    var mBaseInfoBean = RespStateData<BaseInfoBean>()
    var filterBean = RespStateData<FilterBean>()
    var mHomeSearchBean = RespStateData<List<SearchBean>>()
    var mAddBotCategory = RespStateData<List<BotCategoryBean>>()
    var mTagList = RespStateData<List<TagBean>>()

    fun getGodsList(type: Int) {
        launch {
            repo.getGodsList(type, godList)
        }
    }

    fun getPopList() {
        launch {
            repo.getPopList(mPopSearchBean)
        }
    }

    fun getBotCategory() {
        launch {
            repo.getBotCategory(botCategoryList)
        }
    }

    fun buyGods(requestBuyGods: RequestBuyGods) {
        launch {
            repo.buyGods(requestBuyGods, buyGods)
        }
    }

    fun buyLifetimeGods(requestBuyGods: RequestBuyLifetimeGods) {
        launch {
            repo.buyLifetimeGods(requestBuyGods, buyLifetimeGods)
        }
    }

    fun buyBackLifetimeGods(requestBuyGods: RequestBuyLifetimeGods) {
        launch {
            repo.buyBackLifetimeGods(requestBuyGods, mBackBuyLifetimeGods)
        }
    }

    /**
     * requestToken is forwarded to the repository unchanged alongside the request. Every search,
     * including overlapping ones, targets the same mSearchBots holder.
     */
    fun searchBot(request: RequestSearchBot,requestToken : Int) {
        launch {
            repo.searchBot(request,requestToken, mSearchBots)
        }
    }

    fun buyConfirm(confirm: RequestBuyConfirm) {
        launch {
            repo.buyConfirm(confirm, buyConfirmData)
        }
    }

    fun addBots(bots: RequestAddBots) {
        launch {
            // Kotlin picks the repo.addBot overload by the static argument type, RequestAddBots
            // here and RequestAddBot in addBot below.
            repo.addBot(bots, mAddBots)
        }
    }

    fun addBot(requestAddBot: RequestAddBot) {
        launch {
            repo.addBot(requestAddBot, mAddBotBean)
        }
    }

    fun editBotStash(bot: RequestEditBot) {
        launch {
            repo.editBotStash(bot, mEditBot)
        }
    }

    fun createBot(requestAddBot: RequestAddBot) {
        launch {
            repo.createBot(requestAddBot, mCreateBotBean)
        }
    }

    /**
     * botId travels separately from the request body, as it also does in publishBot and
     * updateAvatar; the edit variants below take only a body.
     */
    fun generateAvatar(botId: String, requestAddBot: RequestGenerateAvatar) {
        launch {
            repo.generateAvatar(botId, requestAddBot, mGenerateAvatarList)
        }
    }

    fun publishBot(botId: String, requestAddBot: RequestPublishBot) {
        launch {
            repo.publishBot(botId, requestAddBot, mBooleanPublishBot)
        }
    }

    fun editFinishBot(requestAddBot: RequestPublishBot) {
        launch {
            repo.editFinishBot(requestAddBot, mBooleanEditFinishBot)
        }
    }

    fun updateAvatar(botId: String, requestAddBot: UpdateAvatarBean) {
        launch {
            repo.updateAvatar(botId, requestAddBot, mUpdateAvatar)
        }
    }

    fun editUpdateAvatar(requestAddBot: EditUpdateAvatarBean) {
        launch {
            repo.editUpdateAvatar(requestAddBot, mEditUpdateAvatar)
        }
    }

    fun avatarPrompt(requestAvPrompt: RequestAvPrompt) {
        launch {
            repo.avatarPrompt(requestAvPrompt, mAvPrompt)
        }
    }

    fun baseInfo() {
        launch {
            repo.baseInfo(mBaseInfoBean)
        }
    }

    /**
     * Deleting one entry and clearing all history report through separate Boolean holders, so a
     * screen can tell which of the two operations finished.
     */
    fun clearSearchId(id: Int) {
        launch {
            repo.clearSearchId(id, mBooleanDeleteSearchID)
        }
    }

    fun clearSearchAll() {
        launch {
            repo.clearSearchAll(mBooleanDeleteSearchAll)
        }
    }

    fun getFilters() {
        launch {
            // The onStart and onCompletion blocks are empty, so they add no side effect around the
            // collection.
            repo.getFilters().onStart {

            }.onCompletion {

            }.collectLatest {
                // every emitted response is published as a successful one
                it.responseState = BaseResp.ResponseState.REQUEST_SUCCESS
                // The state is overwritten before assignment, so whatever state the repository
                // attached is replaced by the time observers read the value. collectLatest drops
                // work for an older item when a newer one arrives; because this block never
                // suspends, each item is still assigned in turn.
                filterBean.value = it
            }
        }
    }

    fun getSearchHistory() {
        launch {
            repo.getSearchHistory(mSearchHistoryList)
        }
    }

    fun getHomeSearch() {
        launch {
            repo.getHomeSearch(mHomeSearchBean)
        }
    }

    fun getAddBotCategory() {
        launch {
            repo.getAddBotCategory(mAddBotCategory)
        }
    }

    fun getTags() {
        launch {
            repo.getTags(mTagList)
        }
    }

    /**
     * Both type and scene are forwarded as given, and the result targets godListV2 rather than
     * godList.
     */
    fun getGodListV2(type: Int, scene: Int) {
        launch {
            repo.getGodListV2(type, scene, godListV2)
        }
    }

}
