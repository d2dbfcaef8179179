package com.zenlefen.kb_home.pro

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.bean.AbTestTiming
import com.zenlefen.kb_common.network.repo.CommonRepo
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_home.ui.ProComposeActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The Compose Pro page, opened by ARouterUtil as the A/B setting picks, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ProComposeJobTest {
    companion object {
        private const val USER = "pro-compose-user"

        /**
         * Reads StartRun.port once, before any test of the class runs.
         */
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun composePageListsPlansAndOnlyAPaidPurchaseTurnsVipOn() = StartRun(userToken = USER).use { run ->
        ShadowChoreographer.setPaused(true)
        // The A/B setting picks the page: off, the classic one; on, the Compose one.
        assertEquals("com.zenlefen.kb_home.ui.ProBActivity", toPro(run, newPage = false).component!!.className)
        val intent = toPro(run, newPage = true)
        assertEquals(ProComposeActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(ProComposeActivity::class.java, intent).setup().visible().get()

        // The server's goods with their store prices; the day pass has no period this page shows.
        until(run, "priced plans") { texts(page).any { "$59.99" in it } }
        val shown = texts(page)
        // Each expected text has to appear within some node's text, not as the whole text.
        for (plan in listOf("Weekly Pro", "$6.99", "Yearly Pro", "Lifetime Pro", "$99.99")) {
            assertTrue("$plan in $shown", shown.any { plan in it })
        }
        // The day pass is among the server's goods, but has no period this page shows, so it is
        // left off.
        assertTrue(shown.none { "Day Pass" in it })

        // Nothing of this user's to restore: the page says so.
        click(page, page.getString(CommonR.string.txt_restore))
        // The restore answer appears as a dialog. It is dismissed so that it does not cover the
        // buttons that follow.
        until(run, "the restore answer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()

        click(page, "Weekly Pro")
        click(page, page.getString(CommonR.string.txt_get_pro))
        until(run, "a purchase flow") { BillingClient.pendingPurchaseTokens().isNotEmpty() }
        // The newest pending token belongs to the purchase just started.
        val token = BillingClient.pendingPurchaseTokens().last()
        // Play leaves it pending: nothing is confirmed, the page stays and VIP stays off.
        run.idle(1500)
        assertTrue(!page.isFinishing)
        assertEquals("", vipName(run))

        // The test's own payment, on the store side and at Play.
        run.server.markPaid(token)
        BillingClient.markPaid(token)
        until(run, "the confirmed purchase") { page.isFinishing }
        // Only after both sides mark the token paid does the page close with Weekly Pro active.
        assertEquals("Weekly Pro", vipName(run))
    }

    /** ARouterUtil.toPro once the app has fetched the A/B setting [newPage]: the screen it starts. */
    private fun toPro(run: StartRun, newPage: Boolean): Intent {
        run.server.setAbFlag("newSubscriptionPage", newPage)
        // runBlocking waits for the refresh to finish, so toPro reads the new flag.
        runBlocking { CommonViewModel(GlobalContext.get().get<CommonRepo>(), app).refreshAbConfig(AbTestTiming.COLD_START) }
        // 19 is the same source that OffersJobTest passes as ar_from for the chat's Pro button.
        ARouterUtil.toPro(19)
        var started: Intent? = null
        // Keeps the first intent that appears after the call, and returns it below.
        until(run, "the pro page") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    private fun until(run: StartRun, what: String, done: () -> Boolean) {
        // Fifteen seconds of real time.
        val end = System.currentTimeMillis() + 15_000
        // The deadline is checked before each round, and done is tested only after a 100 ms idle,
        // so at least one idle always runs.
        do {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            run.idle(100)
        } while (!done())
    }

    private fun vipName(run: StartRun): String {
        val vm = CommonViewModel(GlobalContext.get().get<CommonRepo>(), app)
        vm.isVip()
        until(run, "the VIP answer") { vm.mVipBean.value?.responseState != null }
        return vm.mVipBean.value?.result?.name.orEmpty()
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Searches the view tree depth first for the first view that is a Compose root.
        fun find(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // With merging on, texts inside a clickable item come as part of that item's node. An
        // activity with no Compose root gives an empty list.
        return find(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
    }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Picks the first clickable node whose text contains text and calls its click action directly.
     * first throws when no such node exists.
     */
    private fun click(activity: Activity, text: String) = nodes(activity).first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }
    }.config[SemanticsActions.OnClick].action!!.invoke()
}
