package com.zenlefen.kb_project.viewmodel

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
import com.zenlefen.kb_common.bean.StringBean
import com.zenlefen.kb_common.bean.StringIdBean
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.bean.ChatSettingBean
import com.zenlefen.kb_project.bean.GenerateMsg
import com.zenlefen.kb_project.bean.GiftBean
import com.zenlefen.kb_project.bean.RequestBotPhotoBean
import com.zenlefen.kb_project.bean.RequestVideoMsg
import com.zenlefen.kb_project.repo.ChatRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Holds one RespStateData per server call so the screen can observe each result on its own. Each
 * public call below launches a coroutine and passes the repo the matching holder to fill.
 */
class ChatViewModel(
    private var repo: ChatRepo
) : BaseViewModel() {

    /**
     * Reference to the in-flight streaming reply, or null when none has been started.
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
     * Kept apart from currentStreamJob, so cancelling a streaming reply does not touch this job.
     */
    private var generateMsgListJob: Job? = null

    /**
     * Pairs an Int with a message text for error reporting.
     */
    private val _errorMessage = MutableLiveData<Pair<Int,String>>()

    /**
     * Builds a compact stack trace text for error reporting. An empty trace returns a fixed
     * message instead of an empty string.
     */
    private fun getShortStackTrace(e: Exception): String {
        return try {
            val stackTrace = e.stackTrace
            if (stackTrace.isNotEmpty()) {
                val maxLines = 10
                // Keeps at most the top 10 frames. For a 3-frame trace minOf gives 3, so
                // copyOfRange(0, 3) never reads past the end; a 40-frame trace is cut to frames 0
                // to 9.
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
     * path. The repo action turns the request into a flow of string chunks, which streamRequest
     * feeds into the given LiveData.
     */
    private fun <T> handleStreamingRequest(
        request: T,
        liveData: MutableLiveData<BaseResp<MessageBean>>,
        repoAction: (T) -> Flow<String>
    ) {
        // Only one stream runs at a time: starting a new streaming request cancels the previous
        // one, so chunks from an older reply cannot keep landing in a LiveData after a newer
        // request has begun.
        currentStreamJob?.cancel()

        // The new job is stored so the next call can cancel it. The launch is tied to
        // viewModelScope, so the stream also stops when this ViewModel is cleared.
        currentStreamJob = viewModelScope.launch {
            streamRequest(liveData, repoAction, request, this@ChatViewModel)
        }
    }

    /**
     * Results of sending and regenerating messages. The group variants are kept separate so single
     * and group chats do not overwrite each other's state.
     */
    var mSendMsg = RespStateData<MessageBean>()

    var mSendGroupMsg = RespStateData<MessageBean>()

    var mRefreshMsg = RespStateData<MessageBean>()

    var mGroupRefreshMsg = RespStateData<MessageBean>()

    var mGiftImageMsg = RespStateData<MessageBean>()

    var mPhotoBean = RespStateData<MessageBean>()

    var mChatLikeBean = RespStateData<Boolean>()

    var mAutoPhotoBean = RespStateData<AutoMessageBean>()

    var mBotPhotoBean = RespStateData<BotPhotoBean>()

    var mPloPhotoBean = RespStateData<BotPhotoBean>()

    var mImageMsg3 = RespStateData<MessageBean>()

    var mChooseMsg = RespStateData<MessageBean>()

    var mBooleanPostSwitch = RespStateData<Boolean>()

    var mChooseMask = RespStateData<ContentBean>()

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

    var mBooleanCheckNotify = RespStateData<Boolean>()

    // 检查记忆
    var mBooleanMemory = RespStateData<Boolean>()

    // 检查小游戏完成
    var mBooleanDoneChallenge = RespStateData<Boolean>()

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
     * Two separate Int holders: one for the message talk count and one for the current talk count.
     */
    var mMessageTalkNum = RespStateData<Int>()

    var mCurrentTalkNum = RespStateData<Int>()

    // Pin 消息列表
    var mPinList = RespStateData<PinMessageBean>()

    var mFreeList = RespStateData<List<String>>()

    // clear background
    var mBooleanClearBackground = RespStateData<Boolean>()

    var mBooleanRewind = RespStateData<UnlockBean>()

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

    /**
     * Each call launches its own coroutine, so repeated taps send repeated requests. The result
     * arrives through the passed holder, not a return value.
     */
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

}
