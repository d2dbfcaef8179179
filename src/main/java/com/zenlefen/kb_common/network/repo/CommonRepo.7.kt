package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.ActiveListBean
import com.zenlefen.kb_common.bean.BotGalleryDTO
import com.zenlefen.kb_common.bean.ChatedBotBean
import com.zenlefen.kb_common.bean.ProConfigBean
import com.zenlefen.kb_common.bean.TaskListBean
import com.zenlefen.kb_common.bean.VikingBehaviorConfigBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.profile.requireProfileResult
import com.zenlefen.kb_common.task.TaskClaimSummary
import com.zenlefen.kb_common.task.toTaskClaimSummary

/**
 * Most methods here return nothing and deliver their result through the RespStateData passed in,
 * so callers observe that holder rather than a return value.
 */
class CommonRepo(private val api: CommonApi) : BaseRepository() {

    suspend fun getMyCreateBots(
        currentPage: Int, pageSize: Int, offset: String, data: RespStateData<ChatedBotBean>
    ) {
        // The offset string is sent alongside the page number and page size.
        dealResp({ api.getMyCreateBots(currentPage, pageSize, offset) }, data)
    }

    suspend fun getOldGallery(botId: String, data: RespStateData<List<BotGalleryDTO>>) {
        dealResp({ api.getOldGallery(botId) }, data)
    }

    suspend fun getProConfig(country: String, data: RespStateData<ProConfigBean>) {
        dealResp({ api.getProConfig(country) }, data)
    }

    suspend fun getProConfigForBack(type: Int, data: RespStateData<ProConfigBean>) {
        dealResp({ api.getProConfigForBack(type) }, data)
    }

    suspend fun getProConfigV2(country: String, data: RespStateData<ProConfigBean>) {
        dealResp({ api.getProConfigV2(country) }, data)
    }

    suspend fun getTask(code: String, data: RespStateData<TaskListBean>) {
        dealResp({ api.getTask(code) }, data)
    }

    /**
     * A failed task list request propagates out of this call, so no summary is built from a failed
     * response.
     */
    suspend fun getTaskClaimSummary(notificationEnabled: Boolean): TaskClaimSummary {
        return getTaskListForClaimSummary(notificationEnabled).toTaskClaimSummary()
    }

    /**
     * Uses the same endpoint as getTaskListForClaimSummary, but reports through the holder instead
     * of returning the list.
     */
    suspend fun getTaskList(notificationEnabled: Boolean, data: RespStateData<List<TaskListBean>>) {
        dealResp({ api.getTaskList(notificationEnabled) }, data)
    }

    // Fails with the given message when the task list response is not successful
    suspend fun getTaskListForClaimSummary(notificationEnabled: Boolean): List<TaskListBean> {
        return requireProfileResult("Task list request failed") {
            api.getTaskList(notificationEnabled)
        }
    }

    suspend fun getThemeList(data: RespStateData<List<ActiveListBean>>) {
        dealResp({ api.getThemeList() }, data)
    }

    /**
     * Returns the raw BaseResp without dealResp, so the caller must check success itself.
     */
    suspend fun getVikingBehaviorConfig(): BaseResp<VikingBehaviorConfigBean> {
        return api.getVikingBehaviorConfig()
    }

}
