/*
 * Buys gems on GoldComposeActivity under Robolectric, using ProTestBase's idleUntil, texts, click,
 * pendingToken and pay. The balance starts at 50, and the 1.99 pack must add 100 only once paid.
 * 50 plus 100 gives the 150 the test waits for, and reaching it also closes the page.
 */
package com.zenlefen.kb_home.pro

import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_home.ui.GoldComposeActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Buying gems: the list with store prices, an unpaid purchase, then a paid one adds the gems. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class GemsJobTest : ProTestBase() {
    @Test
    fun gemsAreListedAndOnlyAPaidPurchaseAddsThem() {
        val activity = Robolectric.buildActivity(GoldComposeActivity::class.java).setup().get()
        idleUntil("priced gems") { texts(activity).any { "1.99" in it } }
        val before = texts(activity)
        // The list's texts are passed as the failure message, so a failed check shows what was on
        // screen.
        assertTrue(before.toString(), "600" in before && before.any { "9.99" in it })

        click(activity, "1.99")
        // also runs the pending-state checks on the new token before that token reaches pay. The
        // purchase is therefore checked while still unpaid, and only then paid.
        pay(pendingToken().also {
            // Play leaves it pending: nothing is confirmed and the balance stays as it was.
            assertFalse(idleUntil("", 1500) { activity.isFinishing || "150" in texts(activity) })
            // The starting balance of 50 still shows.
            assertTrue("50" in texts(activity))
        })
        idleUntil("the 100 gems bought") { "150" in texts(activity) }
        assertTrue(activity.isFinishing)
    }
}
