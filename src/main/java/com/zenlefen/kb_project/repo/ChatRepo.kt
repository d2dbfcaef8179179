/*
 * Turns chat-screen requests into calls on ChatApi and hands back their outcomes. Most methods
 * pass one api call as a lambda to dealResp together with a caller-supplied RespStateData and
 * return Unit, so results reach the caller only through that holder. A few wrap the call in
 * simpleCall and return the BaseResp directly, and one calls the api with no wrapper at all. Four
 * methods instead return cold Flows of text chunks: each serializes its request with Gson, posts
 * it through the shared RealStreamParser to a URL built from RetrofitManager.baseUrl, and cancels
 * that call when the flow closes. The class keeps no state of its own between calls besides the
 * api and the parser.
 */
package com.zenlefen.kb_project.repo

import com.google.gson.Gson
import com.zenlefen.kb_common.base.BaseRepository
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
import com.zenlefen.kb_common.network.RealStreamParser
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_project.api.ChatApi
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
import com.zenlefen.kb_project.bean.RequestSendGroupMsg
import com.zenlefen.kb_project.bean.RequestSendMsg
import com.zenlefen.kb_project.bean.RequestUnlockVideo
import com.zenlefen.kb_project.bean.RequestVideoMsg
import com.zenlefen.kb_project.bean.SendMsgPermitBean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * api serves every non-streaming method. The streaming methods bypass it and build their URLs in
 * this class, so an endpoint change for streaming has to be made here and not in ChatApi.
 */
class ChatRepo(private val api: ChatApi) : BaseRepository() {


    /**
     * Built once per repository on RetrofitManager's shared okHttpClient and reused by all four
     * streaming flows, so each stream uses that client's configuration rather than its own.
     */
    private val realStreamParser = RealStreamParser(RetrofitManager.okHttpClient)


    /**
     * 取消点赞
     */
    suspend fun botCancelLike(id: String, data: RespStateData<String>) {
        // The api call is passed as a lambda, not made here, so dealResp controls when it runs.
        // This method returns Unit, so success or failure reaches the caller only through data;
        // the same shape repeats in every dealResp method below.
        dealResp({
            api.botCancelLike(id)
        }, data)
    }


    /**
     * 详情
     */
    suspend fun botDetail(id: String, data: RespStateData<BotDetailBean>) {
        dealResp({
            api.botDetail(id)
        }, data)
    }


    /**
     * 点赞
     */
    suspend fun botLike(id: String, data: RespStateData<String>) {
        dealResp({
            api.botLike(id)
        }, data)
    }


    /**
     * 解锁图片
     */
    suspend fun botUnlockPhoto(
        requestMsgList: RequestBotPhotoBean,
        data: RespStateData<BotPhotoBean>
    ) {
        dealResp({
            api.botUnlockPhoto(requestMsgList)
        }, data)
    }


    /**
     * 解锁视频
     */
    suspend fun botUnlockVideo(
        requestImageMsg: RequestVideoMsg,
        data: RespStateData<BotVideoResBean>
    ) {
        dealResp({
            api.botUnlockVideo(requestImageMsg)
        }, data)
    }


    /**
     * 聊天模式保存
     */
    suspend fun chatModeSave(
        requestImageMsg: RequestChatMode,
        data: RespStateData<BooleanBean>
    ) {
        dealResp({
            api.chatModeSave(requestImageMsg)
        }, data)
    }


    /**
     * 解锁视频
     */
    suspend fun chatUnlockVideo(
        requestImageMsg: RequestUnlockVideo,
        data: RespStateData<MessageBean>
    ) {
        // Unlike botUnlockVideo, this takes a RequestUnlockVideo and yields a MessageBean rather
        // than a BotVideoResBean, so the two are not interchangeable.
        dealResp({
            api.chatUnlockVideo(requestImageMsg)
        }, data)
    }


    /**
     * 检查全部图片
     */
    suspend fun checkAllImage(id: String, data: RespStateData<Boolean>) {
        // Delivers a plain Boolean, whereas checkChatModel below delivers a BooleanBean wrapper.
        dealResp({
            api.checkAllImage(id)
        }, data)
    }


