/*
 * Checks where the launcher's start leads for new, signed-in and blocked-region users, and that
 * the screens on that path can be used on a 360 by 740 dp phone. Each test opens a StartRun,
 * follows the screens it starts and reads them through their views, fragments, dialogs and toasts.
 * The size check walks each window with unusable. It flags shown controls and texts that have no
 * size, that the screen cuts off outside a scrolling parent, or that are clickable but would not
 * get a touch at their centre. reaches decides the last of these by handing the touch down the
 * tree as ViewGroup does.
 */
package com.zenlefen.kotlinbox

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_project.open
import com.zenlefen.kb_project.ui.BotDetailActivity
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kb_project.tap
import com.zenlefen.kb_user.ui.EmailLoginActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** The start path from the launcher, against the API stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class StartPathTest {
    companion object {
        /**
         * Token that makes a run start signed in.
         */
        private const val USER = "start-path-user"
        /**
         * Offers that may open over main for a free user; leaving them out keeps the expected
         * lists the same whether one opens or not.
         */
        private val OFFERS = setOf("LifetimeActivity", "BackLifetimeActivity")

        /**
         * Read once before the tests, so whatever it settles is in place before any application
         * starts.
         */
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    /** The screens a run opened, the lifetime offers that open over main for a free user left aside. */
    private fun screens(run: StartRun) = run.follow().map { it.javaClass.simpleName } - OFFERS

    @Test
    fun newUserGoesFromSplashToLogin() {
        // distinct keeps one entry for a screen that the run reports more than once.
        StartRun().use { assertEquals(listOf("ADActivity", "LoginActivity"), screens(it).distinct()) }
    }

    @Test
    fun signedInUserReachesMainAndItsFourTabs() {
        StartRun(userToken = USER).use { run ->
            // A free user's lifetime offer opens over main; main stays under it.
            val main = run.follow().first { it is MainActivity } as FragmentActivity
            val tabs = listOf(
                R.id.iv_chat to "com.zenlefen.kb_project.ui.ChatFragment",
                R.id.iv_land to "com.zenlefen.kb_navigation.ui.LandFragment",
                R.id.iv_me to "com.zenlefen.kb_me.ui.MeFragment",
                R.id.iv_home to "com.zenlefen.kb_home.ui.HomeFragment",
            )
            // Each click is followed by idle so the fragment transaction has committed; the
            // fragment is looked up by its class name, which serves as its tag.
            for ((tab, fragment) in tabs) {
                main.findViewById<View>(tab).performClick()
                run.idle()
                // The class name is the assertion message, naming the tab that failed.
                assertTrue(fragment, main.supportFragmentManager.findFragmentByTag(fragment)!!.isVisible)
            }
            // A request whose answer fails to read shows a "Data error" toast (the Land tab's archive did).
            assertEquals(0, ShadowToast.shownToastCount())
        }
    }

    /** A sign-in started from the profile's tasks link (it sets taskTab) brings main back on the Me tab's page. */
    @Test
    fun signInFromTheTasksLinkShowsTheMePage() {
        StartRun(userToken = USER).use { run ->
            val main = run.follow().first { it is MainActivity } as FragmentActivity
            // GlobalState is not reset between tests, so taskTab is set only around the posted
            // sign-in event and cleared before the assertion.
            GlobalState.taskTab = true
            EventBus.getDefault().post(LoginSuccessEvent())
            run.idle()
            GlobalState.taskTab = false
            assertTrue(main.supportFragmentManager.findFragmentByTag("com.zenlefen.kb_me.ui.MeFragment")?.isVisible == true)
        }
    }

    @Test
    fun blockedRegionShowsTheStayPage() {
        // The device's own country is named as blocked, so the run is in a blocked region whatever
        // locale the JVM has.
        StartRun(blockedRegion = Locale.getDefault().country, userToken = USER).use {
            assertEquals(listOf("ADActivity", "StayActivity"), screens(it))
        }
    }

    @Test
    fun updatePromptShowsOverMain() {
        StartRun(userToken = USER).use { run ->
            assertEquals(listOf("ADActivity", "MainActivity"), screens(run))
            // The latest dialog shown is the update prompt over main.
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertTrue(texts(dialog.window!!.decorView).any { it.contains("Bug fixes and a smoother chat.") })
        }
    }

    /**
     * A walk by touch from the start on a phone of 360 by 740 dp: sign-in and its email page, then for a
     * signed-in user main, what opens over it, each tab, and from the first home card its chat and profile.
     * Each control or text shown there has a size, lies on the screen (or on a list that scrolls) and, where
     * it is tapped, takes a touch at its centre.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun screensFromTheStartFitAPhoneOf360By740() {
        // Faults from all screens are gathered and asserted once at the end, so one run lists
        // every problem instead of stopping at the first.
        val faults = mutableListOf<String>()
        fun check(where: String, root: View) {
            // Frames lay out what changed, till an answer that came in late (a view just shown) is laid out too.
            for (i in 1..20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (!root.isLayoutRequested) break }
            faults += unusable(root).map { "$where: $it" }
        }
        StartRun().use { run ->
            val login = run.follow().last()
            check("login", login.window.decorView)
            tap(login.findViewById(R.id.ll_email))
            check("email login", run.open(EmailLoginActivity::class.java).window.decorView)
        }
        StartRun(userToken = USER).use { run ->
            val main = run.follow { check(it.javaClass.simpleName, it.window.decorView) }.first { it is MainActivity }
            ShadowDialog.getShownDialogs().forEach { check("update prompt", it.window!!.decorView) }
            for (tab in listOf(R.id.iv_home, R.id.iv_chat, R.id.iv_land, R.id.iv_me)) {
                tap(main.findViewById(tab))
                // The long idle gives the tab's content time to arrive from the server before the
                // check.
                run.idle(2000)
                check(main.resources.getResourceEntryName(tab), main.window.decorView)
            }
            // Home's first character card opens its chat, whose avatar opens the profile.
            tap(main.findViewById(R.id.iv_home))
            // Up to 50 tries, idling between them, until the shown home list has a first row;
            // firstNotNullOf throws if none appears.
            val card = (1..50).firstNotNullOf {
                run.idle(200)
                views(main.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.list && it.isShown }
                    ?.findViewHolderForAdapterPosition(0)?.itemView
            }
            tap(card)
            val chat = run.open(ChatActivity::class.java)
            check("chat", chat.window.decorView)
            tap(chat.mBind.ivAvatar)
            check("profile", run.open(BotDetailActivity::class.java).window.decorView)
        }
        assertEquals(emptyList<String>(), faults)
    }

    /** The views of [root]'s window that a person can't use: 0 px, off the screen, or out of a touch's reach. */
    private fun unusable(root: View): List<String> {
        val out = mutableListOf<String>()
        // A view under any scrolling parent may lie partly off screen by design, so it is never
        // flagged as off the screen.
        fun scrolls(v: View) = generateSequence(v.parent) { it.parent }
            .any { it is ScrollView || it is HorizontalScrollView || it is NestedScrollView || it is RecyclerView || it is ViewPager }
        fun walk(v: View) {
            // isShown is false when the view or any ancestor is not visible, so a hidden subtree
            // is skipped whole.
            if (!v.isShown) return
            // A view with no id makes getResourceEntryName throw, so it is named by its class
            // instead.
            val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
            val shown = Rect()
            // whole holds only when the part on screen has the view's full size, e.g. a 100 px
            // wide button with 80 px on screen is not whole.
            val whole = v.getGlobalVisibleRect(shown) && shown.width() == v.width && shown.height() == v.height
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            // Only views with a click listener and texts with something to show are judged, and
            // the first matching case of the when is the one reported.
            if (v.hasOnClickListeners() || (v is TextView && v.text.isNotBlank())) when {
                v.width == 0 || v.height == 0 -> out += "$name is 0 px"
                // A view on the move (the search hint's marquee slides it by translation) is judged at rest.
                !whole && !scrolls(v) && v.translationX == 0f && v.translationY == 0f -> out += "$name is off the screen"
                // The touch goes at the view's centre in window coordinates; a null or false
                // answer from reaches is a fault.
                whole && v.hasOnClickListeners() && reaches(root, v, at[0] + v.width / 2f, at[1] + v.height / 2f) != true ->
                    out += "$name is not reached by a touch"
            }
            // Children are walked even under a flagged parent, so every fault below it is listed.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Whether a touch at ([x], [y]) of [group] goes to [target] (or into it), as ViewGroup hands touches down. */
    private fun reaches(group: View, target: View, x: Float, y: Float): Boolean? {
        // Children are tried top first, by higher z and then by later index, as ViewGroup orders
        // touch targets.
        if (group is ViewGroup) {
            val children = (0 until group.childCount).map { group.getChildAt(it) }.withIndex()
                .sortedWith(compareByDescending<IndexedValue<View>> { it.value.z }.thenByDescending { it.index })
            for ((_, c) in children) {
                // Maps the point into the child: add the parent's scroll, subtract the child's
                // position and translation, e.g. x 150 with no scroll and a child at left 100
                // gives 50.
                val cx = x + group.scrollX - c.left - c.translationX
                val cy = y + group.scrollY - c.top - c.translationY
                // A child that is not VISIBLE, or whose bounds do not hold the point, is skipped.
                if (c.visibility != View.VISIBLE || cx < 0 || cy < 0 || cx >= c.width || cy >= c.height) continue
                // The first child whose subtree answers decides, as the first child that takes a
                // touch keeps it.
                reaches(c, target, cx, cy)?.let { return it }
            }
        }
        // When no child takes the touch, a clickable group takes it, and the answer is whether
        // that group is the target or lies inside it; a group that is not clickable returns null,
        // so the search goes on to the next sibling.
        return if (group.isClickable || group.isLongClickable) generateSequence(group) { it.parent as? View }.any { it === target } else null
    }

    /**
     * The view and all its descendants, depth first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * The texts of all TextViews under view, depth first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
