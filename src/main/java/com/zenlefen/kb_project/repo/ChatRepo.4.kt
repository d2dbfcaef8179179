package com.zenlefen.kb_project.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.GreetingBean
import com.zenlefen.kb_common.bean.GroupMessageBean
import com.zenlefen.kb_common.bean.HistoryMessageBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.PinMessageBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.bean.GenerateMsg
import com.zenlefen.kb_project.bean.GiftBean
import com.zenlefen.kb_project.bean.RequestGreetingMsg
import com.zenlefen.kb_project.bean.RequestImageMsg
import com.zenlefen.kb_project.bean.RequestPhotoBean

/**
 * Every method but getGenerateMsgList sends its result into the caller's RespStateData instead of
 * returning it.
 */
class ChatRepo(private val api: ChatApi) : BaseRepository() {
    //休闲室生成图片
    suspend fun getGenerateMsgList(messageId: String,isHide: Boolean): BaseResp<List<GenerateMsg>> {
        // This is the only method that returns the wrapped response to the caller; no
        // RespStateData is involved.
        val resp = simpleCall {
            api.getGeneratedMsg(messageId,isHide)
        }
        return resp
    }


    //获取私聊消息列表
    suspend fun getMsgList(dialogueId: String, size: Int, lastId: String, data: RespStateData<List<MessageBean>>) {
        // The API call is passed as a lambda, so it does not run before dealResp is entered.
        dealResp({
            api.getMsgList(dialogueId, size, lastId)
        }, data)
    }

    //获取开场白详情
    suspend fun getGreetingImage( request: RequestGreetingMsg, data: RespStateData<GreetingBean>) {
        dealResp({
            api.getGreetingImage(request)
        }, data)
    }

    //获取群聊消息列表
    suspend fun getGroupMsgList( dialogueId: String, size: Int, lastId: String, data: RespStateData<GroupMessageBean>) {
        dealResp({
            api.getGroupMsgList(dialogueId, size, lastId)
        }, data)
    }

    //获取历史消息列表
    suspend fun getHistoryMsgList( dialogId: String, size: Int, startId: String, data: RespStateData<HistoryMessageBean>) {
        dealResp({
            // Paging here starts from startId, while the private and group lists page from lastId.
            api.getHistoryMsgList(dialogId, size, startId)
        }, data)
    }

    //获取生成图片
    suspend fun getImageMsg( requestImageMsg: RequestImageMsg, data: RespStateData<MessageBean>) {
        dealResp({
            api.getImageMsg(requestImageMsg)
        }, data)
    }

    //获取消息任务数
    suspend fun getMessageTaskNum(id: String, data: RespStateData<Int>) {
        dealResp({
            api.getMessageTaskNum(id)
        }, data)
    }

    //拍照
    suspend fun getPhoto(requestMsgList: RequestPhotoBean, data: RespStateData<MessageBean>) {
        dealResp({
            api.getPhoto(requestMsgList)
        }, data)
    }

    //查询图片消耗
    suspend fun getPicCost(id: String, data: RespStateData<GiftBean>) {
        dealResp({
            // The second argument is always true, so callers cannot choose it.
            api.getPicCost(id, true)
        }, data)
    }

    //置顶列表
    suspend fun getPinList(id: String, data: RespStateData<PinMessageBean>){
        dealResp({
            api.getPinList(id)
        }, data)
    }



}
