/*
 * Suspends while the gateway's summary flow emits, passing each value to
 * TaskClaimSummaryCollector.
 */
package com.zenlefen.kotlinbox

/** 持续收集领奖摘要流。 */
internal suspend fun MainActivity.collectTaskClaimSummary() {
    taskClaimSummaryGateway.summaryFlow.collect(TaskClaimSummaryCollector)
}