    /**
     * 查看聊天模式
     */
    suspend fun checkChatModel(
        id: String,
        data: RespStateData<BooleanBean>
    ) {
        dealResp({
            api.checkChatModel(id)
        }, data)
    }


    /**
     * 检查角色是否被删除
     */
    suspend fun checkIsDeleted(id: Long, data: RespStateData<Boolean>) {
        // The id is a Long here, while most other lookups in this class take a String.
        dealResp({
            api.checkIsDeleted(id)
        }, data)
    }


    /**
     * Returns the BaseResp instead of filling a state holder, so the caller must inspect the
     * response itself.
     */
    suspend fun createVideoGeneration(request: RequestCreateVideoGeneration): BaseResp<MessageBean> =
        simpleCall { api.createVideoGeneration(request) }

    suspend fun getAutoPhoto(
        requestMsgList: RequestPhotoBean,
        data: RespStateData<AutoMessageBean>,
    ) {
        // Takes the same RequestPhotoBean as getPhoto but delivers an AutoMessageBean instead of a
        // MessageBean.
        dealResp({ api.getAutoPhoto(requestMsgList) }, data)
    }


    suspend fun chooseMessage(
        requestImageMsg: RequestChooseMsg,
        data: RespStateData<MessageBean>,
    ) {
        dealResp({ api.chooseMessage(requestImageMsg) }, data)
    }

    /**
     * Hits the same api.chooseMessage endpoint as chooseMessage above, but returns the BaseResp
     * through simpleCall instead of posting into a RespStateData.
     */
    suspend fun chooseGeneratedVideoVersion(request: RequestChooseMsg): BaseResp<MessageBean> =
        simpleCall { api.chooseMessage(request) }

    suspend fun doneChallenge(
        requestImageMsg: RequestDoneChallenge,
        data: RespStateData<Boolean>,
    ) {
        dealResp({ api.doneChallenge(requestImageMsg) }, data)
    }


    suspend fun editMsg(
        requestImageMsg: RequestEditMsg,
        data: RespStateData<MessageBean>,
    ) {
        dealResp({ api.editMsg(requestImageMsg) }, data)
    }

    suspend fun deleteMsg(
        msgId: String,
        data: RespStateData<Boolean>,
    ) {
        // deleteMsg and deletePinMsg take the same msgId shape but call different endpoints, so
        // the id must match the kind of message being removed.
        dealResp({ api.deleteMsg(msgId) }, data)
    }

    suspend fun deletePinMsg(
        msgId: String,
        data: RespStateData<Boolean>,
    ) {
        dealResp({ api.deletePinMsg(msgId) }, data)
    }

    suspend fun deleteHistory(
        id: String,
        data: RespStateData<Boolean>,
    ) {
        dealResp({ api.deleteHistory(id) }, data)
    }

    suspend fun checkMsg(
        data: RespStateData<Boolean>,
    ) {
        // Takes no arguments; the check is entirely server-side.
        dealResp({ api.checkMsg() }, data)
    }


    suspend fun getCenterMsg(data: RespStateData<NotificationCenterBean>) {
        dealResp({ api.getCenterMsg() }, data)
    }

    suspend fun getBackgroundOptions(botId: String, data: RespStateData<BackgroundOptionsBean>) {
        dealResp({ api.getBackgroundOptions(botId) }, data)
    }

    suspend fun getBotNum(id: String, data: RespStateData<BotNumBean>) {
        dealResp({ api.getBotNum(id) }, data)
    }

    suspend fun getChatSetting(id: String, data: RespStateData<ChatSettingBean>) {
        dealResp({ api.getChatSetting(id) }, data)
    }

    suspend fun getChatList(page: Int, size: Int, data: RespStateData<ChatListBean>) {
        // page and size are forwarded unchanged, with no bounds check here.
        dealResp({ api.getChatList(page, size) }, data)
    }

    suspend fun getChatModels(botId: String, needCountdown: Boolean, data: RespStateData<ChatModelsBean>) {
        dealResp({ api.getChatModels(botId, needCountdown) }, data)
    }

