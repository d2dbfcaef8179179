/*
 * Three Robolectric checks of the chat screen's ads. Each one starts the app through StartRun with
 * one fixed user token and opens a chat from there. The banner check reads views off the
 * activity's binding and inspects the last started intent after a click. The exit check waits for
 * the interstitial's preload, closes the shown ad through its close tag, and compares the gem
 * balance fetched from the server before and after. The heartbeat check moves the main looper's
 * clock on by whole minutes and reads the events the server recorded. Every run is closed by use.
 */
package com.zenlefen.kb_project

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.applovin.mediation.ads.MaxFullscreenAd
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlinx.coroutines.runBlocking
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
        /**
         * Passed to every StartRun here, so all three tests act as the same user.
         */
        private const val USER = "chat-ads-user"

        /**
         * Reading the property once before any test makes StartRun's one-time setup happen before
         * the first run. The value itself is not used.
         */
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Whether [chat]'s exit interstitial is prepared, which takes its preload two server answers. */
    private fun exitAdReady(chat: ChatActivity) = chat.chatExitInterstitial?.let {
        (it.javaClass.getDeclaredField("preparedAds").apply { isAccessible = true }.get(it) as Map<*, *>).isNotEmpty()
    } == true

    @Test
    fun bannerShowsForAFreeUserAndRemoveAdsOpensPro() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            // The banner frame must be visible, and the next check also needs an ad view added
            // inside it.
            assertTrue(chat.mBind.flChatBanner.visibility == View.VISIBLE)
            assertTrue("the banner holds its ad", chat.mBind.flChatBannerAd.childCount > 0)
            chat.mBind.tvChatBannerRemoveAds.performClick()
            // The pro page is matched by its class name as a string, because this file has no
            // reference to that class.
            assertEquals("com.zenlefen.kb_home.ui.ProBActivity", run.started()?.component?.className)
        }
    }

    @Test
    fun leavingTheChatShowsTheExitInterstitialThenCloses() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            // Each call blocks the test thread on a fresh balance request. The !! fails the test
            // if the answer carries no result.
            val gems = { runBlocking { RetrofitManager.getService(CommonApi::class.java).getGems().result!! } }
            val before = gems()
            // Leaving before the ad is prepared leaves without it.
            run.until { exitAdReady(chat) }
            chat.mBind.ivBack.performClick()
            // Gives the ad two seconds to attach to the chat's window after back is tapped.
            run.idle(2000)
            // The ad's view is looked up in the chat's own decor view by the library's close tag.
            // If no ad were shown, close would be null and the click below would throw.
            val close = chat.window.decorView.findViewWithTag<View>(MaxFullscreenAd.CLOSE_TAG)
            // Back was tapped, but the chat only finishes once the ad is closed.
            assertFalse("the chat waits for the ad", chat.isFinishing)
            close.performClick()
            run.idle(2000)
            assertTrue(chat.isFinishing)
            // An interstitial pays nothing.
            assertEquals(before, gems())
        }
    }

    @Test
    fun listeningIsReportedEveryMinute() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            val server = run.server
            // Keeps only the recorded events named chat_listen. Other events the server receives
            // are ignored.
            val listens = { server.reports("adjust").filter { it.get("event_name")?.asString == "chat_listen" } }
            assertTrue(listens().isEmpty())
            // Each round moves the main looper's clock on by 60 s, so timers posted for a minute
            // fire. It then idles 1 s of real time so their report requests reach the server. Two
            // rounds should give exactly two events.
            repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); run.idle(1000) }
            // Both events carry the open dialogue's id, in the order they were sent.
            assertEquals(listOf(chat.mDialogUeBean.dialogueId, chat.mDialogUeBean.dialogueId), listens().map { it.get("dialogue_id").asString })
        }
    }
}
