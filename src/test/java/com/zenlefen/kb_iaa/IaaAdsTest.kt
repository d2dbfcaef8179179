/*
 * Exercises the FanIaa ad facade under Robolectric: home consent, privacy options, daily and
 * check-in rewarded ads, chat-limit sheet and interstitial, chat banner, a local banner policy and
 * the Koin activity scope. start repeats what the application does at launch and builds a plain
 * activity; stop cancels the coroutine scope, stops any server, stops Koin and restores the
 * locale, so no state leaks between tests. Tests that need answers call serve, which starts
 * StubServer from the default seed with some settings overridden. drive advances the main looper
 * in 100 ms steps, tapping a tagged view whenever one shows, and await runs a suspend block in the
 * scope while driving until it completes.
 */
package com.zenlefen.kb_iaa

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.applovin.mediation.ads.MaxFullscreenAd
import com.blankj.utilcode.util.Utils
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.JsonParser
import com.lorverel.ai.di.DI
import com.lorverel.ai.di.getActivityScope
import com.lorverel.ai.middleware.iaa.IaaBannerAdState
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.repo.ChatRepo
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitAdController
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitAdFeedback
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitDialogUiState
import com.zenlefen.kotlinbox.HomePopupQueue
import com.zenlefen.kotlinbox.HomeUmpPopupCoordinator
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import java.nio.file.Files
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import unnamed.commonModule

