/*
 * Resets process-wide singletons by reflection in Robolectric's environment lifecycle hook, which
 * runs before Robolectric builds each test's application. Every step writes a private field found
 * by its name, so a name that a library no longer has makes getDeclaredField throw and fails every
 * test. Koin is stopped and the MMKV map emptied before the new application starts its own Koin
 * and writes its first values.
 */
package com.zenlefen.kotlinbox

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.alibaba.android.arouter.launcher.ARouter
import com.zenlefen.kb_common.util.ARouterManager
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Robolectric creates the application (MyApplication) afresh for every test in one JVM, while
 * process-wide state outlives it: the last test's Koin is stopped, ARouter is let initialise
 * again with the new application, the MMKV store is emptied and the default EventBus, which the
 * last test's screens are still registered on, is let go, and what the start's initializers
 * (androidx.startup) set up once, WorkManager and the process lifecycle, is made anew, as in a
 * new process.
 */
class FreshAppPerTest : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Without this the application's startKoin would find the last test's Koin still started.
        stopKoin()
        // Robolectric runs @Resetter methods only for the shadows it generates, not for ours.
        ShadowMMKV.reset()
        freshComposeMainDispatcher()
        freshStartupInitializers()
        // With the lazily made default instance set to null, EventBus.getDefault builds a new bus,
        // so old screens' subscribers receive none of this test's events.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // With hasInit false, ARouter and ARouterManager take the new application on their next
        // init instead of keeping the old one.
        for (type in listOf(ARouter::class.java, ARouterManager::class.java)) {
            type.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
    }

    private fun freshStartupInitializers() {
        // Dropping AppInitializer's instance lets the startup initializers run again for the new
        // context.
        field(AppInitializer::class.java, "sInstance").set(null, null)
        // WorkManager's static instances go too, so its initializer makes one bound to the new
        // application.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) field(WorkManagerImpl::class.java, name).set(null, null)
        (field(Class.forName("androidx.lifecycle.LifecycleDispatcher"), "initialized").get(null) as AtomicBoolean).set(false)
        val owner = ProcessLifecycleOwner.get()
        val type = ProcessLifecycleOwner::class.java
        // The owner is kept but given a new registry; counters at zero with pause and stop marked
        // sent make it look like a process with no activity started yet.
        field(type, "registry").set(owner, LifecycleRegistry(owner))
        for (name in listOf("startedCounter", "resumedCounter")) field(type, name).setInt(owner, 0)
        for (name in listOf("pauseSent", "stopSent")) field(type, name).setBoolean(owner, true)
    }

    /**
     * Compose's main-thread dispatcher is made once per process; a frame it had asked for when the
     * last test ended never comes, and it would wait for it for ever, so no screen of a later test
     * would recompose. Its lazy value is let go, so each test builds a new one on first use. The
     * global snapshot manager, which applies state written outside a composition, runs on the
     * dispatcher it started with and would go deaf with it: it is let start again on the new one.
     */
    private fun freshComposeMainDispatcher() {
        // Main is a lazy property; its delegate holds the initializer and the cached value.
        val main = field(AndroidUiDispatcher::class.java, "Main\$delegate").get(null)
        val build = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher\$Companion\$Main\$2")
        // The lazy clears its initializer after first use, so the companion's lambda is put back
        // before the value is marked uninitialized, and the next read builds a new dispatcher.
        field(main.javaClass, "initializer").set(main, field(build, "INSTANCE").get(null))
        field(main.javaClass, "_value").set(main, field(Class.forName("kotlin.UNINITIALIZED_VALUE"), "INSTANCE").get(null))
        // Removes the write observer of the old snapshot manager; started and sent set false let
        // GlobalSnapshotManager register again.
        field(Class.forName("androidx.compose.runtime.snapshots.SnapshotKt"), "globalWriteObservers").set(null, emptyList<Any>())
        for (flag in listOf("started", "sent")) (field(Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager"), flag).get(null) as AtomicBoolean).set(false)
    }

    /**
     * Private field of type made accessible; throws NoSuchFieldException when the name is absent.
     */
    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
}
