/*
 * Declares the client side of the app's backend HTTP API as a Retrofit service. Retrofit builds an
 * implementation at runtime from the annotations, and each suspend method performs one request
 * when called from a coroutine. Arguments go out as converted bodies, form fields, multipart
 * parts, path segments or query parameters. Replies are decoded into the declared return type,
 * which is mostly the BaseResp wrapper around a bean. The interface holds no state and imposes no
 * call order of its own; the base URL and converters come from the Retrofit instance that creates
 * it.
 */
package com.zenlefen.kb_common.network.api

import com.zenlefen.kb_common.bean.AbTestBean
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
import com.zenlefen.kb_common.network.model.iaa.IaaCanWatchAdRequest
import com.zenlefen.kb_common.network.model.iaa.IaaCanWatchAdVO
import com.zenlefen.kb_common.network.model.iaa.IaaGenerateIdRequest
import com.zenlefen.kb_common.network.model.iaa.IaaGenerateIdVO
import com.zenlefen.kb_common.network.model.iaa.IaaReportWatchedRequest
import com.zenlefen.kb_common.network.model.iaa.IaaReportWatchedVO
import com.zenlefen.kb_common.network.model.iaa.IaaUmpConfigVO
import com.zenlefen.kb_common.network.model.iaa.IaaWatchStatusVO

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

interface CommonApi {
    //地区可用性
    @GET("app/accessibility")
    suspend fun checkCountry(): BaseResp<CheckCountryBean>

    //获取配置
    @GET("config/launch")
    suspend fun getLaunchConfig(): BaseResp<LaunchConfigBean>

    //获取配置
    @GET("config/launch/v2")
    suspend fun getConfig(): BaseResp<LaunchConfigData>

    //初始化
    @POST("app/init")
    suspend fun serverInit(@Body request: ServerInitRequest): BaseResp<Any>

    //热门标签
    @GET("ai/roleInfo/getBotCategory")
    suspend fun getHomeBotCategory(): BaseResp<List<BotCategoryBean>>

    //分类下的热门bot
    @POST("ai/roleInfo/queryBotInfoV2")
    suspend fun getHomeBots(@Body request: RequestBots): BaseResp<RecordsBean>

    //个人信息
    @GET("/user/info")
    suspend fun userInfo(): BaseResp<UserBean>

    //人物详情
    @GET("panel/informationPanel")
    suspend fun publicBotDetail(@Query("botId") botId: String): BaseResp<BotDetailBean>

    //人物编辑详情
    @GET("bots/v1/{botId}")
    suspend fun botDetail(@Path("botId") botId: String): BaseResp<EditBotDetailBean>

    //Task查询
    @GET("mission")
    suspend fun getTask(@Query("code") code: String): BaseResp<TaskListBean>

    //Task List查询
    @GET("mission/list")
    suspend fun getTaskList(@Query("notificationEnabled") notificationEnabled: Boolean): BaseResp<List<TaskListBean>>

    //Task完成
    @FormUrlEncoded
    @POST("mission")
    suspend fun doneTask(@Field("code") code: Int): BaseResp<Int>

    //Task完成
    @FormUrlEncoded
    @POST("mission")
    suspend fun toSign(@Field("code") code: Int): BaseResp<Int>

    //人物背景
    @GET("panel/getGallery")
    suspend fun getOldGallery(@Query("botId") botId: String): BaseResp<List<BotGalleryDTO>>

    //人物背景
    @GET("panel/v3/getGallery")
    suspend fun getGallery(@Query("botId") botId: String): BaseResp<List<BotGalleryBean>>

    //是否vip
    @GET("user/vip")
    suspend fun isVip(): BaseResp<VipBean>

    //是否vip
    @GET("user/vip/v2")
    suspend fun isMeVip(): BaseResp<VipBean>

    //是否有免费
    @GET("user/free-images/usage")
    suspend fun getMeFreeImagesTimes(): BaseResp<FreeImagesTimes>

