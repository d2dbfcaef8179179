package com.zenlefen.kb_user

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.zenlefen.kb_common.growth.DefaultGrowthTracker
import com.zenlefen.kb_common.growth.GrowthCommonFields
import com.zenlefen.kb_common.growth.GrowthEvent
import com.zenlefen.kb_common.growth.GrowthTrackConfig
import com.zenlefen.kb_common.growth.GrowthTrackResult
import com.zenlefen.kb_common.growth.GrowthTrackTransport
import com.zenlefen.kb_common.util.FcmManager
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kotlinbox.MainActivity
import com.zenlefen.kotlinbox.MyFirebaseMessagingService
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The background reports (launch, age signals and app/init, push token binding, growth events) reach the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BackgroundReportsTest {
    companion object {
        const val USER = "links-user"
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private fun <T : Any> StartRun.waitFor(what: () -> T?): T {
        repeat(150) { what()?.let { return it }; idle(100) }
        throw AssertionError("timed out")
    }

    @Test
    fun startSendsItsReportsAndANewPushTokenIsBound() {
        StartRun(userToken = USER).use { run ->
            // No Play Store here: its age signals service can't be bound, as on a phone without it.
            shadowOf(ApplicationProvider.getApplicationContext<Application>())
                .declareActionUnbindable("com.google.android.finsky.ageverification.BIND")
            assertTrue(run.follow().any { it is MainActivity })
            // The launch, the heartbeat and, with no age signals to be had, their error go to adjust/callback;
            // app/init still goes out, with the status unknown.
            val events = listOf("open_app", "app_launch_heart", "PlayAgeSignals_Error")
            run.waitFor { run.server.reports("adjust").map { it.get("event_name").asString }.takeIf { it.containsAll(events) } }
            val launch = run.server.reports("adjust").first { it.get("event_name").asString == "open_app" }
            assertEquals("cold_start", launch.get("launch_type").asString)
            val init = run.waitFor { run.server.reports("init").firstOrNull() }
            assertEquals("UNKNOWN", init.getAsJsonObject("ageSignals").get("ageSignalsStatus").asString)
            // A new FCM token is kept for the next sign-in, which uploads it as below.
            Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")
            FcmManager.uploadToken(MmkvStore.getInstance().getString("important_fcm_token"))
            assertEquals("fcm-token-1", run.waitFor { run.server.pushClientId(USER)?.ifEmpty { null } })
        }
    }

    /** After the start the app is in the foreground; leaving it and coming back to Main is a hot start. */
    @Test
    fun comingBackToTheAppReportsAHotStart() {
        StartRun(userToken = USER).use { run ->
            run.follow()
            val app = ProcessLifecycleOwner.get().lifecycle
            assertTrue(app.currentState.isAtLeast(Lifecycle.State.STARTED))
            // Leaving stops every screen (the finished splash too, which a phone has destroyed by now).
            run.controllers.forEach { it.pause().stop() }
            run.idle(1500)
            assertEquals(Lifecycle.State.CREATED, app.currentState)
            run.controllers.last { it.get() is MainActivity }.restart().resume()
            run.waitFor { run.server.reports("adjust").firstOrNull { it.get("event_name").asString == "open_app" && it.get("launch_type").asString == "hot_start" } }
        }
    }

    /** A growth batch the event service refuses for good (HTTP 400) is dropped, so the events after it still go out. */
    @Test
    fun aGrowthBatchRefusedForGoodIsDroppedAndTheNextEventGoesOut() = runBlocking {
        val sent = mutableListOf<String>()
        val service = object : GrowthTrackTransport {
            override suspend fun sendBatch(config: GrowthTrackConfig, events: List<GrowthEvent>): GrowthTrackResult {
                sent += events.map { it.eventId }
                return if (events.first().eventId == "refused") GrowthTrackResult.Failure(400) else GrowthTrackResult.Success
            }
        }
        val fields = GrowthCommonFields("1.0", "15", "phone", "1080x1920", "en", "device", "session", "wifi", USER, "US")
        val tracker = DefaultGrowthTracker(GrowthTrackConfig("app", "http://127.0.0.1/", true), { fields }, service, { 0L }) { "uuid" }
        tracker.track(USER, "refused", extraParams = emptyMap())
        tracker.flush()
        tracker.track(USER, "chat_start", extraParams = emptyMap())
        tracker.flush()
        assertEquals(listOf("refused", "chat_start"), sent)
    }
}
