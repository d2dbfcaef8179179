/*
 * Walks the chat-limit ad-free banner end to end in one test. It records six interstitials through
 * LocalChatLimitBannerPolicy, opens the chat with StartRun, and checks that the banner shows and
 * that its show is reported with the banner's cycle id. It then checks that the policy restores
 * the same banner, that the button opens ProBActivity, and that the cross hides it and is
 * reported. The growth reports are read from StartRun's server, and the policy's answers are read
 * back through queryBanner after each step.
 */
package com.zenlefen.kb_project

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.lorverel.ai.di.DI
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_iaa.IaaChatLimitBanner
import com.zenlefen.kb_iaa.IaaChatLimitBannerDisplay
import com.zenlefen.kb_iaa.IaaChatLimitBannerResult
import com.zenlefen.kb_iaa.LocalChatLimitBannerPolicy
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The chat limit's ad-free banner, from the app's start: after six chat-limit interstitials in a
 * day it shows in the chat, its show reaches the controller (the growth report and the local
 * policy), its button opens Pro as the ad-free banner's source, and its cross puts it away for its
 * cooldown. (FanIaa's local banner store outlives a test, so one test walks the whole banner.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ChatAdFreeBannerTest {
    companion object {
        /**
         * Reading StartRun.port here runs StartRun's companion initialisation before any session
         * is built.
         */
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The getter resolves the policy from DI.koin each time it is read, not once when the class is
     * created.
     */
    private val policy get() = DI.koin.get<LocalChatLimitBannerPolicy>()

    /** Taps the Compose element showing [text] (or described so) in [view], as a click on it does. */
    private fun tap(view: View, text: String) {
        // Depth-first search that returns the first node whose text or content description
        // contains the wanted string.
        fun SemanticsNode.find(): SemanticsNode? =
            if ((config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).contains(text)) this
            else children.firstNotNullOfOrNull { it.find() }
        // Expects the Compose root to be the first child of the given view group.
        val root = (view as ViewGroup).getChildAt(0) as RootForTest
        // Calls the matched node's click action directly. The !! fails the test when no node
        // matches or the node has no action.
        root.semanticsOwner.rootSemanticsNode.find()!!.config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Keeps the growth reports whose event_id equals the event and returns their extra_params
     * objects.
     */
    private fun growth(run: StartRun, event: String) =
        run.server.reports("growth").filter { it.get("event_id").asString == event }.map { it.getAsJsonObject("extra_params") }

    /** Idles until [event]'s growth report has reached the stand-in, at most 15 s. */
    private fun reported(run: StartRun, event: String) { repeat(150) { if (growth(run, event).isNotEmpty()) return; run.idle(100) } }

    @Test
    fun adFreeBannerShowsReportsItsShowOpensProAndCloses() {
        StartRun(userToken = "ad-free-user").use { run ->
            // Six interstitials today, as the chat limit's backend records each one.
            val chat = run.openChat {
                // Records six completed interstitials for the signed-in user, each with its own
                // id, through the block openChat takes.
                runBlocking { repeat(6) { policy.recordInterstitialCompleted(UserUtil.getUserId(), "interstitial-$it") } }
            }
            val banner = chat.mBind.composeChatAdFreeBanner
            assertTrue(banner.isShown && banner.height > 0)
            // The !! fails if the chat holds no banner state. The cycle id here ties the later
            // reports and queries to this banner.
            val cycle = chat.chatAdFreeBannerState.value!!.cycleId
            reported(run, "ad_free_popup_show")
            // Exactly one show report is expected, and it carries this banner's cycle id.
            assertEquals(listOf(cycle), growth(run, "ad_free_popup_show").map { it.get("cycle_id").asString })
            // Marked shown, the same banner comes back when the chat is entered again.
            val again = runBlocking { policy.queryBanner(UserUtil.getUserId()) } as IaaChatLimitBannerResult.Visible
            // Once shown, the banner comes back for the same cycle with the Restore display.
            assertEquals(IaaChatLimitBanner(cycle, IaaChatLimitBannerDisplay.Restore), again.banner)

            tap(banner, app.getString(R.string.chat_limit_ad_free_action))
            val pro = run.started()!!
            assertEquals("com.zenlefen.kb_home.ui.ProBActivity", pro.component?.className)
            // ar_from defaults to 0 when missing, so a missing extra fails this check.
            assertEquals(59, pro.getIntExtra("ar_from", 0))

            // Its cross hides it, and a closed banner waits out its cooldown: asking again finds none.
            tap(banner, app.getString(R.string.txt_close))
            run.idle(1000)
            // After the tap on the cross and one second of idling, the banner is GONE rather than
            // just invisible.
            assertEquals(View.GONE, banner.visibility)
            reported(run, "ad_free_popup_close")
            assertEquals(listOf(cycle), growth(run, "ad_free_popup_close").map { it.get("cycle_id").asString })
            // Within its cooldown, the closed banner is reported as Hidden.
            assertEquals(IaaChatLimitBannerResult.Hidden, runBlocking { policy.queryBanner(UserUtil.getUserId()) })
        }
    }
}
