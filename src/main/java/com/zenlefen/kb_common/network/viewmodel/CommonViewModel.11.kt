package com.zenlefen.kb_common.network.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.BotDetailBean
import com.zenlefen.kb_common.bean.BotDetailUnlockBean
import com.zenlefen.kb_common.bean.BotGalleryDTO
import com.zenlefen.kb_common.bean.BotStoryBean
import com.zenlefen.kb_common.bean.BotUnLockListBean
import com.zenlefen.kb_common.bean.BotVideoBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.LanguageConfigBean
import com.zenlefen.kb_common.bean.LanguageListBean
import com.zenlefen.kb_common.bean.LaunchConfigBean
import com.zenlefen.kb_common.bean.LifetimeGoodBean
import com.zenlefen.kb_common.bean.LimitedBean
import com.zenlefen.kb_common.bean.LiveShowBean
import com.zenlefen.kb_common.bean.MySkinsBean
import com.zenlefen.kb_common.bean.MyVideoBean
import com.zenlefen.kb_common.bean.PostCostBean
import com.zenlefen.kb_common.bean.ProConfigBean
import com.zenlefen.kb_common.bean.RequestReport
import com.zenlefen.kb_common.bean.StoryBean
import com.zenlefen.kb_common.bean.TaskDoneBean
import com.zenlefen.kb_common.bean.TaskListBean
import com.zenlefen.kb_common.bean.UnLockPicBean
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.bean.UnlockLiveShowBean
import com.zenlefen.kb_common.bean.UpdateBean
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.bean.UserTipBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.SingleRespStateData
import com.zenlefen.kb_common.network.repo.CommonRepo

/**
 * Every holder starts from initial() or initialSingle() and is declared var, so a screen that
 * swaps a holder must subscribe to the new one again.
 */
@StabilityInferred(parameters = 0)
class CommonViewModel : BaseViewModel() {
    private val repo: CommonRepo = CommonRepo()

    //report
    var mBooleanReport: RespStateData<Long> = RespStateData<Long>().initial()
    /**
     * Passes the view model's own mBooleanReport holder to the repo, so the result lands where
     * observers already listen; re-creating the holder would leave them on the old one.
     */
    fun toReport(requestDeleteChat: RequestReport) {
        launch {
            repo.toReport(requestDeleteChat, mBooleanReport)
        }
    }

    //签到
    var mAddGems: RespStateData<Int> = RespStateData<Int>().initial()
    /**
     * Each call starts a new coroutine, so two quick taps send two sign requests, and both results
     * go into mAddGems in whatever order they finish.
     */
    fun toSign(code: Int) {
        launch {
            repo.toSign(code, mAddGems)
        }
    }

    //新故事对话详情
    var mStoryDialogue: RespStateData<DialogUeBean> = RespStateData<DialogUeBean>().initial()

    var mBooleanUnlockStory: RespStateData<UnlockBean> = RespStateData<UnlockBean>().initial()
    /**
     * Same pattern as the other unlock calls: the result goes into mBooleanUnlockStory, not a
     * return value, so callers must observe that holder.
     */
    fun unLockStory(id: String) {
        launch {
            repo.unLockStory(id, mBooleanUnlockStory)
        }
    }

    //unlock gallery
    var mBooleanUnlock: RespStateData<Boolean> = RespStateData<Boolean>().initial()
    /**
     * All three strings go to the repo unchanged; the result is a plain Boolean in mBooleanUnlock,
     * separate from the per-bot result in mBooleanUnlockBot.
     */
    fun unlockAllGallery(requestFrom: String, scene: String, botId: String) {
        launch {
            repo.unlockAllGallery(requestFrom, scene, botId, mBooleanUnlock)
        }
    }

    var mBooleanUnlockBot: RespStateData<BotDetailUnlockBean> = RespStateData<BotDetailUnlockBean>().initial()
    fun unlockBotGallery(id: String) {
        launch {
            repo.unlockBotGallery(id, mBooleanUnlockBot)
        }
    }

    //视频列表
    var mVideoBean: RespStateData<MyVideoBean> = RespStateData<MyVideoBean>().initial()

    // 皮肤列表
    var mySkinsBean: RespStateData<MySkinsBean> = RespStateData<MySkinsBean>().initial()


