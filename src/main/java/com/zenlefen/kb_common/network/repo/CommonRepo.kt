/*
 * Wraps CommonApi endpoints in suspend functions for the common module's network layer. Most
 * functions pass a lambda that calls the api to dealResp together with a RespStateData that the
 * caller observes. Some return the BaseResp through simpleCall or straight from the api, and the
 * profile and task helpers return plain values through requireProfileResult, optionalProfileResult
 * or profileResultOrElse, the last supplying a fallback value. reportAdjust and upError read the
 * raw response body as a string, and sendStreamingMessage bypasses CommonApi to stream chat chunks
 * through a RealStreamParser built on the shared OkHttp client. Besides api and that parser, the
 * only state is the injectable onLatestUser callback, which only fetchLatestUserResponse invokes.
 */
package com.zenlefen.kb_common.network.repo

import com.google.gson.Gson
import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.AbTestBean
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
import com.zenlefen.kb_common.bean.RequestBindFcm
import com.zenlefen.kb_common.bean.RequestBots
import com.zenlefen.kb_common.bean.RequestBuyConfirm
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.bean.RequestCommonSendMsg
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
import com.zenlefen.kb_common.bean.ServerInitRequest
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
import com.zenlefen.kb_common.bean.VikingBehaviorConfigBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RealStreamParser
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.profile.optionalProfileResult
import com.zenlefen.kb_common.profile.profileResultOrElse
import com.zenlefen.kb_common.profile.requireProfileResult
import com.zenlefen.kb_common.task.TaskClaimSummary
import com.zenlefen.kb_common.task.toTaskClaimSummary
import com.zenlefen.kb_common.util.VolcUserProfileReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

/**
 * Repository for the common API: calls that report through a RespStateData go via dealResp, and
 * calls that return their response go via simpleCall.
 */