    suspend fun getFreeList(data: RespStateData<List<String>>) {
        dealResp({ api.getFreeList() }, data)
    }

    suspend fun getDialogConfig(dialogId: String, data: RespStateData<DialogConfigBean>) {
        dealResp({ api.getDialogConfig(dialogId) }, data)
    }

    suspend fun getDialogHistoryMsgList(
        dialogId: String,
        size: Int,
        startId: String?,
        data: RespStateData<DialogHistoryBean>
    ) {
        // startId may be null and is forwarded as is; what a null start means is left to the api.
        dealResp({ api.getDialogHistoryMsgList(dialogId, size, startId) }, data)
    }

    suspend fun getChatModelList(data: RespStateData<List<ChatModelBean>>) {
        dealResp({ api.getChatModelList() }, data)
    }

    //休闲室生成图片
    suspend fun getGenerateMsgList(messageId: String,isHide: Boolean): BaseResp<List<GenerateMsg>> {
        // needsHide-style flag isHide and messageId go straight to api.getGeneratedMsg, and the
        // BaseResp is returned without further processing.
        val resp = simpleCall {
            api.getGeneratedMsg(messageId,isHide)
        }
        return resp
    }


    //获取私聊消息列表
    suspend fun getMsgList(dialogueId: String, size: Int, lastId: String, data: RespStateData<List<MessageBean>>) {
        // lastId is a non-null String here, unlike startId in the history methods, so callers must
        // always supply a value.
        dealResp({
            api.getMsgList(dialogueId, size, lastId)
        }, data)
    }

    //获取开场白详情
    suspend fun getGreetingImage( request: RequestGreetingMsg, data: RespStateData<GreetingBean>) {
        dealResp({
            api.getGreetingImage(request)
        }, data)
    }

    //获取群聊消息列表
    suspend fun getGroupMsgList( dialogueId: String, size: Int, lastId: String, data: RespStateData<GroupMessageBean>) {
        dealResp({
            api.getGroupMsgList(dialogueId, size, lastId)
        }, data)
    }

    //获取历史消息列表
    suspend fun getHistoryMsgList( dialogId: String, size: Int, startId: String?, data: RespStateData<HistoryMessageBean>) {
        dealResp({
            api.getHistoryMsgList(dialogId, size, startId)
        }, data)
    }

    //获取生成图片
    suspend fun getImageMsg( requestImageMsg: RequestImageMsg, data: RespStateData<MessageBean>) {
        dealResp({
            api.getImageMsg(requestImageMsg)
        }, data)
    }

    //获取消息任务数
    suspend fun getMessageTaskNum(id: String, data: RespStateData<Int>) {
        dealResp({
            api.getMessageTaskNum(id)
        }, data)
    }

    //拍照
    suspend fun getPhoto(requestMsgList: RequestPhotoBean, data: RespStateData<MessageBean>) {
        dealResp({
            api.getPhoto(requestMsgList)
        }, data)
    }

    //查询图片消耗
    suspend fun getPicCost(id: String, data: RespStateData<GiftBean>) {
        // The second argument is fixed to true, so callers cannot query the cost with that flag
        // off.
        dealResp({
            api.getPicCost(id, true)
        }, data)
    }

    //置顶列表
    suspend fun getPinList(id: String, data: RespStateData<PinMessageBean>){
        dealResp({
            api.getPinList(id)
        }, data)
    }

    /**
     * No return type is declared, so it is inferred from simpleCall and api.getSendMsgPermit;
     * changing either changes this method's public type.
     */
    suspend fun getSendMsgPermit() = simpleCall {
        api.getSendMsgPermit()
    }

    suspend fun getPremiumTrialEndedDialog(
        data: RespStateData<PremiumTrialEndedDialogBean>
    ) {
        dealResp({
            api.getPremiumTrialEndedDialog()
        }, data)
    }
    suspend fun getUnlockAllImageGem(
        id: String,
        data: RespStateData<Int>
    ) {
        dealResp({
            // The id is passed by name as botId, so reordering ChatApi's parameters will not
            // silently swap arguments.
            api.getUnlockAllImageGem(botId = id)
        }, data)
    }