    //宝石
    @GET("user/gems")
    suspend fun getGems(): BaseResp<Long>

    //宝石配置
    @GET("config/gem/num")
    suspend fun getGemConfig(): BaseResp<GemsBean>

    //我的人物
    @GET("userBot/selfCreate")
    suspend fun getMyBots(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResp<RecordsBean>

    //克隆的人物
    @GET("user-bot/page")
    suspend fun getMyCreateBots(
        @Query("page") page: Int,
        @Query("size") pageSize: Int,
        @Query("offset") offset: String?,
    ): BaseResp<ChatedBotBean>

    //聊天的人物
    @GET("bots/chatted-bots/page")
    suspend fun chatBotList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("offset") offset: String?,
    ): BaseResp<ChatedBotBean>

    //创建人物
    @GET("ai/roleInfo/check/addBotV2")
    suspend fun checkBot(): BaseResp<CheckBotBean>

    //设置背景
    @GET("panel/setBackGround")
    suspend fun changeBackGround(
        @Query("id") id: String,
    ): BaseResp<Boolean>

    //更换动态背景
    @POST("panel/background")
    suspend fun setBackGround(@Body request: RequestSetBackGround): BaseResp<Boolean>

    //获取配置
    @GET("/iaa/umpConfig")
    suspend fun getUmpConfig(): BaseResp<IaaUmpConfigVO>

    //广告状态
    @POST("/iaa/canWatchAd")
    suspend fun canWatchIaaAd(@Body request: IaaCanWatchAdRequest): BaseResp<IaaCanWatchAdVO>

    //生成ID
    @POST("/iaa/generateIaaId")
    suspend fun generateIaaId(@Body request: IaaGenerateIdRequest): BaseResp<IaaGenerateIdVO>

    //跳过看广告
    @POST("/iaa/skipChatRewarded")
    suspend fun skipChatRewarded(
        @Header("Authtoken") authToken: String,
        @Header("Timezone") timezone: String
    ): BaseResp<Unit>

    //上报已观看广告
    @POST("/iaa/reportWatched")
    suspend fun reportWatched(@Body request: IaaReportWatchedRequest): BaseResp<IaaReportWatchedVO>

    //广告观看状态
    @GET("/iaa/watchStatus")
    suspend fun getIaaWatchStatus(@Query("iaaId") iaaId: String): BaseResp<IaaWatchStatusVO>

    //首页Banner获取
    @GET("banner")
    suspend fun getBanner(@Query("position") position: Int): BaseResp<BannerBean>

    //下一个未解锁故事
    @GET("bot-story/next-locked-story")
    suspend fun hasStory(@Query("botId") botId: String): BaseResp<StoryBean>

    //人物故事
    @GET("bot-story/page")
    suspend fun getBotStory(
        @Query("botId") botId: String,
        @Query("offset") offset: String?,
        @Query("size") size: Int,
    ): BaseResp<BotStoryBean>

    //头像成本
    @GET("bots/{botId}/avatar/cost")
    suspend fun avatarCost(@Path("botId") botId: String): BaseResp<AvatarCostBean>

    //Post照片成本
    @GET("bot-post-image/category/list")
    suspend fun postCostList(): BaseResp<List<PostCostBean>>

    //Theme查询
    @GET("theme/list")
    suspend fun getThemeList(): BaseResp<List<ActiveListBean>>

    //弹窗
    @GET("pop-up")
    suspend fun getBackProPop(@Query("type") type: Int): BaseResp<BackProPop>

    //是否有已解锁图集
    @GET("panel/hasUnlockGallery")
    suspend fun hasUnlockGallery(
        @Query("requestFrom") requestFrom: String,
        @Query("scene") scene: String,
    ): BaseResp<Boolean>

    //解锁全部图集
    @GET("gallery/scene/unlockAllGallery")
    suspend fun unlockAllGallery(
        @Query("requestFrom") requestFrom: String,
        @Query("scene") scene: String,
        @Query("botId") botId: String,
    ): BaseResp<Boolean>