class CommonRepo(
    val api: CommonApi,
    private val onLatestUser: (UserBean) -> Unit = VolcUserProfileReporter::reportLatest
) : BaseRepository() {
    /**
     * Built once per repository from the shared RetrofitManager client and reused by every
     * sendStreamingMessage call, so streaming requests share that client's connection pool and
     * interceptors.
     */
    private val realStreamParser = RealStreamParser(RetrofitManager.okHttpClient)

    // Fetches the current user and forwards it to onLatestUser when the response succeeded.
    suspend fun fetchLatestUserResponse(): BaseResp<UserBean> {
        // The raw api result is used here, not simpleCall, so the caller gets the same BaseResp
        // that was checked for success.
        val response = api.userInfo()
        // The callback runs before the response is returned, so whatever onLatestUser updates is
        // already current when the caller reads the result.
        dispatchLatestUserIfSuccessful(response, onLatestUser)
        // The response is returned whatever its state, so the caller still has to check it.
        return response
    }

    suspend fun abConfig(timing: AbTestTiming): BaseResp<AbTestBean> {
        // The enum is turned into its wireValue here, so CommonApi only ever sees the wire form of
        // the timing.
        return simpleCall { api.abConfig(timing.wireValue) }
    }

    suspend fun addDeviceRelations(requestBuyConfirm: RequestDeviceConfig, data: RespStateData<Boolean>) {
        // The request object is passed to the api unchanged; this repository neither checks nor
        // fills any of its fields.
        dealResp({ api.addDeviceRelations(requestBuyConfirm) }, data)
    }

    suspend fun attemptObtain(data: RespStateData<Boolean>) {
        // Takes no arguments; the outcome reaches the caller only through data.
        dealResp({ api.attemptObtain() }, data)
    }

    suspend fun avatarCost(botId: String, data: RespStateData<AvatarCostBean>) {
        dealResp({ api.avatarCost(botId) }, data)
    }

    /**
     * Unlike most calls here, the response is returned to the caller instead of being written into
     * a RespStateData.
     */
    suspend fun bindFcm(request: RequestBindFcm): BaseResp<Boolean> = simpleCall { api.bindFcm(request) }

    suspend fun botDetail(id: String, data: RespStateData<EditBotDetailBean>) {
        dealResp({ api.botDetail(id) }, data)
    }

    suspend fun buyConfirm(requestBuyConfirm: RequestBuyConfirm, data: RespStateData<Boolean>) {
        dealResp({ api.buyConfirm(requestBuyConfirm) }, data)
    }

    suspend fun buyGods(requests: RequestBuyGods, data: RespStateData<BuyGodBean>) {
        dealResp({ api.buyGods(requests) }, data)
    }

    suspend fun canAutoSendContinue(data: RespStateData<Boolean>) {
        dealResp({ api.canAutoSendContinue() }, data)
    }


    suspend fun changeBackGround(id:String, data: RespStateData<Boolean>){
        dealResp({api.changeBackGround(id)},data)
    }

    suspend fun chatBotList(page:Int,size:Int,offset:String, data: RespStateData<ChatedBotBean>){
        // page, size and offset are forwarded unchanged and in this order; offset is a String and
        // is not parsed here.
        dealResp({api.chatBotList(page,size,offset)}, data)
    }

    suspend fun checkBot(data: RespStateData<CheckBotBean>){
        dealResp({api.checkBot()}, data)
    }
    suspend fun checkCm(data: RespStateData<Boolean>){
        dealResp({api.checkCm()}, data)
    }
    suspend fun checkCountry(data: RespStateData<CheckCountryBean>){
        dealResp({api.checkCountry()}, data)
    }
    /**
     * Same shape as checkTaskDone below; each forwards the integer code to its own endpoint and
     * reports a TaskDoneBean.
     */
    suspend fun checkNewTaskDone(code:Int, data: RespStateData<TaskDoneBean>){
        dealResp({api.checkNewTaskDone(code)}, data)
    }
    suspend fun checkTaskDone(code:Int, data: RespStateData<TaskDoneBean>){
        dealResp({api.checkTaskDone(code)}, data)
    }
    suspend fun checkUpdate(coed:Int, data: RespStateData<UpdateBean>){
        // The coed argument is forwarded as the only request value.
        dealResp({api.checkUpdate(coed)}, data)
    }

    suspend fun createGroupDialogue(requestBuyConfirm: RequestCreateGroup, data: RespStateData<StringIdBean>){
        // On success the result carried in data is a StringIdBean, not a Boolean as in most write
        // calls here.
        dealResp({api.createGroupDialogue(requestBuyConfirm)}, data)
    }

    suspend fun deleteChat(request: RequestDeleteChat, data: RespStateData<Boolean>) {
        dealResp({api.deleteChat(request)}, data)
    }


    suspend fun deviceRelations(data: RespStateData<DeviceRelationBean>) {
        dealResp({ api.deviceRelations() }, data)
    }

    suspend fun doneTask(code: Int, data: RespStateData<Int>) {
        // The code is forwarded as is, and data receives an Int rather than a Boolean.
        dealResp({ api.doneTask(code) }, data)
    }

    suspend fun enterDialogue(requestEnterDialogue: RequestEnterDialogue, data: RespStateData<DialogUeBean>) {
        dealResp({ api.enterDialogue(requestEnterDialogue) }, data)
    }

    suspend fun enterDialogueForCard(requestEnterDialogue: RequestEnterDialogueForCard, data: RespStateData<DialogUeBean>) {
        dealResp({ api.enterDialogueForCard(requestEnterDialogue) }, data)
    }

    suspend fun enterGroupDialogue(requestEnterDialogue: RequestEnterGroupDialogue, data: RespStateData<GroupDialogUeBean>) {
        dealResp({ api.enterGroupDialogue(requestEnterDialogue) }, data)
    }

    suspend fun enterProfileDialogue(botId: String, entrance: Int): DialogUeBean {
        // Unlike enterDialogue, this builds the RequestEnterDialogue itself from botId and
        // entrance and returns the DialogUeBean directly, so a failed response is handled by
        // requireProfileResult with this message instead of reaching a RespStateData.
        return requireProfileResult("Profile dialogue request failed") {
            api.enterDialogue(RequestEnterDialogue(botId, "", entrance))
        }
    }

    suspend fun enterStory(requestEnterDialogue: RequestEnterStory, data: RespStateData<DialogUeBean>) {
        dealResp({ api.enterStory(requestEnterDialogue) }, data)
    }

    suspend fun fetchProfileGems(): Long {
        // Calls the same endpoint as getGems but without dealRespForCode or a requestPath; the
        // caller gets the balance as a Long or the failure through requireProfileResult.
        return requireProfileResult("Profile gem balance request failed") {
            api.getGems()
        }
    }

    suspend fun fetchProfileBotPics(
        botId: String,
        page: Int,
        size: Int,
    ): BotUnLockListBean {
        // Falls back to an empty page when the request does not succeed
        return profileResultOrElse(
            "Profile bot pics request failed",
            {
                // The fallback echoes the requested page and size with no records and hasNext
                // false, so a pager stops loading; for page 3, size 20 the caller gets an empty
                // page 3 of size 20.
                BotUnLockListBean(
                    hasNext = false,
                    page = page,
                    records = emptyList(),
                    size = size,
                )
            },
        ) {
            // The same page and size go to the request as to the fallback, so both outcomes
            // describe the same page.
            api.getBotMyPic(botId, page, size)
        }
    }

    suspend fun fetchProfilePics(page: Int, size: Int): UnLockPicBean {
        // Falls back to an empty page when the request does not succeed
        return profileResultOrElse(
            "Profile pics request failed",
            {
                // Same fallback as fetchProfileBotPics, except that records is a new mutable list
                // built on each fallback.
                UnLockPicBean(
                    hasNext = false,
                    page = page,
                    records = mutableListOf(),
                    size = size,
                )
            },
        ) {
            // Uses the same endpoint as myPics, but returns the page instead of reporting through
            // a RespStateData.
            api.myPics(page, size)
        }
    }


    suspend fun getBanner(position: Int, data: RespStateData<BannerBean>) =
        dealResp({ api.getBanner(position) }, data)

    /**
     * The pages argument is forwarded as the third api argument.
     */
    suspend fun getBotMyPic(botId: String, page: Int, pages: Int, data: RespStateData<BotUnLockListBean>) =
        dealResp({ api.getBotMyPic(botId, page, pages) }, data)

    suspend fun getBotPic(botId: String, page: Int, pages: Int, data: RespStateData<BotUnLockListBean>) =
        dealResp({ api.getBotPic(botId, page, pages) }, data)

    /**
     * Here page is a String, unlike the Int page of the other paged calls, and it is forwarded
     * without conversion.
     */
    suspend fun getBotStory(botId: String, page: String, pages: Int, data: RespStateData<BotStoryBean>) =
        dealResp({ api.getBotStory(botId, page, pages) }, data)

    suspend fun galleryList(data: RespStateData<List<GalleryItemsBean>>) =
        dealResp({ api.galleryList() }, data)

    /**
     * The body is passed through as built by the caller; nothing here sets its content type or
     * encodes it.
     */
    suspend fun galleryListItem(array: RequestBody, data: RespStateData<List<GalleryBean>>) =
        dealResp({ api.galleryListItem(array) }, data)

    /**
     * Uses the same endpoint as fetchLatestUserResponse but does not call onLatestUser, so the
     * result is not forwarded anywhere else.
     */
    suspend fun fetchProfileUser(): UserBean = requireProfileResult(
        failureMessage = "Profile user request failed",
    ) { api.userInfo() }

    /**
     * The return type is nullable, so callers must handle a null VipBean; the failure is handled
     * by optionalProfileResult with this message.
     */
    suspend fun fetchProfileVip(): VipBean? = optionalProfileResult(
        failureMessage = "Profile membership request failed",
    ) { api.isMeVip() }

    /**
     * The emptyResult lambda builds a new list each time it is called, so a fallback that one
     * caller mutates is never shared with another.
     */
    suspend fun fetchProfileSkins(page: Int, size: Int): MySkinsBean = profileResultOrElse(
        failureMessage = "Profile skins request failed",
        emptyResult = { MySkinsBean(mutableListOf()) },
    ) { api.mySkins(page, size) }

    /**
     * The fallback echoes page and size in the first and fourth positions, with zeros and an empty
     * list elsewhere.
     */
    suspend fun fetchProfileVideos(page: Int, size: Int): MyVideoBean = profileResultOrElse(
        failureMessage = "Profile videos request failed",
        emptyResult = { MyVideoBean(page, 0, emptyList(), size, 0) },
    ) { api.myVideo(page, size) }

    suspend fun getBackProPop(type: Int, data: RespStateData<BackProPop>) =
        dealResp({ api.getBackProPop(type) }, data)


        /**
         * Sends the request to api.getConfig, while getConfigPage below sends it to
         * api.getConfigs; the names differ by one letter but the endpoints and result types are
         * different.
         */
        suspend fun getConfig(data: RespStateData<LaunchConfigData>) = dealResp({ api.getConfig() }, data)

        suspend fun getConfigPage(data: RespStateData<ConfigPageBean>) = dealResp({ api.getConfigs() }, data)

        /**
         * The key is forwarded unchanged, and the result is read as a UserTipBean.
         */
        suspend fun getConfigByKey(key: String, data: RespStateData<UserTipBean>) = dealResp({ api.getConfigByKey(key) }, data)

        suspend fun getLandingData(language: String, type: Int, data: RespStateData<LandingData>) =
            dealResp({ api.getLandingData(language, type) }, data)

        /**
         * The RequestBots object is sent as built by the caller.
         */
        suspend fun getHomeBots(request: RequestBots, data: RespStateData<RecordsBean>) =
            dealResp({ api.getHomeBots(request) }, data)

        suspend fun getHomeBotCategory(data: RespStateData<List<BotCategoryBean>>) =
            dealResp({ api.getHomeBotCategory() }, data)

        suspend fun getBotVideo(botId: String, page: Int, pages: Int, data: RespStateData<BotVideoBean>) =
            dealResp({ api.getBotVideo(botId,page,pages) }, data)

        /**
         * The only call in this repository that goes through dealRespForCode, which also receives
         * the caller's requestPath with data.
         */
        suspend fun getGems(data: RespStateData<Long>,requestPath:Int) = dealRespForCode(liveData = data, requestPath = requestPath, block = { api.getGems() })

        /**
         * Named arguments put block second here, the reverse of the positional order used
         * elsewhere, with the same effect.
         */
        suspend fun getGemConfig(data: RespStateData<GemsBean>) = dealResp(liveData = data, block = { api.getGemConfig() })

        suspend fun getDayProGood(type: Int, data: RespStateData<DayProGoodBean>) =
            dealResp({ api.getDayProGood(type) }, data)

        suspend fun getGallery(botId: String, data: RespStateData<List<BotGalleryBean>>) =
            dealResp({ api.getGallery(botId) }, data)


    /**
     * The country may be null and is forwarded as null, not replaced with a default.
     */
    suspend fun getLandingProGoods(country: String?, data: RespStateData<ProConfigBean>) {
        dealResp({api.getLandingProGoods(country)},data)
    }

    suspend fun getLanguageConfig(language: String, type: Int,data: RespStateData<LanguageConfigBean>) {
        dealResp({api.getLanguageConfig(language,type)},data)
    }
    

    /**
     * The language is nullable and passed through as given, the same as the country in
     * getProConfig.
     */
    suspend fun getLanguageConfigList(language: String?,data: RespStateData<LanguageConfig>) {
        dealResp({api.getLanguageConfigList(language)},data)
    }
    

    suspend fun getLanguageList(data: RespStateData<List<LanguageListBean>>) {
        dealResp({api.getLanguageList()},data)
    }
    

    suspend fun getLaunchConfig(data: RespStateData<LaunchConfigBean>) {
        dealResp({api.getLaunchConfig()},data)
    }
    

    suspend fun getLifetimeConfig(type: Int,data: RespStateData<LifetimeGoodBean>) {
        dealResp({api.getLifetimeConfig(type)},data)
    }
    

    suspend fun getLimited(exposureType: String,data: RespStateData<LimitedBean>) {
        // exposureType is a String and is forwarded without validation.
        dealResp({api.getLimited(exposureType)},data)
    }
    

    suspend fun getLiveShow(botId: String,data: RespStateData<List<LiveShowBean>>) {
        dealResp({api.getLiveShow(botId)},data)
    }
    

    suspend fun getMeFreeImagesTimes(data: RespStateData<FreeImagesTimes>) {
        dealResp({api.getMeFreeImagesTimes()},data)
    }
    

    suspend fun getMyBots(currentPage: Int, pageSize: Int,data: RespStateData<RecordsBean>) {
        // currentPage and pageSize are forwarded in that order, with no offset, unlike
        // getMyCreateBots below.
        dealResp({api.getMyBots(currentPage, pageSize)},data)
    }
    


    suspend fun getMyCreateBots(
        currentPage: Int, pageSize: Int, offset: String, data: RespStateData<ChatedBotBean>
    ) {
        // Adds an offset string to the page arguments, the same as chatBotList, and reports a
        // ChatedBotBean.
        dealResp({ api.getMyCreateBots(currentPage, pageSize, offset) }, data)
    }

    suspend fun getOldGallery(botId: String, data: RespStateData<List<BotGalleryDTO>>) {
        dealResp({ api.getOldGallery(botId) }, data)
    }

    suspend fun getProConfig(country: String?, data: RespStateData<ProConfigBean>) {
        // getProConfig, getProConfigV2 and getLandingProGoods all take a nullable country and
        // report a ProConfigBean, but each calls a different endpoint.
        dealResp({ api.getProConfig(country) }, data)
    }

    suspend fun getProConfigForBack(type: Int, data: RespStateData<ProConfigBean>) {
        // Chooses the endpoint by an Int type instead of a country.
        dealResp({ api.getProConfigForBack(type) }, data)
    }

    suspend fun getProConfigV2(country: String?, data: RespStateData<ProConfigBean>) {
        dealResp({ api.getProConfigV2(country) }, data)
    }

    suspend fun getTask(code: String, data: RespStateData<TaskListBean>) {
        dealResp({ api.getTask(code) }, data)
    }

    suspend fun getTaskClaimSummary(notificationEnabled: Boolean): TaskClaimSummary {
        // The summary is built only from a list that getTaskListForClaimSummary returned, so a
        // failed list request never yields a partial summary.
        return getTaskListForClaimSummary(notificationEnabled).toTaskClaimSummary()
    }

    suspend fun getTaskList(notificationEnabled: Boolean, data: RespStateData<List<TaskListBean>>) {
        // Same endpoint and flag as getTaskListForClaimSummary, but the list reaches the caller
        // through data.
        dealResp({ api.getTaskList(notificationEnabled) }, data)
    }

    // Fails with the given message when the task list response is not successful
    suspend fun getTaskListForClaimSummary(notificationEnabled: Boolean): List<TaskListBean> {
        // Shares requireProfileResult with the profile calls, so failure is handled the same way.
        return requireProfileResult("Task list request failed") {
            api.getTaskList(notificationEnabled)
        }
    }

    suspend fun getThemeList(data: RespStateData<List<ActiveListBean>>) {
        dealResp({ api.getThemeList() }, data)
    }

    suspend fun getVikingBehaviorConfig(): BaseResp<VikingBehaviorConfigBean> {
        // Returned straight from the api, without simpleCall or dealResp, so none of the handling
        // those helpers add applies here.
        return api.getVikingBehaviorConfig()
    }


    suspend fun publicBotDetail(id:String,data: RespStateData<BotDetailBean>){
        dealResp({ api.publicBotDetail(id) }, data)
    }

    suspend fun isMeVip(data: RespStateData<VipBean>){
        // isMeVip and isVip call separate endpoints and report the same VipBean type.
        dealResp({ api.isMeVip() }, data)
    }

    suspend fun isVip(data: RespStateData<VipBean>){
        dealResp({ api.isVip() }, data)
    }

    suspend fun postCostList(data: RespStateData<List<PostCostBean>>){
        dealResp({ api.postCostList() }, data)
    }

    suspend fun hasStory(
        botId: String,
        data: RespStateData<StoryBean>,
    ) {
        // Only botId is sent; a StoryBean is reported through data.
        dealResp({ api.hasStory(botId) }, data)
    }

    suspend fun hasUnlockGallery(
        requestFrom: String,
        scene: String,
        data: RespStateData<Boolean>,
    ) {
        // The two strings are positional, so swapping requestFrom and scene would still compile.
        dealResp({ api.hasUnlockGallery(requestFrom, scene) }, data)
    }

    suspend fun reportAdjust(params: Map<String, String>): String {
        // The raw ResponseBody is read here rather than a parsed BaseResp.
        val responseBody = api.reportAdjust(params)
        // OkHttp's string() reads the whole body into memory and closes it, so the body can't be
        // read again afterwards.
        return responseBody.string()
    }

    suspend fun pushCallback(request: RequestBindFcm): BaseResp<Boolean> {
        // Takes the same RequestBindFcm type as bindFcm but sends it to a different endpoint,
        // returning the response through simpleCall.
        return simpleCall { api.pushCallback(request) }
    }

    suspend fun myPics(page: Int, pages: Int, data: RespStateData<UnLockPicBean>){
        // myPics, mySkins and myVideo forward page and pages unchanged in that order.
        dealResp({ api.myPics(page, pages) }, data)
    }

    suspend fun mySkins(page: Int, pages: Int, data: RespStateData<MySkinsBean>){
        dealResp({ api.mySkins(page, pages) }, data)
    }

    suspend fun myVideo(page: Int, pages: Int, data: RespStateData<MyVideoBean>){
        dealResp({ api.myVideo(page, pages) }, data)
    }


    suspend fun sendStreamingMessage(
        requestSendMsg: RequestCommonSendMsg,
        onResult: (String) -> Unit
    ) {
        // The stream is opened from the IO dispatcher; its chunks reach onResult on OkHttp's
        // thread, not the caller's.
        withContext(Dispatchers.IO) {
            // A new Gson is made on each call, and the whole RequestCommonSendMsg is serialized to
            // JSON as the request body.
            val data = Gson().toJson(requestSendMsg)
            // The URL is built from the same base URL as CommonApi's.
            realStreamParser.parseStream(
                "${RetrofitManager.baseUrl}v1/chat/streamChatV2",
                data,
                onMessage = { chunk -> onResult(chunk) },
                onError = { e ->
                    if (e != null) throw e
                }
            )
        }
    }

    /**
     * 服务器初始化
     * **/
    suspend fun serverInit(request: ServerInitRequest): BaseResp<Any> =
        api.serverInit(request)

    /**
     * 恢复购买状态
     */
    suspend fun restorePurchases(
        requestBuyConfirm: RequestRestore,
        data: RespStateData<Boolean>
    ) {
        dealResp({
            // The restore request is forwarded as built, and only a Boolean comes back through
            // data.
            api.restorePurchases(requestBuyConfirm)
        }, data)
    }

    /**
     * 设置背景
     */
    suspend fun setBackGround(
        request: RequestSetBackGround,
        data: RespStateData<Boolean>
    ) {
        dealResp({
            api.setBackGround(request)
        }, data)
    }

    /**
     * 上报
     */
    suspend fun toReport(request: RequestReport, data: RespStateData<Long>) {
        dealResp({
            // The report result in data is a Long, unlike updateReport below, which reports a
            // Boolean.
            api.toReport(request)
        }, data)
    }

    /**
     * 签到
     */
    suspend fun toSign(
        code: Int,
        data: RespStateData<Int>
    ) {
        dealResp({
            // The code is forwarded unchanged, and data receives an Int.
            api.toSign(code)
        }, data)
    }

    /**
     * 解锁Story剧情
     */
    suspend fun unLockStory(
        id: String,
        data: RespStateData<UnlockBean>
    ) {
        dealResp({
            // The id is forwarded unchanged.
            api.unLockStory(id)
        }, data)
    }

    /**
     * 全部解锁gallery
     */
    suspend fun unlockAllGallery(
        requestFrom: String,
        scene: String,
        botId: String,
        data: RespStateData<Boolean>
    ) {
        dealResp({
            // All three arguments are Strings and go to the api in this order; botId is last,
            // after the two values that hasUnlockGallery also takes.
            api.unlockAllGallery(requestFrom, scene, botId)
        }, data)
    }

    /**
     * 解锁Gallery
     */
    suspend fun unlockBotGallery(
        id: String,
        data: RespStateData<BotDetailUnlockBean>
    ) {
        dealResp({
            // Reports a BotDetailUnlockBean, not a Boolean.
            api.unlockBotGallery(id)
        }, data)
    }

    /**
     * 解锁直播
     */
    suspend fun unlockLiveShow(
        id: String,
        data: RespStateData<UnlockLiveShowBean>
    ) {
        dealResp({
            // Reports an UnlockLiveShowBean through data.
            api.unlockLiveShow(id)
        }, data)
    }

    /**
     * 上架bot
     */
    suspend fun upBot(
        requestEnterDialogue: RequestUpBot,
        data: RespStateData<Boolean>
    ) {
        dealResp({
            api.upBot(requestEnterDialogue)
        }, data)
    }

    suspend fun userInfo(data: RespStateData<UserBean>) {
        // Same endpoint as fetchLatestUserResponse, but the user goes only into data and is not
        // passed to onLatestUser.
        dealResp({ api.userInfo() }, data)
    }

    suspend fun upErrorMsg(params: Map<String, String>, data: RespStateData<Boolean>) {
        // Unlike upError below, the result is reported as a Boolean through data, not read as raw
        // text.
        dealResp({ api.upErrorMsg(params) }, data)
    }

    /**
     * 上传错误日志
     */
    suspend fun upError(params: Map<String, String>): String {
        // The body is read and closed in one step, so the caller gets the full text and the body
        // can't be reused.
        return api.upError(params).string()
    }

    /**
     * 用户信息更新
     */
    suspend fun userUpdate(requestBuyConfirm: RequestLanguage, data: RespStateData<Boolean>) {
        dealResp({ api.userUpdate(requestBuyConfirm) }, data)
    }

    /**
     * 用户落地页上报
     */
    suspend fun userLanding(requestBuyConfirm: RequestLandingBean, data: RespStateData<Boolean>) {
        dealResp({ api.userLanding(requestBuyConfirm) }, data)
    }

    /**
     * 图片上传
     */
    suspend fun uploadSingleImage(imagePath: String, data: RespStateData<String>) {
        // The block calls uploadSingleImageBody with the path, not a CommonApi method, and data
        // receives a String.
        dealResp({ uploadSingleImageBody(imagePath) }, data)
    }

    /**
     * 新落地页用户上报
     */
    suspend fun updateNewLandingUser(request: RequestNewLandingUserUpdate): Boolean {
        val resp = simpleCall { api.updateNewLandingUser(request) }
        // Success requires REQUEST_SUCCESS and a result that is not exactly false, so a success
        // with a null result counts as true, a success with false gives false, and any other state
        // gives false whatever the result.
        return resp.responseState == BaseResp.ResponseState.REQUEST_SUCCESS && resp.result != false
    }

    /**
     * 订阅更新
     */
    suspend fun upSubscription(requestEnterDialogue: RequestUpSub, data: RespStateData<Boolean>) {
        // The subscription request is forwarded unchanged, with a Boolean reported.
        dealResp({ api.upSubscription(requestEnterDialogue) }, data)
    }

    /**
     * 系统语言接口
     */
    suspend fun updateDeviceRelations(requestBuyConfirm: RequestSystemLanguage, data: RespStateData<Boolean>) {
        // Sends a RequestSystemLanguage to updateDeviceRelations, a different endpoint from
        // addDeviceRelations and deviceRelations above.
        dealResp({ api.updateDeviceRelations(requestBuyConfirm) }, data)
    }

    /**
     * 上报
     */
    suspend fun updateReport(request: RequestUpdateReport, data: RespStateData<Boolean>) {
        // Same pattern as toReport, but with a RequestUpdateReport and a Boolean result.
        dealResp({ api.updateReport(request) }, data)
    }
}
