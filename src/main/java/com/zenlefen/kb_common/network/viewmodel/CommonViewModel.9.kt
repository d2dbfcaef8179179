package com.zenlefen.kb_common.network.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.AbTestTiming
import com.zenlefen.kb_common.bean.RequestEnterStory
import com.zenlefen.kb_common.bean.RequestReport
import com.zenlefen.kb_common.bean.RequestRestore
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.repo.CommonRepo
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.LoginAbConfigSource

// This file is one part of the CommonViewModel class. This part holds the launched
// network calls for themes, stories, vip status, pictures, costs, bots and tasks,
// plus the AB config refresh and the report and purchase-restore helpers.
// Members used here, declared in other parts:
//   val mActiveListBean: RespStateData<List<ActiveListBean>>
//   val mBooleanHasUnlock: RespStateData<Boolean>
//   val mBooleanRestore: RespStateData<Boolean>
//   val mMeVipBean: RespStateData<VipBean>
//   val mNextStoryBean: RespStateData<StoryBean>
//   val mPostCostList: RespStateData<List<PostCostBean>>
//   val mPublicBotDetail: RespStateData<BotDetailBean>
//   val mReachTaskListBean: RespStateData<TaskListBean>
//   val myUnlockBean: RespStateData<UnLockPicBean>
//   fun toReport(requestDeleteChat: RequestReport)
@StabilityInferred(parameters = 0)
class CommonViewModel(
    private val repo: CommonRepo,
    private val loginAbConfigSource: LoginAbConfigSource
) : BaseViewModel() {

    /**
     * Callers can only read this holder; it can be reassigned only inside the class.
     */
    var uploadSingleImageData = RespStateData<String>()
        private set

    /**
     * Created on first access and reused after, so every caller shares one function instance
     * around enterStory.
     */
    val throttledEnterStory: (RequestEnterStory) -> Unit by lazy {
        { request: RequestEnterStory -> enterStory(request) }
    }

    fun getThemeList(){
        launch {
            repo.getThemeList(mActiveListBean)
        }
    }

    fun hasStory(botId: String) {
        launch {
            repo.hasStory(botId, mNextStoryBean)
        }
    }

    fun hasUnlockGallery(requestFrom: String, scene: String) {
        launch {
            repo.hasUnlockGallery(requestFrom, scene, mBooleanHasUnlock)
        }
    }

    fun isMeVip() {
        launch {
            repo.isMeVip(mMeVipBean)
        }
    }

    /**
     * Unlike isMeVip, the caller supplies the state holder, so several vip checks can run without
     * sharing one result.
     */
    fun isVip(response: RespStateData<VipBean?>) {
        launch {
            repo.isVip(response)
        }
    }

    /**
     * Results for every page go into the shared myUnlockBean.
     */
    fun myPics(page: Int, pages: Int) {
        launch {
            repo.myPics(page, pages, myUnlockBean)
        }
    }

    fun postCostList() {
        launch {
            repo.postCostList(mPostCostList)
        }
    }

    fun publicBotDetail(botId: String) {
        launch {
            repo.publicBotDetail(botId, mPublicBotDetail)
        }
    }

    fun reachTask(code: String) {
        launch {
            repo.getTask(code, mReachTaskListBean)
        }
    }

    /**
     * Asks GlobalState to refresh the AB config for the given timing, passing repo::getAbConfig as
     * the fetch; this suspends until GlobalState returns.
     */
    suspend fun refreshAbConfig(timing: AbTestTiming) {
        val callback = repo::getAbConfig
        GlobalState.refreshAbConfig(timing, callback)
    }

    /**
     * Logged-in state is read once, when this is called; the cold-start refresh and the
     * login-scoped source are both handed to refreshStartupAbConfig, which picks between them.
     */
    suspend fun refreshAbConfigAtAppStart() {
        refreshStartupAbConfig(
            CheckUtil.isLogin(),
            { refreshAbConfig(AbTestTiming.COLD_START) },
            loginAbConfigSource::refreshAbConfig
        )
    }

    fun reportBot(botId: String) {
        // Reports with a single empty-string entry in the list and a type value of 1, through the
        // same toReport path as other reports.
        toReport(RequestReport(botId, listOf(""), 1))
    }

    fun restorePurchases(buyConfirm: RequestRestore) {
        launch {
            repo.restorePurchases(buyConfirm, mBooleanRestore)
        }
    }
}
