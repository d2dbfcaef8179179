package com.zenlefen.kb_project.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.ChatListBean
import com.zenlefen.kb_common.bean.ContentBean
import com.zenlefen.kb_common.bean.NotificationCenterBean
import com.zenlefen.kb_common.bean.RequestMessageLength
import com.zenlefen.kb_common.bean.RequestUpdateMask
import com.zenlefen.kb_common.bean.StringBean
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.bean.RequestChooseMask
import com.zenlefen.kb_project.bean.RequestGenerateMsg
import com.zenlefen.kb_project.bean.RequestPin
import com.zenlefen.kb_project.repo.ChatRepo

/**
 * Each request posts its result into one of these holders instead of returning it, so screens
 * observe the matching holder. Setters are private, so only this class can swap a holder.
 */
class ChatViewModel : BaseViewModel() {

    lateinit var centerMsg: RespStateData<NotificationCenterBean>
        private set

    private lateinit var repo: ChatRepo
    lateinit var chatList: RespStateData<ChatListBean>
        private set
    lateinit var mChooseMask: RespStateData<ContentBean>
        private set
    lateinit var mPinMsg: RespStateData<StringBean>
        private set


    lateinit var mBooleanUnlockAutoPhoto: RespStateData<UnlockBean>
        private set
    lateinit var mBooleanUnlockOneImage: RespStateData<UnlockBean>
        private set
    lateinit var mBooleanUnlockOneGreetImage: RespStateData<UnlockBean>
        private set
    lateinit var mBooleanUpGenerateMsg: RespStateData<Boolean>
        private set
    lateinit var mBooleanMessageLength: RespStateData<Boolean>
        private set
    lateinit var mBooleanUpdateMask: RespStateData<Boolean>
        private set

    fun unlockAutoPhoto(imageId: Int) {
        launch {
            repo.unlockAutoPhoto(imageId, mBooleanUnlockAutoPhoto)
        }
    }

    /**
     * Same repository call as unlockImg, but the result goes to a separate holder, so the
     * greeting-image unlock and the ordinary image unlock can be observed apart.
     */
    fun unlockGreetImg(messageId: String){
        launch {
            repo.unlockImg(messageId, mBooleanUnlockOneGreetImage)
        }
    }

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
     * This overload posts the chosen mask's content to mChooseMask. The other updateMask posts
     * only a Boolean to mBooleanUpdateMask, so callers must watch the holder that matches the
     * overload they call.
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


    fun getCenterMsg() {
        launch {
            repo.getCenterMsg(centerMsg)
        }
    }

    /**
     * The page and size are passed through unchanged, so paging is counted the way the repository
     * counts it.
     */
    fun getChatList(mPage: Int, size: Int) {
        launch {
            repo.getChatList(mPage, size, chatList)
        }
    }

    fun pinMsg(requestImageMsg: RequestPin) {
        launch {
            repo.pinMsg(requestImageMsg, mPinMsg)
        }
    }

    fun updateMask(requestMessageLength: RequestUpdateMask) {
        launch {
            repo.updateMask(requestMessageLength, mBooleanUpdateMask)
        }
    }
}
