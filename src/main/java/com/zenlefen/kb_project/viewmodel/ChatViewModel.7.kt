package com.zenlefen.kb_project.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.AutoMessageBean
import com.zenlefen.kb_common.bean.BooleanBean
import com.zenlefen.kb_common.bean.ChatListBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.NotificationCenterBean
import com.zenlefen.kb_common.bean.RequestBackgroundV2
import com.zenlefen.kb_common.bean.StringIdBean
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.bean.RequestDialogId
import com.zenlefen.kb_project.bean.RequestPin
import com.zenlefen.kb_project.bean.RequestSendGroupMsg
import com.zenlefen.kb_project.bean.RequestSendMsg
import com.zenlefen.kb_project.bean.RequestVideoMsg
import com.zenlefen.kb_project.repo.ChatRepo

/**
 * Each repo call is handed one RespStateData field to publish its result into, so observers must
 * watch the field matching the call they make.
 */
class ChatViewModel : BaseViewModel() {

    /**
     * One ChatRepo instance is shared by every request this view model starts.
     */
    private var repo = ChatRepo()
    var chatList = RespStateData<ChatListBean>()
    var centerMsg = RespStateData<NotificationCenterBean>()
    var mSendMsg = RespStateData<MessageBean>()
    var mSendGroupMsg = RespStateData<MessageBean>()
    var mAutoPhotoBean = RespStateData<AutoMessageBean>()
    var mBooleanPostSwitch = RespStateData<Boolean>()
    /**
     * Kept apart from mChatVideoMsg so results of sendVideo and sendChatVideo reach different
     * observers even though both carry MessageBean.
     */
    var mVideoMsg = RespStateData<MessageBean>()
    var mChatVideoMsg = RespStateData<MessageBean>()
    var mBooleanDeleteMsg = RespStateData<Boolean>()
    var mBooleanUnlockAutoPhoto = RespStateData<UnlockBean>()
    var mBooleanDeletePinMsg = RespStateData<Boolean>()
    var mBooleanCheckAllImage = RespStateData<Boolean>()
    var mBooleanCheckChatModel = RespStateData<BooleanBean>()
    var mBooleanUnlockImage = RespStateData<Boolean>()
    var mBooleanUnlockOneImage = RespStateData<UnlockBean>()
    var mBooleanUnlockOneGreetImage = RespStateData<UnlockBean>()
    var mBooleanReadNotify = RespStateData<Boolean>()
    var mBooleanBotLike = RespStateData<String>()
    var mBooleanBotCancelLike = RespStateData<String>()
    var mBooleanCheckNotify = RespStateData<Boolean>()
    var mBooleanResetChat = RespStateData<Boolean>()
    /**
     * Group reset reports a StringIdBean, not a Boolean like mBooleanResetChat.
     */
    var mBooleanResetGroupChat = RespStateData<StringIdBean>()
    var mBooleanCheckMsg = RespStateData<Boolean>()
    var mBooleanMemory = RespStateData<Boolean>()
    var mBooleanDoneChallenge = RespStateData<Boolean>()
    var mBooleanMessageLength = RespStateData<Boolean>()
    var mBooleanChatMode = RespStateData<BooleanBean>()
    var mBooleanClearBackground = RespStateData<Boolean>()
    var mBooleanRewind = RespStateData<UnlockBean>()
    var mBooleanDeleteDialog = RespStateData<Boolean>()
    /**
     * Declared val, unlike the other result holders, so observers attached to it can never be
     * detached by replacing the field.
     */
    val mSetBackgroundV3 = RespStateData<Boolean>()

    //////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////// 【启动协程方式】repository调用方法，使用lambda表达式//////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 重置聊天
     * */
    fun resetChat(requestImageMsg: RequestPin) {
        // Calls run inside launch from BaseViewModel, so repeated calls start separate requests
        // that may finish in any order and overwrite the same holder.
        launch {
            repo.resetChat(requestImageMsg, mBooleanResetChat)
        }
    }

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
        handleStreamingRequest(requestSendMsg, mSendGroupMsg, repo::sendGroupMessage)

    fun sendMessage(requestSendMsg: RequestSendMsg) =
        handleStreamingRequest(requestSendMsg, mSendMsg, repo::sendMessage)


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
        launch {
            repo.setBackgroundV3(request, mSetBackgroundV3)
        }
    }

}
