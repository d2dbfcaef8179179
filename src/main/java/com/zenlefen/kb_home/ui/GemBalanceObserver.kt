/*
 * Records each successful gem balance response against the current user's id.
 */
package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.GemBalanceStore
import com.zenlefen.kb_common.util.UserUtil

private class GemBalanceObserver : BaseStateObserver<Long>(null) {
    override fun getRespDataSuccess(it: Long) {
        // Failures while storing the balance are ignored
        runCatching {
            // The user id lookup also runs inside runCatching, so its exceptions are swallowed
            // too.
            GemBalanceStore.set(UserUtil.getUserId(), it)
        }
    }
}
