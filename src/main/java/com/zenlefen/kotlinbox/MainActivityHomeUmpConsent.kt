/*
 * Wraps consent resolution so onComplete still runs if it throws or is cancelled.
 */
package com.zenlefen.kotlinbox

import com.zenlefen.kb_iaa.FanIaa

/** 主页 UMP：等待同意结果，无论正常结束还是异常都回调 [onComplete]。 */
internal suspend fun MainActivity.resolveHomeUmpConsent(onComplete: () -> Unit) {
    try {
        FanIaa.resolveHomeConsent(this)
    } finally {
        onComplete()
    }
}
