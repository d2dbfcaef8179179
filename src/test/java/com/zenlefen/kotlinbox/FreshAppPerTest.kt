package com.zenlefen.kotlinbox

import com.alibaba.android.arouter.launcher.ARouter
import com.zenlefen.kb_common.util.ARouterManager
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates the application (MyApplication) afresh for every test in one JVM, while
 * process-wide state outlives it: the last test's Koin is stopped, and ARouter is let initialise
 * again with the new application, as in a new process.
 */
class FreshAppPerTest : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        for (type in listOf(ARouter::class.java, ARouterManager::class.java)) {
            type.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
    }
}
