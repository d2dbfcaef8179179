/*
 * Event wrapping one TaskClaimSummary, handing subscribers the whole summary at once.
 */
package com.zenlefen.kb_common.event

import com.zenlefen.kb_common.task.TaskClaimSummary

data class TaskClaimSummaryEvent(
    val summary: TaskClaimSummary
)
