/*
 * Turns blankj logging on or off from the debuggable flag and sets the global log tag.
 */
package com.zenlefen.kb_common.util

import android.app.Application
import android.content.pm.ApplicationInfo
import com.blankj.utilcode.util.LogUtils

/**
 * Sets up the app's log output: on in debuggable builds, off in release builds.
 */
object AppLogUtil {
    fun init(application: Application) {
        // This reads as (flags and FLAG_DEBUGGABLE) != 0, because named infix calls bind tighter
        // than !=.
        val debuggable = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        LogUtils.getConfig().setLogSwitch(debuggable).setGlobalTag("kotlinbox")
    }
}
