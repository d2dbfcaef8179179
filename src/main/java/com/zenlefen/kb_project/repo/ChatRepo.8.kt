package com.zenlefen.kb_project.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.ContentBean
import com.zenlefen.kb_common.bean.RequestMessageLength
import com.zenlefen.kb_common.bean.RequestUpdateMask
import com.zenlefen.kb_common.bean.StringBean
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.bean.RequestChatLikeBean
import com.zenlefen.kb_project.bean.RequestChooseMask
import com.zenlefen.kb_project.bean.RequestGenerateMsg
import com.zenlefen.kb_project.bean.RequestPin
import com.zenlefen.kb_project.bean.RequestPostSwitch

/**
 * Every method passes its ChatApi call to dealResp as a lambda, so the request runs only when
 * dealResp invokes it. The outcome goes into the RespStateData the caller supplies.
 */
class ChatRepo(private val api: ChatApi) : BaseRepository() {

    /**
     * 聊天点赞
     */
    suspend fun toChatLike(requestMsgList: RequestChatLikeBean, data: RespStateData<Boolean>) {
        dealResp(
            { api.toChatLike(requestMsgList) },
            data
        )
    }

    /**
     * 换图
     */
    suspend fun toSwitchPostImage(
        id:String,
        requestImageMsg: RequestPostSwitch,
        data: RespStateData<Boolean>

    ) {
        dealResp(
            { api.toSwitchPostImage(id, requestImageMsg) },
            data
        )
    }
    /**
     * 解锁全部图片
     */
    suspend fun unlockAllImage(id:String, data: RespStateData<Boolean>) {
        dealResp(
            { api.unlockAllImage(id) },
            data
        )
    }

    /**
     * 解锁图片
     */
    suspend fun unlockAutoPhoto(
        msgId: Int,
       data: RespStateData<UnlockBean>

    ) {
        // The second argument is always true here, and callers of this method cannot change it.
        dealResp(
            { api.unlockAutoPhoto(msgId,true) },
            data
        )
    }

    /**
     * 解锁图片
     */
    suspend fun unlockImg(
        id: String,
        data: RespStateData<UnlockBean>

    ) {
        // As in unlockAutoPhoto, the second argument is always true.
        dealResp(
            { api.unlockImg(id,true) },
            data
        )
    }

    /**
     * 更新编辑后的消息
     */
    suspend fun upGenerateMsg(
       requestImageMsg: RequestGenerateMsg,
        data: RespStateData<Boolean>

    ) {
        dealResp(
            { api.upGenerateMsg(requestImageMsg) },
            data
        )
    }

    /**
     * 更新面具
     */
    suspend fun updateMask(
        id: String,
        requestImageMsg: RequestChooseMask,
        data: RespStateData<ContentBean>

    ) {
        // This overload takes an id and a RequestChooseMask and yields a ContentBean. Kotlin picks
        // between it and the other updateMask by argument types, so the request type decides which
        // ChatApi call runs.
        dealResp(
            { api.updateMask(id,requestImageMsg) },
            data
        )
    }

    /**
     * 更新机器人回复字数
     */
    suspend fun updateMessageLength(
        requestImageMsg: RequestMessageLength,
        data: RespStateData<Boolean>

    ) {
        dealResp(
            { api.updateMessageLength(requestImageMsg) },
            data
        )
    }

    /**
     * pin消息
     */
    suspend fun pinMsg(
        requestImageMsg: RequestPin,
        data: RespStateData<StringBean>

    ) {
        dealResp(
            { api.pinMsg(requestImageMsg) },
            data
        )
    }

    /**
     * 更新面具
     */
    suspend fun updateMask(
        requestImageMsg: RequestUpdateMask,
        data: RespStateData<Boolean>

    ) {
        // This overload takes no id and yields only a Boolean.
        dealResp(
            { api.updateMask(requestImageMsg) },
            data
        )
    }
}
