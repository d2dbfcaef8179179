package com.zenlefen.kb_project.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.BotPhotoBean
import com.zenlefen.kb_common.bean.MaskBean
import com.zenlefen.kb_common.bean.MaskListBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.NotifyListBean
import com.zenlefen.kb_common.bean.RequestCommonList
import com.zenlefen.kb_common.bean.RequestMaskCreate
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.bean.GiftBean
import com.zenlefen.kb_project.bean.RequestPinMsg
import com.zenlefen.kb_project.bean.RequestPloPhotoBean
import com.zenlefen.kb_project.bean.RequestRefreshMsg
import com.zenlefen.kb_project.bean.RequestSendGroupMsg
import com.zenlefen.kb_project.repo.ChatRepo

class ChatViewModel : BaseViewModel() {

    /**
     * Each public method launches its own call, so overlapping calls of one kind deliver into one
     * holder. The last reply to arrive wins, whatever order the requests were made in.
     */
    private lateinit var repo: ChatRepo

    private lateinit var mRefreshMsg: RespStateData<MessageBean>

    private lateinit var mGroupRefreshMsg: RespStateData<MessageBean>

    private lateinit var mPloPhotoBean: RespStateData<BotPhotoBean>

    private lateinit var mPined: RespStateData<String>

    private lateinit var mBooleanReadNotify: RespStateData<Boolean>

    private lateinit var mMaskBean: RespStateData<MaskBean>

    /**
     * Shared by maskCreate and maskUpdate. An observer cannot tell from this value alone which of
     * the two calls produced a result.
     */
    private lateinit var mStringCreate: RespStateData<String>

    private lateinit var mNotifyListBean: RespStateData<NotifyListBean>

    private lateinit var mVideoBean: RespStateData<GiftBean>

    private lateinit var mBooleanClearBackground: RespStateData<Boolean>

    private lateinit var mMaskList: RespStateData<MaskListBean>

    fun haveVideo(botId: String) {
        launch {
            repo.haveVideo(botId, getMVideoBean())
        }
    }

    /**
     * The result goes to the same holder that maskUpdate writes to. If both run at once, the later
     * reply overwrites the earlier one.
     */
    fun maskCreate(requestImageMsg: RequestMaskCreate) {
        launch {
            repo.maskCreate(requestImageMsg, getMStringCreate())
        }
    }

    fun maskDetail(maskId: String) {
        launch {
            repo.maskDetail(maskId, getMMaskBean())
        }
    }

    /**
     * The page number is passed through unchanged; any range checking is left to the repo.
     */
    fun maskList(id: String, page: Int) {
        launch {
            repo.maskList(id, page, getMMaskList())
        }
    }

    fun maskUpdate(requestImageMsg: RequestMaskCreate) {
        launch {
            repo.maskUpdate(requestImageMsg, getMStringCreate())
        }
    }

    fun notifyList(requestCommonList: RequestCommonList) {
        launch {
            repo.notifyList(requestCommonList, getMNotifyListBean())
        }
    }

    fun panelBackground(id: String) {
        launch {
            repo.panelBackground(id, getMBooleanClearBackground())
        }
    }

    fun pinMsg(id: String, requestChooseMsg: RequestPinMsg) {
        launch {
            repo.pinMsg(id, requestChooseMsg, getMPined())
        }
    }

    fun ploPhoto(requestImageMsg: RequestPloPhotoBean) {
        launch {
            repo.ploPhoto(requestImageMsg, getMPloPhotoBean())
        }
    }

    fun readNotify(messageId: Long) {
        launch {
            repo.readNotify(messageId, getMBooleanReadNotify())
        }
    }

    // The repo call streams the reply; handleStreamingRequest feeds it into the group refresh data.
    fun refreshGroupMessage(requestSendMsg: RequestSendGroupMsg) {
        // Same rule as refreshMessage: mGroupRefreshMsg is passed as it stands, so it must be
        // initialised before the first group refresh.
        handleStreamingRequest(requestSendMsg, mGroupRefreshMsg, repo::refreshGroupMessage)
    }

    fun refreshMessage(requestRefreshMsg: RequestRefreshMsg) {
        // The field is read directly rather than through a getter, so it must already be assigned
        // before this runs. A lateinit field that was never set throws
        // UninitializedPropertyAccessException here.
        handleStreamingRequest(requestRefreshMsg, mRefreshMsg, repo::refreshMessage)
    }
}
