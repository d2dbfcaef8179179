package com.zenlefen.kb_common.task

import com.zenlefen.kb_common.bean.TaskListBean
import kotlinx.coroutines.flow.StateFlow

/**
 * 任务红点汇总的数据入口。
 */
interface TaskClaimSummaryGateway {
    /** 红点汇总 */
    val summaryFlow: StateFlow<TaskClaimSummary?>

    /** 最近一次拿到的 mission 列表 */
    val missionListFlow: StateFlow<List<TaskListBean>?>

    /** 用给定的 mission 列表计算汇总并覆写 summary */
    fun acceptMissionList(tasks: List<TaskListBean>)

    /** 拉取 mission 列表并更新汇总 */
    suspend fun refresh(): Result<TaskClaimSummary>

    /** 将对应任务的红点置为已完成 */
    fun markCheckInCompleted(code: Int)

    /** 清除汇总与列表 */
    fun clear()
}