    suspend fun getUsableMaskCount(
        data: RespStateData<Int>
    ) {
        dealResp({
            api.getUsableMaskCount()
        }, data)
    }

    suspend fun getVideoGenerationTask(taskId: String) :BaseResp<VideoGenerationTaskBean>{
        // Unlike the simpleCall methods, nothing wraps this call, so whatever
        // api.getVideoGenerationTask throws reaches the caller.
        return api.getVideoGenerationTask(videoGenerateRecordId = taskId)
    }

    suspend fun maskCreate(
        requestImageMsg: RequestMaskCreate,
        data: RespStateData<String>
    ) {
        // maskCreate and maskUpdate both send a RequestMaskCreate; the updateMask overload at the
        // end of the class uses RequestUpdateMask instead.
        dealResp({
            api.maskCreate(
                requestImageMsg
            )
        }, data)
    }

    suspend fun maskUpdate(
        requestImageMsg: RequestMaskCreate,
        data: RespStateData<String>
    ) {
        dealResp({
            api.maskUpdate(
                requestImageMsg
            )
        }, data)
    }

    suspend fun maskList(id: String, page: Int, data: RespStateData<MaskListBean>) {
        // Page size is fixed at 20, so page 3 requests one 20-item page and callers cannot change
        // the size.
        dealResp({
            api.maskList(
                dialogueId = id, page = page, size = 20
            )
        }, data)
    }
    suspend fun maskDetail(
        id: String,
        data: RespStateData<MaskBean>
    ) {
        dealResp({
            api.maskDetail(
                maskId = id
            )
        }, data)
    }

    suspend fun haveVideo(
        id: String,
        data: RespStateData<GiftBean>
    ) {
        dealResp({
            api.haveVideo(
                roleBotId = id
            )
        }, data)
    }

    suspend fun notifyList(
        requestImageMsg: RequestCommonList,
        data: RespStateData<NotifyListBean>
    ) {
        dealResp({
            api.notifyList(
                requestImageMsg
            )
        }, data)
    }


    /**
     * The notification id is a Long, matching checkIsDeleted rather than the String ids elsewhere.
     */
    suspend fun readNotify(id: Long, data: RespStateData<Boolean>) {
        dealResp({ api.readNotify(id) }, data)
    }

    /**
     * One of two pinMsg overloads. This one takes an id plus a RequestPinMsg and yields a String;
     * the other takes a RequestPin and yields a StringBean.
     */
    suspend fun pinMsg(id: String, requestImageMsg: RequestPinMsg, data: RespStateData<String>) {
        dealResp({ api.pinMsg(id, requestImageMsg) }, data)
    }

    /**
     * Sends a RequestPin, the same request type as the second pinMsg overload.
     */
    suspend fun resetChat(requestImageMsg: RequestPin, data: RespStateData<Boolean>) {
        dealResp({ api.resetChat(requestImageMsg) }, data)
    }

    suspend fun ploPhoto(requestMsgList: RequestPloPhotoBean, data: RespStateData<BotPhotoBean>) {
        dealResp({ api.ploPhoto(requestMsgList) }, data)
    }

    /**
     * callbackFlow is cold, so nothing is sent until collection starts, and each new collector
     * opens its own regenerate request.
     */
    fun refreshMessageFlow(requestMsg: RequestRefreshMsg): Flow<String> {
        return callbackFlow {
            // The request is serialized when collection begins, not when this method is called.
            val json = Gson().toJson(requestMsg)
            // Each chunk is sent with trySend, which does not suspend, so chunks are dropped once
            // the default channel buffer fills while the collector lags. onError closes the flow
            // with the error, so collection ends by throwing it.
            val call =
                realStreamParser.parseStream(RetrofitManager.baseUrl + "v1/chat/regenerateStreamChatV2", json,
                    onMessage = { data ->
                        trySend(data)
                    },
                    onError = { t ->
                        close(t)
                    })

            // awaitClose keeps the producer alive until the channel closes, whether through
            // onError or because the collector stopped, and then cancels the call. Without it
            // callbackFlow would finish at once and fail.
            awaitClose { call.cancel() }
        }
    }

