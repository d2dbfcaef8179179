/*
 * Observes a Long balance response and caches it under the current user ID. Other response
 * callbacks keep BaseStateObserver's behaviour.
 */
package com.zenlefen.kotlinbox

import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.GemBalanceStore
import com.zenlefen.kb_common.util.UserUtil

/** 余额请求成功后写入 [GemBalanceStore]，写入异常被忽略。 */
internal class MainActivityInitObserve() : BaseStateObserver<Long>(null) {
    override fun getRespDataSuccess(value: Long) {
        runCatching {
            GemBalanceStore.set(UserUtil.getUserId(), value)
        }
    }
}
