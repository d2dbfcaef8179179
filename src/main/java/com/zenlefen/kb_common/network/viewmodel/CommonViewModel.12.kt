package com.zenlefen.kb_common.network.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.RequestLandingBean
import com.zenlefen.kb_common.bean.RequestLanguage
import com.zenlefen.kb_common.bean.RequestNewLandingUserUpdate
import com.zenlefen.kb_common.bean.RequestSystemLanguage
import com.zenlefen.kb_common.bean.RequestUpBot
import com.zenlefen.kb_common.bean.RequestUpSub
import com.zenlefen.kb_common.bean.RequestUpdateReport
import com.zenlefen.kb_common.bean.UnlockLiveShowBean
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.SingleRespStateData
import com.zenlefen.kb_common.network.repo.CommonRepo

// 启动仓库请求，并把结果发布到对应的状态数据
class CommonViewModel : BaseViewModel() {
    /**
     * One repository instance serves all requests made through this view model.
     */
    private val repo = CommonRepo()

    // 错误上报结果
    var mErrorUp = RespStateData<Boolean>()

    // 举报结果
    var mBooleanUpdateReport = RespStateData<Boolean>()

    // 解锁直播结果
    var mUnlockLiveShowBean = RespStateData<UnlockLiveShowBean>()

    // 订阅上报结果
    var mBooleanUpSub = RespStateData<Boolean>()

    // 机器人上报结果
    var mBooleanUpBot = RespStateData<Boolean>()

    // 落地页上报结果
    var mBooleanLanding = RespStateData<Boolean>()

    // 系统语言更新结果
    var mBooleanUpdateLanguageForSystem = RespStateData<Boolean>()

    // 语言更新结果
    var mBooleanUpdateLanguage = SingleRespStateData<Boolean>()

    // 上传图片
    var uploadSingleImageData = RespStateData<String>()


    // 解锁直播
    fun unlockLiveShow(
        id: String
    ) {
        // Every call of the same method publishes to the same shared holder, so overlapping
        // requests give observers no way to tell which call a result belongs to.
        launch {
            repo.unlockLiveShow(id, mUnlockLiveShowBean)
        }
    }

    // 机器人上报
    fun upBot(
        requestEnterDialogue: RequestUpBot
    ) {
        launch {
            repo.upBot(requestEnterDialogue, mBooleanUpBot)
        }
    }

    // 错误上报
    fun upErrorMsg(
        params: Map<String, String>
    ) {
        launch {
            repo.upErrorMsg(params, mErrorUp)
        }
    }

    // 订阅上报
    fun upSubscription(
        requestEnterDialogue: RequestUpSub
    ) {
        launch {
            repo.upSubscription(requestEnterDialogue, mBooleanUpSub)
        }
    }

    // 更新设备关联（系统语言）
    fun updateDeviceRelations(
        buyConfirm: RequestSystemLanguage
    ) {
        launch {
            repo.updateDeviceRelations(buyConfirm, mBooleanUpdateLanguageForSystem)
        }
    }

    // 上传图片
    fun uploadSingleImage(
        imagePath: String
    ) {
        launch {
            repo.uploadSingleImage(imagePath, uploadSingleImageData)
        }
    }

    // 举报
    fun updateReport(
        requestDeleteChat: RequestUpdateReport
    ) {
        launch {
            repo.updateReport(requestDeleteChat, mBooleanUpdateReport)
        }
    }

    /**
     * Unlike the other calls, this one suspends and returns its result directly instead of
     * publishing to a state holder, so callers must invoke it from a coroutine and handle the
     * Boolean themselves.
     */
    suspend fun updateNewLandingUser(
        request: RequestNewLandingUserUpdate
    ): Boolean {
        return repo.updateNewLandingUser(request)
    }

    // 用户信息
    fun userInfo(
        response: RespStateData<UserBean>
    ) {
        // The result goes to the holder the caller passes in, not to a field of this class, so
        // several screens can each observe their own user data.
        launch {
            repo.userInfo(response)
        }
    }

    // 落地页上报
    fun userLanding(
        buyConfirm: RequestLandingBean
    ) {
        launch {
            repo.userLanding(buyConfirm, mBooleanLanding)
        }
    }

    // 更新用户语言
    fun userUpdate(
        buyConfirm: RequestLanguage
    ) {
        // This result uses SingleRespStateData, while every other result here uses RespStateData.
        launch {
            repo.userUpdate(buyConfirm, mBooleanUpdateLanguage)
        }
    }

}
