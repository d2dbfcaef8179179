package com.zenlefen.kb_project.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.BotDetailBean
import com.zenlefen.kb_common.bean.BotNumBean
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
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.bean.ChatSettingBean
import com.zenlefen.kb_project.bean.GenerateMsg
import com.zenlefen.kb_project.bean.GiftBean
import com.zenlefen.kb_project.bean.RequestChatLikeBean
import com.zenlefen.kb_project.bean.RequestMemory
import com.zenlefen.kb_project.bean.RequestPostSwitch
import com.zenlefen.kb_project.repo.ChatRepo

// State holders for chat messages, masks, gifts and settings, and the
// launchers that send memory, like, post-switch and unlock requests to the repo.
class ChatViewModel : BaseViewModel() {

    /**
     * repo is lateinit and is never assigned in this class, so it must be set before any launcher
     * below runs.
     */
    private lateinit var repo: ChatRepo
    /**
     * Every state holder is lateinit with no initializer in this class, so each one has to be
     * assigned before the UI observes it or a launcher hands it to the repo.
     */
    lateinit var mDialogConfig: RespStateData<DialogConfigBean>
    lateinit var mMsgList: RespStateData<List<MessageBean>>
    lateinit var mGroupMsgList: RespStateData<GroupMessageBean>
    lateinit var mSendMsg: RespStateData<MessageBean>
    lateinit var mSendGroupMsg: RespStateData<MessageBean>
    lateinit var mRefreshMsg: RespStateData<MessageBean>
    lateinit var mGroupRefreshMsg: RespStateData<MessageBean>
    lateinit var mGiftImageMsg: RespStateData<MessageBean>
    lateinit var mPhotoBean: RespStateData<MessageBean>
    lateinit var mChatLikeBean: RespStateData<Boolean>
    lateinit var mBotPhotoBean: RespStateData<BotPhotoBean>
    lateinit var mPloPhotoBean: RespStateData<BotPhotoBean>
    lateinit var mImageMsg3: RespStateData<MessageBean>
    lateinit var mChooseMsg: RespStateData<MessageBean>
    lateinit var mBooleanPostSwitch: RespStateData<Boolean>
    lateinit var mChooseMask: RespStateData<ContentBean>
    lateinit var mPined: RespStateData<String>
    lateinit var mEditMsg: RespStateData<MessageBean>
    lateinit var mVideoMsg: RespStateData<MessageBean>
    lateinit var mChatVideoMsg: RespStateData<MessageBean>
    lateinit var mBotVideoMsg: RespStateData<BotVideoResBean>
    lateinit var mUnLockChatVideo: RespStateData<MessageBean>
    lateinit var mPinMsg: RespStateData<StringBean>
    lateinit var mChatSettingBean: RespStateData<ChatSettingBean>
    lateinit var mBooleanUnlockImage: RespStateData<Boolean>
    lateinit var mHistoryMessageBean: RespStateData<HistoryMessageBean>
    lateinit var mDialogHistoryMessageBean: RespStateData<DialogHistoryBean>
    lateinit var mBotDetail: RespStateData<BotDetailBean>
    lateinit var mMaskBean: RespStateData<MaskBean>
    lateinit var mChatModelList: RespStateData<List<ChatModelBean>>
    lateinit var mBooleanUpGenerateMsg: RespStateData<Boolean>
    lateinit var mBooleanMemory: RespStateData<Boolean>
    lateinit var mStringCreate : RespStateData<String>
    lateinit var mNotifyListBean : RespStateData<NotifyListBean>
    lateinit var mBooleanUpdateMask : RespStateData<Boolean>
    lateinit var mGenerateMsgList: RespStateData<List<GenerateMsg>>
    //礼物list
    lateinit var mVideoBean: RespStateData<GiftBean>
    lateinit var mPicBean: RespStateData<GiftBean>
    lateinit var mBotNum: RespStateData<BotNumBean>
    lateinit var mMessageTalkNum: RespStateData<Int>
    lateinit var mCurrentTalkNum: RespStateData<Int>
    lateinit var mPinList: RespStateData<PinMessageBean>
    lateinit var mFreeList: RespStateData<List<String>>
    lateinit var mGetUnlockAllImageGem: RespStateData<Int>
    lateinit var mMaskUseCount: RespStateData<Int>
    lateinit var mMaskList: RespStateData<MaskListBean>
    lateinit var mGreetImage: RespStateData<GreetingBean>

    /**
     * Results go into mBooleanMemory, so it must be assigned before this runs; a lateinit property
     * that was never set throws when read here.
     */
    fun switchMemory(requestImageMsg: RequestMemory) {
        // Each launcher returns right away and does the repo call in a coroutine, so two quick
        // calls can overlap and finish in either order.
        launch {
            repo.switchMemory(requestImageMsg,mBooleanMemory)
        }
    }

    /**
     * The call returns nothing. Observers of mChatLikeBean receive the result once the launched
     * coroutine finishes.
     */
    fun toChatLike(requestImageMsg: RequestChatLikeBean) {
        launch {
            repo.toChatLike(requestImageMsg,mChatLikeBean)
        }
    }

    /**
     * The id is passed to the repo separately from the request body; the outcome arrives through
     * mBooleanPostSwitch, not as a return value.
     */
    fun toSwitchPostImage(id: String, requestChooseMsg: RequestPostSwitch) {
        launch {
            repo.toSwitchPostImage(id, requestChooseMsg,mBooleanPostSwitch)
        }
    }

    /**
     * Only the bot id is sent. The outcome is posted to mBooleanUnlockImage, which is a separate
     * holder from mGetUnlockAllImageGem, so a UI showing both has to observe both.
     */
    fun unlockAllImage(botid:String) {
        launch {
            repo.unlockAllImage(botid,mBooleanUnlockImage)
        }
    }

}
