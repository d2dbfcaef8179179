/*
 * Waits two seconds, then asks AppLog to pull A/B test configs.
 */
package com.zenlefen.kotlinbox

import com.bytedance.applog.AppLog
import kotlinx.coroutines.delay

internal suspend fun MainActivity.pullAbTestConfigsAfterDelay() {
    delay(2000)
    AppLog.pullAbTestConfigs()
}
