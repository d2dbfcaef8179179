/*
 * Defines the result strings attached to a trace when it stops.
 */
package com.zenlefen.kb_common.performance

object FirebasePageLoadTraceResults {
    const val SUCCESS = "success"
    const val ERROR = "error"
    const val TIMEOUT = "timeout"
    const val FAILURE = "failure"
    const val NO_IMAGE = "no_image"
    const val USER_LEAVE = "user_leave"
}
