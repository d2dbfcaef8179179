package com.zenlefen.kb_iaa

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxFullscreenAd
import com.google.android.ump.UserMessagingPlatform
import com.lorverel.ai.ads.AdsConsentDebugControls
import com.lorverel.ai.ads.AdsConsentDebugGeography
import com.lorverel.ai.ads.AdsConsentGate
import com.lorverel.ai.ads.applovin.MaxAdFactory
import com.lorverel.ai.middleware.iaa.IaaBannerAdState
import com.lorverel.ai.middleware.iaa.IaaExitTargetPage
import com.lorverel.ai.middleware.iaa.IaaFactory
import com.lorverel.ai.middleware.iaa.IaaInterstitialPreloadResult
import com.lorverel.ai.middleware.iaa.IaaInterstitialResult
import com.lorverel.ai.middleware.iaa.IaaProvider
import com.lorverel.ai.middleware.iaa.IaaRepository
import com.lorverel.ai.middleware.iaa.IaaRuntimeConfig
import com.lorverel.ai.middleware.iaa.IaaScene
import com.lorverel.ai.middleware.iaa.IaaUserProvider
import com.lorverel.ai.mobile.ads.AdMobFactory
import com.lorverel.ai.ads.AdsConfig
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.model.iaa.IaaCanWatchAdRequest
import com.zenlefen.kb_common.network.model.iaa.IaaCanWatchAdVO
import com.zenlefen.kb_common.network.model.iaa.IaaGenerateIdRequest
import com.zenlefen.kb_common.network.model.iaa.IaaGenerateIdVO
import com.zenlefen.kb_common.network.model.iaa.IaaReportWatchedRequest
import com.zenlefen.kb_common.network.model.iaa.IaaReportWatchedVO
import com.zenlefen.kb_common.network.model.iaa.IaaUmpConfigVO
import com.zenlefen.kb_common.network.model.iaa.IaaWatchStatusVO
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad jobs through the project's own IAA controllers, the ad SDK stand-ins and a fake `/iaa` server. */
@RunWith(RobolectricTestRunner::class)
class IaaAdsTest {
    /** The server side: it decides the reward and marks a session rewarded once its ad was watched. */
    private class FakeIaaServer(
        private val rewardCoins: Int,
        private val adType: String,
        private val canWatch: Boolean = true,
        private val umpConfigCode: Int = 0,
    ) : FantasiaIaaApi {
        val scenesAsked = mutableListOf<String>()
        val reported = mutableListOf<String>()
        private var ids = 0

        private fun <T> ok(value: T) = BaseResp<T>().apply { code = 0; result = value }

        override suspend fun canWatchIaaAd(request: IaaCanWatchAdRequest): BaseResp<IaaCanWatchAdVO> {
            scenesAsked += request.scene
            return ok(
                IaaCanWatchAdVO(
                    canWatch = canWatch, watchedCount = 1, limitCount = 5, enabled = true, rewardCoins = rewardCoins,
                    adUnitId = "max-unit", adPlatform = "APPLOVIN", adType = adType,
                ),
            )
        }

        override suspend fun generateIaaId(request: IaaGenerateIdRequest) = ok(IaaGenerateIdVO("iaa-${++ids}"))
        override suspend fun reportWatched(request: IaaReportWatchedRequest) =
            ok(IaaReportWatchedVO(true)).also { reported += request.iaaId }
        override suspend fun getIaaWatchStatus(iaaId: String) = ok(IaaWatchStatusVO(watched = true, status = "REWARDED"))
        override suspend fun getUmpConfig() =
            ok(IaaUmpConfigVO(needShowUmp = true, canShowAds = true)).apply { code = umpConfigCode }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val userProvider = object : IaaUserProvider {
        override suspend fun getUserId() = "user-1"
    }

    private fun backend(server: FakeIaaServer) = FantasiaRemoteIaaBackend(
        api = server,
        clock = IaaFactory.systemClock(),
        runtimeConfig = IaaRuntimeConfig(),
        sceneConfigProvider = IaaFactory.mockSceneConfigProvider(),
        adMobAppId = "",
        apiEnvironment = "test",
    )

    private fun repository(server: FakeIaaServer): IaaRepository = IaaFactory.repository(backend(server))

    private fun maxGateways() =
        mapOf(IaaProvider.AppLovinMax to MaxAdFactory.createActivityGateway(activity, MaxAdFactory.createBannerAdSlots(activity)))

    private fun dailyGateway(server: FakeIaaServer): IaaDailyAdGateway {
        val repository = repository(server)
        val gateways = maxGateways()
        val tracker = IaaFactory.noOpEventTracker()
        val coordinator = IaaFactory.rewardedAdCoordinator(
            repository, gateways, userProvider, IaaFactory.uuidIdFactory(), tracker, IaaFactory.systemClock(), scope,
        )
        return FantasiaDailyIaaGateway(repository, coordinator, tracker) { true }
    }

    /** Runs the main loop until [result] completes, tapping the placeholder's button [tag] whenever it shows. */
    private fun <T> drive(result: Deferred<T>, tag: String, taps: MutableList<Unit> = mutableListOf()): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.window.decorView.findViewWithTag<View>(tag)?.let { it.performClick(); taps += Unit }
            @OptIn(ExperimentalCoroutinesApi::class)
            if (result.isCompleted) return result.getCompleted()
        }
        error("The ad flow did not finish.")
    }

    @Test
    fun dailyTaskAdGrantsTheRewardTheServerDecidesAfterTheAdIsWatched() {
        val server = FakeIaaServer(rewardCoins = 25, adType = "REWARDED")
        val taps = mutableListOf<Unit>()
        val result = drive(scope.async { dailyGateway(server).showDailyTaskAd() }, MaxFullscreenAd.CLOSE_TAG, taps)

        assertEquals(IaaDailyAdResult.RewardConfirmed(rewardAmount = 25L), result)
        assertEquals(1, taps.size)
        assertTrue("DAILY_TASK" in server.scenesAsked)
    }

    @Test
    fun dailyTaskAdIsUnavailableWithoutAnAdOnceTheServerRefuses() {
        val server = FakeIaaServer(rewardCoins = 25, adType = "REWARDED", canWatch = false)
        val taps = mutableListOf<Unit>()

        val result = drive(scope.async { dailyGateway(server).showDailyTaskAd() }, MaxFullscreenAd.CLOSE_TAG, taps)

        assertEquals(IaaDailyAdResult.Unavailable, result)
        assertEquals(0, taps.size)
    }

    @Test
    fun checkInDoubleOfferShowsTheServerAmountAndItsAdConfirmsTheReward() {
        val server = FakeIaaServer(rewardCoins = 40, adType = "REWARDED")
        val gateway = dailyGateway(server)

        val offer = drive(scope.async { gateway.refreshCheckInDoubleOffer() }, MaxFullscreenAd.CLOSE_TAG)
        val result = drive(scope.async { gateway.showCheckInDoubleAd() }, MaxFullscreenAd.CLOSE_TAG)

        assertEquals(IaaCheckInDoubleOffer(canShow = true, baseRewardCoins = 40), offer)
        assertEquals(IaaDailyAdResult.RewardConfirmed(rewardAmount = 40L), result)
        assertTrue(server.scenesAsked.all { it == "DAILY_BONUS" })
    }

    @Test
    fun chatLimitOffersARewardedAdWhoseCompletionIsConfirmed() {
        val server = FakeIaaServer(rewardCoins = 0, adType = "REWARDED")
        val gateway = FantasiaChatLimitAdGateway(
            backend = backend(server),
            gateways = ::maxGateways,
            userProvider = { userProvider },
            idFactory = IaaFactory.uuidIdFactory(),
            eventTracker = { IaaFactory.noOpEventTracker() },
            clock = IaaFactory.systemClock(),
            canQuery = { true },
            canUse = { true },
        )
        val taps = mutableListOf<Unit>()

        val offer = drive(scope.async { gateway.queryOffer(emptyMap()) }, "none")
        val result = drive(scope.async { gateway.showRewardedAd(emptyMap()) }, MaxFullscreenAd.CLOSE_TAG, taps)

        assertEquals(IaaChatLimitAdOffer.Rewarded, offer)
        assertEquals(IaaChatLimitAdResult.RewardConfirmed, result)
        assertEquals(1, taps.size)
        assertTrue(server.scenesAsked.all { it == "CHAT_LIMIT" })
    }

    @Test
    fun chatLimitAdFreeBannerAppearsAfterSixDistinctInterstitialsInADay() = runBlocking {
        val policy = LocalChatLimitBannerPolicy(
            store = SharedPreferencesChatLimitBannerStore(activity),
            dayKey = { "2026-12-13" },
            nowMs = { 1_000_000L },
            ioDispatcher = Dispatchers.Unconfined,
        )
        repeat(5) { policy.recordInterstitialCompleted("user-1", "iaa-$it") }
        policy.recordInterstitialCompleted("user-1", "iaa-4")
        val afterFive = policy.queryBanner("user-1")
        policy.recordInterstitialCompleted("user-1", "iaa-5")

        assertEquals(IaaChatLimitBannerResult.Hidden, afterFive)
        assertTrue(policy.queryBanner("user-1") is IaaChatLimitBannerResult.Visible)
        assertEquals(IaaChatLimitBannerResult.Hidden, policy.queryBanner("user-2"))
    }

    @Test
    fun chatBannerFillsItsContainerWithTheServedBanner() {
        val server = FakeIaaServer(rewardCoins = 0, adType = "BANNER")
        val coordinator = IaaFactory.bannerAdCoordinator(
            repository(server), maxGateways(), IaaFactory.uuidIdFactory(), IaaFactory.noOpEventTracker(),
            IaaFactory.systemClock(), scope, userProvider, IaaFactory.bannerProcessLedger(),
        )
        val container = FrameLayout(activity)
        activity.setContentView(container)

        drive(scope.async { coordinator.attach(container) }, "none")
        drive(scope.async { }, "none")

        assertTrue(coordinator.state.value is IaaBannerAdState.Filled)
        assertEquals(1, container.childCount)
        assertTrue(server.scenesAsked.all { it == "CHAT_BANNER" })
    }

    @Test
    fun chatExitInterstitialShowsClosesAndIsReportedWatched() {
        val server = FakeIaaServer(rewardCoins = 0, adType = "INTERSTITIAL")
        val repository = repository(server)
        val coordinator = IaaFactory.interstitialAdCoordinator(
            repository,
            maxGateways(),
            userProvider, IaaFactory.uuidIdFactory(), IaaFactory.noOpEventTracker(), IaaFactory.systemClock(), scope,
        )

        val preload = drive(scope.async { coordinator.preload() }, "none")
        val taps = mutableListOf<Unit>()
        val shown = drive(scope.async { coordinator.onChatExit(IaaExitTargetPage.Home) }, MaxFullscreenAd.CLOSE_TAG, taps)
        drive(scope.async { }, "none")

        assertTrue(preload is IaaInterstitialPreloadResult.Prepared)
        assertTrue(shown is IaaInterstitialResult.Shown)
        assertEquals(1, taps.size)
        assertEquals(listOf((shown as IaaInterstitialResult.Shown).session.sessionId), server.reported)
    }

    @Test
    fun homeConsentKeepsAdsOffWithoutAskingWhenTheServerConfigFails() {
        var consentRefreshed = false
        var adsInitialized = false
        val coordinator = FantasiaUmpConsentCoordinator(
            loadUmpConfig = FantasiaIaaUmpConfigGateway(FakeIaaServer(0, "REWARDED", umpConfigCode = 500))::getConfig,
            refreshConsent = { consentRefreshed = true; true },
            showConsentFormIfRequired = {},
            canRequestAds = { true },
            initializeAds = { adsInitialized = true },
        )

        val result = drive(scope.async { coordinator.resolveForHome() }, "none")

        assertEquals(FantasiaHomeConsentResult(canRequestAds = false, formRequested = false), result)
        assertEquals(false, consentRefreshed || adsInitialized)
    }

    @Test
    fun homeConsentShowsTheFormInTheEeaAndAllowsAdsOnlyAfterAccepting() {
        AdsConsentDebugControls.setDebugGeography(AdsConsentDebugGeography.Eea)
        AdsConsentGate.update(false)
        UserMessagingPlatform.getConsentInformation(activity).reset()
        val config = AdsConfig(appId = "", rewardedAdUnitId = "", useTestAds = true)
        val sdkProxy = AdMobFactory.createSdkProxy(activity, config)
        val gateway = AdMobFactory.createActivityGateway(
            activity, config, sdkProxy,
            AdMobFactory.createRewardedAdSlots(), AdMobFactory.createInterstitialAdSlots(), AdMobFactory.createBannerAdSlots(),
        )
        val umpConfig = FantasiaIaaUmpConfigGateway(FakeIaaServer(0, "REWARDED"))
        var adsInitialized = false
        val coordinator = FantasiaUmpConsentCoordinator(
            loadUmpConfig = umpConfig::getConfig,
            refreshConsent = FanIaaRefreshConsent(gateway),
            showConsentFormIfRequired = { fanIaaShowConsentForm(gateway) },
            canRequestAds = { AdsConsentGate.canRequestAds },
            initializeAds = { adsInitialized = true },
        )
        val taps = mutableListOf<Unit>()

        val result = drive(scope.async { coordinator.resolveForHome() }, UserMessagingPlatform.ACCEPT_TAG, taps)

        assertEquals(FantasiaHomeConsentResult(canRequestAds = true, formRequested = true), result)
        assertEquals(1, taps.size)
        assertTrue(adsInitialized)
        AdsConsentDebugControls.setDebugGeography(AdsConsentDebugGeography.Disabled)
    }
}
