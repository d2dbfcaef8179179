/*
 * Suspending supplier of the mission list that claim summaries are built from.
 */
package com.zenlefen.kb_common.task

import com.zenlefen.kb_common.bean.TaskListBean

/**
 * 汇总用的 mission 列表提供者。
 */
interface TaskClaimSummarySource {
    suspend fun fetch(): List<TaskListBean>
}
