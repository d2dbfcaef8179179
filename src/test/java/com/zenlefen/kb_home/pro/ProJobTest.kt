package com.zenlefen.kb_home.pro

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.ui.ProBActivity
import com.zenlefen.kb_home.ui.adapter.ProConfigBAdapter
import com.zenlefen.kotlinbox.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Buying VIP on the Pro page: plans with store prices, an unpaid purchase, then a paid one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ProJobTest : ProTestBase() {
    @Test
    fun plansAreListedAndOnlyAPaidPurchaseTurnsVipOn() {
        // The extras that ARouterUtil.toProOrGod gives the page (from 19: the chat's Pro button).
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProBActivity::class.java).putExtra("ar_from", 19)
            .putExtra("ar_botid", "").putExtra("ar_dialogue_id", "").putExtra("mode_id", "").putExtra("ar_imageurl", "")
        // setup() and visible() take the activity through resume and attach its window, so
        // findViewById and performClick act on a laid-out page.
        val activity = Robolectric.buildActivity(ProBActivity::class.java, intent).setup().visible().get()
        val page = activity.window.decorView
        // The plans list gets its adapter when the server's plans answer comes.
        val goods = page.findViewById<RecyclerView>(R.id.rv_goods)
        idleUntil("the plans") { goods.adapter != null }
        val plans = (goods.adapter as ProConfigBAdapter).data
        // Store prices arrive after the list itself; a plan counts as priced once it has
        // subscription details (sub) or one-time product details.
        idleUntil("priced plans") { plans.size == 4 && plans.all { it.sub != null || it.productDetails != null } }
        // The server's pick (weekly, its first) is moved second and selected; each plan has its store price.
        assertEquals(listOf("Yearly Pro", "Weekly Pro", "Lifetime Pro", "Day Pass"), plans.map { it.name })
        assertEquals(listOf(false, true, false, false), plans.map { it.mySelect })
        assertEquals("$59.99", plans[0].sub!!.pricingPhases.pricingPhaseList[0].formattedPrice)
        // The third plan, the lifetime one, is priced as a one-time purchase rather than a
        // subscription.
        assertEquals(99_990_000L, plans[2].productDetails!!.oneTimePurchaseOfferDetails!!.priceAmountMicros)

        page.findViewById<View>(R.id.ll_buy).performClick()
        // The also block runs before pay, so its checks see the purchase still unpaid. Its empty
        // label makes idleUntil return false after 1.5 s instead of failing, which asserts that
        // the page did not close.
        pay(pendingToken().also {
            // Play leaves it pending: nothing is confirmed and VIP stays off.
            assertFalse(idleUntil("", 1500) { activity.isFinishing })
            // vipName asks the server, so the empty name is the server's answer while the purchase
            // is unpaid.
            assertEquals("", vipName())
        })
        // The page finishing is the sign that the paid purchase was confirmed.
        idleUntil("the confirmed purchase") { activity.isFinishing }
        assertEquals("Weekly Pro", vipName())
    }
}