    /**
     * Same pattern as refreshMessageFlow but for group regeneration, so the same rules on dropped
     * chunks and error closing apply.
     */
    fun refreshGroupStreamingMessageFlow(requestSendMsg: RequestSendGroupMsg): Flow<String> {
        return callbackFlow {
            val json = Gson().toJson(requestSendMsg)
            // The path has no leading slash, so baseUrl must end in one. A baseUrl ending in "/"
            // yields ".../v1/chat/group-chat-regeneration"; without it the segments run together.
            val call =
                realStreamParser.parseStream(RetrofitManager.baseUrl + "v1/chat/group-chat-regeneration", json,
                    onMessage = { data ->
                        trySend(data)
                    },
                    onError = { t ->
                        close(t)
                    })

            // Runs after close from onError too, so the call is cancelled on both error and
            // collector cancellation.
            awaitClose { call.cancel() }
        }
    }

    /**
     * Unlike resetChat, this takes a RequestDialogId and yields a StringIdBean.
     */
    suspend fun resetGroupChat(requestImageMsg: RequestDialogId, data: RespStateData<StringIdBean>) {
        dealResp({ api.resetGroupChat(requestImageMsg) }, data)
    }

    suspend fun panelBackground(id: String, data: RespStateData<Boolean>) {
        dealResp({ api.panelBackground(id) }, data)
    }

    /**
     * Returns the BaseResp directly, so the caller handles failure codes itself.
     */
    suspend fun regenerateVideo(messageId: String): BaseResp<MessageBean> =
        simpleCall {
            api.regenerateVideo(messageId)
        }


    suspend fun rewindMessage(id: String, data: RespStateData<UnlockBean>) {
        dealResp({ api.rewindMessage(id) }, data)
    }

    suspend fun sendChatVideo(requestImageMsg: RequestVideoMsg, data: RespStateData<MessageBean>) {
        dealResp({ api.sendChatVideo(requestImageMsg) }, data)
    }

    /**
     * Streams the first response for a group message. Like the other streaming flows, each
     * collection posts the message again, so collecting this flow twice sends it twice.
     */
    fun sendGroupStreamingMessageFlow(requestSendMsg: RequestSendGroupMsg): Flow<String> {
        return callbackFlow {
            val body = Gson().toJson(requestSendMsg)
            // body is passed by name, and onMessage uses trySend, so it never suspends the
            // parser's callback thread.
            val eventSource = realStreamParser.parseStream(
                RetrofitManager.baseUrl + "v1/chat/group-chat",
                body = body,
                onMessage = { trySend(it).isSuccess },
                onError = { close(it) },
            )
            // Cancel the SSE connection once the collector stops
            awaitClose { eventSource.cancel() }
        }
    }

    /**
     * The one-to-one counterpart of sendGroupStreamingMessageFlow, posting to streamChatV2 with a
     * RequestSendMsg instead of a RequestSendGroupMsg.
     */
    fun sendStreamingMessageFlow(requestSendMsg: RequestSendMsg): Flow<String> {
        return callbackFlow {
            val body = Gson().toJson(requestSendMsg)
            val eventSource = realStreamParser.parseStream(
                RetrofitManager.baseUrl + "v1/chat/streamChatV2",
                body = body,
                onMessage = { trySend(it).isSuccess },
                onError = { close(it) },
            )
            // Cancel the SSE connection once the collector stops
            awaitClose { eventSource.cancel() }
        }
    }

    /**
     * sendVideo and sendChatVideo both take a RequestVideoMsg and yield a MessageBean, but they
     * call different endpoints.
     */
    suspend fun sendVideo(requestImageMsg: RequestVideoMsg, data: RespStateData<MessageBean>) {
        dealResp({ api.sendVideo(requestImageMsg) }, data)
    }

    suspend fun setBackgroundV3(request: RequestBackgroundV2, data: RespStateData<Boolean>) {
        dealResp({ api.setBackgroundV3(request) }, data)
    }

