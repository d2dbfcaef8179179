/*
 * Identifies a claimed check-in task by code and index, and keeps its completion count at the time
 * of the claim.
 */
package com.zenlefen.kb_common.task

import com.zenlefen.kb_common.bean.TaskListBean

internal data class CheckInCompletionMarker(
    val code: Int,
    val index: Int?,
    val claimedCompletions: Int,
) {
    fun matches(task: TaskListBean): Boolean {
        return task.isCheckInTask() &&
            task.code == code &&
            task.index == index
    }
}
