package com.zenlefen.kb_project.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.AutoMessageBean
import com.zenlefen.kb_common.bean.BackgroundOptionsBean
import com.zenlefen.kb_common.bean.BooleanBean
import com.zenlefen.kb_common.bean.BotDetailBean
import com.zenlefen.kb_common.bean.BotNumBean
import com.zenlefen.kb_common.bean.BotPhotoBean
import com.zenlefen.kb_common.bean.GreetingBean
import com.zenlefen.kb_common.bean.GroupMessageBean
import com.zenlefen.kb_common.bean.HistoryMessageBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.StringIdBean
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.bean.RequestGreetingMsg
import com.zenlefen.kb_project.bean.RequestImageMsg
import com.zenlefen.kb_project.repo.ChatRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChatViewModel : BaseViewModel(){
    /**
     * Holds only the most recent generation request; null until the first call to
     * getGenerateMsgList.
     */
    private var generateMsgListJob: Job? = null
    /**
     * Must be assigned before any request method runs, otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repo: ChatRepo

    /**
     * These states have no public getter in this class, yet the request methods read mFreeList,
     * mGiftImageMsg, mGreetImage, mGroupMsgList, mHistoryMessageBean and mImageMsg3, so those
     * names must resolve elsewhere in the class.
     */
    private lateinit var _mFreeList: RespStateData<List<String>>
    private lateinit var _mGiftImageMsg: RespStateData<MessageBean>
    private lateinit var _mGreetImage: RespStateData<GreetingBean>
    private lateinit var _mGroupMsgList: RespStateData<GroupMessageBean>
    private lateinit var _mHistoryMessageBean: RespStateData<HistoryMessageBean>
    private lateinit var _mImageMsg3: RespStateData<MessageBean>

    //状态
    private lateinit var _mAutoPhotoBean: RespStateData<AutoMessageBean>
    /**
     * Each public property exposes the private lateinit state as read-only to observers; reading
     * one before its backing field is assigned throws.
     */
    val mAutoPhotoBean: RespStateData<AutoMessageBean>
        get() = _mAutoPhotoBean

    private lateinit var _mBotPhotoBean: RespStateData<BotPhotoBean>
    val mBotPhotoBean: RespStateData<BotPhotoBean>
        get() = _mBotPhotoBean


    private lateinit var _mBooleanPostSwitch: RespStateData<Boolean>
    val mBooleanPostSwitch: RespStateData<Boolean>
        get() = _mBooleanPostSwitch

    private lateinit var _mBooleanDeleteMsg: RespStateData<Boolean>
    val mBooleanDeleteMsg: RespStateData<Boolean>
        get() = _mBooleanDeleteMsg

    private lateinit var _mBooleanUnlockAutoPhoto: RespStateData<UnlockBean>
    val mBooleanUnlockAutoPhoto: RespStateData<UnlockBean>
        get() = _mBooleanUnlockAutoPhoto

    private lateinit var _mBooleanDeletePinMsg: RespStateData<Boolean>
    val mBooleanDeletePinMsg: RespStateData<Boolean>
        get() = _mBooleanDeletePinMsg

    private lateinit var _mBooleanCheckAllImage: RespStateData<Boolean>
    val mBooleanCheckAllImage: RespStateData<Boolean>
        get() = _mBooleanCheckAllImage

    private lateinit var _mBooleanCheckChatModel: RespStateData<BooleanBean>
    val mBooleanCheckChatModel: RespStateData<BooleanBean>
        get() = _mBooleanCheckChatModel

    private lateinit var _mBooleanUnlockImage: RespStateData<Boolean>
    val mBooleanUnlockImage: RespStateData<Boolean>
        get() = _mBooleanUnlockImage

    private lateinit var _mBooleanUnlockOneImage: RespStateData<UnlockBean>
    val mBooleanUnlockOneImage: RespStateData<UnlockBean>
        get() = _mBooleanUnlockOneImage

    private lateinit var _mBooleanUnlockOneGreetImage: RespStateData<UnlockBean>
    val mBooleanUnlockOneGreetImage: RespStateData<UnlockBean>
        get() = _mBooleanUnlockOneGreetImage

    private lateinit var _mBooleanReadNotify: RespStateData<Boolean>
    val mBooleanReadNotify: RespStateData<Boolean>
        get() = _mBooleanReadNotify

    private lateinit var _mBooleanBotLike: RespStateData<String>
    val mBooleanBotLike: RespStateData<String>
        get() = _mBooleanBotLike

    private lateinit var _mBooleanBotCancelLike: RespStateData<String>
    val mBooleanBotCancelLike: RespStateData<String>
        get() = _mBooleanBotCancelLike

    private lateinit var _mBotDetail: RespStateData<BotDetailBean>
    val mBotDetail: RespStateData<BotDetailBean>
        get() = _mBotDetail

    private lateinit var _mBooleanCheckNotify: RespStateData<Boolean>
    val mBooleanCheckNotify: RespStateData<Boolean>
        get() = _mBooleanCheckNotify

    private lateinit var _mBooleanResetChat: RespStateData<Boolean>
    val mBooleanResetChat: RespStateData<Boolean>
        get() = _mBooleanResetChat

    private lateinit var _mBooleanResetGroupChat: RespStateData<StringIdBean>
    val mBooleanResetGroupChat: RespStateData<StringIdBean>
        get() = _mBooleanResetGroupChat

    private lateinit var _mBooleanUpGenerateMsg: RespStateData<Boolean>
    val mBooleanUpGenerateMsg: RespStateData<Boolean>
        get() = _mBooleanUpGenerateMsg

    private lateinit var _mBooleanCheckMsg: RespStateData<Boolean>
    val mBooleanCheckMsg: RespStateData<Boolean>
        get() = _mBooleanCheckMsg
    private lateinit var _mBooleanMemory: RespStateData<Boolean>
    val mBooleanMemory: RespStateData<Boolean>
        get() = _mBooleanMemory

    private lateinit var _mBooleanDoneChallenge: RespStateData<Boolean>
    val mBooleanDoneChallenge: RespStateData<Boolean>
        get() = _mBooleanDoneChallenge

    private lateinit var _mBooleanMessageLength: RespStateData<Boolean>
    val mBooleanMessageLength: RespStateData<Boolean>
        get() = _mBooleanMessageLength

    private lateinit var _mBooleanUpdateMask: RespStateData<Boolean>
    val mBooleanUpdateMask: RespStateData<Boolean>
        get() = _mBooleanUpdateMask


    private lateinit var _mBooleanChatMode: RespStateData<BooleanBean>
    val mBooleanChatMode: RespStateData<BooleanBean>
        get() = _mBooleanChatMode

    private lateinit var _mBotNum: RespStateData<BotNumBean>
    val mBotNum: RespStateData<BotNumBean>
        get() = _mBotNum
    private lateinit var _mBooleanClearBackground: RespStateData<Boolean>
    val mBooleanClearBackground: RespStateData<Boolean>
        get() = _mBooleanClearBackground

    private lateinit var _mBooleanRewind: RespStateData<UnlockBean>
    val mBooleanRewind: RespStateData<UnlockBean>
        get() = _mBooleanRewind

    private lateinit var _mBooleanDeleteDialog: RespStateData<Boolean>
    val mBooleanDeleteDialog: RespStateData<Boolean>
        get() = _mBooleanDeleteDialog

    private lateinit var _mBackgroundOptions: RespStateData<BackgroundOptionsBean>
    val mBackgroundOptions: RespStateData<BackgroundOptionsBean>
        get() = _mBackgroundOptions


    fun getFreeList() {
        launch {
            // The repo fills the passed state itself, so this method returns immediately and
            // results arrive only through observation.
            repo.getFreeList(mFreeList)
        }
    }


    /**
     * Cancels any earlier generation request before starting a new one, so only the latest
     * messageId can publish to mGenerateMsgList; rapid repeated calls never let an older, slower
     * response overwrite a newer one.
     */
    fun getGenerateMsgList(messageId:String,isHide:Boolean){
        cancelGenerateMsgList()
        // The job is kept so cancelGenerateMsgList can stop it; it runs on viewModelScope directly
        // rather than the base launch helper, so its result is assigned here instead of being
        // posted by the repo.
        generateMsgListJob = viewModelScope.launch {
            val resp = repo.getGenerateMsgList(messageId,isHide)
            // Skip the update if this job was cancelled while waiting
            if (isActive) {
                // Assigning value requires the main thread; this coroutine inherits
                // viewModelScope's dispatcher, and the repo call suspends rather than blocking it.
                mGenerateMsgList.value = resp
            }
        }
    }

    /**
     * Gift images and the images from getImageMsgFrom3 use the same repo call but separate states,
     * so observers of one never receive the other's result.
     */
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
     * lastId marks the page boundary; callers pass the last id they already hold to get the next
     * size messages.
     */
    fun getGroupMsgList(dialogueId: String,size: Int, lastId: String) {
        launch {
            repo.getGroupMsgList(dialogueId, size,lastId, mGroupMsgList)
        }
    }

    /**
     * Page size is fixed at 10 here; a null startId is passed through unchanged to the repo.
     */
    fun getHistoryMsgList(dialogId: String,startId: String?) {
        launch {
            repo.getHistoryMsgList(dialogId,10,startId, mHistoryMessageBean)
        }
    }

    fun getImageMsgFrom3(requestImageMsg: RequestImageMsg) {
        launch {
            repo.getImageMsg(requestImageMsg, mImageMsg3)
        }
    }
}
