package com.zenlefen.kb_project.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.AutoMessageBean
import com.zenlefen.kb_common.bean.BackgroundOptionsBean
import com.zenlefen.kb_common.bean.BotNumBean
import com.zenlefen.kb_common.bean.ChatListBean
import com.zenlefen.kb_common.bean.ChatModelBean
import com.zenlefen.kb_common.bean.DialogConfigBean
import com.zenlefen.kb_common.bean.DialogHistoryBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.NotificationCenterBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.bean.ChatSettingBean
import com.zenlefen.kb_project.bean.RequestDoneChallenge
import com.zenlefen.kb_project.bean.RequestEditMsg
import com.zenlefen.kb_project.bean.RequestPhotoBean
import com.zenlefen.kb_project.repo.ChatRepo

/**
 * Each request writes its result into its own RespStateData field. Two calls of the same method
 * share one holder, so the later response replaces the earlier one.
 */
class ChatViewModel : BaseViewModel() {
    private var repo = ChatRepo()

    /**
     * Errors are exposed read-only through errorMessage as an Int paired with a String. Nothing in
     * this class posts to it.
     */
    private val _errorMessage: MutableLiveData<Pair<Int, String>> = MutableLiveData()
    val errorMessage: LiveData<Pair<Int, String>>
        get() = _errorMessage

    var chatList: RespStateData<ChatListBean> = RespStateData()

    var centerMsg: RespStateData<NotificationCenterBean> = RespStateData()

    var mDialogConfig: RespStateData<DialogConfigBean> = RespStateData()

    fun getDialogConfig(dialogId: String) {
        // launch comes from BaseViewModel. The calls run independently, so responses to different
        // requests can arrive in any order.
        launch {
            repo.getDialogConfig(dialogId, mDialogConfig)
        }
    }

    var mAutoPhotoBean: RespStateData<AutoMessageBean> = RespStateData()
    fun getAutoPhoto(requestImageMsg: RequestPhotoBean) {
        launch {
            repo.getAutoPhoto(requestImageMsg, mAutoPhotoBean)
        }
    }

    // 修改消息
    var mEditMsg: RespStateData<MessageBean> = RespStateData()
    fun editMsg(requestImageMsg: RequestEditMsg) {
        launch {
            repo.editMsg(requestImageMsg, mEditMsg)
        }
    }

    var mChatSettingBean: RespStateData<ChatSettingBean> = RespStateData()
    fun getChatSetting(dialogueId: String) {
        launch {
            repo.getChatSetting(dialogueId, mChatSettingBean)
        }
    }

    // 获取对话记录消息列表
    var mDialogHistoryMessageBean: RespStateData<DialogHistoryBean> = RespStateData()

    fun getDialogHistoryMsgList(
        botId: String, startId: String?
    ) {
        launch {
            // The page size is fixed at 10 here, so callers can't change it. A null startId is
            // passed through as is; the repo decides what it means, presumably the first page.
            repo.getDialogHistoryMsgList(botId, 10, startId, mDialogHistoryMessageBean)
        }
    }

    // 获取模型列表
    var mChatModelList: RespStateData<List<ChatModelBean>> = RespStateData()
    fun getChatModelList() {
        launch {
            repo.getChatModelList(mChatModelList)
        }
    }

    // 完成挑战
    var mBooleanDoneChallenge: RespStateData<Boolean> = RespStateData()
    fun doneChallenge(requestImageMsg: RequestDoneChallenge) {
        launch {
            repo.doneChallenge(requestImageMsg, mBooleanDoneChallenge)
        }
    }

    // 获取Bot数量
    var mBotNum: RespStateData<BotNumBean> = RespStateData()
    fun getBotNum(botId: String) {
        launch {
            repo.getBotNum(botId, mBotNum)
        }
    }

    var mCurrentTalkNum: RespStateData<Int> = RespStateData()
    fun getCurrentTalkNum(id: String) {
        launch {
            // The result lands in mCurrentTalkNum even though the repo method is named
            // getMessageTaskNum.
            repo.getMessageTaskNum(id, mCurrentTalkNum)
        }
    }

    /**
     * This holder is a val, unlike the others, which are vars. Observers attached to it can never
     * be orphaned by the field being reassigned.
     */
    val mBackgroundOptions: RespStateData<BackgroundOptionsBean> = RespStateData()

    fun getBackgroundOptions(botId: String) {
        launch {
            repo.getBackgroundOptions(botId, mBackgroundOptions)
        }
    }
}
