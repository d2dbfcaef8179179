/*
 * Drives the app's paid-offer screens end to end under Robolectric, each test inside its own
 * StartRun session with a distinct user token. The waitFor helper polls a condition up to 150
 * times, advancing through run.idle or, when held, running only main-looper work already due while
 * real time passes. The next helper drains the started-activity record for an activity of a given
 * class and builds it. The buyUnpaid helper compares BillingClient's pending tokens before and
 * after a tap to find the new purchase. The vipName helper asks the server afresh through a new
 * CommonViewModel. Payment is simulated by run.server.markPaid and then BillingClient.markPaid,
 * and VIP is checked before and after.
 */
package com.zenlefen.kb_home.pro

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.zenlefen.kb_common.bean.DayGood
import com.zenlefen.kb_common.bean.RequestLandingBean
import com.zenlefen.kb_common.event.GetDayProEvent
import com.zenlefen.kb_common.network.repo.CommonRepo
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_common.util.appDataStore
import com.zenlefen.kb_home.ui.BackActivity
import com.zenlefen.kb_home.ui.BackLifetimeActivity
import com.zenlefen.kb_home.ui.CancelSubActivity
import com.zenlefen.kb_home.ui.DayProActivity
import com.zenlefen.kb_home.ui.LandingProActivity
import com.zenlefen.kb_home.ui.LifetimeActivity
import com.zenlefen.kb_home.ui.ProBActivity
import com.zenlefen.kb_user.ui.LandingCommitActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import com.zenlefen.kb_project.tap
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** The offer screens the app opens (retention, lifetime upgrade, landing), against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class OffersJobTest {
    companion object {
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Idles until [done]; [held] holds the clock meanwhile (only what is due runs), so the app's timers wait too. */
    private fun waitFor(run: StartRun, what: String, held: Boolean = false, done: () -> Boolean) {
        // About 150 steps of 100 ms, so roughly 15 s before the timeout; in held mode
        // idleMainLooper runs only messages already due at the paused clock, and the real sleep
        // lets background threads such as network calls finish meanwhile.
        repeat(150) { if (done()) return; if (held) { ShadowLooper.idleMainLooper(); Thread.sleep(100) } else run.idle(100) }
        throw AssertionError("timed out waiting for $what")
    }

    /** The next screen of this app that the app starts, built as Android would. */
    private fun <T : Activity> next(run: StartRun, type: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        waitFor(run, type.simpleName) {
            // Each nextStartedActivity call consumes one intent, so intents for other classes seen
            // before the match are dropped and cannot be found by a later call.
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        // Building with the captured intent gives the activity the same extras the app sent; setup
        // runs it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().visible()
    }

    /** Taps buy and waits for the purchase that the billing stand-in leaves pending (unpaid). */
    private fun buyUnpaid(run: StartRun, buy: View): String {
        // The set difference isolates the new token; single() fails if the tap left none, or more
        // than one.
        val before = BillingClient.pendingPurchaseTokens()
        buy.performClick()
        waitFor(run, "a pending purchase") { (BillingClient.pendingPurchaseTokens() - before).isNotEmpty() }
        return (BillingClient.pendingPurchaseTokens() - before).single()
    }

    private fun vipName(run: StartRun): String {
        // A fresh view model per call means the answer comes from the server now, not from any
        // state a screen cached.
        val vm = CommonViewModel(GlobalContext.get().get<CommonRepo>(), app)
        vm.isVip()
        // responseState is set once any answer arrives, success or failure, so this does not hang
        // on an error.
        waitFor(run, "the VIP answer") { vm.mVipBean.value?.responseState != null }
        // No VIP yields the empty string, which the tests assert while a purchase is still unpaid.
        return vm.mVipBean.value?.result?.name.orEmpty()
    }

    @Test
    fun leavingProOffersTheRetentionPriceUnpaid() {
        StartRun(userToken = "offers-back").use { run ->
            run.follow()
            // The extras that ARouterUtil.toProOrGod gives the page (from 19: the chat's Pro button).
            val intent = Intent(app, ProBActivity::class.java).putExtra("ar_from", 19).putExtra("ar_botid", "")
                .putExtra("ar_dialogue_id", "").putExtra("mode_id", "").putExtra("ar_imageurl", "")
            val pro = Robolectric.buildActivity(ProBActivity::class.java, intent).setup().visible()
            // Three seconds let the page load its goods before it is left.
            run.idle(3000)
            // finish() first, then the lifecycle is walked down; the retention offer is expected
            // to open from this exit path.
            pro.get().finish()
            pro.pause().stop().destroy()

            val back = next(run, BackActivity::class.java)
            val offer = back.get().mBind
            // The pay button is enabled only once the price has loaded, so the text checked next
            // is the real one.
            waitFor(run, "the offer's price") { offer.payButton.isEnabled }
            // The actual text is the failure message, and endsWith tolerates whatever label
            // precedes the price.
            assertTrue(offer.monthPriceText.text.toString(), offer.monthPriceText.text.endsWith("$59.99"))
            buyUnpaid(run, offer.payButton)
            // A pending purchase must not grant VIP.
            assertEquals("", vipName(run))
        }
    }

    @Test
    fun afterTheRecallOfferTheDayPassOpensUnpaidAndTurnsVipOnOnlyWhenPaid() {
        StartRun(userToken = "offers-day").use { run ->
            // The config's owner sets the day pass to follow the day's first retention offer.
            run.server.setRecallTimes(1)
            run.follow()
            val intent = Intent(app, ProBActivity::class.java).putExtra("ar_from", 19).putExtra("ar_botid", "")
                .putExtra("ar_dialogue_id", "").putExtra("mode_id", "").putExtra("ar_imageurl", "")
            val pro = Robolectric.buildActivity(ProBActivity::class.java, intent).setup().visible()
            run.idle(3000)
            pro.get().finish()
            pro.pause().stop().destroy()
            val back = next(run, BackActivity::class.java)
            // Closing the retention offer is the step that, with one recall a day configured, is
            // expected to lead on to the day pass.
            back.get().mBind.ivClose.performClick()
            back.pause().stop().destroy()

            val day = next(run, DayProActivity::class.java).get()
            waitFor(run, "the day pass price") { day.mBind.tvPrice.text.isNotEmpty() }
            assertTrue(day.mBind.tvOnly.text.toString(), day.mBind.tvOnly.text.endsWith("$0.99"))
            val token = buyUnpaid(run, day.mBind.tvPay)
            assertEquals("", vipName(run))

            // The server's record is marked paid before BillingClient reports the purchase, so
            // whatever the app asks the server after the report finds it paid.
            run.server.markPaid(token)
            BillingClient.markPaid(token)
            // The day pass page finishing is the sign its purchase was confirmed.
            waitFor(run, "the day pass to close") { day.isFinishing }
            assertEquals("Day Pass", vipName(run))
        }
    }

    @Test
    fun aPaidDayPassForgetsTheSavedOfferEvenBeforeTheDiskHasDeletedIt() {
        StartRun(userToken = "offers-day-saved").use { run ->
            run.follow()
            // What the retention offer's close posts when the day pass follows it: the offer is saved and opened.
            EventBus.getDefault().post(GetDayProEvent(19))
            val day = next(run, DayProActivity::class.java).get()
            // The per-user key under which the day pass offer is saved; the same key is read back
            // at the end.
            val key = UserUtil.getUserId() + "day_pro_good"
            // Waits until the saved offer is actually in the DataStore, so the later removal has
            // something to remove.
            run.until { runBlocking { app.appDataStore.data.first() }[stringPreferencesKey(key)] != null }
            waitFor(run, "the day pass price") { day.mBind.tvPrice.text.isNotEmpty() }
            val token = buyUnpaid(run, day.mBind.tvPay)

            // A slow disk: the store takes the purchase's removal only after the edit in progress ends.
            val diskFree = CompletableDeferred<Unit>()
            val diskBusy = CountDownLatch(1)
            Thread { runBlocking { app.appDataStore.edit { diskBusy.countDown(); diskFree.await() } } }.start()
            // Payment starts only after the blocking edit holds the store.
            diskBusy.await()
            try {
                run.server.markPaid(token)
                BillingClient.markPaid(token)
                waitFor(run, "the day pass to close") { day.isFinishing }
                // What the chat list reads when it is built again.
                assertNull(DataStoreUtil.get(app, key, null as DayGood?))
            } finally {
                // Released in finally so a failed assertion does not leave the background thread
                // and the store blocked.
                diskFree.complete(Unit)
            }
        }
    }

    @Test
    fun lifetimeOfferAtStartTurnsVipOnOnlyWhenPaidThenSendsToCancelTheSubscription() {
        StartRun(userToken = "offers-lifetime").use { run ->
            val lifetime = run.follow().filterIsInstance<LifetimeActivity>().single().mBind
            waitFor(run, "the lifetime price") { lifetime.tvPay.isEnabled }
            assertTrue(lifetime.tvPriceNow.text.toString(), lifetime.tvPriceNow.text.endsWith("99.99"))
            val token = buyUnpaid(run, lifetime.tvPay)
            assertEquals("", vipName(run))

            // The test's own payment: the upgrade is confirmed, and the page sends the user to cancel the old subscription.
            run.server.markPaid(token)
            BillingClient.markPaid(token)
            // Starting the cancel page is itself the sign the upgrade was confirmed.
            val cancel = next(run, CancelSubActivity::class.java).get()
            assertEquals("Lifetime Pro", vipName(run))

            // Its button leads to Play's subscriptions, where the old one is cancelled; its close button shuts it.
            tap(cancel.mBind.tvPay)
            // Tapping the button finishes the page after it hands off to the store's subscriptions
            // page.
            waitFor(run, "the subscriptions page") { cancel.isFinishing }
            assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(app).nextStartedActivity.dataString)
            // The first instance is finishing, so a fresh one is built from the same intent to
            // check the close button.
            val again = Robolectric.buildActivity(CancelSubActivity::class.java, cancel.intent).setup().visible().get()
            run.idle()
            tap(again.mBind.ivClose)
            assertTrue(again.isFinishing)
        }
    }

    @Test
    fun subscriberIsOfferedTheLifetimeUpgradeUnpaid() {
        val user = "offers-yearly"
        StartRun(userToken = user).use { run ->
            // The test's own paid purchase makes the user a yearly subscriber before the app starts.
            val http = OkHttpClient()
            // Posts JSON synchronously to the configured base URL with the user's token as
            // Authtoken; close() releases the response body.
            fun post(path: String, json: String) = http.newCall(Request.Builder().url(System.getProperty("kotlinbox.baseUrl") + path)
                .header("Authtoken", user).post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()
            // Purchase, payment, then confirmation, all before the app starts, so it starts
            // already a yearly subscriber.
            post("purchase", """{"goodsId":"g_year","platform":"GOOGLE_PLAY"}""")
            run.server.markPaid("yearly-token")
            post("purchase/confirm", """{"purchaseToken":"yearly-token","goodsId":"g_year","platform":"GOOGLE_PLAY"}""")

            // For a subscriber, launch shows the lifetime upgrade offer, exactly one of it.
            val offer = run.follow().filterIsInstance<BackLifetimeActivity>().single().mBind
            waitFor(run, "the upgrade price") { offer.payLayout.isEnabled }
            assertEquals("99.99", offer.tvPrice.text.toString())
            buyUnpaid(run, offer.payLayout)
            // An unpaid upgrade leaves the yearly plan in place.
            assertEquals("Yearly Pro", vipName(run))
        }
    }

    @Test
    fun landingOffersTheSubscriptionUnpaid() {
        StartRun(userToken = "offers-landing").use { run ->
            run.follow()
            // Navigates by route path with an empty landing request, as a caller outside this
            // module would.
            ARouter.getInstance().build("/kb_user/ui/LandingCommitActivity").withSerializable("ar_landing", RequestLandingBean()).navigation()
            next(run, LandingCommitActivity::class.java)
            // The offer follows the loading animation only if its product came first: asked for 1.5 s in, it
            // takes two answers, which the animation's clock waits for rather than racing them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
            // held keeps the animation's timers from advancing while the product is fetched.
            waitFor(run, "the landing product", held = true) { GlobalState.mLandingGood != null }
            val landing = next(run, LandingProActivity::class.java).get()
            waitFor(run, "the landing price") { landing.mBind.tvBuy.isEnabled }
            // The year text holds the price among other words, so containment is checked.
            assertTrue(landing.mBind.tvYear.text.toString(), "6.99" in landing.mBind.tvYear.text)
            buyUnpaid(run, landing.mBind.tvBuy)
            assertEquals("", vipName(run))
        }
    }
}
