/*
 * Decides whether an ad is stale from its creation time, given in epoch milliseconds.
 */
package com.lorverel.ai.mobile.ads.internal

import kotlin.time.Clock
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

internal fun isAdExpired(latestAdCreationTime: Long): Boolean {
    val now = Clock.System.now().toEpochMilliseconds()
    // A creation time in the future gives a negative difference, so the ad counts as not expired.
    val diff = (now - latestAdCreationTime).milliseconds

    return diff >= 59.minutes
}
