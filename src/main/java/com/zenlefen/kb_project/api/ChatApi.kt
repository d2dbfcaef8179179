/*
 * Declares the app's HTTP calls for chat, dialogues, media unlocking, user masks, notifications
 * and bot panels as a Retrofit interface whose methods are all suspend functions. Retrofit builds
 * each request from the annotations: @Path values go into the relative URL, @Query values are
 * appended, @Body objects are serialized by the configured converter, and @Field values are
 * form-encoded. Almost every call decodes into a BaseResp wrapper around its payload type. The two
 * streaming chat calls return the raw ResponseBody for the caller to read as it arrives. The
 * interface holds no state and enforces no call order.
 */
package com.zenlefen.kb_project.api

import com.zenlefen.kb_common.bean.AutoMessageBean
import com.zenlefen.kb_common.bean.BackgroundOptionsBean
import com.zenlefen.kb_common.bean.BooleanBean
import com.zenlefen.kb_common.bean.BotDetailBean
import com.zenlefen.kb_common.bean.BotNumBean
import com.zenlefen.kb_common.bean.BotPhotoBean
import com.zenlefen.kb_common.bean.BotVideoResBean
import com.zenlefen.kb_common.bean.ChatListBean
import com.zenlefen.kb_common.bean.ChatModelBean
import com.zenlefen.kb_common.bean.ChatModelSwitchBean
import com.zenlefen.kb_common.bean.ChatModelsBean
import com.zenlefen.kb_common.bean.ContentBean
import com.zenlefen.kb_common.bean.DialogConfigBean
import com.zenlefen.kb_common.bean.DialogHistoryBean
import com.zenlefen.kb_common.bean.GreetingBean
import com.zenlefen.kb_common.bean.GroupMessageBean
import com.zenlefen.kb_common.bean.HistoryMessageBean
import com.zenlefen.kb_common.bean.MaskBean
import com.zenlefen.kb_common.bean.MaskListBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.NotificationCenterBean
import com.zenlefen.kb_common.bean.NotifyListBean
import com.zenlefen.kb_common.bean.PinMessageBean
import com.zenlefen.kb_common.bean.PremiumTrialEndedDialogBean
import com.zenlefen.kb_common.bean.RequestBackgroundV2
import com.zenlefen.kb_common.bean.RequestChatMode
import com.zenlefen.kb_common.bean.RequestCommonList
import com.zenlefen.kb_common.bean.RequestCreateVideoGeneration
import com.zenlefen.kb_common.bean.RequestMaskCreate
import com.zenlefen.kb_common.bean.RequestMessageLength
import com.zenlefen.kb_common.bean.RequestSwitchChatModel
import com.zenlefen.kb_common.bean.RequestUpdateMask
import com.zenlefen.kb_common.bean.StringBean
import com.zenlefen.kb_common.bean.StringIdBean
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.bean.VideoGenerationTaskBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_project.bean.ChatSettingBean
import com.zenlefen.kb_project.bean.GenerateMsg
import com.zenlefen.kb_project.bean.GiftBean
import com.zenlefen.kb_project.bean.RequestBotPhotoBean
import com.zenlefen.kb_project.bean.RequestChatLikeBean
import com.zenlefen.kb_project.bean.RequestChooseMask
import com.zenlefen.kb_project.bean.RequestChooseMsg
import com.zenlefen.kb_project.bean.RequestDialogId
import com.zenlefen.kb_project.bean.RequestDoneChallenge
import com.zenlefen.kb_project.bean.RequestEditMsg
import com.zenlefen.kb_project.bean.RequestGenerateMsg
import com.zenlefen.kb_project.bean.RequestGreetingMsg
import com.zenlefen.kb_project.bean.RequestImageMsg
import com.zenlefen.kb_project.bean.RequestMemory
import com.zenlefen.kb_project.bean.RequestPhotoBean
import com.zenlefen.kb_project.bean.RequestPin
import com.zenlefen.kb_project.bean.RequestPinMsg
import com.zenlefen.kb_project.bean.RequestPloPhotoBean
import com.zenlefen.kb_project.bean.RequestPostSwitch
import com.zenlefen.kb_project.bean.RequestRefreshMsg
import com.zenlefen.kb_project.bean.RequestSendMsg
import com.zenlefen.kb_project.bean.RequestUnlockVideo
import com.zenlefen.kb_project.bean.RequestVideoMsg
import com.zenlefen.kb_project.bean.SendMsgPermitBean

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ChatApi {
    //判断是否有新消息
    @GET("v1/chat/check/message")
    suspend fun checkMsg(

    ): BaseResp<Boolean>

    //获取一对一聊天列表
    @GET("chats/page")
    suspend fun getChatList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseResp<ChatListBean>

    //获取群聊列表
    @GET("messages/activity/{dialogueId}/page")
    suspend fun getGroupMsgList(
        @Path("dialogueId") dialogueId: String,
        @Query("size") size: Int,
        @Query("lastId") lastId: String
    ): BaseResp<GroupMessageBean>

    //获取群聊消息
    @GET("messages/activity/{dialogueId}/list")
    suspend fun getMsgList(
        @Path("dialogueId") dialogueId: String,
        @Query("size") size: Int,
        @Query("lastId") lastId: String
    ): BaseResp<List<MessageBean>>

    //获取一对一聊天消息
    @GET("messages/{dialogueId}/page")
    suspend fun getHistoryMsgList(
        @Path("dialogueId") dialogueId: String,
        @Query("size") size: Int,
        @Query("startId") startId: String?
    ): BaseResp<HistoryMessageBean>

    //群聊like
    @POST("messages/submit")
    suspend fun toChatLike(
        @Body chatLikeBean: RequestChatLikeBean
    ): BaseResp<Boolean>

    //回退到指定消息
    @DELETE("messages/rewind")
    suspend fun rewindMessage(
        @Query("startId") startId: String
    ): BaseResp<UnlockBean>

    //获取AI消息
    @Streaming
    @POST("v1/chat/streamChatV2")
    suspend fun sendMsg(

        @Body requestSendMsg: RequestSendMsg
    ): ResponseBody

    @Streaming
    @POST("v1/chat/regenerateStreamChatV2")
    suspend fun refreshMsg(

        @Body requestRefreshMsg: RequestRefreshMsg
    ): ResponseBody

    //解锁
    @FormUrlEncoded
    @POST("user/bot-image")
    suspend fun unlockAutoPhoto(
        @Field("id") id: Int,
        @Field("useFreeTimes") useFreeTimes: Boolean
    ): BaseResp<UnlockBean>

    //解锁
    @GET("v1/chat/unlockImg")
    suspend fun unlockImg(
        @Query("messageId") messageId: String,
        @Query("useFreeTimes") useFreeTimes: Boolean
    ): BaseResp<UnlockBean>

    //解锁
    @GET("v1/chat/unlokAllImage")
    suspend fun unlockAllImage(
        @Query("botId") botId: String,
    ): BaseResp<Boolean>

    //获取是否需要金币解锁所有图片
    @GET("v1/chat/getUnlockAllImageGem")
    suspend fun getUnlockAllImageGem(
        @Query("botId") botId: String,
    ): BaseResp<Int>

    //判断是否可以解锁所有图片
    @GET("v1/chat/checkAllImage")
    suspend fun checkAllImage(
        @Query("botId") botId: String,
    ): BaseResp<Boolean>

    //删除消息
    @FormUrlEncoded
    @POST("v1/chat/delete/bot/message")
    suspend fun deleteMsg(

        @Field("messageId") messageId: String,
    ): BaseResp<Boolean>

    //重置会话
    @POST("v1/chat/saveDialogue")
    suspend fun resetChat(

        @Body request: RequestPin
    ): BaseResp<Boolean>

    //重置群组会话
    @POST("dialogues/group-dialogue/replica")
    suspend fun resetGroupChat(
        
        @Body request: RequestDialogId
    ): BaseResp<StringIdBean>

    //修改pre message
    @POST("v1/chat/chooseMessage")
    suspend fun chooseMessage(

        @Body request: RequestChooseMsg
    ): BaseResp<MessageBean>

    //发消息按钮状态
    @GET("v1/chat/getSendMsgPermit")
    suspend fun getSendMsgPermit(

    ): BaseResp<SendMsgPermitBean>
    //获取问候图片
    @POST("v1/chat/greeting-image")
    suspend fun getGreetingImage(

        @Body request: RequestGreetingMsg
    ): BaseResp<GreetingBean>

    //修改pre message
    @POST("v1/chat/edit/bot/message")
    suspend fun editMsg(

        @Body request: RequestEditMsg
    ): BaseResp<MessageBean>

    //生成内容
    @GET("v1/chat/generated-message/{messageId}/v2")
    suspend fun getGeneratedMsg(
        @Path("messageId") messageId: String,
        @Query("isHide") isHide: Boolean,
    ): BaseResp<List<GenerateMsg>>

    //更新生成内容次数
    @POST("v1/chat/generated-message")
    suspend fun upGenerateMsg(
        @Body request: RequestGenerateMsg
    ): BaseResp<Boolean>

    //取消置顶消息
    @FormUrlEncoded
    @POST("v1/chat/pin/deletePin")
    suspend fun deletePinMsg(

        @Field("messageId") messageId: String
    ): BaseResp<Boolean>
    
    //获取置顶消息
    @GET("v1/chat/pin/listPinMessages")
    suspend fun getPinList(
        @Query("dialogueId") dialogueId: String,
    ): BaseResp<PinMessageBean>

    //置顶消息
    @POST("v1/chat/pin/add")
    suspend fun pinMsg(

        @Body request: RequestPin
    ): BaseResp<StringBean>

    //获取聊天模型配置
    @GET("v1/chat/getChatModelConfig")
    suspend fun getChatModelList(

    ): BaseResp<List<ChatModelBean>>

    /**
     * 获取带付费优先级信息的模型列表。
     * activatePremiumTrial: 是否允许激活高级试用倒计时。
     */
    @GET("v1/chat/models")
    suspend fun getChatModels(
        @Query("botId") botId: String,
        @Query("activatePremiumTrial") activatePremiumTrial: Boolean,
    ): BaseResp<ChatModelsBean>

    /**
     * 切换对话模型。
     */
    @POST("v1/chat/models/switch")
    suspend fun switchChatModel(

        @Body request: RequestSwitchChatModel
    ): BaseResp<ChatModelSwitchBean>

    //获取高级试用结束弹窗内容
    @GET("v1/chat/models/premium-trial-end-context")
    suspend fun getPremiumTrialEndedDialog(
    ): BaseResp<PremiumTrialEndedDialogBean>

    //获取聊天设置
    @GET("v1/chat/chatSetting")
    suspend fun getChatSetting(
        @Query("dialogueId") dialogueId: String,
    ): BaseResp<ChatSettingBean>

    //校验会话的chat model
    @GET("v1/chat/chat-model-validate")
    suspend fun checkChatModel(
        @Query("dialogueId") dialogueId: String
    ): BaseResp<BooleanBean>

    //切换chat model
    @POST("v1/chat/chat-model-save")
    suspend fun chatModeSave(

        @Body request: RequestChatMode
    ): BaseResp<BooleanBean>

    //聊天限免功能
    @GET("v1/chat/getLimitedTimeFreeFunctions")
    suspend fun getFreeList(

    ): BaseResp<List<String>>

    //获取会话消息任务数
    @GET("v1/chat/dialogue/message")
    suspend fun getMessageTaskNum(
        @Query("dialogueId") dialogueId: String
    ): BaseResp<Int>

    //只修改mask
    @POST("v1/chat/updateVipDialogue")
    suspend fun updateMask(

        @Body request: RequestUpdateMask
    ): BaseResp<Boolean>

    /**
     * Shares the v1/chat/updateVipDialogue path with the updateMask overload above, and both
     * return BaseResp<Boolean>. Only the body type differs, so what the request changes depends on
     * which fields RequestMessageLength serializes.
     */
    @POST("v1/chat/updateVipDialogue")
    suspend fun updateMessageLength(

        @Body request: RequestMessageLength
    ): BaseResp<Boolean>


    //修改会话mask
    @PUT("dialogues/{dialogueId}/mask")
    suspend fun updateMask(
        @Path("dialogueId") dialogueId: String,
        @Body requestPinMsg: RequestChooseMask
    ): BaseResp<ContentBean>


    //获取mask列表
    @GET("userMask/page")
    suspend fun maskList(
        @Query("dialogueId") dialogueId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): BaseResp<MaskListBean>

    //获取mask
    @GET("userMask/detail")
    suspend fun maskDetail(
        @Query("maskId") maskId: String,
    ): BaseResp<MaskBean>

    //创建mask
    @POST("userMask/add")
    suspend fun maskCreate(
        @Body request: RequestMaskCreate
    ): BaseResp<String>

    //修改mask
    @POST("userMask/update")
    suspend fun maskUpdate(
        @Body request: RequestMaskCreate
    ): BaseResp<String>

    //获取可用mask数量
    @GET("userMask/getUsableMaskCount")
    suspend fun getUsableMaskCount(

    ): BaseResp<Int>

    //切换记忆
    @POST("user/updateMemory")
    suspend fun switchMemory(
        @Body request: RequestMemory
    ): BaseResp<Boolean>

    //置顶消息
    @PUT("dialogues/{dialogueId}/pin")
    suspend fun pinMsg(
        @Path("dialogueId") dialogueId: String,
        @Body requestPinMsg: RequestPinMsg
    ): BaseResp<String>

    @GET("dialogues/{dialogueId}/config")
    suspend fun getDialogConfig(
        @Path("dialogueId") dialogueId: String
    ): BaseResp<DialogConfigBean>

    @GET("dialogues/{botId}/history/page")
    suspend fun getDialogHistoryMsgList(
        @Path("botId") botId: String,
        @Query("size") size: Int,
        @Query("lastId") lastId: String?
    ): BaseResp<DialogHistoryBean>

    /**
     * Deletes one dialogue's history with a bodiless DELETE. The id comes after the fixed history
     * segment, which is the reverse of the dialogues/{id}/… paths above.
     */
    @DELETE("dialogues/history/{dialogueId}")
    suspend fun deleteHistory(
        @Path("dialogueId") dialogueId: String,
    ): BaseResp<Boolean>

    //解锁图片聊天
    @POST("v1/chat/photo")
    suspend fun getPhoto(

        @Body requestPhoto: RequestPhotoBean
    ): BaseResp<MessageBean>


    /**
     * Gets the gem cost for a photo. Retrofit writes the Boolean query with toString, so the URL
     * carries useFreeTimes=true or useFreeTimes=false. The response decodes into GiftBean, the
     * same payload type haveVideo returns.
     */
    @GET("config/gem/click-photo/{botId}")
    suspend fun getPicCost(
        @Path("botId") botId: String,
        @Query("useFreeTimes") useFreeTimes:Boolean
    ): BaseResp<GiftBean>
    //文字生成图片
    @POST("v1/chat/text2Image")
    suspend fun getImageMsg(

        @Body requestPhoto: RequestImageMsg
    ): BaseResp<MessageBean>

    //获取自动解锁图片聊天
    @POST("v1/chat/post-photo")
    suspend fun getAutoPhoto(

        @Body requestPhotoBean: RequestPhotoBean
    ): BaseResp<AutoMessageBean>


    /**
     * Starts a video generation from the request body and returns a MessageBean, not a task
     * object. Task data is read separately through getVideoGenerationTask.
     */
    @POST("video-generations")
    suspend fun createVideoGeneration(
        @Body requestCreateVideo: RequestCreateVideoGeneration
    ): BaseResp<MessageBean>

    /**
     * Reads one generation record by videoGenerateRecordId. This is a different identifier from
     * the messageId that regenerateVideo puts in its path, so passing one in place of the other
     * builds the wrong URL.
     */
    @GET("video-generations/{videoGenerateRecordId}")
    suspend fun getVideoGenerationTask(
        @Path("videoGenerateRecordId") videoGenerateRecordId: String
    ): BaseResp<VideoGenerationTaskBean>

    @POST("video-generations/{messageId}/regenerate")
    suspend fun regenerateVideo(
        @Path("messageId") messageId: String
    ): BaseResp<MessageBean>
    //获取video聊天
    @POST("user/bot-video/v1")
    suspend fun botUnlockVideo(

        @Body requestPhoto: RequestVideoMsg
    ): BaseResp<BotVideoResBean>
    //检测不花费金币发video
    @POST("user/bot-video/not-owned")
    suspend fun sendVideo(

        @Body requestSendVideo: RequestVideoMsg
    ): BaseResp<MessageBean>

    //video-chat
    @POST("user/bot-video/v2")
    suspend fun sendChatVideo(

        @Body requestSendVideo: RequestVideoMsg
    ): BaseResp<MessageBean>

    //解锁视频聊天
    @PUT("v1/chat/message/video")
    suspend fun chatUnlockVideo(

        @Body requestPhoto: RequestUnlockVideo
    ): BaseResp<MessageBean>

    //检测是否发video
    @GET("user/bot-video/not-owned")
    suspend fun haveVideo(
        @Query("botId") roleBotId: String
    ): BaseResp<GiftBean>

    /**
     * Likes a bot through a GET request. The Kotlin parameter is roleBotId but the query name sent
     * is botId. It pairs with botCancelLike, and both decode a String payload.
     */
    @GET("ai/roleInfo/like")
    suspend fun botLike(
        @Query("botId") roleBotId: String
    ): BaseResp<String>

    /**
     * Undoes botLike with the same query shape. This interface keeps no like state, so repeated or
     * unmatched calls are sent as they are.
     */
    @GET("ai/roleInfo/cancelLike")
    suspend fun botCancelLike(
        @Query("botId") roleBotId: String
    ): BaseResp<String>

    //解锁
    @POST("bots/photo")
    suspend fun botUnlockPhoto(
        @Body bean: RequestBotPhotoBean
    ): BaseResp<BotPhotoBean>

    /**
     * Loads the bot information panel. The argument named roleId is sent as the botId query
     * parameter.
     */
    @GET("panel/informationPanel")
    suspend fun botDetail(
        @Query("botId") roleId: String
    ): BaseResp<BotDetailBean>

    /**
     * Records a completed challenge by posting a RequestDoneChallenge and decodes only a Boolean
     * result.
     */
    @POST("challenge/successful-record")
    suspend fun doneChallenge(
        @Body dataBean: RequestDoneChallenge
    ): BaseResp<Boolean>

    /**
     * Posts to v1/chat/image, a separate path from both v1/chat/photo and v1/chat/text2Image. It
     * decodes into BotPhotoBean, the same payload botUnlockPhoto returns.
     */
    @POST("v1/chat/image")
    suspend fun ploPhoto(
        @Body chatCgBean: RequestPloPhotoBean
    ): BaseResp<BotPhotoBean>

    //获取通知列表
    @POST("notification/getNotificationList")
    suspend fun notifyList(
        @Body commonList: RequestCommonList
    ): BaseResp<NotifyListBean>

    //标记通知已读
    @GET("notification/readNotification")
    suspend fun readNotify(
        @Query("notificationId") msgID: Long
    ): BaseResp<Boolean>

    //检查通知是否已删除
    @GET("notification/checkIsDeleted")
    suspend fun checkIsDeleted(
        @Query("notificationId") msgID: Long
    ): BaseResp<Boolean>

    //内容中心
    @GET("notification/notificationCenter")
    suspend fun getCenterMsg(

    ): BaseResp<NotificationCenterBean>

    /**
     * Reads per-user interaction values for one bot. The bot is given in the path here, where most
     * bot calls in this interface pass it as a query.
     */
    @GET("user-bot/interaction-variables/{botId}")
    suspend fun getBotNum(
        @Path("botId") botId: String
    ): BaseResp<BotNumBean>

    /**
     * Lists background options for a bot. Backgrounds are handled by three methods: GET here, POST
     * in setBackgroundV3 and DELETE in panelBackground. Only GET and POST use the v2 path, while
     * DELETE targets panel/background.
     */
    @GET("panel/v2/background")
    suspend fun getBackgroundOptions(
        @Query("botId") roleBotId: String
    ): BaseResp<BackgroundOptionsBean>

    /**
     * Removes the bot's panel background. As a DELETE it sends no body, so the botId query alone
     * selects the bot.
     */
    @DELETE("panel/background")
    suspend fun panelBackground(
        @Query("botId") roleBotId: String
    ): BaseResp<Boolean>

    /**
     * Writes a background choice to the same panel/v2/background path that getBackgroundOptions
     * reads, and the HTTP method alone tells the two apart. Despite its V3 suffix, it sends a
     * RequestBackgroundV2 body.
     */
    @POST("panel/v2/background")
    suspend fun setBackgroundV3(
        @Body request: RequestBackgroundV2
    ): BaseResp<Boolean>

    /**
     * Switches post images for one bot with a PUT. The target bot goes in the path and the switch
     * settings go in the RequestPostSwitch body.
     */
    @PUT("user-bot/bot-post-image/{botId}")
    suspend fun toSwitchPostImage(
        @Path("botId") botId: String,
        @Body request: RequestPostSwitch
    ): BaseResp<Boolean>
}
