/*
 * Collects a terminal state per registered image key and builds one summary once registration is
 * sealed and every key has a result. Record calls may come before or after sealing; whichever call
 * completes the set returns the summary, and later calls return null. timeoutPending seals, marks
 * unfinished keys as timed out and reports at once.
 */
package com.zenlefen.kb_common.performance

class InitialImageLoadTracker {
    private val targets = linkedSetOf<String>()
    private val results = linkedMapOf<String, InitialImageTerminalState>()
    private var registrationSealed = false
    private var reported = false

    @Synchronized
    fun register(key: String): Boolean {
        if (reported || registrationSealed || key.isEmpty()) return false
        return targets.add(key)
    }

    @Synchronized
    fun seal(): InitialImageLoadSummary? {
        if (reported || registrationSealed) return null
        registrationSealed = true
        return finishIfReady()
    }

    @Synchronized
    fun record(key: String, state: InitialImageTerminalState): InitialImageLoadSummary? {
        // Unregistered keys and repeat results for a key are ignored, so the first recorded state
        // stands.
        if (reported || key !in targets || key in results) return null
        results[key] = state
        return finishIfReady()
    }

    @Synchronized
    fun timeoutPending(): InitialImageLoadSummary? {
        if (reported) return null
        registrationSealed = true
        targets
            .filterNot(results::containsKey)
            .forEach { key -> results[key] = InitialImageTerminalState.TIMEOUT }
        return finishIfReady(forceTimeout = true)
    }

    private fun finishIfReady(forceTimeout: Boolean = false): InitialImageLoadSummary? {
        // Example: keys a and b registered and sealed, a records SUCCESS and gets null, b records
        // FAILURE and gets FAILURE with tracked 2, success 1, failure 1.
        if (reported || !registrationSealed || results.size < targets.size) return null
        reported = true
        val successCount = results.values.count { it == InitialImageTerminalState.SUCCESS }
        val failureCount = results.values.count { it == InitialImageTerminalState.FAILURE }
        val timeoutCount = results.values.count { it == InitialImageTerminalState.TIMEOUT }
        val result = when {
            // forceTimeout is checked before the empty case, so timeoutPending with no keys
            // reports TIMEOUT while seal with no keys reports NO_IMAGE.
            forceTimeout || timeoutCount > 0 -> PageLoadImageResult.TIMEOUT
            targets.isEmpty() -> PageLoadImageResult.NO_IMAGE
            failureCount > 0 -> PageLoadImageResult.FAILURE
            else -> PageLoadImageResult.SUCCESS
        }
        return InitialImageLoadSummary(
            result = result,
            trackedCount = targets.size,
            successCount = successCount,
            failureCount = failureCount,
            timeoutCount = timeoutCount
        )
    }
}