    //图集条目
    @GET("gallery/scene/items")
    suspend fun galleryList(): BaseResp<List<GalleryItemsBean>>

    //列表
    @POST("gallery/scene/gallery")
    suspend fun galleryListItem(@Body request: RequestBody): BaseResp<List<GalleryBean>>

    //人物视频
    @GET("user-bot/resources/video/{botId}")
    suspend fun getBotVideo(
        @Path("botId") botId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): BaseResp<BotVideoBean>

    //人物照片
    @GET("user/bot-image/{botId}/page")
    suspend fun getBotPic(
        @Path("botId") botId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): BaseResp<BotUnLockListBean>

    //人物照片
    @GET("user/bot-image/{botId}/page")
    suspend fun getBotMyPic(
        @Path("botId") botId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): BaseResp<BotUnLockListBean>

    //我的照片
    @GET("user/bot-image/page")
    suspend fun myPics(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): BaseResp<UnLockPicBean>

    //流式聊天
    @Streaming
    @POST("v1/chat/streamChat")
    suspend fun sendMsg(@Body requestSendMsg: RequestCommonSendMsg): okhttp3.ResponseBody

    //是否可自动发送消息
    @GET("v1/chat/userCanSendAutoMessage")
    suspend fun canAutoSendContinue(): BaseResp<Boolean>

    //商品
    @GET("goods/subscription/list")
    suspend fun getProConfig(@Query("country") country: String?): BaseResp<ProConfigBean>

    //商品
    @GET("goods/subscription/v2/list")
    suspend fun getProConfigV2(@Query("country") country: String?): BaseResp<ProConfigBean>

    //落地页SUB配置
    @GET("goods/subscription/register/list")
    suspend fun getLandingProGoods(@Query("country") country: String?): BaseResp<ProConfigBean>

    /**
     * Three methods call "goods/pop-up" and change only the type query: this one,
     * getLifetimeConfig and getDayProGood. The server's reply is decoded into whichever bean the
     * chosen method declares, so the method must match the type value passed. If the shapes
     * differ, the converter, not Retrofit, decides what happens.
     */
    @GET("goods/pop-up")
    suspend fun getProConfigForBack(@Query("type") type: Int): BaseResp<ProConfigBean>

    //终生版商品
    @GET("goods/pop-up")
    suspend fun getLifetimeConfig(@Query("type") type: Int): BaseResp<LifetimeGoodBean>

    @POST("purchase")
    suspend fun buyGods(@Body request: RequestBuyGods): BaseResp<BuyGodBean>

    /**
     * Posts to "purchase/confirm", an endpoint separate from buyGods. Nothing in this interface
     * ties the two together, so any value carried from the purchase reply must travel inside
     * RequestBuyConfirm. The reply is only a Boolean inside BaseResp, so callers learn success or
     * failure but get no other data back from this call.
     */
    @POST("purchase/confirm")
    suspend fun buyConfirm(@Body request: RequestBuyConfirm): BaseResp<Boolean>

    //RestorePurchases
    @POST("purchase/google-play/restore")
    suspend fun restorePurchases(@Body request: RequestRestore): BaseResp<Boolean>

    //弹窗商品
    @GET("goods/pop-up")
    suspend fun getDayProGood(@Query("type") type: Int): BaseResp<DayProGoodBean>

    //落地页语言类型
    @GET("i18n/languages")
    suspend fun getLanguageList(): BaseResp<List<LanguageListBean>>

    //语言的配置文案
    @GET("i18n")
    suspend fun getLanguageConfig(
        @Query("language") language: String,
        @Query("type") type: Int,
    ): BaseResp<LanguageConfigBean>

    //语言的配置文案
    @GET("i18n")
    suspend fun getLandingData(
        @Query("language") language: String,
        @Query("type") type: Int,
    ): BaseResp<LandingData>

    //语言的配置文案
    @GET("i18n/app-launch")
    suspend fun getLanguageConfigList(
        @Query("language") language: String?,
    ): BaseResp<LanguageConfig>

