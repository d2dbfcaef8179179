package com.zenlefen.kb_project.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.BooleanBean
import com.zenlefen.kb_common.bean.BotDetailBean
import com.zenlefen.kb_common.bean.BotPhotoBean
import com.zenlefen.kb_common.bean.BotVideoResBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.RequestChatMode
import com.zenlefen.kb_common.network.RealStreamParser
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.bean.RequestBotPhotoBean
import com.zenlefen.kb_project.bean.RequestUnlockVideo
import com.zenlefen.kb_project.bean.RequestVideoMsg

/**
 * Every method hands its call to dealResp with the caller's RespStateData and returns nothing, so
 * the result reaches the caller only through that data holder.
 */
class ChatRepo(private val api: ChatApi) : BaseRepository() {


    /**
     * Built on the same OkHttpClient that RetrofitManager exposes.
     */
    private val realStreamParser = RealStreamParser(RetrofitManager.okHttpClient)


    /**
     * 取消点赞
     */
    suspend fun botCancelLike(id: String, data: RespStateData<String>) {
        dealResp({
            api.botCancelLike(id)
        }, data)
    }


    /**
     * 详情
     */
    suspend fun botDetail(id: String, data: RespStateData<BotDetailBean>) {
        dealResp({
            api.botDetail(id)
        }, data)
    }


    /**
     * 点赞
     */
    suspend fun botLike(id: String, data: RespStateData<String>) {
        dealResp({
            api.botLike(id)
        }, data)
    }


    /**
     * 解锁图片
     */
    suspend fun botUnlockPhoto(
        requestMsgList: RequestBotPhotoBean,
        data: RespStateData<BotPhotoBean>
    ) {
        dealResp({
            api.botUnlockPhoto(requestMsgList)
        }, data)
    }


    /**
     * 解锁视频
     */
    suspend fun botUnlockVideo(
        requestImageMsg: RequestVideoMsg,
        data: RespStateData<BotVideoResBean>
    ) {
        // This unlock takes a RequestVideoMsg and yields a BotVideoResBean. chatUnlockVideo uses a
        // different request and returns a MessageBean, so the two calls are not interchangeable.
        dealResp({
            api.botUnlockVideo(requestImageMsg)
        }, data)
    }


    /**
     * 聊天模式保存
     */
    suspend fun chatModeSave(
        requestImageMsg: RequestChatMode,
        data: RespStateData<BooleanBean>
    ) {
        dealResp({
            api.chatModeSave(requestImageMsg)
        }, data)
    }


    /**
     * 解锁视频
     */
    suspend fun chatUnlockVideo(
        requestImageMsg: RequestUnlockVideo,
        data: RespStateData<MessageBean>
    ) {
        dealResp({
            api.chatUnlockVideo(requestImageMsg)
        }, data)
    }


    /**
     * 检查全部图片
     */
    suspend fun checkAllImage(id: String, data: RespStateData<Boolean>) {
        dealResp({
            api.checkAllImage(id)
        }, data)
    }


    /**
     * 查看聊天模式
     */
    suspend fun checkChatModel(
        id: String,
        data: RespStateData<BooleanBean>
    ) {
        dealResp({
            api.checkChatModel(id)
        }, data)
    }


    /**
     * 检查角色是否被删除
     */
    suspend fun checkIsDeleted(id: Long, data: RespStateData<Boolean>) {
        // Unlike the other lookups, this one takes the id as a Long rather than a String.
        dealResp({
            api.checkIsDeleted(id)
        }, data)
    }
}