/**
 * The ad jobs through [FanIaa] as the app starts it and as its screens call it, with the ad SDK
 * stand-ins and the API stand-in (stubs/server) deciding offers and rewards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class IaaAdsTest {
    companion object {
        /**
         * TOKEN is stored as the user token, passed to StubServer, and used again in the
         * chat-limit context, so all three have to agree.
         */
        private const val TOKEN = "iaa-test-user"

        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; Main.immediate runs work
     * at once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var server: StubServer? = null
    /**
     * Captured before any test changes it, because the EEA tests set a German default locale.
     */
    private val locale = Locale.getDefault()
    private lateinit var activity: AppCompatActivity

    @Before
    fun start() {
        // As MyApplication does at start.
        Utils.init(app)
        // The app's API calls go to loopback on the same port serve starts the server on.
        RetrofitManager.baseUrl = "http://127.0.0.1:${StartRun.port}/"
        MmkvStore.getInstance().putValue("user_token", TOKEN)
        // Koin is started in every test and stopped in stop; starting it again without stopping
        // would throw.
        startKoin { androidContext(app); modules(commonModule) }
        FanIaa.initialize(app)
        // Clears any consent answer stored from earlier, so each test begins unasked.
        UserMessagingPlatform.getConsentInformation(app).reset()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        scope.cancel()
        server?.stop()
        stopKoin()
        Locale.setDefault(locale)
    }

    /** The API stand-in on the app's port, with some seed settings changed. */
    private fun serve(vararg settings: Pair<String, Int>) {
        // Settings are overridden inside the seed's settings object and written to a temp file,
        // leaving the default seed itself untouched.
        val seed = JsonParser.parseString(Files.readString(StubServer.DEFAULT_SEED)).asJsonObject
        settings.forEach { (name, value) -> seed.getAsJsonObject("settings").addProperty(name, value) }
        val file = Files.createTempFile("seed", ".json").also { Files.writeString(it, seed.toString()) }
        server = StubServer(file, "", TOKEN).apply { start(StartRun.port) }
    }

    /** Runs the main loop until [done] (given the taps so far), tapping the view tagged [tag] whenever it shows. */
    private fun drive(tag: String = "none", done: (taps: Int) -> Boolean): Int {
        var taps = 0
        // At most 1500 steps of 100 ms of looper time each, with a real 10 ms sleep so background
        // threads can deliver answers.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The default tag "none" is expected to match no view, so nothing is tapped; a tagged
            // view still shown is tapped again at every step.
            activity.window.decorView.findViewWithTag<View>(tag)?.let { it.performClick(); taps++ }
            // done is checked after the tap, so a tap in the final step is counted.
            if (done(taps)) return taps
            Thread.sleep(10)
        }
        error("The ad flow did not finish.")
    }

    private fun <T> await(tag: String = "none", block: suspend () -> T): Pair<T, Int> {
        val result = scope.async { block() }
        val taps = drive(tag) { result.isCompleted }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return result.getCompleted() to taps
    }

    /** Home start-up: MainActivity resolves consent before any ad. */
    private fun home() = assertTrue(await { FanIaa.resolveHomeConsent(activity) }.first.canRequestAds)

    /**
     * Reads the balance straight from the API; the !! fails if the answer has no result.
     */
    private fun gems() = runBlocking { RetrofitManager.getService(CommonApi::class.java).getGems().result!! }

    @Test
    @Config(qualifiers = "de-rDE")
    fun consentPopupQueuedOnMainShowsTheFormInTheEeaThenFreesTheQueue() {
        // The qualifier sets the resources and this sets Locale's default, so the consent check
        // sees an EEA user both ways.
        Locale.setDefault(Locale.GERMANY)
        serve()
        val shown = mutableListOf<Int>()
        // As MainActivity wires it: priority 90, started once the update check is done.
        val ump = HomeUmpPopupCoordinator { onComplete ->
            scope.launch {
                // onComplete runs in finally, so the popup queue is freed even if resolving
                // consent throws or is cancelled.
                try { FanIaa.resolveHomeConsent(activity) } finally { onComplete() }
            }
        }
        val queue = HomePopupQueue()
        // Priority 90 is expected to show before 70; shown records the order the queue actually
        // used.
        queue.enqueue(90) { shown += 90; ump.onPopupReady(it) }
        queue.enqueue(70) { shown += 70; it.complete() }
        ump.onHostResumed()
        // One step with nothing tapped: resuming alone must not bring up the form before the
        // update check.
        assertEquals(0, drive { true })
        ump.onUpdateCheckFinished(updateQueued = false)

        // Taps accept until 70 has shown, which can happen only after the consent popup completed
        // and freed the queue.
        val taps = drive(UserMessagingPlatform.ACCEPT_TAG) { 70 in shown }

        assertEquals(listOf(90, 70), shown)
        // Exactly one tap means the form was shown exactly once.
        assertEquals(1, taps)
        assertTrue(FanIaa.canRequestAds())
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun privacyOptionsInTheEeaOpenTheFormFromTheAccountScreen() {
        Locale.setDefault(Locale.GERMANY)
        // No serve call here, so whatever the gateway uses to decide availability comes from
        // outside this test's StubServer.
        val gateway = FanIaa.privacyOptionsGateway(activity)

        val available = await { gateway.refreshAvailability() }.first
        val (result, taps) = await(UserMessagingPlatform.ACCEPT_TAG) { gateway.showPrivacyOptionsForm() }

        assertTrue(available)
        assertEquals(IaaPrivacyOptionsResult.Shown, result)
        assertEquals(1, taps)
    }

    @Test
    fun adsStayOffWithoutAskingWhenTheServerConfigFails() {
        // Without serve, the accept tag is still watched so that any form shown would be counted.
        val (result, taps) = await(UserMessagingPlatform.ACCEPT_TAG) { FanIaa.resolveHomeConsent(activity) }

        assertEquals(FantasiaHomeConsentResult(canRequestAds = false, formRequested = false), result)
        assertEquals(0, taps)
        // With consent unresolved, the daily ad gateway reports Unavailable instead of trying an
        // ad.
        assertEquals(IaaDailyAdResult.Unavailable, await { FanIaa.dailyAdGateway(activity).showDailyTaskAd() }.first)
    }

    @Test
    fun dailyTaskAdPaysTheRewardTheServerDecides() {
        serve()
        home()
        val before = gems()

        // The close tag ends the rewarded ad with a single tap.
        val (result, taps) = await(MaxFullscreenAd.CLOSE_TAG) { FanIaa.dailyAdGateway(activity).showDailyTaskAd() }

        // The 5 comes from the server's answer, and the balance check below confirms the server
        // actually paid it.
        assertEquals(IaaDailyAdResult.RewardConfirmed(rewardAmount = 5L), result)
        assertEquals(1, taps)
        assertEquals(before + 5, gems())
    }

    @Test
    fun checkInDoubleOffersTheServerAmountAndItsAdPaysIt() {
        serve()
        home()
        val gateway = FanIaa.dailyAdGateway(activity)
        val before = gems()

        val offer = await { gateway.refreshCheckInDoubleOffer() }.first
        val (result, taps) = await(MaxFullscreenAd.CLOSE_TAG) { gateway.showCheckInDoubleAd() }

        // The offer's base amount comes from the server, and the ad then pays that same amount.
        assertEquals(IaaCheckInDoubleOffer(canShow = true, baseRewardCoins = 5), offer)
        assertEquals(IaaDailyAdResult.RewardConfirmed(rewardAmount = 5L), result)
        assertEquals(1, taps)
        assertEquals(before + 5, gems())
    }

    /** The chat screen's chat-limit controller over FanIaa's gateways, as the chat screen builds it. */
    private fun chatLimit(feedback: MutableList<ChatLimitAdFeedback>, render: (ChatLimitDialogUiState?) -> Unit) =
        ChatLimitAdController(
            scope, FanIaa.chatLimitAdGateway(activity), FanIaa.chatLimitPolicyGateway(), IaaChatLimitContext(TOKEN, "b1001", "d1"),
            loadPermission = { ChatRepo(RetrofitManager.getService(ChatApi::class.java)).getSendMsgPermit() },
            isCurrentSession = { true }, canPresent = { true }, isReplyInProgress = { false },
            render = render, renderBanner = {}, onPermissionChanged = {}, onFeedback = { feedback += it },
            openSubscription = {}, leaveChat = {}, reportAnalytics = { _, _ -> },
        )

    @Test
    fun chatLimitRewardedAdLetsTheChatGoOn() {
        // Zero free messages makes the very first entry hit the chat limit.
        serve("freeMessagesPerDay" to 0)
        home()
        val feedback = mutableListOf<ChatLimitAdFeedback>()
        var sheet: ChatLimitDialogUiState? = null
        val controller = chatLimit(feedback) { sheet = it }

        // The order matters: entering renders the sheet, showing it starts the ad load, and
        // watching waits until adLoading is false.
        controller.onEnter()
        drive { sheet != null }
        controller.onSheetShown()
        drive { sheet?.adLoading == false }
        controller.onWatchAd()
        val taps = drive(MaxFullscreenAd.CLOSE_TAG) { ChatLimitAdFeedback.ChatResumed in feedback }

        assertEquals(1, taps)
        // render(null) cleared the sheet once the chat resumed.
        assertNull(sheet)
        assertEquals(false, controller.isBlocking())
    }

    @Test
    fun chatInterstitialShowsAndClosesWhileChatIsAllowed() {
        // Zero messages before an interstitial makes one due on entry.
        serve("iaaInterstitialAfterMessages" to 0)
        home()
        val feedback = mutableListOf<ChatLimitAdFeedback>()
        var sheet: ChatLimitDialogUiState? = null
        val controller = chatLimit(feedback) { sheet = it }

        controller.onEnter()
        // Stops right after the first close tap; the next drive waits for the controller to stop
        // blocking.
        val taps = drive(MaxFullscreenAd.CLOSE_TAG) { it == 1 }
        drive { !controller.isBlocking() }

        assertEquals(1, taps)
        assertNull(sheet)
        assertTrue(feedback.isEmpty())
    }

    @Test
    fun chatBannerFillsItsContainerWithTheServedBanner() {
        serve()
        home()
        val coordinator = FanIaa.chatBannerCoordinator(activity)
        // Set as content so the container is attached to the window before the banner is attached
        // into it.
        val container = FrameLayout(activity).also(activity::setContentView)

        await { coordinator.attach(container) }
        drive { coordinator.state.value is IaaBannerAdState.Filled }

        assertEquals(1, container.childCount)
    }

    @Test
    fun chatLimitAdFreeBannerAppearsAfterSixDistinctInterstitialsInADay() = runBlocking {
        // A fixed day key and clock keep the count independent of real time; Unconfined runs the
        // store work inline on this thread.
        val policy = LocalChatLimitBannerPolicy(
            store = SharedPreferencesChatLimitBannerStore(activity),
            dayKey = { "2026-12-13" },
            nowMs = { 1_000_000L },
            ioDispatcher = Dispatchers.Unconfined,
        )
        // Records ids iaa-0 through iaa-4; iaa-4 again is a duplicate, so only five distinct ids
        // are counted and the banner stays hidden.
        repeat(5) { policy.recordInterstitialCompleted("user-1", "iaa-$it") }
        policy.recordInterstitialCompleted("user-1", "iaa-4")
        val afterFive = policy.queryBanner("user-1")
        // The sixth distinct id is what crosses the threshold.
        policy.recordInterstitialCompleted("user-1", "iaa-5")

        assertEquals(IaaChatLimitBannerResult.Hidden, afterFive)
        assertTrue(policy.queryBanner("user-1") is IaaChatLimitBannerResult.Visible)
        // Counts are per user, so another user's banner stays hidden.
        assertEquals(IaaChatLimitBannerResult.Hidden, policy.queryBanner("user-2"))
    }

    @Test
    fun activityScopeAskedForBeforeItIsCreatedHoldsTheActivityGateways() {
        // The scope is requested without being created first; asking twice must return the same
        // gateways instance.
        val gateways = DI.getActivityScope(activity).get<ActivityIaaGateways>()

        assertSame(gateways, DI.getActivityScope(activity).get<ActivityIaaGateways>())
    }
}
