package com.zenlefen.kb_project.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.BooleanBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.RequestChatMode
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.bean.GenerateMsg
import com.zenlefen.kb_project.bean.RequestChooseMsg
import com.zenlefen.kb_project.bean.RequestUnlockVideo
import com.zenlefen.kb_project.repo.ChatRepo
import kotlinx.coroutines.Job

class ChatViewModel: BaseViewModel() {

    /**
     * Must be assigned before any request method runs; each launch block reads it and throws
     * UninitializedPropertyAccessException otherwise.
     */
    private lateinit var repo: ChatRepo

    private  var currentStreamJob: Job? = null
    private  var generateMsgListJob: Job? = null

    fun cancelStreaming() {
        // Cancelling a null job is a no-op, so this can be called repeatedly or before any stream
        // has started.
        currentStreamJob?.cancel()
        // Cleared so a later cancel cannot act on a job that has already finished.
        currentStreamJob = null
    }

    /**
     * Every RespStateData below is lateinit and is only written by the repo, so it must be set
     * before its request method is called.
     */
    lateinit var mChooseMsg: RespStateData<MessageBean>

    fun chooseMessage(requestChooseMsg: RequestChooseMsg) {
        // Each call starts an independent coroutine, so repeated calls can overlap and their
        // results reach the holder in completion order.
        launch {
            repo.chooseMessage(requestChooseMsg,mChooseMsg)
        }
    }

    lateinit var mUnLockChatVideo: RespStateData<MessageBean>

    fun chatUnlockVideo(requestVideoMsg: RequestUnlockVideo) {
        launch {
            repo.chatUnlockVideo(requestVideoMsg,mUnLockChatVideo)
        }
    }

    lateinit var mBooleanDeleteMsg: RespStateData<Boolean>

    fun deleteMsg(msgId: String) {
        launch {
            repo.deleteMsg(msgId,mBooleanDeleteMsg)
        }
    }
    lateinit var mBooleanDeletePinMsg: RespStateData<Boolean>

    fun deletePinMsg(msgId: String) {
        launch {
            repo.deletePinMsg(msgId,mBooleanDeletePinMsg)
        }
    }

    lateinit var mBooleanCheckAllImage: RespStateData<Boolean>

    fun checkAllImage(botid: String){
        launch {
            repo.checkAllImage(botid,mBooleanCheckAllImage)
        }
    }

    lateinit var mBooleanCheckChatModel: RespStateData<BooleanBean>


    fun checkChatModel(dId: String) {
        launch {
            repo.checkChatModel(dId, mBooleanCheckChatModel)
        }
    }




    lateinit var mBooleanCheckNotify: RespStateData<Boolean>
    fun checkIsDeleted(messageId: Long) {
        launch {
            repo.checkIsDeleted(messageId, mBooleanCheckNotify)
        }
    }

    lateinit var mBooleanCheckMsg: RespStateData<Boolean>
    fun checkMsg() {
        launch {
            repo.checkMsg(mBooleanCheckMsg)
        }
    }

    lateinit var mBooleanChatMode: RespStateData<BooleanBean>

    fun chatModeSave(requestChatMode: RequestChatMode) {
        launch {
            repo.chatModeSave(requestChatMode,mBooleanChatMode)
        }
    }

    private lateinit var mGenerateMsgList: RespStateData<List<GenerateMsg>>

    fun cancelGenerateMsgList() {
        generateMsgListJob?.cancel()
        generateMsgListJob = null
        // Replaces the value with an empty BaseResp so observers see the list cleared; this
        // assignment throws if mGenerateMsgList was never initialized, even when no job was
        // running.
        mGenerateMsgList.value = BaseResp()
    }



    lateinit var mBooleanDeleteDialog: RespStateData<Boolean>
    fun deleteHistory(id: String) {
        launch {
            repo.deleteHistory(id,mBooleanDeleteDialog)
        }
    }
}
