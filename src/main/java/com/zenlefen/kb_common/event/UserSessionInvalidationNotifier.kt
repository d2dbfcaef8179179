package com.zenlefen.kb_common.event

import com.zenlefen.kb_common.util.GlobalState
import xb.c_2

object UserSessionInvalidationNotifier {
    /**
     * The AB test config and language switch are cleared before the event is sent.
     */
    fun notifyInvalidated() {
        GlobalState.invalidateAbTestConfig()
        GlobalState.setConfirmedLanguageSwitch(null)
        c_2.c().l(UserSessionInvalidatedEvent())
    }
}
