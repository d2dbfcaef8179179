/*
 * Starts two sibling coroutines in this scope, one collecting the task claim summary and one
 * collecting the mission list.
 */
package com.zenlefen.kotlinbox

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchTaskClaimSummaryJobs(activity: MainActivity) {
    launch { activity.collectTaskClaimSummary() }
    launch { activity.collectMissionList() }
}
