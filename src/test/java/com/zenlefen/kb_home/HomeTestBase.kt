/*
 * Gives home-screen tests a signed-in setup and UI helpers. Before each test, start makes a
 * StartRun signed in as USER, repeats the app's start-up inits, restarts Koin with the home and
 * common modules, points ARouter at this test's application, and registers the routes the tests
 * follow. stop closes the run and Koin afterwards. The helpers build on one another: waitFor runs
 * the main looper until a value appears, launch and next build activities, homePage hosts
 * HomeFragment, and feed uses names to wait for a category's list to load.
 */
package com.zenlefen.kb_home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.util.ARouterManager
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_home.di.homeModule
import com.zenlefen.kb_home.ui.BotPublishActivity
import com.zenlefen.kb_home.ui.CreateAvatarActivity
import com.zenlefen.kb_home.ui.CreateBotActivity
import com.zenlefen.kb_home.ui.HomeBotFragment
import com.zenlefen.kb_home.ui.HomeFragment
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kotlinbox.StartRun
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.commonModule
import java.time.Duration

/** Home screens, signed in, against the API stand-in (stubs/server) on StartRun's shared port. */
abstract class HomeTestBase {
    companion object {
        const val USER = "home-test-user"

        /**
         * Reads StartRun.port once, before any test of the class runs.
         */
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    protected val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Set in start and closed in stop, so every test gets a run of its own.
     */
    private lateinit var run: StartRun

    @Before
    fun start() {
        run = StartRun(userToken = USER)
        // What MyApplication does at start (a test before may have left Koin running).
        Utils.init(app)
        ARouterManager.init(app)
        ToastUtil.init(app)
        GlideUtil.init(app)
        // startKoin fails while another Koin app is running, so any earlier one is stopped first.
        stopKoin()
        startKoin { androidContext(app); modules(homeModule, commonModule) }
        // ARouter keeps the application of its first init; Robolectric makes one per test.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        // The routes are added only after ARouter's context is this test's application.
        addRoutes()
    }

    /**
     * The routes these tests follow, as ARouter's kb_home and kb_chat tables give them; those
     * tables stay out of the build while other screens they name don't compile.
     */
    private fun addRoutes() {
        // The three kb_home screens plus ChatActivity, which is routed under kb_chat.
        val routes = listOf(CreateBotActivity::class.java, CreateAvatarActivity::class.java, BotPublishActivity::class.java)
            .map { "kb_home" to it } + ("kb_chat" to ChatActivity::class.java)
        for ((group, type) in routes) ARouter.getInstance().addRouteGroup { atlas ->
            val path = "/$group/ui/" + type.simpleName
            atlas[path] = RouteMeta.build(RouteType.ACTIVITY, type, path.lowercase(), group, null, -1, Int.MIN_VALUE)
        }
    }

    @After
    fun stop() {
        run.close()
        stopKoin()
    }

    /** Runs the main looper until [what] gives a value, for at most fifteen seconds. */
    protected fun <T : Any> waitFor(what: () -> T?): T {
        // Waits up to fifteen seconds of real time. Each round moves the main looper 50 ms ahead
        // and sleeps 10 ms, so work on other threads, such as server calls, can finish. The first
        // non-null value is returned, and a timeout throws an AssertionError.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            what()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * The intent is passed to the builder, so extras set by a test or a caller reach the activity.
     */
    protected fun <A : Activity> launch(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().visible().get()

    /** The next screen the app opens, built from the intent it was started with. */
    protected fun next(): Activity {
        // Each call to nextStartedActivity takes an intent off the queue, so intents without a
        // component are used up and skipped along the way.
        val intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component != null } }
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The home page, as the main screen holds it. */
    protected fun homePage(): HomeFragment {
        // A plain FragmentActivity plays the main screen, and commitNow attaches the fragment
        // before this returns, so its views exist.
        val host = launch(FragmentActivity::class.java)
        val home = HomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return home
    }

    /** The list the home page shows under the category [name], once its tab is chosen and it has loaded. */
    protected fun feed(home: HomeFragment, name: String): RecyclerView {
        // Waits until the server's categories have loaded and include name.
        val tab = waitFor { home.tabList.firstOrNull { it.name == name } }
        // Selecting the tab makes the pager create that category's page.
        home.mBind.viewpager.currentItem = home.tabList.indexOf(tab)
        val page = waitFor {
            // The page is matched by its categoryId argument and must already have a view. A page
            // that is created but not yet laid out has no list to return.
            home.childFragmentManager.fragments.filterIsInstance<HomeBotFragment>()
                .firstOrNull { it.arguments?.getLong("categoryId") == tab.id && it.view != null }
        }
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        // Waits until at least one real character has arrived, so the caller gets a loaded list.
        waitFor { names(list).ifEmpty { null } }
        return list
    }

    /** The characters a list shows (the Pro card, id "0", left aside). */
    protected fun names(list: RecyclerView): List<String> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseQuickAdapter<BotBean, *>
        // Only the card with id "0" is dropped; every other card is mapped to its characterName,
        // in adapter order.
        return adapter.data.filter { it.id != "0" }.map { it.characterName }
    }
}
