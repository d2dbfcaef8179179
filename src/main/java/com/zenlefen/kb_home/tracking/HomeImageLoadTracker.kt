/*
 * Collects one terminal state per tracked image key and yields a summary only once, when every
 * target has a state. Callers pass record each load result with the current time. A call at or
 * after the deadline, or a direct timeoutPending call, marks every unfinished key as TIMEOUT. The
 * shared reported flag then makes all later calls return null, so only the first completing call
 * gets the summary.
 */
package com.zenlefen.kb_home.tracking

class HomeImageLoadTracker(
    targets: List<HomeImageTrackTarget>,
    private val deadlineMs: Long,
) {
    private val targetsByKey = targets.associateBy { it.key }
    private val results = mutableMapOf<String, HomeImageTerminalState>()
    private var reported = false

    fun record(
        key: String,
        state: HomeImageTerminalState,
        nowMs: Long,
    ): HomeImageLoadSummary? {
        // Unknown keys and any call after the report are ignored.
        if (reported || !targetsByKey.containsKey(key)) return null
        return when {
            nowMs >= deadlineMs -> timeoutPending()
            // The first result for a key wins, and duplicates return null.
            results.containsKey(key) -> null
            else -> {
                results[key] = state
                finishIfReady()
            }
        }
    }

    fun timeoutPending(): HomeImageLoadSummary? {
        if (reported) return null
        val pending = targetsByKey.keys.filter { it !in results }
        pending.forEach { key -> results[key] = HomeImageTerminalState.TIMEOUT }
        return finishIfReady()
    }

    private fun finishIfReady(): HomeImageLoadSummary? {
        // With no targets, only timeoutPending gets here, and it reports zero counts with SUCCESS
        // status.
        if (reported || results.size < targetsByKey.size) return null

        reported = true
        val successCount = results.values.count { it == HomeImageTerminalState.SUCCESS }
        val failureCount = results.values.count { it == HomeImageTerminalState.FAILURE }
        val timeoutCount = results.values.count { it == HomeImageTerminalState.TIMEOUT }
        return HomeImageLoadSummary(
            status = when {
                timeoutCount > 0 -> HomeImageBatchStatus.TIMEOUT
                failureCount > 0 -> HomeImageBatchStatus.FAILURE
                else -> HomeImageBatchStatus.SUCCESS
            },
            trackedCount = targetsByKey.size,
            successCount = successCount,
            failureCount = failureCount,
            timeoutCount = timeoutCount,
            hasGif = targetsByKey.values.any { it.isGif },
        )
    }
}
