/*
 * Wraps a receiver typed Any as a function returning install times; the receiver must be a
 * Context.
 */
package com.zenlefen.kb_iaa

import android.content.Context

/** 转发到宿主上下文扩展 [fantasiaSystemInstallTimes]。 */
internal class FanIaaSystemInstallTimesFunction(
    private val receiver: Any,
) : Function0<com.zenlefen.kb_iaa.FantasiaSystemInstallTimes?> {

    /**
     * A non-Context receiver throws ClassCastException here.
     */
    override fun invoke(): com.zenlefen.kb_iaa.FantasiaSystemInstallTimes? =
        (receiver as Context).fantasiaSystemInstallTimes()
}
