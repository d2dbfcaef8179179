package com.zenlefen.kb_project.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.BackgroundOptionsBean
import com.zenlefen.kb_common.bean.BotNumBean
import com.zenlefen.kb_common.bean.ChatListBean
import com.zenlefen.kb_common.bean.ChatModelBean
import com.zenlefen.kb_common.bean.ChatModelsBean
import com.zenlefen.kb_common.bean.DialogConfigBean
import com.zenlefen.kb_common.bean.DialogHistoryBean
import com.zenlefen.kb_common.bean.NotificationCenterBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.bean.ChatSettingBean

// Suspend calls that fetch chat, model, setting, dialog and background data and
// deliver the results through dealResp.
class ChatRepo(private val api: ChatApi) : BaseRepository() {

    /**
     * The API call is passed as a lambda, so it runs only when dealResp invokes it. These methods
     * return nothing; callers read the outcome from the data holder they pass in.
     */
    suspend fun getCenterMsg(data: RespStateData<NotificationCenterBean>) {
        dealResp({ api.getCenterMsg() }, data)
    }

    suspend fun getBackgroundOptions(botId: String, data: RespStateData<BackgroundOptionsBean>) {
        dealResp({ api.getBackgroundOptions(botId) }, data)
    }

    suspend fun getBotNum(id: String, data: RespStateData<BotNumBean>) {
        dealResp({ api.getBotNum(id) }, data)
    }

    suspend fun getChatSetting(id: String, data: RespStateData<ChatSettingBean>) {
        dealResp({ api.getChatSetting(id) }, data)
    }

    /**
     * page and size are forwarded unchecked; no range or zero check is made here.
     */
    suspend fun getChatList(page: Int, size: Int, data: RespStateData<ChatListBean>) {
        dealResp({ api.getChatList(page, size) }, data)
    }

    /**
     * needCountdown is forwarded as given; this class never branches on it.
     */
    suspend fun getChatModels(botId: String, needCountdown: Boolean, data: RespStateData<ChatModelsBean>) {
        dealResp({ api.getChatModels(botId, needCountdown) }, data)
    }

    suspend fun getFreeList(data: RespStateData<List<String>>) {
        dealResp({ api.getFreeList() }, data)
    }

    suspend fun getDialogConfig(dialogId: String, data: RespStateData<DialogConfigBean>) {
        dealResp({ api.getDialogConfig(dialogId) }, data)
    }

    /**
     * dialogId, size and startId reach ChatApi unchanged and in this order; no paging bounds are
     * enforced here.
     */
    suspend fun getDialogHistoryMsgList(
        dialogId: String,
        size: Int,
        startId: String,
        data: RespStateData<DialogHistoryBean>
    ) {
        dealResp({ api.getDialogHistoryMsgList(dialogId, size, startId) }, data)
    }

    suspend fun getChatModelList(data: RespStateData<List<ChatModelBean>>) {
        dealResp({ api.getChatModelList() }, data)
    }

}
