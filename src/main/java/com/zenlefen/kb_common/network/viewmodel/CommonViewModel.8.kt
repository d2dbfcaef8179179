package com.zenlefen.kb_common.network.viewmodel

import android.content.Context
import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.BotGalleryDTO
import com.zenlefen.kb_common.bean.BotUnLockListBean
import com.zenlefen.kb_common.bean.ChatedBotBean
import com.zenlefen.kb_common.bean.LanguageConfigBean
import com.zenlefen.kb_common.bean.MySkinsBean
import com.zenlefen.kb_common.bean.MyVideoBean
import com.zenlefen.kb_common.bean.ProConfigBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.TaskListBean
import com.zenlefen.kb_common.bean.UnLockPicBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.repo.CommonRepo
import com.zenlefen.kb_common.util.NotificationPermissionHelper

/**
 * Shared screen-level state: each getter starts a coroutine through launch and the repo publishes
 * the result into one RespStateData holder, so callers observe the holder rather than a return
 * value.
 */
class CommonViewModel : BaseViewModel() {

    var pendingLanguageUpdate: String? = null
    var mVideoBean: RespStateData<MyVideoBean> = RespStateData()
    var mySkinsBean: RespStateData<MySkinsBean> = RespStateData()
    var myUnlockBean: RespStateData<UnLockPicBean> = RespStateData()
    var myPicBotUnlockBean: RespStateData<BotUnLockListBean> = RespStateData()
    var mTaskListBean: RespStateData<TaskListBean> = RespStateData()
    var mProConfig: RespStateData<ProConfigBean> = RespStateData()
    var mProConfigV2: RespStateData<ProConfigBean> = RespStateData()
    var mTaskList: RespStateData<List<TaskListBean>> = RespStateData()
    var mOldBotGalleryBean: RespStateData<List<BotGalleryDTO>> = RespStateData()
    /**
     * Lateinit, so it must be assigned before any getter runs, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repo: CommonRepo
    val mBots: RespStateData<RecordsBean> = RespStateData()
    val mCreateBots: RespStateData<ChatedBotBean> = RespStateData()
    /**
     * Lateinit as well, and getTaskList reads it before launching.
     */
    private lateinit var context: Context


    fun getMyBots(page: Int, pageSize: Int) {
        launch {
            repo.getMyBots(page, pageSize,mBots)
        }
    }

    fun getMyCreateBots(page: Int, pageSize: Int, offset: String) {
        launch {
            repo.getMyCreateBots(page, pageSize, offset, mCreateBots)
        }
    }


    fun getMySkins(page: Int, pages: Int) {
        launch {
            repo.mySkins(page, pages, mySkinsBean)
        }
    }

    fun getMyVideo(page: Int, pages: Int) {
        launch {
            repo.myVideo(page, pages, mVideoBean)
        }
    }


    fun getOldGallery(botId: String) {
        launch {
            repo.getOldGallery(botId, mOldBotGalleryBean)
        }
    }

    /**
     * The caller owns the result holder here, so concurrent requests can report separately.
     */
    fun getPostLanguageConfig(
        language: String,
        type: Int,
        response: RespStateData<LanguageConfigBean>
    ) {
        launch {
            repo.getLanguageConfig(language, type, response)
        }
    }

    fun getProConfig(country: String?) {
        launch {
            repo.getProConfig(country, mProConfig)
        }
    }

    fun getTask(code: String) {
        launch {
            repo.getTask(code, mTaskListBean)
        }
    }

    fun getTaskList() {
        // Read on the calling thread at call time, so the request reflects the permission state
        // when getTaskList was invoked, not when the coroutine runs.
        val notificationEnabled = NotificationPermissionHelper.hasPermission(context)
        launch {
            repo.getTaskList(
                notificationEnabled, mTaskList
            )
        }
    }

    /**
     * Writes into mProConfig, the same holder as getProConfig, so observers cannot tell which call
     * produced a value and the later response wins.
     */
    fun getProConfigForBack(type: Int) {
        launch {
            repo.getProConfigForBack(type = type, mProConfig)
        }
    }

    /**
     * Uses its own holder so its result never overwrites mProConfig.
     */
    fun getProConfigV2(country: String?) {
        launch {
            repo.getProConfigV2(country, mProConfigV2)
        }
    }


}
