package com.zenlefen.kb_home.pro

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.blankj.utilcode.util.Utils
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.network.repo.CommonRepo
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterManager
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_home.di.homeModule
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import unnamed.commonModule
import java.time.Duration

/** The pro and gems screens against the API stand-in, with the Koin modules the application starts. */
abstract class ProTestBase {
    protected val server = StubServer("", TOKEN)

    @Before
    fun startApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Utils.init(app)
        RetrofitManager.baseUrl = "http://127.0.0.1:${server.start(0)}/"
        MmkvStore.getInstance().putValue("user_token", TOKEN)
        ARouterManager.init(app)
        stopKoin()
        startKoin { androidContext(app); modules(homeModule, commonModule) }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /** Runs the main looper while the app's calls answer, until [done] holds. */
    protected fun idleUntil(what: String, millis: Long = 15_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(10)
        }
        if (what.isNotEmpty()) fail("timed out waiting for $what")
        return false
    }

    private fun composeNodes(activity: Activity): List<SemanticsNode> {
        fun find(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /** Every text the activity's views show. */
    protected fun viewTexts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The signed-in user's VIP as the app asks the server for it. */
    protected fun vipName(): String {
        val vm = CommonViewModel(GlobalContext.get().get<CommonRepo>(), ApplicationProvider.getApplicationContext())
        vm.isVip()
        idleUntil("the VIP answer") { vm.mVipBean.value?.responseState != null }
        return vm.mVipBean.value?.result?.name.orEmpty()
    }

    /** Every text the activity's Compose screen shows. */
    protected fun texts(activity: Activity): List<String> = composeNodes(activity)
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the clickable element that shows [text]. */
    protected fun click(activity: Activity, text: String) {
        val node = composeNodes(activity).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The purchase that the billing stand-in holds unpaid, once the app has started one. */
    protected fun pendingToken(): String {
        idleUntil("a purchase flow") { BillingClient.pendingPurchaseTokens().isNotEmpty() }
        return BillingClient.pendingPurchaseTokens().last()
    }

    /** The test's own payment: the store side and Play both mark the purchase paid. */
    protected fun pay(token: String) {
        server.markPaid(token)
        BillingClient.markPaid(token)
    }

    companion object {
        const val TOKEN = "pro-test-token"
    }
}
