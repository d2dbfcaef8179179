/*
 * A singleton collector handles every mission-list emission and writes its results through the
 * shared MmkvStore instance.
 */
package com.zenlefen.kotlinbox

import com.zenlefen.kb_common.bean.TaskListBean
import com.zenlefen.kb_common.util.MmkvStore
import kotlinx.coroutines.flow.FlowCollector

/**
 * 任务列表流：保存任务列表，存在 code 为 7 的任务时写入 task_view_bot 标记。
 */
internal object TaskListCollector : FlowCollector<List<TaskListBean>?> {
    override suspend fun emit(value: List<TaskListBean>?) {
        if (value == null) {
            return
        }
        // Empty lists are stored too, replacing any earlier list.
        MmkvStore.getInstance().putObject("task_list", value)
        if (value.isNotEmpty()) {
            for (data in value) {
                if (data.code == 7) {
                    // This code only sets the flag to true. A later list without code 7 leaves it
                    // unchanged, and the loop stops at the first match.
                    MmkvStore.getInstance().putBoolean2("task_view_bot", true)
                    break
                }
            }
        }
    }
}
