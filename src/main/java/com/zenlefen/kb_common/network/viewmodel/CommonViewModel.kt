/*
 * Sends requests to the backend and hands back their results: each public method passes its
 * arguments and one response holder to the matching CommonRepo call inside BaseViewModel's launch,
 * and the caller reads the outcome from that holder, not from a return value. Several repo calls
 * write to more than one holder, so which method you call decides which holder gets the result and
 * which observers see it. A handful of methods take the holder from the caller instead of using a
 * field. The three suspend functions skip launch and run in the caller's coroutine: two route
 * AB-config refreshes through GlobalState, and one returns the repo's Boolean directly.
 */
package com.zenlefen.kb_common.network.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.AbTestTiming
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
import com.zenlefen.kb_common.bean.RequestBots
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.bean.RequestCreateGroup
import com.zenlefen.kb_common.bean.RequestDeleteChat
import com.zenlefen.kb_common.bean.RequestDeviceConfig
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestEnterDialogueForCard
import com.zenlefen.kb_common.bean.RequestEnterGroupDialogue
import com.zenlefen.kb_common.bean.RequestEnterStory
import com.zenlefen.kb_common.bean.RequestLandingBean
import com.zenlefen.kb_common.bean.RequestLanguage
import com.zenlefen.kb_common.bean.RequestNewLandingUserUpdate
import com.zenlefen.kb_common.bean.RequestReport
import com.zenlefen.kb_common.bean.RequestRestore
import com.zenlefen.kb_common.bean.RequestSetBackGround
import com.zenlefen.kb_common.bean.RequestSystemLanguage
import com.zenlefen.kb_common.bean.RequestUpBot
import com.zenlefen.kb_common.bean.RequestUpSub
import com.zenlefen.kb_common.bean.RequestUpdateReport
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
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.LoginAbConfigSource
import com.zenlefen.kb_common.util.NotificationPermissionHelper
import okhttp3.RequestBody

/**
 * repo does all of the network and parsing work, and the class reads context in one place only,
 * getTaskList, to check the notification permission.
 */
