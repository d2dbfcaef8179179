/*
 * A chat screen view model that forwards every user action to a single ChatRepo and hands the repo
 * the RespStateData holder that should receive the result, so the UI reads outcomes by observing
 * fields rather than from return values. Four methods (sendMessage, sendGroupMessage,
 * refreshMessage, refreshGroupMessage) stream replies through handleStreamingRequest, which shares
 * one currentStreamJob: starting any of them cancels whichever stream was running before, and
 * cancelStreaming stops it on demand. The generated-message list keeps its own job, which
 * getGenerateMsgList clears and replaces on every request. getSendMsgPermit is the only method
 * that returns its response directly to the caller.
 */
package com.zenlefen.kb_project.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.AutoMessageBean
import com.zenlefen.kb_common.bean.BackgroundOptionsBean
import com.zenlefen.kb_common.bean.BooleanBean
import com.zenlefen.kb_common.bean.BotDetailBean
import com.zenlefen.kb_common.bean.BotNumBean
import com.zenlefen.kb_common.bean.BotPhotoBean
import com.zenlefen.kb_common.bean.BotVideoResBean
import com.zenlefen.kb_common.bean.ChatListBean
import com.zenlefen.kb_common.bean.ChatModelBean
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
import com.zenlefen.kb_common.bean.RequestBackgroundV2
import com.zenlefen.kb_common.bean.RequestChatMode
import com.zenlefen.kb_common.bean.RequestCommonList
import com.zenlefen.kb_common.bean.RequestMaskCreate
import com.zenlefen.kb_common.bean.RequestMessageLength
import com.zenlefen.kb_common.bean.RequestUpdateMask
import com.zenlefen.kb_common.bean.StringBean
import com.zenlefen.kb_common.bean.StringIdBean
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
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
import com.zenlefen.kb_project.repo.ChatRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Holds no data of its own beyond the two jobs, the error holder and the result holders; all
 * network work is delegated to repo.
 */
