/*
 * Suspends while the gateway's mission list flow emits, passing each value to TaskListCollector.
 */
package com.zenlefen.kotlinbox

/** 持续收集任务列表流。 */
internal suspend fun MainActivity.collectMissionList() {
    taskClaimSummaryGateway.missionListFlow.collect(TaskListCollector)
}