    //live show
    var mUnlockLiveShowBean: RespStateData<UnlockLiveShowBean> = RespStateData<UnlockLiveShowBean>().initial()

    var myUnlockBean: RespStateData<UnLockPicBean> = RespStateData<UnLockPicBean>().initial()
    /**
     * myBotUnlockBean and myPicBotUnlockBean share one type but are separate holders, so a page
     * that observes one never sees the other's data.
     */
    var myBotUnlockBean: RespStateData<BotUnLockListBean> = RespStateData<BotUnLockListBean>().initial()
    var myPicBotUnlockBean: RespStateData<BotUnLockListBean> = RespStateData<BotUnLockListBean>().initial()
    var myBotVideoBean: RespStateData<BotVideoBean> = RespStateData<BotVideoBean>().initial()
    var myBotStoryBean: RespStateData<BotStoryBean> = RespStateData<BotStoryBean>().initial()


    var mNextStoryBean: RespStateData<StoryBean> = RespStateData<StoryBean>().initial()

    var mVipBean: RespStateData<VipBean> = RespStateData<VipBean>().initial()


    var mMeVipBean: RespStateData<VipBean> = RespStateData<VipBean>().initial()


    //获取我的积分
    var mUserBean: RespStateData<UserBean> = RespStateData<UserBean>().initial()


    //收集任务
    var mTaskListBean: RespStateData<TaskListBean> = RespStateData<TaskListBean>().initial()

    //达到任务
    var mReachTaskListBean: RespStateData<TaskListBean> = RespStateData<TaskListBean>().initial()


    //达到任务完成列表
    var mNewTaskDoneListBean: RespStateData<TaskDoneBean> = RespStateData<TaskDoneBean>().initial()


    //progoodv2
    var mProConfig: RespStateData<ProConfigBean> = RespStateData<ProConfigBean>().initial()
    /**
     * Kept apart from mProConfig even though the type is the same, so the two config loads do not
     * overwrite each other.
     */
    var mProConfigV2: RespStateData<ProConfigBean> = RespStateData<ProConfigBean>().initial()
    var mLifetimeConfig: RespStateData<LifetimeGoodBean> = RespStateData<LifetimeGoodBean>().initial()


    //limited
    var mLimitedBean: SingleRespStateData<LimitedBean> = SingleRespStateData<LimitedBean>().initialSingle()
    /**
     * Uses SingleRespStateData like mLimitedBean, unlike the RespStateData holders around it.
     */
    var mUpdateBean: SingleRespStateData<UpdateBean> = SingleRespStateData<UpdateBean>().initialSingle()


    //live show bean
    var mLiveShow: RespStateData<List<LiveShowBean>> = RespStateData<List<LiveShowBean>>().initial()

    //public bot detail
    var mPublicBotDetail: RespStateData<BotDetailBean> = RespStateData<BotDetailBean>().initial()

    var mTaskList: RespStateData<List<TaskListBean>> = RespStateData<List<TaskListBean>>().initial()
    var mPostCostList: RespStateData<List<PostCostBean>> = RespStateData<List<PostCostBean>>().initial()

    var mLaunchConfig: RespStateData<LaunchConfigBean> = RespStateData<LaunchConfigBean>().initial()

    var mLanguageList: RespStateData<List<LanguageListBean>> = RespStateData<List<LanguageListBean>>().initial()

    var mUserConfig: RespStateData<UserTipBean> = RespStateData<UserTipBean>().initial()
    var mPostLanguageConfigBean: RespStateData<LanguageConfigBean> = RespStateData<LanguageConfigBean>().initial()

    /**
     * Starts as null, meaning no language change is waiting; nothing in this class sets or reads
     * it.
     */
    var pendingLanguageUpdate: String? = null
    //关闭之前的key
    fun byeOldKey() {
        // Only hands off to CommonTool.disAddApi; no state held here is reset.
        CommonTool.disAddApi()
    }

    var mOldBotGalleryBean: RespStateData<List<BotGalleryDTO>> = RespStateData<List<BotGalleryDTO>>().initial()
    var uploadSingleImageData: RespStateData<String> = RespStateData<String>().initial()
}
