/*
 * Sends one heartbeat through the given lifecycle observer after a one-second suspension.
 */
package com.zenlefen.kotlinbox

import com.zenlefen.kb_common.util.AppLifecycleObserver
import kotlinx.coroutines.delay

internal suspend fun MainActivity.sendHeartbeatAfterDelay(tempObserver: AppLifecycleObserver) {
    delay(1000)
    tempObserver.sendSingleHeartbeat()
}