    suspend fun switchChatModel(request: RequestSwitchChatModel,
                                data: RespStateData<ChatModelSwitchBean>){
        // Passes the whole RequestSwitchChatModel through and yields a ChatModelSwitchBean, so any
        // switch result beyond success comes from that bean.
        dealResp({api.switchChatModel(request)}, data)
    }
    suspend fun switchMemory(requestImageMsg: RequestMemory, data: RespStateData<Boolean>) {
        dealResp({ api.switchMemory(requestImageMsg) }, data)
    }


    /**
     * 聊天点赞
     */
    suspend fun toChatLike(requestMsgList: RequestChatLikeBean, data: RespStateData<Boolean>) {
        // The RequestChatLikeBean is sent unchanged; only a Boolean comes back.
        dealResp(
            { api.toChatLike(requestMsgList) },
            data
        )
    }

    /**
     * 换图
     */
    suspend fun toSwitchPostImage(
        id:String,
        requestImageMsg: RequestPostSwitch,
        data: RespStateData<Boolean>

    ) {
        // The id travels as a separate argument alongside the RequestPostSwitch body.
        dealResp(
            { api.toSwitchPostImage(id, requestImageMsg) },
            data
        )
    }
    /**
     * 解锁全部图片
     */
    suspend fun unlockAllImage(id:String, data: RespStateData<Boolean>) {
        // Pairs with getUnlockAllImageGem, which reports the cost for the same bot id before this
        // is called.
        dealResp(
            { api.unlockAllImage(id) },
            data
        )
    }

    /**
     * 解锁图片
     */
    suspend fun unlockAutoPhoto(
        msgId: Int,
       data: RespStateData<UnlockBean>

    ) {
        // msgId is an Int here, while unlockImg takes a String id; both fix the api flag to true.
        dealResp(
            { api.unlockAutoPhoto(msgId,true) },
            data
        )
    }

    /**
     * 解锁图片
     */
    suspend fun unlockImg(
        id: String,
        data: RespStateData<UnlockBean>

    ) {
        // The second api argument is fixed to true, as in unlockAutoPhoto and getPicCost.
        dealResp(
            { api.unlockImg(id,true) },
            data
        )
    }

    /**
     * 更新编辑后的消息
     */
    suspend fun upGenerateMsg(
       requestImageMsg: RequestGenerateMsg,
        data: RespStateData<Boolean>

    ) {
        // Sends the whole RequestGenerateMsg unchanged and reports only a Boolean.
        dealResp(
            { api.upGenerateMsg(requestImageMsg) },
            data
        )
    }

    /**
     * 更新面具
     */
    suspend fun updateMask(
        id: String,
        requestImageMsg: RequestChooseMask,
        data: RespStateData<ContentBean>

    ) {
        // One of two updateMask overloads. This one takes an id with a RequestChooseMask and
        // yields a ContentBean; the later one takes a RequestUpdateMask and yields a Boolean.
        dealResp(
            { api.updateMask(id,requestImageMsg) },
            data
        )
    }

    /**
     * 更新机器人回复字数
     */
    suspend fun updateMessageLength(
        requestImageMsg: RequestMessageLength,
        data: RespStateData<Boolean>

    ) {
        dealResp(
            { api.updateMessageLength(requestImageMsg) },
            data
        )
    }

    /**
     * pin消息
     */
    suspend fun pinMsg(
        requestImageMsg: RequestPin,
        data: RespStateData<StringBean>

    ) {
        // This overload sends only a RequestPin, so no separate id travels outside the body.
        dealResp(
            { api.pinMsg(requestImageMsg) },
            data
        )
    }

    /**
     * 更新面具
     */
    suspend fun updateMask(
        requestImageMsg: RequestUpdateMask,
        data: RespStateData<Boolean>

    ) {
        // Overload resolution picks this version when a RequestUpdateMask is passed, so changing a
        // parameter type could quietly route callers to the other updateMask.
        dealResp(
            { api.updateMask(requestImageMsg) },
            data
        )
    }
}
