/*
 * Holds the login experiment flag for the whole process. The app-start refresh claims a one-time
 * slot through beginAppStartRefresh and then stores its result, and readers see false until that
 * happens.
 */
package com.zenlefen.kb_common.util

object LoginAbMemoryCache {
    private const val DEFAULT_IS_EXPERIMENT_ENABLED = false

    private var appStartRefreshStarted = false

    @Volatile
    private var isExperimentEnabled = DEFAULT_IS_EXPERIMENT_ENABLED

    @Synchronized
    fun beginAppStartRefresh(): Boolean {
        if (appStartRefreshStarted) return false
        appStartRefreshStarted = true
        return true
    }

    fun updateAtAppStart(experimentEnabled: Boolean) {
        isExperimentEnabled = experimentEnabled
    }

    fun isExperimentEnabled(): Boolean = isExperimentEnabled

    internal fun resetForTest() {
        isExperimentEnabled = DEFAULT_IS_EXPERIMENT_ENABLED
        appStartRefreshStarted = false
    }
}
