/*
 * Abstracts ad SDK startup, exposing initialized state and a suspending wait bounded by a timeout.
 */
package com.lorverel.ai.ads

import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

interface AdsSdkProxy {
    val sdkInitializedFlow: StateFlow<Boolean>
    val sdkInitialized: Boolean

    suspend fun initSDK()
    suspend fun awaitInitialized(timeout: Duration): Boolean
}
