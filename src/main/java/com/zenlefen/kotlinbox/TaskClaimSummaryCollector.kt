/*
 * A stateless singleton collector turns each non-null task claim summary into an EventBus event.
 * Null emissions are dropped without any other effect.
 */
package com.zenlefen.kotlinbox

import com.zenlefen.kb_common.event.TaskClaimSummaryEvent
import com.zenlefen.kb_common.task.TaskClaimSummary
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

/** 领奖摘要流：非空时发送 [TaskClaimSummaryEvent]。 */
internal object TaskClaimSummaryCollector : FlowCollector<TaskClaimSummary?> {
    override suspend fun emit(value: TaskClaimSummary?) {
        value?.let { EventBus.getDefault().post(TaskClaimSummaryEvent(it)) }
    }
}
