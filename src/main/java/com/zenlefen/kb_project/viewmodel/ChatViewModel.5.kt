package com.zenlefen.kb_project.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.BotPhotoBean
import com.zenlefen.kb_common.bean.BotVideoResBean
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
import com.zenlefen.kb_common.bean.NotifyListBean
import com.zenlefen.kb_common.bean.PinMessageBean
import com.zenlefen.kb_common.bean.StringBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.bean.ChatSettingBean
import com.zenlefen.kb_project.bean.GenerateMsg
import com.zenlefen.kb_project.bean.GiftBean
import com.zenlefen.kb_project.bean.RequestPhotoBean
import com.zenlefen.kb_project.bean.SendMsgPermitBean
import com.zenlefen.kb_project.repo.ChatRepo

/**
 * Screen-level state for chat: each fetch method starts a coroutine through launch and hands one
 * of these holders to ChatRepo, which fills it in; callers observe the holder rather than a return
 * value.
 */
class ChatViewModel : BaseViewModel() {
    private var repo = ChatRepo()
    var mDialogConfig = RespStateData<DialogConfigBean>()
    var mMsgList = RespStateData<List<MessageBean>>()
    var mGroupMsgList = RespStateData<GroupMessageBean>()
    var mSendMsg = RespStateData<MessageBean>()
    var mSendGroupMsg = RespStateData<MessageBean>()
    var mRefreshMsg = RespStateData<MessageBean>()
    var mGroupRefreshMsg = RespStateData<MessageBean>()
    var mGiftImageMsg = RespStateData<MessageBean>()
    var mPhotoBean = RespStateData<MessageBean>()
    var mChatLikeBean = RespStateData<Boolean>()
    var mPloPhotoBean = RespStateData<BotPhotoBean>()
    var mImageMsg3 = RespStateData<MessageBean>()
    var mChooseMsg = RespStateData<MessageBean>()
    var mChooseMask = RespStateData<ContentBean>()
    var mPined = RespStateData<String>()
    var mEditMsg = RespStateData<MessageBean>()
    var mVideoMsg = RespStateData<MessageBean>()
    var mChatVideoMsg = RespStateData<MessageBean>()
    var mBotVideoMsg = RespStateData<BotVideoResBean>()
    var mUnLockChatVideo = RespStateData<MessageBean>()
    var mPinMsg = RespStateData<StringBean>()
    var mChatSettingBean = RespStateData<ChatSettingBean>()
    var mHistoryMessageBean = RespStateData<HistoryMessageBean>()
    var mDialogHistoryMessageBean = RespStateData<DialogHistoryBean>()
    var mMaskBean = RespStateData<MaskBean>()
    var mChatModelList = RespStateData<List<ChatModelBean>>()
    var mStringCreate = RespStateData<String>()
    var mNotifyListBean = RespStateData<NotifyListBean>()
    var mGenerateMsgList = RespStateData<List<GenerateMsg>>()
    var mVideoBean = RespStateData<GiftBean>()
    var mPicBean = RespStateData<GiftBean>()
    var mMessageTalkNum = RespStateData<Int>()
    var mCurrentTalkNum = RespStateData<Int>()
    var mPinList = RespStateData<PinMessageBean>()
    var mFreeList = RespStateData<List<String>>()
    var mGetUnlockAllImageGem = RespStateData<Int>()
    var mMaskUseCount = RespStateData<Int>()
    var mMaskList = RespStateData<MaskListBean>()
    var mGreetImage = RespStateData<GreetingBean>()
    /**
     * Declared val, unlike the holders above, so this reference can never be swapped for another
     * instance.
     */
    val mSetBackgroundV3 = RespStateData<Boolean>()

    /**
     * Unlike the other fetches this suspends and returns the response directly instead of writing
     * into a holder, so the caller must already be in a coroutine and can wait for the permit
     * before sending.
     */
    suspend fun getSendMsgPermit(): BaseResp<SendMsgPermitBean> {
        return repo.getSendMsgPermit()
    }

    /**
     * The count is written to mMessageTalkNum; mCurrentTalkNum is a separate holder that this
     * method never updates.
     */
    fun getMessageTaskNum(id:String){
        launch {
            repo.getMessageTaskNum(id,mMessageTalkNum)
        }
    }

    /**
     * Paged load: lastId marks where the previous page ended and size caps the page; every page
     * lands in the same mMsgList holder, so an observer sees one page at a time and must merge
     * pages itself.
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

    /**
     * Takes no id, so the count in mMaskUseCount is not tied to one dialogue or bot.
     */
    fun getUsableMaskCount(){
        launch {
            repo.getUsableMaskCount(mMaskUseCount)
        }
    }
}
