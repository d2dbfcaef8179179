/*
 * Resets session-bound GlobalState values, then announces the reset through the default EventBus.
 */
package com.zenlefen.kb_common.event

import com.zenlefen.kb_common.util.GlobalState
import org.greenrobot.eventbus.EventBus

object UserSessionInvalidationNotifier {
    fun notifyInvalidated() {
        GlobalState.invalidateAbTestConfig()
        GlobalState.setConfirmedLanguageSwitch(null)
        // Posted only after both GlobalState calls return, so handlers run after the resets.
        EventBus.getDefault().post(UserSessionInvalidatedEvent())
    }
}
