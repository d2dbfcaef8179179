package com.zenlefen.kb_common.network.repo

import com.google.gson.Gson
import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.BotDetailUnlockBean
import com.zenlefen.kb_common.bean.RequestCommonSendMsg
import com.zenlefen.kb_common.bean.RequestReport
import com.zenlefen.kb_common.bean.RequestRestore
import com.zenlefen.kb_common.bean.RequestSetBackGround
import com.zenlefen.kb_common.bean.RequestUpBot
import com.zenlefen.kb_common.bean.ServerInitRequest
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.bean.UnlockLiveShowBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RealStreamParser
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.api.CommonApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each method wraps one CommonApi call; results are delivered through the passed RespStateData
 * instead of a return value.
 */
class CommonRepo : BaseRepository() {
    private val realStreamParser: RealStreamParser = RealStreamParser()
    /**
     * Shared client instance taken from ApiClient, not created per repository.
     */
    internal val api: CommonApi = ApiClient.commonApi

    suspend fun sendStreamingMessage(
        requestSendMsg: RequestCommonSendMsg,
        onStreaming: (String) -> Unit
    ) {
        // Parsing runs on the IO dispatcher because it blocks while reading the stream, so
        // onStreaming is invoked on an IO thread, not the caller's.
        withContext(Dispatchers.IO) {
            // A new Gson is built per call; the request is serialized to JSON text before the
            // stream opens.
            val data = Gson().toJson(requestSendMsg)
            // The URL is fixed here instead of going through CommonApi, so base-URL changes in
            // ApiClient do not reach this endpoint.
            realStreamParser.parseStream(
                "https://api.app-backend.example/v1/chat/streamChatV2",
                data,
                onOnMessage = { chunk -> onStreaming(chunk) },
                onError = { e ->
                    throw e
                }
            )
        }
    }

    /**
     * 服务器初始化
     * **/
    suspend fun serverInit(request: ServerInitRequest): BaseResp<Any> =
        api.serverInit(request)

    /**
     * 恢复购买状态
     */
    suspend fun restorePurchases(
        requestBuyConfirm: RequestRestore,
        data: RespStateData<Boolean>
    ) {
        // dealResp runs the call and writes its outcome into data, so callers observe data instead
        // of awaiting a value.
        dealResp({
            api.restorePurchases(requestBuyConfirm)
        }, data)
    }

    /**
     * 设置背景
     */
    suspend fun setBackGround(
        request: RequestSetBackGround,
        data: RespStateData<Boolean>
    ) {
        dealResp({
            api.setBackGround(request)
        }, data)
    }

    /**
     * 上报
     */
    suspend fun toReport(request: RequestReport, data: RespStateData<Long>) {
        dealResp({
            api.toReport(request)
        }, data)
    }

    /**
     * 签到
     */
    suspend fun toSign(
        code: Int,
        data: RespStateData<Int>
    ) {
        dealResp({
            api.toSign(code)
        }, data)
    }

    /**
     * 解锁Story剧情
     */
    suspend fun unLockStory(
        id: String,
        data: RespStateData<UnlockBean>
    ) {
        dealResp({
            api.unLockStory(id)
        }, data)
    }

    /**
     * 全部解锁gallery
     */
    suspend fun unlockAllGallery(
        requestFrom: String,
        scene: String,
        botId: String,
        data: RespStateData<Boolean>
    ) {
        dealResp({
            api.unlockAllGallery(requestFrom, scene, botId)
        }, data)
    }

    /**
     * 解锁Gallery
     */
    suspend fun unlockBotGallery(
        id: String,
        data: RespStateData<BotDetailUnlockBean>
    ) {
        dealResp({
            api.unlockBotGallery(id)
        }, data)
    }

    /**
     * 解锁直播
     */
    suspend fun unlockLiveShow(
        id: String,
        data: RespStateData<UnlockLiveShowBean>
    ) {
        dealResp({
            api.unlockLiveShow(id)
        }, data)
    }

    /**
     * 上架bot
     */
    suspend fun upBot(
        requestEnterDialogue: RequestUpBot,
        data: RespStateData<Boolean>
    ) {
        dealResp({
            api.upBot(requestEnterDialogue)
        }, data)
    }

}
