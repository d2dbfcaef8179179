package com.zenlefen.kb_user

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.util.FcmManager
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.UpAdjustUtil
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import unnamed.commonModule
import java.time.Duration

/** The background reports (push token binding, adjust heartbeat) reach the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BackgroundReportsTest {
    companion object {
        const val USER = "links-user"
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StubServer("", USER)

    @Before fun start() {
        server.start(StartRun.port)
        MmkvStore.getInstance().putValue("user_token", USER)
        Utils.init(app)
        stopKoin()
        startKoin { androidContext(app); modules(commonModule) }
    }

    @After fun stop() { server.stop(); stopKoin() }

    private fun <T : Any> waitFor(what: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            what()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun fcmTokenIsBoundAndTheHeartbeatIsReported() {
        FcmManager.uploadToken("fcm-token-1")
        UpAdjustUtil.upAdjust("heartbeat", mapOf("n" to "1"))
        assertEquals("fcm-token-1", waitFor { server.pushClientId(USER)?.ifEmpty { null } })
        val report = waitFor { server.reports("adjust").firstOrNull() }
        assertEquals("heartbeat", report.get("event_name").asString)
    }
}
