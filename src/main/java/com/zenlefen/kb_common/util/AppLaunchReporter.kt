/*
 * Reports an app launch as an "open_app" event, tagged with the given launch type and a fresh
 * random id.
 */
package com.zenlefen.kb_common.util

object AppLaunchReporter {
    const val LAUNCH_TYPE_COLD = "cold_start"
    const val LAUNCH_TYPE_HOT = "hot_start"

    fun report(launchType: String) {
        UpAdjustUtil.upAdjust(
            "open_app",
            buildEventParams(
                launchType = launchType,
                eventRandomId = StringUtil.getRandomString()
            )
        )
    }

    /**
     * The keys are fixed; both values pass through unchanged.
     */
    internal fun buildEventParams(launchType: String, eventRandomId: String): Map<String, String> {
        return mapOf(
            "launch_type" to launchType,
            "event_random_id" to eventRandomId
        )
    }
}