    //是否勾选协议
    @POST("user/landing")
    suspend fun userLanding(@Body request: RequestLandingBean): BaseResp<Boolean>

    //选择落地页语言
    @POST("user/update")
    suspend fun userUpdate(@Body request: RequestLanguage): BaseResp<Boolean>

    //曝光数据
    @GET("v1/subscription/relation/exposure-data")
    suspend fun getLimited(@Query("exposureType") exposureType: String): BaseResp<LimitedBean>

    //Subscription埋点
    @POST("v1/subscription/relation/exposure-by-scene")
    suspend fun upSubscription(@Body requestBody: RequestUpSub): BaseResp<Boolean>

    //config-page
    @GET("config/pagesV2")
    suspend fun getConfigs(): BaseResp<ConfigPageBean>

    /**
     * Reads the "config/comment/switch" flag as a Boolean. The method takes no arguments, so
     * nothing the caller passes can change which flag value comes back.
     */
    @GET("config/comment/switch")
    suspend fun checkCm(): BaseResp<Boolean>

    //按key获取配置
    @GET("config/getConfigByKey")
    suspend fun getConfigByKey(@Query("key") key: String): BaseResp<UserTipBean>

    /**
     * Loads VikingBehaviorConfigBean from "config/viking/behavior". It is a parameterless GET like
     * getConfigs, and its result is decoded directly into the bean inside BaseResp.
     */
    @GET("config/viking/behavior")
    suspend fun getVikingBehaviorConfig(): BaseResp<VikingBehaviorConfigBean>

    //任务完成资源
    @GET("mission/competed-resources")
    suspend fun checkTaskDone(@Query("code") code: Int): BaseResp<TaskDoneBean>

    //任务匹配资源
    @GET("mission/matched-resources")
    suspend fun checkNewTaskDone(@Query("code") code: Int): BaseResp<TaskDoneBean>

    //上报
    @POST("report/add")
    suspend fun toReport(@Body requestBody: RequestReport): BaseResp<Long>

    /**
     * Uses PUT on "report", which is separate from toReport's POST to "report/add". toReport
     * yields a Long, while this yields only a Boolean. The URL carries no id segment, so
     * RequestUpdateReport must hold whatever the server uses to pick the report to change.
     */
    @PUT("report")
    suspend fun updateReport(@Body request: RequestUpdateReport): BaseResp<Boolean>

    /**
     * enterDialogue, enterDialogueForCard and enterStory all decode into DialogUeBean, so code
     * that shows a dialogue can consume any of them the same way. They differ only in path and
     * request type. This one posts RequestEnterDialogue to the versioned "v1/chat/enterDialogueV2"
     * path, under the same "v1/chat" prefix as sendMsg.
     */
    @POST("v1/chat/enterDialogueV2")
    suspend fun enterDialogue(@Body requestBody: RequestEnterDialogue): BaseResp<DialogUeBean>

    /**
     * Posts RequestEnterDialogueForCard to "dialogues/draw-card". Apart from the path and the body
     * type it matches enterDialogue and yields the same DialogUeBean.
     */
    @POST("dialogues/draw-card")
    suspend fun enterDialogueForCard(@Body requestBody: RequestEnterDialogueForCard): BaseResp<DialogUeBean>

    //创建群聊
    @POST("dialogues/group-dialogue")
    suspend fun createGroupDialogue(@Body request: RequestCreateGroup): BaseResp<StringIdBean>

    /**
     * Shares the "dialogues/group-dialogue" path with createGroupDialogue, and only the HTTP verb
     * separates them. POST creates and returns StringIdBean; PUT enters and returns
     * GroupDialogUeBean. Changing either verb annotation would send the call to the other
     * operation and break decoding of its reply.
     */
    @PUT("dialogues/group-dialogue")
    suspend fun enterGroupDialogue(@Body requestBody: RequestEnterGroupDialogue): BaseResp<GroupDialogUeBean>

