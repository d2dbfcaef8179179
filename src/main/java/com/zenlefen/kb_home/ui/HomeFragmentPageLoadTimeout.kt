package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.performance.FirebasePageLoadTrace
import kotlinx.coroutines.delay

/**
 * Waits 10 seconds, then reports the main API as timed out on [trace] with the home content
 * source attributes.
 *
 * @param trace started [FirebasePageLoadTrace] for the current home-page session
 */
suspend fun HomeFragment.awaitMainApiTimeout(
    trace: FirebasePageLoadTrace
) {
    // Cancelling the calling coroutine within 10 seconds skips the timeout report entirely.
    delay(10_000)
    trace.mainApiTimedOut(homeContentSourceAttributes())
}
