/*
 * Clock reporting the current system time as milliseconds since the Unix epoch.
 */
package com.lorverel.ai.middleware.iaa

import kotlin.time.Clock

object SystemIaaClock : IaaClock {
    override fun nowMs(): Long = Clock.System.now().toEpochMilliseconds()
}