class ChatViewModel(
    private var repo: ChatRepo
) : BaseViewModel() {

    /**
     * Shared by all four streaming methods, so at most one stream started here is live at a time;
     * it keeps pointing at a finished job after a stream completes normally, which is harmless
     * because cancelling a completed job does nothing.
     */
    private var currentStreamJob: Job? = null

    //机器人列表
    var chatList = RespStateData<ChatListBean>()
    //获取弹框配置
    var mDialogConfig = RespStateData<DialogConfigBean>()
    //通知中心
    var centerMsg = RespStateData<NotificationCenterBean>()
    // 历史聊天记录
    var mMsgList = RespStateData<List<MessageBean>>()

    // 历史聊天记录
    var mGroupMsgList = RespStateData<GroupMessageBean>()

    /**
     * Tracks only the latest getGenerateMsgList load, so a slow earlier response cannot overwrite
     * the result of a newer request.
     */
    private var generateMsgListJob: Job? = null

    /**
     * Writable by any code in the module because of internal visibility, while outside callers get
     * the read-only errorMessage view of the same object.
     */
    internal val _errorMessage = MutableLiveData<Pair<Int,String>>()

    /** Set while a gift count reset is pending; a -12 error then reloads the list quietly. */
    var isRestGiftCount = false

    /**
     * Keeps at most the top 10 frames, one per line: an exception with 25 frames yields frames 0
     * to 9, one with 3 frames yields all 3, and an empty trace yields the fixed "No stack trace
     * available" text.
     */
    internal fun getShortStackTrace(e: Exception): String {
        return try {
            val stackTrace = e.stackTrace
            if (stackTrace.isNotEmpty()) {
                // Caps the output length; minOf below stops copyOfRange from reading past the end
                // when the trace is shorter than this.
                val maxLines = 10
                // copyOfRange excludes its end index, so minOf(10, size) gives exactly the first
                // min(10, size) frames.
                stackTrace.copyOfRange(0, minOf(maxLines, stackTrace.size))
                    .joinToString("\n") { it.toString() }
            } else {
                "No stack trace available"
            }
        } catch (ex: Exception) {
            "Failed to get stack trace: ${ex.message}"
        }
    }

    /**
     * Generic over the request type so every streaming endpoint shares the same cancel-then-launch
     * path. The repo action turns the request into a flow of string chunks, which StreamRequestRunner
     * feeds into the given LiveData.
     */
    private fun <T> handleStreamingRequest(
        request: T,
        liveData: MutableLiveData<BaseResp<MessageBean>>,
        repoAction: (T) -> Flow<String>
    ) {
        // Cancels the previous stream whatever its kind, so calling sendMessage and then
        // refreshMessage stops the send stream before the refresh stream begins writing.
        currentStreamJob?.cancel()

        // Storing the new job lets the next streaming call or cancelStreaming cancel it;
        // viewModelScope also cancels it when the view model is cleared.
        currentStreamJob = viewModelScope.launch {
            // The cast to (Any) -> Flow<String> holds at runtime because the runner gets back the
            // same request object of type T that the action was written for; generics are erased,
            // so no check happens here.
            @Suppress("UNCHECKED_CAST")
            StreamRequestRunner(liveData, repoAction as (Any) -> Flow<String>, request as Any, this@ChatViewModel).run(this)
        }
    }

    /**
     * Filled by the streaming path in sendMessage rather than by a direct repo call with this
     * holder.
     */
    var mSendMsg = RespStateData<MessageBean>()

    /**
     * Receives the streamed group reply started by sendGroupMessage.
     */
    var mSendGroupMsg = RespStateData<MessageBean>()

    /**
     * Receives the stream from refreshMessage; mGroupRefreshMsg below is its group counterpart,
     * fed by refreshGroupMessage.
     */
    var mRefreshMsg = RespStateData<MessageBean>()

    var mGroupRefreshMsg = RespStateData<MessageBean>()

    /**
     * Both this and mImageMsg3 are filled by the same repo.getImageMsg call, kept as separate
     * holders so observers of one never receive the other's results.
     */
    var mGiftImageMsg = RespStateData<MessageBean>()

    var mPhotoBean = RespStateData<MessageBean>()

    var mChatLikeBean = RespStateData<Boolean>()

    var mAutoPhotoBean = RespStateData<AutoMessageBean>()

    var mBotPhotoBean = RespStateData<BotPhotoBean>()

    var mPloPhotoBean = RespStateData<BotPhotoBean>()

    var mImageMsg3 = RespStateData<MessageBean>()

    var mChooseMsg = RespStateData<MessageBean>()

    var mBooleanPostSwitch = RespStateData<Boolean>()

    /**
     * Set by the updateMask overload that takes a RequestChooseMask; the RequestUpdateMask
     * overload writes mBooleanUpdateMask instead.
     */
    var mChooseMask = RespStateData<ContentBean>()

    /**
     * Written by the pinMsg overload taking an id and a RequestPinMsg, while mPinMsg is written by
     * the overload taking a RequestPin.
     */
    var mPined = RespStateData<String>()

    var mEditMsg = RespStateData<MessageBean>()

    var mVideoMsg = RespStateData<MessageBean>()

    var mChatVideoMsg = RespStateData<MessageBean>()

    var mBotVideoMsg = RespStateData<BotVideoResBean>()

    var mUnLockChatVideo = RespStateData<MessageBean>()

    var mPinMsg = RespStateData<StringBean>()

    var mBooleanDeleteMsg = RespStateData<Boolean>()

    var mBooleanUnlockAutoPhoto = RespStateData<UnlockBean>()

    var mBooleanDeletePinMsg = RespStateData<Boolean>()

    // 解锁高清多图
    var mBooleanCheckAllImage = RespStateData<Boolean>()

    // 检查聊天等级
    var mBooleanCheckChatModel = RespStateData<BooleanBean>()

    // 解锁高清多图
    var mBooleanUnlockImage = RespStateData<Boolean>()

    /**
     * Filled by checkIsDeleted, not by any notification method.
     */
    var mBooleanCheckNotify = RespStateData<Boolean>()

    // 检查记忆
    var mBooleanMemory = RespStateData<Boolean>()

    // 检查小游戏完成
    var mBooleanDoneChallenge = RespStateData<Boolean>()

    /**
     * This and mBooleanUnlockOneGreetImage are both fed by repo.unlockImg; unlockImg and
     * unlockGreetImg differ only in which holder they pass.
     */
    var mBooleanUnlockOneImage = RespStateData<UnlockBean>()

    var mBooleanUnlockOneGreetImage = RespStateData<UnlockBean>()

    var mBooleanUpGenerateMsg = RespStateData<Boolean>()

    var mBooleanResetChat = RespStateData<Boolean>()

    // 重置聊天
    var mBooleanResetGroupChat = RespStateData<StringIdBean>()

    // 生成头像请求
    var mStringCreate = RespStateData<String>()

    // 字数统计
    var mBooleanMessageLength = RespStateData<Boolean>()

    // 通知中心消息列表
    var mNotifyListBean = RespStateData<NotifyListBean>()

    //聊天设置
    var mChatSettingBean = RespStateData<ChatSettingBean>()

    // 阅读后的通知
    var mBooleanReadNotify = RespStateData<Boolean>()
    // bot点赞
    var mBooleanBotLike = RespStateData<String>()
    // bot取消点赞
    var mBooleanBotCancelLike = RespStateData<String>()

    var mHistoryMessageBean = RespStateData<HistoryMessageBean>()

    var mDialogHistoryMessageBean = RespStateData<DialogHistoryBean>()

    // bot详情
    var mBotDetail = RespStateData<BotDetailBean>()

    // mask详情页面
    var mMaskBean = RespStateData<MaskBean>()

    // 等级
    var mChatModelList = RespStateData<List<ChatModelBean>>()

    // checkMsg
    var mBooleanCheckMsg = RespStateData<Boolean>()

    var mBooleanUpdateMask = RespStateData<Boolean>()

    var mBooleanChatMode = RespStateData<BooleanBean>()

    var mGenerateMsgList = RespStateData<List<GenerateMsg>>()

    var mVideoBean = RespStateData<GiftBean>()

    var mPicBean = RespStateData<GiftBean>()

    var mBotNum = RespStateData<BotNumBean>()

    /**
     * Both this and mCurrentTalkNum come from repo.getMessageTaskNum, through getMessageTaskNum
     * and getCurrentTalkNum respectively, so the same kind of count can be observed separately in
     * two places.
     */
    var mMessageTalkNum = RespStateData<Int>()

    var mCurrentTalkNum = RespStateData<Int>()

    // Pin 消息列表
    var mPinList = RespStateData<PinMessageBean>()

    var mFreeList = RespStateData<List<String>>()

    // clear background
    var mBooleanClearBackground = RespStateData<Boolean>()

    /**
     * Filled by rewindMessage.
     */
    var mBooleanRewind = RespStateData<UnlockBean>()

    /**
     * Filled by deleteHistory.
     */
    var mBooleanDeleteDialog = RespStateData<Boolean>()

    // 一键解锁全部图片费用
    var mGetUnlockAllImageGem = RespStateData<Int>()
    // 查看mask使用次数
    var mMaskUseCount = RespStateData<Int>()

    var mMaskList = RespStateData<MaskListBean>()

    var mGreetImage = RespStateData<GreetingBean>()

    /**
     * 背景列表选项
     */
    val mBackgroundOptions = RespStateData<BackgroundOptionsBean>()

    /**
     * 设置背景结果
     */
    val mSetBackgroundV3 = RespStateData<Boolean>()

    fun botCancelLike(botId: String){
        launch {
            repo.botCancelLike(botId, mBooleanBotCancelLike)
        }
    }

    fun botDetail(botId: String){
        launch {
            repo.botDetail(botId, mBotDetail)
        }
    }

    fun botLike(botId: String) {
        launch {
            repo.botLike(botId, mBooleanBotLike)
        }
    }

    fun botUnlockPhoto(requestImageMsg: RequestBotPhotoBean) {
        launch {
            repo.botUnlockPhoto(requestImageMsg, mBotPhotoBean)
        }
    }


    fun botUnlockVideo(requestVideoMsg: RequestVideoMsg) {
        launch {
            repo.botUnlockVideo(requestVideoMsg, mBotVideoMsg)
        }
    }


    /**
     * Clearing the field after cancelling makes a later cancel in handleStreamingRequest a no-op
     * instead of touching a dead job.
     */
    fun cancelStreaming() {
        currentStreamJob?.cancel()
        currentStreamJob = null
    }

    fun chooseMessage(requestChooseMsg: RequestChooseMsg) {
        launch {
            repo.chooseMessage(requestChooseMsg,mChooseMsg)
        }
    }

    fun chatUnlockVideo(requestVideoMsg: RequestUnlockVideo) {
        launch {
            repo.chatUnlockVideo(requestVideoMsg,mUnLockChatVideo)
        }
    }

    fun deleteMsg(msgId: String) {
        launch {
            repo.deleteMsg(msgId,mBooleanDeleteMsg)
        }
    }

    fun deletePinMsg(msgId: String) {
        launch {
            repo.deletePinMsg(msgId,mBooleanDeletePinMsg)
        }
    }

    /**
     * Only checks the bot's image state into mBooleanCheckAllImage; the actual unlock is
     * unlockAllImage.
     */
    fun checkAllImage(botid: String){
        launch {
            repo.checkAllImage(botid,mBooleanCheckAllImage)
        }
    }


    fun checkChatModel(dId: String) {
        launch {
            repo.checkChatModel(dId, mBooleanCheckChatModel)
        }
    }
    /**
     * Despite its holder's name, the result lands in mBooleanCheckNotify.
     */
    fun checkIsDeleted(messageId: Long) {
        launch {
            repo.checkIsDeleted(messageId, mBooleanCheckNotify)
        }
    }
    fun checkMsg() {
        launch {
            repo.checkMsg(mBooleanCheckMsg)
        }
    }

    fun chatModeSave(requestChatMode: RequestChatMode) {
        launch {
            repo.chatModeSave(requestChatMode,mBooleanChatMode)
        }
    }

    /**
     * Runs at the start of every getGenerateMsgList call, so observers see the cleared value
     * before each new result arrives.
     */
    fun cancelGenerateMsgList() {
        generateMsgListJob?.cancel()
        generateMsgListJob = null
        // Replaces the value with an empty BaseResp so observers see the list cleared.
        mGenerateMsgList.value = BaseResp()
    }
    fun deleteHistory(id: String) {
        launch {
            repo.deleteHistory(id,mBooleanDeleteDialog)
        }
    }

    /**
     * Read-only view over _errorMessage for observers outside the module.
     */
    val errorMessage: LiveData<Pair<Int, String>>
        get() = _errorMessage

    fun getDialogConfig(dialogId: String) {
        launch {
            repo.getDialogConfig(dialogId, mDialogConfig)
        }
    }
    fun getAutoPhoto(requestImageMsg: RequestPhotoBean) {
        launch {
            repo.getAutoPhoto(requestImageMsg, mAutoPhotoBean)
        }
    }
    fun editMsg(requestImageMsg: RequestEditMsg) {
        launch {
            repo.editMsg(requestImageMsg, mEditMsg)
        }
    }
    fun getChatSetting(dialogueId: String) {
        launch {
            repo.getChatSetting(dialogueId, mChatSettingBean)
        }
    }

    /**
     * The page size is fixed at 10 here; a null startId is passed through unchanged to the repo.
     */
    fun getDialogHistoryMsgList(
        botId: String, startId: String?
    ) {
        launch {
            repo.getDialogHistoryMsgList(botId, 10, startId, mDialogHistoryMessageBean)
        }
    }
    fun getChatModelList() {
        launch {
            repo.getChatModelList(mChatModelList)
        }
    }
    fun doneChallenge(requestImageMsg: RequestDoneChallenge) {
        launch {
            repo.doneChallenge(requestImageMsg, mBooleanDoneChallenge)
        }
    }
    fun getBotNum(botId: String) {
        launch {
            repo.getBotNum(botId, mBotNum)
        }
    }
    /**
     * Same repo call as getMessageTaskNum; only the destination holder differs.
     */
    fun getCurrentTalkNum(id: String) {
        launch {
            repo.getMessageTaskNum(id, mCurrentTalkNum)
        }
    }

    fun getBackgroundOptions(botId: String) {
        launch {
            repo.getBackgroundOptions(botId, mBackgroundOptions)
        }
    }


    fun getFreeList() {
        launch {
            repo.getFreeList(mFreeList)
        }
    }


    /**
     * Calling this again before the previous load finishes cancels that load and clears the list
     * first.
     */
    fun getGenerateMsgList(messageId:String,isHide:Boolean){
        cancelGenerateMsgList()
        // Uses viewModelScope.launch directly rather than launch so the job can be kept and
        // cancelled.
        generateMsgListJob = viewModelScope.launch {
            // The repo returns the response here instead of writing a holder itself, which is what
            // lets the isActive guard decide whether to publish it.
            val resp = repo.getGenerateMsgList(messageId,isHide)
            // Skip the update if this job was cancelled while waiting
            if (isActive) {
                // Assigning value is allowed here because viewModelScope runs on the main thread.
                mGenerateMsgList.value = resp
            }
        }
    }

    fun getGiftImageMsg(requestImageMsg: RequestImageMsg) {
        launch {
            repo.getImageMsg(requestImageMsg, mGiftImageMsg)
        }
    }

    fun getGreetingImage(request: RequestGreetingMsg) {
        launch {
            repo.getGreetingImage(request, mGreetImage)
        }
    }

    /**
     * Unlike the history calls, page size and lastId come from the caller.
     */
    fun getGroupMsgList(dialogueId: String,size: Int, lastId: String) {
        launch {
            repo.getGroupMsgList(dialogueId, size,lastId, mGroupMsgList)
        }
    }

    /**
     * Also fixed at 10 items per page, keyed by dialog id rather than bot id.
     */
    fun getHistoryMsgList(dialogId: String,startId: String?) {
        launch {
            repo.getHistoryMsgList(dialogId,10,startId, mHistoryMessageBean)
        }
    }

    /**
     * Shares repo.getImageMsg with getGiftImageMsg but publishes into mImageMsg3.
     */
    fun getImageMsgFrom3(requestImageMsg: RequestImageMsg) {
        launch {
            repo.getImageMsg(requestImageMsg, mImageMsg3)
        }
    }


    /**
     * Must be called from a coroutine; the permit is returned directly and no holder is updated.
     */
    suspend fun getSendMsgPermit(): BaseResp<SendMsgPermitBean> {
        return repo.getSendMsgPermit()
    }

    fun getMessageTaskNum(id:String){
        launch {
            repo.getMessageTaskNum(id,mMessageTalkNum)
        }
    }

    /**
     * Results replace mMsgList as a whole list; size and lastId are forwarded untouched.
     */
    fun getMsgList(dialogueId: String, size: Int, lastId: String) {
        launch {
            repo.getMsgList(dialogueId,size,lastId,mMsgList)
        }
    }

    fun getPhoto(requestImageMsg: RequestPhotoBean) {
        launch {
            repo.getPhoto(requestImageMsg,mPhotoBean)
        }
    }

    fun getPicCost(botId: String){
        launch {
            repo.getPicCost(botId,mPicBean)
        }
    }

    fun getPinList(id:String){
        launch {
            repo.getPinList(id,mPinList)
        }
    }

    fun getUnlockAllImageGem(botid: String){
        launch {
            repo.getUnlockAllImageGem(botid,mGetUnlockAllImageGem)
        }
    }

    fun getUsableMaskCount(){
        launch {
            repo.getUsableMaskCount(mMaskUseCount)
        }
    }


    fun haveVideo(botId: String) {
        launch {
            repo.haveVideo(botId, mVideoBean)
        }
    }

    /**
     * Writes mStringCreate, the same holder maskUpdate writes, so an observer cannot tell from the
     * holder alone which call produced a result.
     */
    fun maskCreate(requestImageMsg: RequestMaskCreate) {
        launch {
            repo.maskCreate(requestImageMsg, mStringCreate)
        }
    }

    fun maskDetail(maskId: String) {
        launch {
            repo.maskDetail(maskId, mMaskBean)
        }
    }

    fun maskList(id: String, page: Int) {
        launch {
            repo.maskList(id, page, mMaskList)
        }
    }

    /**
     * Takes a RequestMaskCreate like maskCreate and shares its result holder.
     */
    fun maskUpdate(requestImageMsg: RequestMaskCreate) {
        launch {
            repo.maskUpdate(requestImageMsg, mStringCreate)
        }
    }

    fun notifyList(requestCommonList: RequestCommonList) {
        launch {
            repo.notifyList(requestCommonList, mNotifyListBean)
        }
    }

    /**
     * Its outcome goes to mBooleanClearBackground.
     */
    fun panelBackground(id: String) {
        launch {
            repo.panelBackground(id, mBooleanClearBackground)
        }
    }

    /**
     * Overload of pinMsg; this one takes an id plus RequestPinMsg and reports through mPined.
     */
    fun pinMsg(id: String, requestChooseMsg: RequestPinMsg) {
        launch {
            repo.pinMsg(id, requestChooseMsg, mPined)
        }
    }

    fun ploPhoto(requestImageMsg: RequestPloPhotoBean) {
        launch {
            repo.ploPhoto(requestImageMsg, mPloPhotoBean)
        }
    }

    fun readNotify(messageId: Long) {
        launch {
            repo.readNotify(messageId, mBooleanReadNotify)
        }
    }

    // The repo call streams the reply; handleStreamingRequest feeds it into the group refresh data.
    fun refreshGroupMessage(requestSendMsg: RequestSendGroupMsg) {
        // A new RefreshGroupMessageFlow is built on each call and its invoke is passed as the repo
        // action.
        handleStreamingRequest(requestSendMsg, mGroupRefreshMsg, RefreshGroupMessageFlow(repo)::invoke)
    }

    fun refreshMessage(requestRefreshMsg: RequestRefreshMsg) {
        // Shares currentStreamJob with the send methods, so a refresh cancels any send still
        // streaming.
        handleStreamingRequest(requestRefreshMsg, mRefreshMsg, RefreshMessageFlow(repo)::invoke)
    }


    //////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////// 【启动协程方式】repository调用方法，使用lambda表达式//////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 重置聊天
     * */
    fun resetChat(requestImageMsg: RequestPin) {
        // Takes a RequestPin even though it resets a chat, and reports into mBooleanResetChat.
        launch {
            repo.resetChat(requestImageMsg, mBooleanResetChat)
        }
    }

    /**
     * The group reset reports a StringIdBean rather than a Boolean.
     */
    fun resetGroupChat(requestImageMsg: RequestDialogId) {
        launch {
            repo.resetGroupChat(requestImageMsg, mBooleanResetGroupChat)
        }
    }

    /**
     * 撤回消息
     * */
    fun rewindMessage(id:String){
        launch {
            repo.rewindMessage(id,mBooleanRewind)
        }
    }

    /**
     * 发送聊天视频
     * */
    fun sendChatVideo(requestVideoMsg: RequestVideoMsg){
        launch {
            repo.sendChatVideo(requestVideoMsg,mChatVideoMsg)
        }
    }

    /**
     * 发送群消息
     * */
    fun sendGroupMessage(requestSendMsg: RequestSendGroupMsg) =
        handleStreamingRequest(requestSendMsg, mSendGroupMsg, SendGroupMessageFlow(repo)::invoke)

    /**
     * A new SendMessageFlow wraps repo on each call; its stream feeds mSendMsg through
     * handleStreamingRequest.
     */
    fun sendMessage(requestSendMsg: RequestSendMsg) =
        handleStreamingRequest(requestSendMsg, mSendMsg, SendMessageFlow(repo)::invoke)


    /**
     * 发送视频
     * */
    fun sendVideo(requestVideoMsg: RequestVideoMsg){
        launch {
            repo.sendVideo(requestVideoMsg,mVideoMsg)
        }
    }


    /**
     * 设置背景 v3
     * */
    fun setBackgroundV3(request: RequestBackgroundV2) {
        // Takes a RequestBackgroundV2 while reporting into mSetBackgroundV3.
        launch {
            repo.setBackgroundV3(request, mSetBackgroundV3)
        }
    }


    /**
     * Results go into mBooleanMemory.
     */
    fun switchMemory(requestImageMsg: RequestMemory) {
        launch {
            repo.switchMemory(requestImageMsg,mBooleanMemory)
        }
    }

    fun toChatLike(requestImageMsg: RequestChatLikeBean) {
        launch {
            repo.toChatLike(requestImageMsg,mChatLikeBean)
        }
    }

    fun toSwitchPostImage(id: String, requestChooseMsg: RequestPostSwitch) {
        launch {
            repo.toSwitchPostImage(id, requestChooseMsg,mBooleanPostSwitch)
        }
    }

    /**
     * Performs the unlock; checkAllImage and getUnlockAllImageGem query state and cost separately.
     */
    fun unlockAllImage(botid:String) {
        launch {
            repo.unlockAllImage(botid,mBooleanUnlockImage)
        }
    }


    /**
     * The image is addressed by an Int id, unlike the String message ids used by unlockImg.
     */
    fun unlockAutoPhoto(imageId: Int) {
        launch {
            repo.unlockAutoPhoto(imageId, mBooleanUnlockAutoPhoto)
        }
    }

    fun unlockGreetImg(messageId: String){
        launch {
            repo.unlockImg(messageId, mBooleanUnlockOneGreetImage)
        }
    }

    /**
     * Shares repo.unlockImg with unlockGreetImg; only the holder differs.
     */
    fun unlockImg(messageId: String) {
        launch {
            repo.unlockImg(messageId, mBooleanUnlockOneImage)
        }
    }

    fun upGenerateMsg(requestImageMsg: RequestGenerateMsg) {
        launch {
            repo.upGenerateMsg(requestImageMsg, mBooleanUpGenerateMsg)
        }
    }

    /**
     * Overload of updateMask taking an id and RequestChooseMask; results land in mChooseMask.
     */
    fun updateMask(id: String, requestChooseMsg: RequestChooseMask) {
        launch {
            repo.updateMask(id, requestChooseMsg, mChooseMask)
        }
    }

    fun updateMessageLength(requestMessageLength: RequestMessageLength) {
        launch {
            repo.updateMessageLength(requestMessageLength, mBooleanMessageLength)
        }
    }


    /**
     * Fills centerMsg, one of the holders declared without the m prefix.
     */
    fun getCenterMsg() {
        launch {
            repo.getCenterMsg(centerMsg)
        }
    }

    /**
     * Page and size are forwarded unchanged; results go to chatList.
     */
    fun getChatList(mPage: Int, size: Int) {
        launch {
            repo.getChatList(mPage, size, chatList)
        }
    }

    /**
     * The RequestPin overload of pinMsg, reporting into mPinMsg.
     */
    fun pinMsg(requestImageMsg: RequestPin) {
        launch {
            repo.pinMsg(requestImageMsg, mPinMsg)
        }
    }

    /**
     * The RequestUpdateMask overload; its result is a Boolean in mBooleanUpdateMask.
     */
    fun updateMask(requestMessageLength: RequestUpdateMask) {
        launch {
            repo.updateMask(requestMessageLength, mBooleanUpdateMask)
        }
    }
}
