package com.zenlefen.kb_common.network.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.ActiveListBean
import com.zenlefen.kb_common.bean.AvatarCostBean
import com.zenlefen.kb_common.bean.BackProPop
import com.zenlefen.kb_common.bean.BannerBean
import com.zenlefen.kb_common.bean.BotCategoryBean
import com.zenlefen.kb_common.bean.BotDetailBean
import com.zenlefen.kb_common.bean.BotDetailUnlockBean
import com.zenlefen.kb_common.bean.BotGalleryBean
import com.zenlefen.kb_common.bean.BotGalleryDTO
import com.zenlefen.kb_common.bean.BotStoryBean
import com.zenlefen.kb_common.bean.BotUnLockListBean
import com.zenlefen.kb_common.bean.BotVideoBean
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.ChatedBotBean
import com.zenlefen.kb_common.bean.CheckBotBean
import com.zenlefen.kb_common.bean.CheckCountryBean
import com.zenlefen.kb_common.bean.ConfigPageBean
import com.zenlefen.kb_common.bean.DayProGoodBean
import com.zenlefen.kb_common.bean.DeviceRelationBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.EditBotDetailBean
import com.zenlefen.kb_common.bean.FreeImagesTimes
import com.zenlefen.kb_common.bean.GalleryBean
import com.zenlefen.kb_common.bean.GalleryItemsBean
import com.zenlefen.kb_common.bean.GemsBean
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.LandingData
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.LanguageConfigBean
import com.zenlefen.kb_common.bean.LanguageListBean
import com.zenlefen.kb_common.bean.LaunchConfigBean
import com.zenlefen.kb_common.bean.LaunchConfigData
import com.zenlefen.kb_common.bean.LifetimeGoodBean
import com.zenlefen.kb_common.bean.LimitedBean
import com.zenlefen.kb_common.bean.LiveShowBean
import com.zenlefen.kb_common.bean.MySkinsBean
import com.zenlefen.kb_common.bean.MyVideoBean
import com.zenlefen.kb_common.bean.PostCostBean
import com.zenlefen.kb_common.bean.ProConfigBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestDeviceConfig
import com.zenlefen.kb_common.bean.RequestEnterStory
import com.zenlefen.kb_common.bean.StoryBean
import com.zenlefen.kb_common.bean.StringIdBean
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
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.LoginAbConfigSource

/**
 * Holds one response holder per request and passes each into the repo call that fills it. Screens
 * observe those holders rather than taking return values.
 */
