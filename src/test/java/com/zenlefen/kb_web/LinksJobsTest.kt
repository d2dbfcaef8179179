/*
 * Drives the app from its launch under Robolectric against a test server on StartRun.port. It
 * checks where push payloads, launch and deferred links, the notification centre, the web bridge,
 * toCommon routes and the Pro page's legal links lead. Each test holds a StartRun in use, so the
 * run is closed when the test ends, and follows the screens the run starts. Robolectric records a
 * start without creating the screen, so next takes the app's next recorded start and builds that
 * activity from its intent. Screen lists pass through names, which drops the lifetime offers so
 * the expected order holds whether an offer opens or not.
 */
package com.zenlefen.kb_web

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenlefen.kb_common.bean.AbTestTiming
import com.zenlefen.kb_common.network.repo.CommonRepo
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_home.ui.ProBActivity
import com.zenlefen.kb_home.ui.ProComposeActivity
import com.zenlefen.kb_project.open
import com.zenlefen.kb_web.ui.WebActivity
import com.zenlefen.kotlinbox.MainActivity
import com.zenlefen.kotlinbox.MyApplication
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
import java.net.URL

/** Push notifications, deep links, the notification centre and web pages, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LinksJobsTest {
    companion object {
        /**
         * Token that makes a run start as a signed-in user; the tests that pass it expect main to
         * open, and the one without it reaches login.
         */
        private const val USER = "links-user"

        /**
         * Reads StartRun.port once before the class's tests, so whatever that read settles is in
         * place before any test's application starts and every link below uses the same port.
         */
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    /**
     * The application Robolectric built for the current test; its package name tells the app's own
     * starts apart from others in next.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The screens a run opened, the lifetime offers that open over main for a free user left aside. */
    private fun names(screens: List<Activity>) = screens.map { it.javaClass.simpleName } - setOf("LifetimeActivity", "BackLifetimeActivity")

    /** The next screen of the app that opens while the looper runs, built from its intent. */
    private fun StartRun.next(): Activity {
        // Tries up to 150 times, idling the run between tries, so a screen started late by a
        // server answer or a delay is still caught; after that the test fails.
        repeat(150) {
            // nextStartedActivity removes the intent it returns, so a start of another package (a
            // browser for a web address, say) is dropped and the next round looks at the following
            // start.
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }?.let {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(it.component!!.className) as Class<Activity>
                // setup drives the activity through its start to resumed with the very intent that
                // started it, so its extras and data are read as in a real start.
                return Robolectric.buildActivity(type, it).setup().visible().get()
            }
            idle(100)
        }
        throw AssertionError("no screen opened")
    }

    @Test
    fun pushWithABotOpensItsChatAndReportsTheOpening() {
        StartRun(userToken = USER).use { run ->
            val payload = JSONObject().put("pushType", "1").put("botId", "b1002").put("recordId", "r7")
            // launch is applied to the launch intent, here adding the push payload as JSON text,
            // and follow returns the screens the run opened in order.
            val screens = run.follow(launch = { putExtra("payload", payload.toString()) })
            assertEquals(listOf("ADActivity", "MainActivity", "ChatActivity"), names(screens))
            // The chat screen carries the push's botId as its ar_botid extra.
            assertEquals("b1002", screens.last().intent.getStringExtra("ar_botid"))
            // single fails on none or on two reports, so the opening is reported exactly once, and
            // that report carries the push's recordId.
            assertEquals("r7", run.server.reports("push").single().get("recordId").asString)
        }
    }

    /** The launch link's target; then the botId of Adjust's deferred link, handed to the main screen. */
    @Test
    fun deepLinksOpenTheirTargets() {
        StartRun(userToken = USER).use { run ->
            val link = Uri.parse("?url=" + Uri.encode("link?target=check_in&cid=3"))
            assertEquals(listOf("ADActivity", "MainActivity", "TaskActivity"), names(run.follow(launch = { data = link })))
            // Delivers a deferred link's botId through the application's callback once the launch
            // has settled; a new screen should start with that botId as ar_botid.
            MyApplication.deepLinkCallback!!.onDeepLinkReceived("b1003")
            assertEquals("b1003", run.next().intent.getStringExtra("ar_botid"))
        }
    }

    @Test
    fun notificationOpensItsDetail() {
        StartRun(userToken = USER).use { run ->
            val main = run.follow().first { it is MainActivity }
            // The chat tab is shown and the looper idled before rl_center is looked up and
            // clicked, so that view is taken from the tab page now on screen.
            main.findViewById<View>(R.id.iv_chat).performClick()
            run.idle()
            main.findViewById<View>(R.id.rl_center).performClick()
            val centre = run.next()
            assertEquals("NotifyActivity", centre.javaClass.simpleName)
            val list = centre.findViewById<RecyclerView>(R.id.rv_notify)
            // The list fills from a server answer, so up to 50 short idles wait for its first row
            // before that row is clicked.
            repeat(50) { if (list.childCount == 0) run.idle(100) }
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val detail = run.next()
            assertEquals("NotifyDetailActivity", detail.javaClass.simpleName)
            // The detail shows the title of the first notification in the list.
            assertEquals("New characters", detail.findViewById<TextView>(R.id.tv_notify_title).text.toString())
        }
    }

    @Test
    fun webPageLoadsItsLinkAndTheBridgeEntersTheDialogue() {
        StartRun(userToken = USER).use { run ->
            val link = "http://127.0.0.1:${StartRun.port}/terms"
            // WebActivity is built directly with its web_link extra rather than reached through
            // the app's start; the run still supplies the server and next.
            val web = Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("web_link", link))
                .setup().visible().get()
            // The shadow records the URL handed to the WebView, so the check does not depend on
            // the page loading.
            assertEquals(link, shadowOf(web.mWebView as WebView).lastLoadedUrl)
            // Calls the bridge object the page's script would call; enterDialogue should start a
            // chat for the given bot.
            web.WebAppInterface().enterDialogue("b1001")
            val chat = run.next()
            assertEquals("ChatActivity", chat.javaClass.simpleName)
            assertEquals("b1001", chat.intent.getStringExtra("ar_botid"))
        }
    }

    /** toCommon's links: web addresses, the task alias (behind sign-in from the profile), raw routes. */
    @Test
    fun commonLinksOpenTheirScreens() {
        // No token: the run starts signed out, and user_token is also set empty so toCommon's
        // sign-in check finds no user.
        StartRun().use { run ->
            MmkvStore.getInstance().putValue("user_token", "")
            // A web address opens the web screen with the address as its web_link.
            ARouterUtil.toCommon(app, "https://example.org/a", 0, 1)
            assertEquals("https://example.org/a", run.next().intent.getStringExtra("web_link"))
            // The task alias with no user leads to login and sets GlobalState.taskTab, which
            // StartPathTest shows brings main back on the Me page after sign-in.
            ARouterUtil.toCommon(app, "/kb_home/ui/tasks", 0, 16)
            assertEquals("LoginActivity", run.next().javaClass.simpleName)
            assertTrue(GlobalState.taskTab)
            // A raw route opens its activity directly.
            ARouterUtil.toCommon(app, "/kb_chat/ui/NotifyActivity", 0, 1)
            assertEquals("NotifyActivity", run.next().javaClass.simpleName)
        }
    }

    /** The Pro page's legal line (its bundled words, as the server sends none), on the classic page and on the
     *  Compose one the A/B answer newSubscriptionPage opens: each link opens its page. */
    @Test
    @Config(qualifiers = "w400dp-h800dp-mdpi")
    fun proPageLegalLinksOpenTheirPages() {
        StartRun(userToken = USER).use { run ->
            run.follow()
            // false checks ProBActivity; true first turns on the server's A/B flag and then checks
            // ProComposeActivity.
            for (compose in listOf(false, true)) {
                if (compose) {
                    run.server.setAbFlag("newSubscriptionPage", true)
                    // runBlocking lets the A/B refresh finish, with the repository taken from
                    // Koin, before toPro picks the page to open.
                    runBlocking { CommonViewModel(GlobalContext.get().get<CommonRepo>(), app).refreshAbConfig(AbTestTiming.COLD_START) }
                }
                ARouterUtil.toPro(19)
                // open yields the activity of the given class that toPro started.
                val pro = run.open(if (compose) ProComposeActivity::class.java else ProBActivity::class.java)
                for ((word, page) in listOf("Privacy Policy" to "privacy.html", "Terms of Service" to "terms.html")) {
                    // A tap at the middle of the word.
                    val (x, y) = if (compose) composeWordAt(pro, word) else wordAt(pro.findViewById(com.zenlefen.kb_home.R.id.tv_privacy), word)
                    // Down and up share one event time, so the pair reads as a tap and not as a
                    // long press.
                    val t = SystemClock.uptimeMillis()
                    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                        // Sent to the decor view, the touch goes down the view tree as a finger's
                        // would, so the link span or Compose link at that point receives it.
                        pro.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
                    // The tapped link started a WebActivity; the URL it loaded is read from its
                    // WebView's shadow.
                    val link = shadowOf(run.open(WebActivity::class.java).mWebView as WebView).lastLoadedUrl
                    assertTrue(link.endsWith("/$page"))
                    // The link's page as the server stand-in serves it on this run's port.
                    assertTrue(URL("http://127.0.0.1:${StartRun.port}" + URL(link).path).readText().contains("<h1>$word</h1>"))
                }
            }
        }
    }

    /** The middle of [word] in [line], in window pixels. */
    private fun wordAt(line: TextView, word: String): Pair<Float, Float> {
        // Offset of the word's middle character, e.g. Terms of Service starting at offset 30 gives
        // 30 + 16 / 2 = 38.
        val i = line.text.indexOf(word) + word.length / 2
        // Layout positions are relative to the text area, so the view's window position and
        // padding are added to them.
        val at = IntArray(2).also { line.getLocationInWindow(it) }
        val row = line.layout.getLineForOffset(i)
        // x is where that character starts on its line; y is halfway between the line's top and
        // bottom.
        return at[0] + line.totalPaddingLeft + line.layout.getPrimaryHorizontal(i) to
            at[1] + line.totalPaddingTop + (line.layout.getLineTop(row) + line.layout.getLineBottom(row)) / 2f
    }

    /** The middle of [word] in the Compose text of [screen] that holds it, in window pixels. */
    private fun composeWordAt(screen: Activity, word: String): Pair<Float, Float> {
        // Depth-first search for the first view that is a Compose root, which owns the semantics
        // tree.
        fun find(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Unmerged nodes are used so the text node itself is found and not the parent it would
        // merge into; the first node whose Text values contain the word wins.
        val node = find(screen.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { word in it.text } }
        // GetTextLayoutResult puts the node's text layout into the list, giving character boxes in
        // the node's own coordinates.
        val text = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        val box = text.getBoundingBox(text.layoutInput.text.indexOf(word) + word.length / 2)
        // The box centre is shifted by the node's window position to give window pixels for
        // dispatchTouchEvent.
        return node.positionInWindow.x + box.center.x to node.positionInWindow.y + box.center.y
    }
}
