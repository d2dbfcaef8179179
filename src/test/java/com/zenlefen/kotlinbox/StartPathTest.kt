package com.zenlefen.kotlinbox

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.util.GlobalState
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The start path from the launcher, against the API stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class StartPathTest {
    companion object {
        private const val USER = "start-path-user"
        private val OFFERS = setOf("LifetimeActivity", "BackLifetimeActivity")

        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    /** The screens a run opened, the lifetime offers that open over main for a free user left aside. */
    private fun screens(run: StartRun) = run.follow().map { it.javaClass.simpleName } - OFFERS

    @Test
    fun newUserGoesFromSplashToLogin() {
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
            for ((tab, fragment) in tabs) {
                main.findViewById<View>(tab).performClick()
                run.idle()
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
            GlobalState.taskTab = true
            EventBus.getDefault().post(LoginSuccessEvent())
            run.idle()
            GlobalState.taskTab = false
            assertTrue(main.supportFragmentManager.findFragmentByTag("com.zenlefen.kb_me.ui.MeFragment")?.isVisible == true)
        }
    }

    @Test
    fun blockedRegionShowsTheStayPage() {
        StartRun(blockedRegion = Locale.getDefault().country, userToken = USER).use {
            assertEquals(listOf("ADActivity", "StayActivity"), screens(it))
        }
    }

    @Test
    fun updatePromptShowsOverMain() {
        StartRun(userToken = USER).use { run ->
            assertEquals(listOf("ADActivity", "MainActivity"), screens(run))
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertTrue(texts(dialog.window!!.decorView).any { it.contains("Bug fixes and a smoother chat.") })
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
