package com.zenlefen.kb_user

import com.zenlefen.kb_common.util.FcmManager
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kotlinbox.MyFirebaseMessagingService
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The background reports (launch report, push token binding) reach the API stand-in. */
@RunWith(RobolectricTestRunner::class)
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
    fun startReportsTheLaunchAndANewPushTokenIsBound() {
        StartRun(userToken = USER).use { run ->
            run.follow()
            val launch = run.waitFor { run.server.reports("adjust").firstOrNull { it.get("event_name").asString == "open_app" } }
            assertEquals("cold_start", launch.get("launch_type").asString)
            // A new FCM token is kept for the next sign-in, which uploads it as below.
            Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")
            FcmManager.uploadToken(MmkvStore.getInstance().getString("important_fcm_token"))
            assertEquals("fcm-token-1", run.waitFor { run.server.pushClientId(USER)?.ifEmpty { null } })
        }
    }
}
