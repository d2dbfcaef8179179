package com.zenlefen.kb_common.network.viewmodel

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
import com.zenlefen.kb_common.bean.ChatedBotBean
import com.zenlefen.kb_common.bean.CheckBotBean
import com.zenlefen.kb_common.bean.CheckCountryBean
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
import com.zenlefen.kb_common.bean.PostCostBean
import com.zenlefen.kb_common.bean.ProConfigBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.StoryBean
import com.zenlefen.kb_common.bean.StringIdBean
import com.zenlefen.kb_common.bean.TaskDoneBean
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.SingleRespStateData
import com.zenlefen.kb_common.network.repo.CommonRepo

/**
 * Shared view model for many screens. Each request writes its result into its own state holder
 * instead of returning it, so observers of one holder are not triggered by another request.
 */
class CommonViewModel : BaseViewModel() {
    /**
     * One repository per view model instance. Every request below goes through it and is handed
     * the holder it must fill.
     */
    private val repo = CommonRepo()

    /**
     * The lateinit holders below may only be assigned from inside this class because of the
     * private setter. Reading one before it has been assigned throws
     * UninitializedPropertyAccessException, so a caller must not observe a holder before it
     * exists.
     */
    lateinit var mErrorUp: RespStateData<Boolean>   // 错误上传
        private set
    lateinit var mBanner: RespStateData<BannerBean>   // bannner数据
        private set
    lateinit var mDialogue: RespStateData<DialogUeBean>   // dialogue数据
        private set
    lateinit var mDialogueForCard: RespStateData<DialogUeBean>   // dialogueForCard数据
        private set
    lateinit var mGroupDialogue: RespStateData<GroupDialogUeBean>   // groupDialogue数据
        private set
    lateinit var mChatDialogue: RespStateData<DialogUeBean> // chatDialogue数据
        private set
    lateinit var mBooleanDeleteChat: RespStateData<Boolean>   // 删除单聊记录
        private set
    lateinit var mBooleanUpdateReport: RespStateData<Boolean>   // 更新上报
        private set
    lateinit var mBooleanHasUnlock: RespStateData<Boolean>   // 是否解锁过
        private set
    lateinit var mChatedBotBean: RespStateData<ChatedBotBean>   // 聊过的bot数据
        private set
    lateinit var mGemConfig: RespStateData<GemsBean>   // gems配置
        private set
    lateinit var mNextStoryBean: RespStateData<StoryBean>   // 下一段的Story数据
        private set
    lateinit var mBooleanUnlockBot: RespStateData<BotDetailUnlockBean>   // 解锁bot
        private set
    lateinit var mBooleanUnlock: RespStateData<Boolean>   // 解锁ok
        private set
    lateinit var mBooleanUpSub: RespStateData<Boolean>   // 修改订阅信息
        private set
    lateinit var mBooleanUpBot: RespStateData<Boolean>   // 上报创建bot
        private set
    lateinit var mBooleanReport: RespStateData<Long>   // 上报合并数据
        private set
    lateinit var mMeVipBean: RespStateData<VipBean>   // 我的vip
        private set
    lateinit var mAddGems: RespStateData<Int>   // 增加Gem
        private set
    lateinit var mCheckVipBean: RespStateData<VipBean>   // 检查vip
        private set
    lateinit var mGems: RespStateData<Long>   // gem数量
        private set
    lateinit var mBooleanNotify: RespStateData<Boolean>   // 客户端修改通知开关
        private set
    lateinit var mGalleryItemsBean: RespStateData<List<GalleryItemsBean>>   // 图片详情
        private set
    lateinit var mGalleryBean: RespStateData<List<GalleryBean>>   // 画廊
        private set
    lateinit var mProConfig: RespStateData<ProConfigBean>   // pro配置
        private set
    /**
     * Same bean type as mProConfig but a separate holder, so results for the two configs never
     * overwrite each other.
     */
    lateinit var mProConfigV2: RespStateData<ProConfigBean>   // pro配置
        private set
    /**
     * Also a ProConfigBean holder, kept apart from mProConfig and mProConfigV2 for the same
     * reason.
     */
    lateinit var mLandingProGoods: RespStateData<ProConfigBean>   // pro配置
        private set
    lateinit var mLifetimeConfig: RespStateData<LifetimeGoodBean>   // lifetime配置
        private set
    /**
     * SingleRespStateData rather than RespStateData, unlike most holders here. mBackLifeTimeGood,
     * mLimitedBean and mBooleanUpdateLanguage use it as well.
     */
    lateinit var mDayGood: SingleRespStateData<DayProGoodBean>   // 首页的3天商品
        private set
    lateinit var mBackLifeTimeGood: SingleRespStateData<DayProGoodBean>   // 首页的Lifetime商品
        private set
    lateinit var mBackProPop: RespStateData<BackProPop>   // 返回的pro挽留弹窗
        private set
    lateinit var mCmConfig: RespStateData<BackProPop>   // 返回的cm挽留弹窗
        private set
    lateinit var mLandingProConfig: RespStateData<BackProPop>   // landing的pro配置
        private set
    lateinit var mLimitedBean: SingleRespStateData<LimitedBean>   // 限时弹窗
        private set
    lateinit var mLiveShow: RespStateData<List<LiveShowBean>>   // liveshow
        private set
    lateinit var mBotDetail: RespStateData<EditBotDetailBean>   // bot详情
        private set
    lateinit var mPublicBotDetail: RespStateData<BotDetailBean>   // bot详情(公开)
        private set
    lateinit var mBooleanAddDeviceConfig: RespStateData<Boolean>   // 添加设备配置
        private set
    lateinit var mBooleanLanding: RespStateData<Boolean>   // landing上报
        private set
    lateinit var mHomeBotCategoryList: RespStateData<List<BotCategoryBean>>   // 首页bot的tag
        private set
    lateinit var mHomeFirstPageBots: RespStateData<RecordsBean>   // 首页第一页的bot
        private set
    lateinit var mGroupId: RespStateData<StringIdBean>   // groupId
        private set
    lateinit var mBooleanUpdateLanguageForSystem: RespStateData<Boolean>   // 切换系统语言
        private set
    lateinit var mBooleanUpdateLanguage: SingleRespStateData<Boolean>   // 切换自定义语言
        private set
    lateinit var mBooleanRestore: RespStateData<Boolean>   // 大后台丢失付费处理
        private set
    lateinit var mBooleanUnlockStory: RespStateData<UnlockBean>   // 解锁cartoon
        private set
    /**
     * The three task holders share the Int type but are separate, so each task kind reports its
     * own result.
     */
    lateinit var mDoneSTTask: RespStateData<Int>   // 首页任务
        private set
    lateinit var mDoneRoundTask: RespStateData<Int>   // 首页任务
        private set
    lateinit var mDoneNumTask: RespStateData<Int>   // 首页任务
        private set
    lateinit var mPostCostList: RespStateData<List<PostCostBean>>   // 记录画廊图片消耗
        private set
    lateinit var mLaunchConfig: RespStateData<LaunchConfigBean>    // 启动配置
        private set
    lateinit var mConfig: RespStateData<LaunchConfigData>    // 开屏广告等配置
        private set
    lateinit var mFreeImagesTimes: RespStateData<FreeImagesTimes>    // 领取免费配置
        private set
    lateinit var mBooleanCanSendContinue: RespStateData<Boolean>    // 是否可以发送
        private set
    lateinit var mCheckBotBean: RespStateData<CheckBotBean>    // 检查Bot是否合规
        private set
    lateinit var mCheckCm: RespStateData<Boolean>    // bot是否上过CM
        private set
    lateinit var mDeviceRelationBean: RespStateData<DeviceRelationBean>    // deviceId创建绑定关系
        private set
    lateinit var mActiveListBean: RespStateData<List<ActiveListBean>>    // 首页活动数据
        private set
    lateinit var mLanguageList: RespStateData<List<LanguageListBean>>    //首页首次进入的语言列表
        private set
    lateinit var mCheckCountry: RespStateData<CheckCountryBean>    //检测国家
        private set
    lateinit var mLanguageConfigBean: RespStateData<LanguageConfigBean>   // 在线语言样式
        private set
    lateinit var mLandingData: RespStateData<LandingData>   // 高低价
        private set
    lateinit var mLanguageConfigListBean: RespStateData<LanguageConfig>   // 在线语言样式列表
        private set
    /**
     * Same type as mLanguageConfigListBean. A separate holder keeps the login screen's list
     * independent of the other list.
     */
    lateinit var mLanguageConfigListLoginBean: RespStateData<LanguageConfig>   // 在线语言样式列表
        private set
    /**
     * The three LanguageConfigBean holders are split by screen so one screen's response does not
     * reach another's observer.
     */
    lateinit var mContinueLanguageConfigBean: RespStateData<LanguageConfigBean>   // 在线语言样式
        private set
    lateinit var mPostLanguageConfigBean: RespStateData<LanguageConfigBean>   // 在线语言样式
        private set
    lateinit var mNewTaskDoneListBean: RespStateData<TaskDoneBean>   // 任务完成数据
        private set
    lateinit var mBotGalleryBean: RespStateData<List<BotGalleryBean>>   // bot的画廊
        private set
    lateinit var mOldBotGalleryBean: RespStateData<List<BotGalleryDTO>>   // 老bot的画廊
        private set
    lateinit var mBooleanChangeBackground: RespStateData<Boolean>   // 修改背景
        private set
    lateinit var mBooleanSetBackground: RespStateData<Boolean>   // 设置背景
        private set
    lateinit var mAvatarCostBean: RespStateData<AvatarCostBean>   // 头像消耗
        private set
    /**
     * Separate from mAvatarCostBean so the first request's result stays apart from later ones.
     */
    lateinit var mAvatarCostBeanFirst: RespStateData<AvatarCostBean>   // 头像消耗
        private set
    /**
     * Unlike the lateinit holders above, these two are created with the view model. They can be
     * observed at any time and cannot be reassigned.
     */
    val mBots = RespStateData<RecordsBean>()
    val mCreateBots = RespStateData<ChatedBotBean>()


    /**
     * Requests the live show list for botId and delivers it through mLiveShow. Nothing is returned
     * here; callers observe mLiveShow for the result.
     */
    fun getLiveShow(botId: String) {
        launch {
            // mLiveShow is passed as an argument, so it must already be assigned when this runs.
            // Reading an unassigned lateinit property throws.
            repo.getLiveShow(botId, mLiveShow)
        }
    }

    /**
     * Takes no input. The result arrives only through mFreeImagesTimes.
     */
    fun getMeFreeImagesTimes() {
        launch {
            // Same precondition as in getLiveShow: mFreeImagesTimes must have been assigned before
            // this call reads it.
            repo.getMeFreeImagesTimes(mFreeImagesTimes)
        }
    }

}