class CommonViewModel(
    private val repo: CommonRepo,
    private val context: Context
) : BaseViewModel() {

    private var pendingLanguageUpdate: String? = null


    private val loginAbConfigSource = LoginAbConfigSource()

    /**
     * These holders are `var`, so assigning a new instance leaves observers attached to the old
     * one without further updates. Mutate or post to the existing holder instead of replacing it.
     */
    var mErrorUp = RespStateData<Boolean>()
    var mBanner = RespStateData<BannerBean>()
    var mDialogue = RespStateData<DialogUeBean>()
    var mDialogueForCard = RespStateData<DialogUeBean>()
    var mGroupDialogue = RespStateData<GroupDialogUeBean>()
    var mChatDialogue = RespStateData<DialogUeBean>()
    var mStoryDialogue = RespStateData<DialogUeBean>()
    var mBooleanDeleteChat = RespStateData<Boolean>()
    var mBooleanUpdateReport = RespStateData<Boolean>()
    var mBooleanHasUnlock = RespStateData<Boolean>()
    var mVideoBean = RespStateData<MyVideoBean>()
    var mChatedBotBean = RespStateData<ChatedBotBean>()
    var mGemConfig = RespStateData<GemsBean>()
    var mySkinsBean = RespStateData<MySkinsBean>()
    var mUnlockLiveShowBean = RespStateData<UnlockLiveShowBean>()
    var myUnlockBean = RespStateData<UnLockPicBean>()
    var myBotUnlockBean = RespStateData<BotUnLockListBean>()
    var myPicBotUnlockBean = RespStateData<BotUnLockListBean>()
    var myBotVideoBean = RespStateData<BotVideoBean>()
    var myBotStoryBean = RespStateData<BotStoryBean>()
    var mNextStoryBean = RespStateData<StoryBean>()
    var mBooleanUnlockBot = RespStateData<BotDetailUnlockBean>()
    var mBooleanUnlock = RespStateData<Boolean>()
    var mBooleanUpSub = RespStateData<Boolean>()
    var mBooleanUpBot = RespStateData<Boolean>()
    var mBooleanReport = RespStateData<Long>()
    var mVipBean = RespStateData<VipBean>()
    var mMeVipBean = RespStateData<VipBean>()
    var mAddGems = RespStateData<Int>()
    var mCheckVipBean = RespStateData<VipBean>()
    var mUserBean = RespStateData<UserBean>()
    var mTaskListBean = RespStateData<TaskListBean>()
    var mReachTaskListBean = RespStateData<TaskListBean>()
    var mGems = RespStateData<Long>()
    var mBooleanNotify = RespStateData<Boolean>()
    var mGalleryItemsBean = RespStateData<List<GalleryItemsBean>>()
    var mGalleryBean = RespStateData<List<GalleryBean>>()
    var configPageBean = RespStateData<ConfigPageBean>()
    var mProConfig = RespStateData<ProConfigBean>()
    var mProConfigV2 = RespStateData<ProConfigBean>()
    var mLandingProGoods = RespStateData<ProConfigBean>()
    var mLifetimeConfig = RespStateData<LifetimeGoodBean>()
    /**
     * A few holders use SingleRespStateData instead of RespStateData. Keep the type a screen
     * already observes when reusing one of these for another request.
     */
    var mDayGood = SingleRespStateData<DayProGoodBean>()
    var mBackLifeTimeGood = SingleRespStateData<DayProGoodBean>()
    var mBackProPop = RespStateData<BackProPop>()
    var mCmConfig = RespStateData<BackProPop>()
    var mLandingProConfig = RespStateData<BackProPop>()
    var mLimitedBean = SingleRespStateData<LimitedBean>()
    var mUpdateBean = SingleRespStateData<UpdateBean>()
    var mLiveShow = RespStateData<List<LiveShowBean>>()
    var buyGods = RespStateData<BuyGodBean>()
    var mBotDetail = RespStateData<EditBotDetailBean>()
    var mPublicBotDetail = RespStateData<BotDetailBean>()
    var mBooleanAddDeviceConfig = RespStateData<Boolean>()
    var mBooleanLanding = RespStateData<Boolean>()
    var mHomeBotCategoryList = RespStateData<List<BotCategoryBean>>()
    var mHomeFirstPageBots = RespStateData<RecordsBean>()
    var mGroupId = RespStateData<StringIdBean>()
    var mBooleanUpdateLanguageForSystem = RespStateData<Boolean>()
    var mBooleanUpdateLanguage = SingleRespStateData<Boolean>()
    var mBooleanRestore = RespStateData<Boolean>()
    var mBooleanUnlockStory = RespStateData<UnlockBean>()
    var mDoneSTTask = RespStateData<Int>()
    var mDoneRoundTask = RespStateData<Int>()
    var mDoneNumTask = RespStateData<Int>()
    var mTaskList = RespStateData<List<TaskListBean>>()
    var mPostCostList = RespStateData<List<PostCostBean>>()
    var mLaunchConfig = RespStateData<LaunchConfigBean>()
    var mConfig = RespStateData<LaunchConfigData>()
    var mFreeImagesTimes = RespStateData<FreeImagesTimes>()
    var mBooleanCanSendContinue = RespStateData<Boolean>()
    var mCheckBotBean = RespStateData<CheckBotBean>()
    var mCheckCm = RespStateData<Boolean>()
    var mDeviceRelationBean = RespStateData<DeviceRelationBean>()
    var mActiveListBean = RespStateData<List<ActiveListBean>>()
    var mLanguageList = RespStateData<List<LanguageListBean>>()
    var mUserConfig = RespStateData<UserTipBean>()
    var mCheckCountry = RespStateData<CheckCountryBean>()
    var mLanguageConfigBean = RespStateData<LanguageConfigBean>()
    var mLandingData = RespStateData<LandingData>()
    var mLanguageConfigListBean = RespStateData<LanguageConfig>()
    var mLanguageConfigListLoginBean = RespStateData<LanguageConfig>()
    var mContinueLanguageConfigBean = RespStateData<LanguageConfigBean>()
    var mPostLanguageConfigBean = RespStateData<LanguageConfigBean>()
    var mNewTaskDoneListBean = RespStateData<TaskDoneBean>()
    var mBotGalleryBean = RespStateData<List<BotGalleryBean>>()
    var mOldBotGalleryBean = RespStateData<List<BotGalleryDTO>>()
    var mBooleanChangeBackground = RespStateData<Boolean>()
    var mBooleanSetBackground = RespStateData<Boolean>()
    var mAvatarCostBean = RespStateData<AvatarCostBean>()
    var mAvatarCostBeanFirst = RespStateData<AvatarCostBean>()
    var uploadSingleImageData = RespStateData<String>()
    /**
     * Unlike the holders above, these two are `val` and can never be reassigned, so observers
     * registered once stay valid for the ViewModel's whole life.
     */
    val mBots = RespStateData<RecordsBean>()
    val mCreateBots = RespStateData<ChatedBotBean>()

    // Lets only the first enter-story request through within each one-second window.
    private val throttledEnterStory by lazy {
        // Built lazily on first access, so it binds to viewModelScope only once and later calls
        // reuse the same window. Work started here ends when that scope is cancelled with the
        // ViewModel. With a 1000 ms window, requests at 0 ms, 400 ms and 1200 ms let through the
        // first and third only.
        ClickUtil.throttleFirst<RequestEnterStory>(1000L, viewModelScope) { request ->
            enterStory(request)
        }
    }


    /**
     * The result goes to mBooleanAddDeviceConfig, not to the caller, so observe that holder before
     * calling if the outcome matters.
     */
    fun addDeviceRelations(buyConfirm: RequestDeviceConfig) {
        launch {
            repo.addDeviceRelations(buyConfirm, mBooleanAddDeviceConfig)
        }
    }

    /**
     * The outcome is delivered through mBooleanNotify. Any other caller sharing that holder sees
     * this result too.
     */
    fun attemptObtain() {
        launch {
            repo.attemptObtain(mBooleanNotify)
        }
    }
}
