/*
 * Drives the app in Robolectric against a local stub server: creating a StartRun starts that
 * server on the shared port and creates the manifest's content providers, and follow() then opens
 * the launcher screen and each app screen started after it. Screens are followed one at a time:
 * each new screen is built only after the looper has been run until the previous screen starts
 * another intent or stays quiet. idle() and until() run the same looper steps so that a test can
 * wait for network answers, and close() must end each run so the next run gets a fresh server.
 */
package com.zenlefen.kotlinbox

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.util.MmkvStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import java.net.ServerSocket
import java.net.URI
import java.time.Duration

/**
 * Runs the app from its launcher activity against the API stand-in and follows the screens it
 * opens: the start command and the start-path tests share it.
 */
class StartRun(blockedRegion: String = "", userToken: String = "") : AutoCloseable {
    companion object {
        /**
         * One loopback port for the whole JVM, since the app builds its Retrofit client once from
         * kotlinbox.baseUrl; -Dstart.port picks it, else a free one is taken.
         */
        val port: Int = System.getProperty("kotlinbox.baseUrl")?.let { URI(it).port }
            ?: (Integer.getInteger("start.port", 0).takeIf { it > 0 } ?: ServerSocket(0).use { it.localPort })
                .also { System.setProperty("kotlinbox.baseUrl", "http://127.0.0.1:$it/") }
    }

    val server = StubServer(blockedRegion, userToken)
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The followed screens' controllers, with which a test moves them as leaving the app does. */
    val controllers = mutableListOf<ActivityController<Activity>>()

    init {
        // The server starts, and the token is stored, before any provider or screen is created. An
        // empty userToken stores nothing, so any token already stored stays.
        server.start(port)
        if (userToken.isNotEmpty()) MmkvStore.getInstance().putValue("user_token", userToken)
        // As Android does at process start: the default process is named after the package, and
        // each content provider the manifest declares is created (androidx.startup's initializers).
        if (app.applicationInfo.processName == null) app.applicationInfo.processName = app.packageName
        // providers is null when the manifest declares none, and then no provider is created. Each
        // provider is built by its class name and has create() called on it.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create()
        }
    }

    /**
     * Opens the launcher activity, then each activity that the app starts, until one stays for
     * [quietMillis]; [onLeave] sees each screen as it stands when the next opens (or at the end).
     * [launch] adds to the launcher's intent what a push or a link brings (extras, data).
     */
    fun follow(quietMillis: Long = 8000, launch: Intent.() -> Unit = {}, onLeave: (Activity) -> Unit = {}): List<Activity> {
        // Frames run only as the clock moves, so the screens' endless animations can't keep the looper busy.
        ShadowChoreographer.setPaused(true)
        // If the package has no launch intent, no screen is opened and the list comes back empty.
        val screens = mutableListOf<Activity>()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)?.apply(launch)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // Each controller is kept before setup, so a test can still move a screen after the
            // loop has gone on to the next one.
            val activity = Robolectric.buildActivity(type, intent).also { controllers += it }.setup().visible().get()
            screens += activity
            intent = nextStarted(quietMillis)
            // onLeave runs only after nextStarted returns. For example, if Splash starts Main and
            // Main then stays 8000 ms, onLeave(Splash) runs once Main's intent is seen, and
            // onLeave(Main) runs after the quiet period.
            onLeave(activity)
        }
        return screens
    }

    /** Runs the main looper (and the clock) in small steps while the app's network calls answer. */
    fun idle(millis: Long = 1000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) step()
    }

    /** Idles until [done] holds, at most [seconds]: 15 for one answer, 30 for a chain of them. */
    fun until(seconds: Int = 15, done: () -> Boolean) {
        // done() is checked before each 100 ms idle, so seconds=15 gives at most 150 rounds. On
        // timeout the method simply returns without failing, so the caller must check the state
        // itself.
        repeat(seconds * 10) { if (done()) return; idle(100) }
    }

    private fun step() {
        // Each step moves the looper clock 50 ms and runs the tasks that are then due. The 10 ms
        // real sleep gives OkHttp's threads time to deliver answers to the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun nextStarted(quietMillis: Long): Intent? {
        val end = System.currentTimeMillis() + quietMillis
        while (System.currentTimeMillis() < end) {
            step()
            // Only the app's own screens are followed; an intent for another app (a sign-in or
            // store page) is passed over.
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }?.let { return it }
        }
        return null
    }

    /** Calls still in flight are dropped first, so none of them reaches the next run's server. */
    override fun close() {
        RetrofitManager.okHttpClient.dispatcher.cancelAll()
        server.stop()
    }
}