class CommonViewModel(
    private val repo: CommonRepo,
    private val context: Context
) : BaseViewModel() {

    private var pendingLanguageUpdate: String? = null

    /**
     * One instance per ViewModel; refreshAbConfigAtAppStart passes its refresh method as a
     * function reference, so any state it keeps lives as long as this ViewModel.
     */
    private val loginAbConfigSource = LoginAbConfigSource()

    /**
     * The holder fields below are public vars, so a caller can swap one out. Methods read the
     * field when the repo call is built, and default arguments are evaluated on each call, so a
     * reassigned field receives every later result.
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
     * mDayGood, mBackLifeTimeGood, mLimitedBean, mUpdateBean and mBooleanUpdateLanguage use
     * SingleRespStateData. getLimited uses mLimitedBean as the default for a
     * RespStateData<LimitedBean> parameter, so a SingleRespStateData can be passed anywhere the
     * matching RespStateData is expected.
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
     * Unlike the holders above, mBots and mCreateBots are vals, so getMyBots and getMyCreateBots
     * always write into the same instances.
     */
    val mBots = RespStateData<RecordsBean>()
    val mCreateBots = RespStateData<ChatedBotBean>()

    // Lets only the first enter-story request through within each one-second window.
    private val throttledEnterStory by lazy {
        // Because of by lazy, the throttle and its tie to viewModelScope are created only on the
        // first read of throttledEnterStory. Every request it lets through goes to enterStory, so
        // its result lands in mStoryDialogue, just like a direct call.
        ClickUtil.throttleFirst<RequestEnterStory>(1000L, viewModelScope) { request ->
            enterStory(request)
        }
    }

    fun addDeviceRelations(buyConfirm: RequestDeviceConfig) {
        // Same pattern as nearly every method here: the method returns at once with nothing, and
        // the server's answer or error reaches the caller only through the holder it passed to the
        // repo.
        launch {
            repo.addDeviceRelations(buyConfirm, mBooleanAddDeviceConfig)
        }
    }

    fun attemptObtain() {
        launch {
            repo.attemptObtain(mBooleanNotify)
        }
    }

    fun canAutoSendContinue() {
        launch {
            repo.canAutoSendContinue(mBooleanCanSendContinue)
        }
    }

    /** 虚拟人价格评估 */
    fun avatarCost(botId: String) {
        launch {
            // Uses the same repo call as avatarCostFirst, but the result goes to mAvatarCostBean,
            // so the two requests never overwrite each other's result.
            repo.avatarCost(botId, mAvatarCostBean)
        }
    }

    /** 虚拟人价格评估，结果单独写入 mAvatarCostBeanFirst */
    fun avatarCostFirst(botId: String) {
        launch {
            repo.avatarCost(botId, mAvatarCostBeanFirst)
        }
    }

    /** 虚拟人详情 */
    fun botDetail(botId: String) {
        launch {
            repo.botDetail(botId, mBotDetail)
        }
    }

    fun buyGods(requestBuyGods: RequestBuyGods) {
        launch {
            // buyGods here is the holder property, not this function; Kotlin reads a bare name in
            // an expression as the property.
            repo.buyGods(requestBuyGods, buyGods)
        }
    }

    fun changeBackGround(id: String) {
        launch {
            repo.changeBackGround(id, mBooleanChangeBackground)
        }
    }

    fun checkBot() {
        launch {
            repo.checkBot(mCheckBotBean)
        }
    }

    fun checkCm() {
        launch {
            repo.checkCm(mCheckCm)
        }
    }

    /** 检查国家 */
    fun checkCountry() {
        launch {
            repo.checkCountry(mCheckCountry)
        }
    }

    fun chatBotList(page: Int, pages: Int, offset: String) {
        launch {
            // page, pages and offset go to the repo unchanged, and the repo decides how they
            // combine to select the page.
            repo.chatBotList(page, pages, offset, mChatedBotBean)
        }
    }

    /** 检查新人任务完成情况 */
    fun checkNewTaskDone(code: Int) {
        launch {
            repo.checkNewTaskDone(code, mNewTaskDoneListBean)
        }
    }

    /**
     * 判断角色是否完成特定任务
     */
    fun doneTask(code: Int){
        launch {
            // doneTask, doneRoundTask and doneNumTask make the same repo.doneTask call with the
            // same code. The only difference is the result holder (mDoneSTTask, mDoneRoundTask or
            // mDoneNumTask), so pick the method whose holder your screen observes.
            repo.doneTask(code, mDoneSTTask)
        }
    }

    /**
     * 判断角色是否完成特定任务
     */
    fun doneRoundTask(code: Int){
        launch {
            repo.doneTask(code, mDoneRoundTask)
        }
    }

    /**
     * 判断角色是否完成特定任务
     */
    fun doneNumTask(code: Int){
        launch {
            repo.doneTask(code, mDoneNumTask)
        }
    }

    /**
     * 进入卡片对话，结果写入 mDialogueForCard
     */
    fun enterDialogueForCard(requestEnterDialogue: RequestEnterDialogueForCard
    ) {
        launch {
            repo.enterDialogueForCard(requestEnterDialogue, mDialogueForCard)
        }
    }

    /**
     * 创建群聊对话，结果写入 mGroupId
     */
    fun createGroupDialogue(buyConfirm: RequestCreateGroup
    ) {
        launch {
            repo.createGroupDialogue(buyConfirm, mGroupId)
        }
    }

    /**
     * 生成conversation chat id。
     */
    fun enterDialogue(
        requestEnterDialogue: RequestEnterDialogue
    ) {
        launch {
            // enterDialogue and enterDialogueChat send the same request type to the same repo
            // call. The result goes to mDialogue here and to mChatDialogue in the other, so two
            // flows can hold separate conversation results.
            repo.enterDialogue(requestEnterDialogue, mDialogue )
        }
    }

    /**
     * 生成conversation chat id。
     */
    fun enterDialogueChat(
        requestEnterDialogue: RequestEnterDialogue
    ) {
        launch {
            repo.enterDialogue(requestEnterDialogue,  mChatDialogue )
        }
    }

    /**
     * delete chat。
     */
    fun deleteChat(
        requestDeleteChat: RequestDeleteChat
    ) {
        launch {
            repo.deleteChat(requestDeleteChat ,  mBooleanDeleteChat )
        }
    }

    /**
     * @param response 接收设备关系结果
     */
    fun deviceRelations(
        response: RespStateData<DeviceRelationBean>,
    ) {
        launch {
                // The result goes only to the holder the caller passes in; the mDeviceRelationBean
                // field is not touched here.
                repo.deviceRelations(response)
        }
    }

    /**
     * @param code 传入更新版本信息
     */
    fun checkUpdate(
        code: Int,
    ) {
        launch {
            // The code is passed through as is, and the update info lands in mUpdateBean, a
            // SingleRespStateData.
            repo.checkUpdate(code, mUpdateBean)
        }
    }

    /**
     * 查询vip信息
     */
    fun checkVip(
    ) {
        launch {
            // checkVip and isVip both call repo.isVip. checkVip always writes to mCheckVipBean,
            // while isVip writes to mVipBean or to a holder the caller supplies.
            repo.isVip(mCheckVipBean)
        }
    }

    /**
     * 进入群聊
     */
    fun enterGroupDialogue(requestEnterDialogue: RequestEnterGroupDialogue) {
        launch {
            repo.enterGroupDialogue(requestEnterDialogue, mGroupDialogue)
        }
    }

    /**
     * 进入故事
     */
    fun enterStory(requestEnterDialogue: RequestEnterStory) {
        launch {
            // Runs on every call with no throttling; only calls routed through throttledEnterStory
            // are limited.
            repo.enterStory(requestEnterDialogue, mStoryDialogue)
        }
    }

    /**
     * 获取Gallery列表
     */
    fun galleryList() {
        launch {
            repo.galleryList(mGalleryItemsBean)
        }
    }

    /**
     * 获取Gallery的每一个列表数据
     */
    fun galleryListItem(arrayRequest: RequestBody) {
        launch {
            // The RequestBody must already be fully built by the caller; it is handed to the repo
            // without any change.
            repo.galleryListItem(arrayRequest, mGalleryBean)
        }
    }

    /**
     * 获取DayProGood数据
     */
    fun getBackLifetime(type: Int) {
        launch {
            // Calls repo.getDayProGood but stores the result in mBackLifeTimeGood, not mDayGood;
            // getDayProGood below makes the same call but needs a holder from the caller.
            repo.getDayProGood(type, mBackLifeTimeGood)
        }
    }

    /**
     * 获取内容弹窗
     */
    fun getBackProPop(type: Int) {
        launch {
            // getBackProPop, getCmdConfig and getLandingProConfig all call repo.getBackProPop with
            // the given type. They write to mBackProPop, mCmConfig and mLandingProConfig
            // respectively, so each popup flow keeps its own result.
            repo.getBackProPop(type, mBackProPop)
        }
    }

    /**
     * 获取Bot的gallery列表数据
     * @param botId
     * @param page 页码
     * @param pages 每页数量
     */
    fun getBotPic(botId: String, page: Int, pages: Int) {
        launch {
            repo.getBotPic(botId, page, pages, myBotUnlockBean)
        }
    }

    /**
     * 获取Bot的my-pic列表数据
     * @param botId
     * @param page 页码
     * @param pages 每页数量
     */
    fun getBotMyPic(botId: String, page: Int, pages: Int) {
        launch {
            repo.getBotMyPic(botId, page, pages, myPicBotUnlockBean)
        }
    }

    /**
     * 获取Bot story 列表
     * @param botId
     * @param offset 从哪条数据开始
     * @param pages 每页数量
     */
    fun getBotStory(botId: String, offset: String, pages: Int) {
        launch {
            // Unlike getBotPic and getBotVideo, which page by number, story paging starts from an
            // offset string.
            repo.getBotStory(botId, offset, pages, myBotStoryBean)
        }
    }

    /**
     * 获取banner
     */
    fun getBanner(type: Int) {
        launch {
            repo.getBanner(type, mBanner)
        }

    }

    fun getGemConfig() {
        launch {
            repo.getGemConfig(mGemConfig)
        }
    }

    fun getBotVideo(botId: String, page: Int, pages: Int) {
        launch {
            repo.getBotVideo(botId, page, pages, myBotVideoBean)
        }
    }

    fun getGems(requestPath: Int = -1) {
        launch {
            // The repo takes the holder first and requestPath second. When the caller passes
            // nothing, requestPath is -1.
            repo.getGems(mGems, requestPath)
        }
    }

    fun getCmdConfig(type: Int) {
        launch {
            // Same repo call as getBackProPop; only the holder differs (mCmConfig).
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

    fun getConfigs(){
        launch {
            repo.getConfigPage( configPageBean)
        }
    }

    fun getContinueLanguageConfig(language: String, type: Int, response: RespStateData<LanguageConfigBean>) {
        launch {
            // Here the holder is required. getLanguageConfig and getPostLanguageConfig make the
            // same repo call; they differ only in whether a default holder exists.
            repo.getLanguageConfig(language, type, response)
        }
    }

    fun getDayProGood(type: Int, response: RespStateData<DayProGoodBean>) {
        launch {
            // The holder comes from the caller, so this does not fill mDayGood unless the caller
            // passes it.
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

    fun getHomeBots(request: RequestBots) {
        launch {
            // The result goes to mHomeFirstPageBots whatever page the RequestBots asks for.
            repo.getHomeBots(request, mHomeFirstPageBots)
        }
    }
    fun getLandingData(language: String, type: Int) {
        launch {
            repo.getLandingData(language, type, mLandingData)
        }
    }

    fun getLandingProConfig(type: Int){
        launch {
            // Same repo call as getBackProPop; the result goes to mLandingProConfig.
            repo.getBackProPop(type, mLandingProConfig)
        }
    }

    fun getLandingProGoods(country:String?){
        launch {
            // country may be null and is passed as is, just like in getProConfig and
            // getProConfigV2.
            repo.getLandingProGoods(country,mLandingProGoods)
        }
    }

    fun getLifetimeConfig(type: Int) {
        launch {
            repo.getLifetimeConfig(type, mLifetimeConfig)
        }
    }

    fun getLaunchConfig(){
        launch{
            repo.getLaunchConfig(mLaunchConfig)
        }
    }

    fun getLimited(exposureType:String,response: RespStateData<LimitedBean> = mLimitedBean){
        launch{
            // If no holder is given, the result goes to mLimitedBean.
            repo.getLimited(exposureType,response)
        }
    }

    /**
     * No holder is passed, so a caller gets no result or error back from this call.
     */
    //获取语言配置
    fun getLanguageConfig(language:String,type:Int,response: RespStateData<LanguageConfigBean> = mLanguageConfigBean){
        // The result is written into response, which is mLanguageConfigBean when no holder is
        // given, so an observer of that holder sees both success and error.
        launch{
            repo.getLanguageConfig(language,type,response)
        }
    }

    fun getLanguageList(response: RespStateData<List<LanguageListBean>>){
        launch{
            // The list goes only to the holder the caller passes; mLanguageList is not a default
            // here.
            repo.getLanguageList(response)
        }
    }
    fun getLanguageConfigList(language:String,response: RespStateData<LanguageConfig>){
        launch{
            repo.getLanguageConfigList(language,response)
        }
    }

    fun getLanguageConfigListForLogin(language:String){
        launch{
            // Same repo call as getLanguageConfigList, but the holder is fixed to
            // mLanguageConfigListLoginBean, so the login flow's result stays apart from other
            // callers.
            repo.getLanguageConfigList(language,mLanguageConfigListLoginBean)
        }
    }

    fun getLiveShow(botId: String) {
        launch {
            repo.getLiveShow(botId, mLiveShow)
        }
    }

    fun getMeFreeImagesTimes() {
        launch {
            repo.getMeFreeImagesTimes(mFreeImagesTimes)
        }
    }

    fun getMyBots(page: Int, pageSize: Int) {
        launch {
            // page and pageSize go to the repo unchanged; results always go to the val mBots.
            repo.getMyBots(page, pageSize,mBots)
        }
    }

    fun getMyCreateBots(page: Int, pageSize: Int, offset: String) {
        launch {
            repo.getMyCreateBots(page, pageSize, offset, mCreateBots)
        }
    }

    fun getMySkins(page: Int, pages: Int) {
        launch {
            repo.mySkins(page, pages, mySkinsBean)
        }
    }

    fun getMyVideo(page: Int, pages: Int) {
        launch {
            repo.myVideo(page, pages, mVideoBean)
        }
    }

    fun getOldGallery(botId: String) {
        launch {
            repo.getOldGallery(botId, mOldBotGalleryBean)
        }
    }

    fun getPostLanguageConfig(
        language: String,
        type: Int,
        response: RespStateData<LanguageConfigBean>
    ) {
        launch {
            repo.getLanguageConfig(language, type, response)
        }
    }

    fun getProConfig(country: String?) {
        launch {
            repo.getProConfig(country, mProConfig)
        }
    }

    fun getTask(code: String) {
        launch {
            repo.getTask(code, mTaskListBean)
        }
    }

    fun getTaskList() {
        // The permission is read on the calling thread before launch, so the request reports the
        // state at call time; a permission change while the request runs does not change what is
        // sent.
        val notificationEnabled = NotificationPermissionHelper.hasPermission(context)
        launch {
            repo.getTaskList(
                notificationEnabled, mTaskList
            )
        }
    }

    fun getProConfigForBack(type: Int) {
        launch {
            // Writes to the same mProConfig as getProConfig, so from the holder alone an observer
            // cannot tell which of the two requests produced a value.
            repo.getProConfigForBack(type = type, mProConfig)
        }
    }

    fun getProConfigV2(country: String?) {
        launch {
            repo.getProConfigV2(country, mProConfigV2)
        }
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
            // Checks only. unlockAllGallery takes the same requestFrom and scene, performs the
            // unlock, and reports to mBooleanUnlock instead.
            repo.hasUnlockGallery(requestFrom, scene, mBooleanHasUnlock)
        }
    }

    fun isMeVip() {
        launch {
            repo.isMeVip(mMeVipBean)
        }
    }

    fun isVip(response: RespStateData<VipBean> = mVipBean) {
        // If no holder is given, the result goes to mVipBean.
        launch {
            repo.isVip(response)
        }
    }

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
            // Same repo.getTask call as getTask; the result goes to mReachTaskListBean so the two
            // task lookups don't overwrite each other.
            repo.getTask(code, mReachTaskListBean)
        }
    }

    /**
     * Asks GlobalState to refresh the AB config for the given timing, passing repo::abConfig as
     * the fetch; this suspends until GlobalState returns.
     */
    suspend fun refreshAbConfig(timing: AbTestTiming) {
        // repo::abConfig is a bound reference, so whenever GlobalState calls it, it runs on this
        // ViewModel's repo.
        val callback = repo::abConfig
        GlobalState.refreshAbConfig(timing, callback)
    }

    suspend fun refreshAbConfigAtAppStart() {
        // The login state is read once, when this call starts. The cold-start lambda and
        // loginAbConfigSource::refresh are both handed to refreshStartupAbConfig, which decides
        // which one runs; this method adds no logic of its own.
        refreshStartupAbConfig(
            CheckUtil.isLogin(),
            { refreshAbConfig(AbTestTiming.COLD_START) },
            loginAbConfigSource::refresh
        )
    }

    fun reportBot(botId: String) {
        // Builds the request with the fixed values listOf("") and 1, then goes through toReport,
        // so the result appears in mBooleanReport.
        toReport(RequestReport(botId, listOf(""), 1))
    }

    fun restorePurchases(buyConfirm: RequestRestore) {
        launch {
            repo.restorePurchases(buyConfirm, mBooleanRestore)
        }
    }


    fun setBackGround(request: RequestSetBackGround) {
        launch {
            repo.setBackGround(request, mBooleanSetBackground)
        }
    }

    fun toReport(requestDeleteChat: RequestReport) {
        launch {
            // mBooleanReport carries a Long, not a Boolean, despite its name.
            repo.toReport(requestDeleteChat, mBooleanReport)
        }
    }

    fun toSign(code: Int) {
        launch {
            // The code is passed through unchanged, and the result arrives as an Int in mAddGems.
            repo.toSign(code, mAddGems)
        }
    }

    fun unLockStory(id: String) {
        launch {
            // The unlock result is an UnlockBean in mBooleanUnlockStory, not a Boolean.
            repo.unLockStory(id, mBooleanUnlockStory)
        }
    }

    fun unlockAllGallery(requestFrom: String, scene: String, botId: String) {
        launch {
            // botId is sent along with requestFrom and scene, and the outcome goes to
            // mBooleanUnlock.
            repo.unlockAllGallery(requestFrom, scene, botId, mBooleanUnlock)
        }
    }

    fun unlockBotGallery(id: String) {
        launch {
            // The result is a BotDetailUnlockBean in mBooleanUnlockBot.
            repo.unlockBotGallery(id, mBooleanUnlockBot)
        }
    }

    // 解锁直播
    fun unlockLiveShow(
        id: String
    ) {
        launch {
            // The id goes to the repo unchanged, and the result is an UnlockLiveShowBean.
            repo.unlockLiveShow(id, mUnlockLiveShowBean)
        }
    }

    // 机器人上报
    fun upBot(
        requestEnterDialogue: RequestUpBot
    ) {
        launch {
            repo.upBot(requestEnterDialogue, mBooleanUpBot)
        }
    }

    // 错误上报
    fun upErrorMsg(
        params: Map<String, String>
    ) {
        launch {
            // The map is forwarded as given, so keys and values must already be in the form the
            // repo expects.
            repo.upErrorMsg(params, mErrorUp)
        }
    }

    // 订阅上报
    fun upSubscription(
        requestEnterDialogue: RequestUpSub
    ) {
        launch {
            repo.upSubscription(requestEnterDialogue, mBooleanUpSub)
        }
    }

    // 更新设备关联（系统语言）
    fun updateDeviceRelations(
        buyConfirm: RequestSystemLanguage
    ) {
        launch {
            // This writes mBooleanUpdateLanguageForSystem, while userUpdate sets the user's chosen
            // language and writes the single-use mBooleanUpdateLanguage, so the two results never
            // mix.
            repo.updateDeviceRelations(buyConfirm, mBooleanUpdateLanguageForSystem)
        }
    }

    // 上传图片
    fun uploadSingleImage(
        imagePath: String
    ) {
        launch {
            // Takes a local file path and puts the String result in uploadSingleImageData.
            repo.uploadSingleImage(imagePath, uploadSingleImageData)
        }
    }

    // 举报
    fun updateReport(
        requestDeleteChat: RequestUpdateReport
    ) {
        launch {
            repo.updateReport(requestDeleteChat, mBooleanUpdateReport)
        }
    }

    suspend fun updateNewLandingUser(
        request: RequestNewLandingUserUpdate
    ): Boolean {
        // No launch and no holder: the caller must already be in a coroutine and gets the repo's
        // Boolean back directly.
        return repo.updateNewLandingUser(request)
    }

    // 用户信息
    fun userInfo(
        response: RespStateData<UserBean> = mUserBean
    ) {
        launch {
            // If no holder is given, the result goes to mUserBean.
            repo.userInfo(response)
        }
    }

    // 落地页上报
    fun userLanding(
        buyConfirm: RequestLandingBean
    ) {
        launch {
            // The outcome goes to mBooleanLanding.
            repo.userLanding(buyConfirm, mBooleanLanding)
        }
    }

    // 更新用户语言
    fun userUpdate(
        buyConfirm: RequestLanguage
    ) {
        launch {
            // The result goes to mBooleanUpdateLanguage, a SingleRespStateData, unlike the other
            // Boolean holders in this class.
            repo.userUpdate(buyConfirm, mBooleanUpdateLanguage)
        }
    }

}
