/*
 * Kinds of task-center action that the refresh policy matches on to decide which survive.
 */
package com.zenlefen.kb_navigation.ui.task

/** 任务中心的动作类型。 */
enum class TaskCenterActionType {
    CheckIn,
    CheckInDoubleAd,
    DailyTaskAd,
    ClaimTask
}
