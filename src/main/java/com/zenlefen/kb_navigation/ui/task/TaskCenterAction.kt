/*
 * Immutable pending task-center action; taskCode defaults to null for actions not tied to one
 * task.
 */
package com.zenlefen.kb_navigation.ui.task

import androidx.compose.runtime.Immutable

@Immutable
data class TaskCenterAction(
    val type: TaskCenterActionType,
    val taskCode: Int? = null
)