    /**
     * Entering a story goes through "dialogues/story" with RequestEnterStory. The reply decodes
     * into the same DialogUeBean as the other entry calls.
     */
    @POST("dialogues/story")
    suspend fun enterStory(@Body requestBody: RequestEnterStory): BaseResp<DialogUeBean>

    //delete聊天
    @PUT("chats/delete")
    suspend fun deleteChat(@Body request: RequestDeleteChat): BaseResp<Boolean>

    //语言上传
    @PUT("device/relations")
    suspend fun updateDeviceRelations(@Body request: RequestSystemLanguage): BaseResp<Boolean>

    //开屏初始化语言
    @POST("user/update")
    suspend fun updateNewLandingUser(@Body request: RequestNewLandingUserUpdate): BaseResp<Boolean>

    // FCM
    @POST("push/binding")
    suspend fun bindFcm(@Body request: RequestBindFcm): BaseResp<Boolean>

    //Adj
    @GET("device/relations")
    suspend fun deviceRelations(): BaseResp<DeviceRelationBean>

    //上传Adj
    @POST("device/relations")
    suspend fun addDeviceRelations(@Body request: RequestDeviceConfig): BaseResp<Boolean>

    //检测更新
    @GET("app-version/{version}")
    suspend fun checkUpdate(
        @Path("version") version: Int,
    ): BaseResp<UpdateBean>

    //AB
    @GET("config/ab-test")
    suspend fun abConfig(
        @Query("timing") timing: Int,
    ): BaseResp<AbTestBean>

    //错误日志
    @FormUrlEncoded
    @POST("device/error-log")
    suspend fun upError(@FieldMap params: Map<String, String>): okhttp3.ResponseBody

    //视频
    @GET("user/bot-video/page")
    suspend fun myVideo(
        @Query("page") page: Int,
        @Query("pages") pages: Int,
    ): BaseResp<MyVideoBean>

    //皮肤
    @GET("user/gallery/bot/page")
    suspend fun mySkins(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): BaseResp<MySkinsBean>

    @FormUrlEncoded
    @POST("bot-story")
    suspend fun unLockStory(@Field("storyId") storyId: String): BaseResp<UnlockBean>

    /**
     * Posts to the same "device/error-log" endpoint as upError, with each map entry becoming one
     * form field. upError returns the raw body without parsing it. This method decodes the reply
     * as BaseResp<Boolean>, so a reply that is not in that form fails conversion here but not in
     * upError.
     */
    @FormUrlEncoded
    @POST("device/error-log")
    suspend fun upErrorMsg(@FieldMap params: Map<String, String>): BaseResp<Boolean>

    //解锁直播
    @POST("live-show/{liveShowId}/unlock")
    suspend fun unlockLiveShow(@Path("liveShowId") liveShowId: String): BaseResp<UnlockLiveShowBean>

    //解锁
    @POST("user/bot-gallery/{botGalleryId}")
    suspend fun unlockBotGallery(@Path("botGalleryId") botGalleryId: String): BaseResp<BotDetailUnlockBean>

    //直播
    @GET("live-show/list/{botId}")
    suspend fun getLiveShow(@Path("botId") botId: String): BaseResp<List<LiveShowBean>>

    //上传图片
    @Multipart
    @POST("aws/s3/uploadFile")
    suspend fun uploadImage(@Part file: MultipartBody.Part): BaseResp<String>

    //上报曝光
    @POST("bot/exposure/add")
    suspend fun upBot(@Body requestBody: RequestUpBot): BaseResp<Boolean>

    //检测
    @GET("notification/attemptObtain")
    suspend fun attemptObtain(): BaseResp<Boolean>

    @GET("adjust/callback")
    suspend fun reportAdjust(@QueryMap params: Map<String, String>): ResponseBody

    //推送打开回调
    @POST("push/openCallback")
    suspend fun pushCallback(@Body request: RequestBindFcm): BaseResp<Boolean>
}
