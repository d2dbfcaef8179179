package com.zenlefen.kb_project

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.applovin.mediation.ads.MaxFullscreenAd
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The ads of the chat screen, from the app's start: the banner over the chat with its remove-ads
 * link, the interstitial on leaving the chat, and the listen heartbeat it reports.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ChatAdsTest {
    companion object {
        private const val USER = "chat-ads-user"

        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** From the launcher to Main, then into Aria's chat as a tap on her card does. */
    private fun openChat(run: StartRun): ChatActivity {
        val screens = run.follow()
        // The update prompt, when it shows, goes first; once it is put away Main settles consent.
        ShadowDialog.getLatestDialog()?.dismiss()
        run.idle(2000)
        val dialogue = runBlocking {
            GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1001", "", 1)).result!!
        }
        ARouterUtil.toChat("b1001", dialogue, 1)
        val intent = generateSequence { started(run) }.first { it.component?.className == ChatActivity::class.java.name }
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().visible().get().also { run.idle(3000) }
    }

    /** The next screen the app starts (ARouter starts it after its interceptors, off the main thread). */
    private fun started(run: StartRun): Intent? {
        repeat(50) { shadowOf(app).nextStartedActivity?.let { return it }; run.idle(100) }
        return null
    }

    @Test
    fun bannerShowsForAFreeUserAndRemoveAdsOpensPro() {
        StartRun(userToken = USER).use { run ->
            val chat = openChat(run)
            assertTrue(chat.mBind.linearLayout.visibility == View.VISIBLE)
            assertTrue("the banner holds its ad", chat.mBind.frameLayout.childCount > 0)
            chat.mBind.progressBar.performClick()
            assertEquals("com.zenlefen.kb_home.ui.ProBActivity", started(run)?.component?.className)
        }
    }

    @Test
    fun leavingTheChatShowsTheExitInterstitialThenCloses() {
        StartRun(userToken = USER).use { run ->
            val chat = openChat(run)
            chat.mBind.answer.performClick()
            run.idle(2000)
            val close = chat.window.decorView.findViewWithTag<View>(MaxFullscreenAd.CLOSE_TAG)
            assertFalse("the chat waits for the ad", chat.isFinishing)
            close.performClick()
            run.idle(2000)
            assertTrue(chat.isFinishing)
        }
    }

    @Test
    fun listeningIsReportedEveryMinute() {
        StartRun(userToken = USER).use { run ->
            val chat = openChat(run)
            val server = run.server
            val listens = { server.reports("adjust").filter { it.get("event_name")?.asString == "chat_listen" } }
            assertTrue(listens().isEmpty())
            repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); run.idle(1000) }
            assertEquals(listOf(chat.mDialogUeBean.dialogueId, chat.mDialogUeBean.dialogueId), listens().map { it.get("dialogue_id").asString })
        }
    }
}
