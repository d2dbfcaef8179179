/*
 * Wires in-app ads into the app through one facade object. initialize runs once per process: it
 * keeps the application context, restores the consent debug controls, starts a private Koin module
 * and records the start time. That module holds the process-wide parts (SDK proxy, ad slots, API,
 * repository, banner policy, event tracker) and an activity scope whose ActivityIaaGateways ties
 * each screen to its AdMob and MAX gateways. Each getter then returns a disabled object before
 * start, or builds a gateway or coordinator over those shared parts, with canRequestAds as the
 * common gate.
 */
package com.zenlefen.kb_iaa

import android.app.Activity
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.AdsConfig
import com.lorverel.ai.ads.AdsConsentGate
import com.lorverel.ai.ads.AdsSdkProxy
import com.lorverel.ai.ads.applovin.MaxAdFactory
import com.lorverel.ai.di.DI
import com.lorverel.ai.di.activityScope
import com.lorverel.ai.di.createActivityScope
import com.lorverel.ai.di.module
import com.lorverel.ai.middleware.iaa.IaaBannerAdCoordinator
import com.lorverel.ai.middleware.iaa.IaaEventTracker
import com.lorverel.ai.middleware.iaa.IaaFactory
import com.lorverel.ai.middleware.iaa.IaaInterstitialAdCoordinator
import com.lorverel.ai.middleware.iaa.IaaPreparedAdStore
import com.lorverel.ai.middleware.iaa.IaaProvider
import com.lorverel.ai.middleware.iaa.IaaRepository
import com.lorverel.ai.middleware.iaa.IaaRuntimeConfig
import com.lorverel.ai.middleware.iaa.IaaUserProvider
import com.lorverel.ai.mobile.ads.AdMobFactory
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.util.Constants
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.UserUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.context.GlobalContext

/**
 * Entry point of in-app ads: started once by the application, it registers the ad SDKs, the
 * `/iaa` backend and the shared ad slots in the private Koin of [DI], and hands each screen the
 * gateways it reads. Ads may be requested once the server allows them and consent permits it.
 */
object FanIaa {
    /** Server gate from `/iaa/umpConfig`, written by [fanIaaLoadUmpConfig]. */
    internal val serverCanShowAds = AtomicBoolean(false)
    /**
     * Set once by initialize. Until then, the getters that check it hand out disabled objects, and
     * a second initialize returns at once.
     */
    private val started = AtomicBoolean(false)
    /**
     * Holds only the application context, so the process-wide facade keeps no activity; assigned
     * in initialize.
     */
    private lateinit var appContext: Context
    /** Outlives screens: reward polling and revenue capture finish after a screen closes. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The user id MAX passes on to server-side reward callbacks; set again on each login. */
    var maxUserIdentifier: String? = null
        set(value) {
            // The field always keeps the latest id, but MAX is told only once the facade has
            // started, when appContext is assigned.
            field = value
            if (started.get()) MaxAdFactory.setUserIdentifier(appContext, value)
        }

    /**
     * compareAndSet lets only the first caller through, so a later call, even with another
     * context, changes nothing. appContext is assigned before DI.start because it is passed into
     * the module, whose singletons keep it.
     */
    fun initialize(context: Context) {
        if (!started.compareAndSet(false, true)) return
        appContext = context.applicationContext
        restoreFantasiaUmpDebugControls(appContext)
        DI.start(listOf(iaaModule(appContext)))
        // Resolving the storage here creates that singleton at start and hands it this process's
        // start time.
        DI.koin.get<NoBackupFantasiaIaaValueEventStorage>().recordFirstIaaInitAtMs(System.currentTimeMillis())
    }

    /**
     * All three gates must hold. serverCanShowAds starts false, so even after initialize and
     * consent, ads wait until the umpConfig load sets it.
     */
    fun canRequestAds(): Boolean = started.get() && serverCanShowAds.get() && AdsConsentGate.canRequestAds

    /** Home start-up: server config, consent refresh, the consent form if asked for, then the ads SDK. */
    internal suspend fun resolveHomeConsent(activity: Activity): FantasiaHomeConsentResult {
        // Consent runs through the AdMob gateway in this activity's scope, which is created here
        // if the activity has none yet.
        val gateway = gateways(activity).admob
        // Each step is passed in as a function; the coordinator calls them in its own order and
        // returns the home screen's result.
        return FantasiaUmpConsentCoordinator(
            loadUmpConfig = ::fanIaaLoadUmpConfig,
            refreshConsent = FanIaaRefreshConsent(gateway),
            showConsentFormIfRequired = { fanIaaShowConsentForm(gateway) },
            canRequestAds = FanIaaCanRequestAds(this),
            initializeAds = ::fanIaaInitSdk,
        ).resolveForHome()
    }

    fun dailyAdGateway(activity: Activity): IaaDailyAdGateway {
        // Returning a disabled gateway before initialize spares callers a null check or a started
        // test.
        if (!started.get()) return DisabledIaaDailyAdGateway
        return gateways(activity).daily
    }

    fun privacyOptionsGateway(activity: Activity): IaaPrivacyOptionsGateway {
        if (!started.get()) return DisabledIaaPrivacyOptionsGateway
        val gateway = gateways(activity).admob
        return FantasiaPrivacyOptionsGateway(
            refreshRequirement = FanIaaRefreshPrivacyOptionsRequirement(gateway),
            showForm = FanIaaShowPrivacyOptionsForm(gateway),
        )
    }

    fun umpDebugController(activity: Activity): IaaUmpDebugController {
        if (!started.get()) return DisabledIaaUmpDebugController
        // The status lambda reads every flag each time it is called, so a debug screen sees
        // current values, not those at creation.
        return FantasiaUmpDebugController(
            refreshRequirement = FanIaaRefreshPrivacyOptionsRequirement(gateways(activity).admob),
            adGateStatusProvider = {
                IaaAdGateDebugStatus(
                    iaaEnabled = RUNTIME_CONFIG.enabled,
                    facadeStarted = started.get(),
                    serverCanShowAds = serverCanShowAds.get(),
                    umpCanRequestAds = AdsConsentGate.canRequestAds,
                    mobileAdsInitialized = DI.koin.get<AdsSdkProxy>().sdkInitialized,
                )
            },
        )
    }

    /** The chat limit's ad offers for one chat screen, which closes the gateway when it leaves. */
    fun chatLimitAdGateway(activity: Activity): IaaChatLimitAdGateway {
        if (!started.get()) return DisabledIaaChatLimitAdGateway
        // Each call builds a fresh backend. The first DI.koin.get resolves
        // FantasiaRemoteIaaBackend, a Koin factory, so every chat gateway gets its own instance
        // with its own pending offer; the second is the shared banner policy. Both checks rerun
        // canRequestAds each time.
        return FantasiaChatLimitAdGateway(
            backend = ChatLimitRemoteBackend(DI.koin.get(), DI.koin.get()) { UserUtil.getUserId() },
            gateways = { gateways(activity).byProvider },
            userProvider = { AppIaaUserProvider },
            idFactory = IaaFactory.uuidIdFactory(),
            eventTracker = { DI.koin.get() },
            clock = IaaFactory.systemClock(),
            canQuery = ::canRequestAds,
            canUse = ::canRequestAds,
        )
    }

    /** The chat limit's skip report and its local ad-free banner, for the signed-in user. */
    fun chatLimitPolicyGateway(): IaaChatLimitPolicyGateway = FantasiaChatLimitPolicyGateway(
        scope = scope,
        captureSession = {
            ChatLimitSkipSession(
                ownerKey = UserUtil.getUserId(),
                authToken = MmkvStore.getInstance().getString(Constants.USER_TOKEN).orEmpty(),
                timezone = TimeZone.getDefault().id,
            )
        },
        isTestMode = { ChatLimitAdTestMode.state.value.enabled },
        skipRewarded = { authToken, timezone -> GlobalContext.get().get<CommonApi>().skipChatRewarded(authToken, timezone) },
        bannerPolicy = DI.koin.get(),
        isBannerEligible = ::canRequestAds,
    )

    /** The chat screen's banner. */
    internal fun chatBannerCoordinator(activity: Activity): IaaBannerAdCoordinator = IaaFactory.bannerAdCoordinator(
        repository = DI.koin.get(),
        bannerGateways = gateways(activity).byProvider,
        idFactory = IaaFactory.uuidIdFactory(),
        eventTracker = DI.koin.get(),
        clock = IaaFactory.systemClock(),
        externalScope = scope,
        userProvider = AppIaaUserProvider,
        processLedger = DI.koin.get(),
    )

    /**
     * The interstitial shown as the user leaves a chat (IaaScene.InterstitialChatExit). Its prepared
     * ad stays with its own screen, since the MAX gateway that loads it is the screen's.
     */
    internal fun chatExitInterstitialCoordinator(activity: Activity): IaaInterstitialAdCoordinator =
        IaaFactory.interstitialAdCoordinator(
            repository = DI.koin.get(),
            interstitialGateways = gateways(activity).byProvider,
            userProvider = AppIaaUserProvider,
            idFactory = IaaFactory.uuidIdFactory(),
            eventTracker = DI.koin.get(),
            clock = IaaFactory.systemClock(),
            externalScope = scope,
        )

    /** The activity's gateways live in its Koin scope, closed when the activity is destroyed. */
    private fun gateways(activity: Activity): ActivityIaaGateways {
        // Scopes are looked up by the activity's hash code in base 36, so 1295 becomes "zz". A
        // missing scope is created here, and only a LifecycleOwner activity gets the observer that
        // closes it on destroy.
        val scope = DI.koin.getScopeOrNull(activity.hashCode().toString(36))
            ?: DI.createActivityScope(activity).also { scope ->
                (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) = scope.close()
                })
            }
        // A scoped definition yields one ActivityIaaGateways per scope, so repeated calls for one
        // activity share the same gateways and daily coordinator.
        return scope.get()
    }

    /**
     * single entries are built once and shared by all screens. The factory entry is built anew on
     * every get, and the activityScope entry once per activity.
     */
    private fun iaaModule(context: Context) = module {
        single { ADS_CONFIG }
        single<AdsSdkProxy> { AdMobFactory.createSdkProxy(context, get()) }
        // AdMob gets slots for all three formats, while MAX is registered for banners only.
        single { AdMobFactory.createRewardedAdSlots() }
        single { AdMobFactory.createInterstitialAdSlots() }
        single { AdMobFactory.createBannerAdSlots() }
        single { MaxAdFactory.createBannerAdSlots(context) }
        // Bridges to the app's own Koin: CommonApi comes from GlobalContext, not from the private
        // DI container.
        single<FantasiaIaaApi> { CommonApiFantasiaIaaApi(GlobalContext.get().get<CommonApi>()) }
        single { FantasiaIaaUmpConfigGateway(get()) }
        // A backend per user: the chat limit keeps its pending offer in its own.
        factory {
            FantasiaRemoteIaaBackend(
                api = get(),
                clock = IaaFactory.systemClock(),
                runtimeConfig = RUNTIME_CONFIG,
                sceneConfigProvider = IaaFactory.mockSceneConfigProvider(),
                adMobAppId = ADS_CONFIG.appId,
                apiEnvironment = API_ENVIRONMENT,
            )
        }
        // The repository also resolves the factory, so it holds its own remote backend, apart from
        // every chat gateway's.
        single<IaaRepository> { IaaFactory.repository(get<FantasiaRemoteIaaBackend>()) }
        single { IaaFactory.preparedAdStore() }
        single { IaaFactory.bannerProcessLedger() }
        single {
            // dayKey formats in the device's default time zone, with Locale.US so the digits stay
            // ASCII. A new formatter on each call keeps SimpleDateFormat from being shared across
            // threads. For example, 0 ms gives "1970-01-01" in UTC.
            LocalChatLimitBannerPolicy(
                store = SharedPreferencesChatLimitBannerStore(context),
                dayKey = { ms -> SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(ms)) },
            )
        }
        // noBackupFilesDir is excluded from Android backups, so the recorded values stay with this
        // install and do not move to a restored device.
        single { NoBackupFantasiaIaaValueEventStorage(File(context.noBackupFilesDir, VALUE_EVENTS_FILE)) }
        single<IaaEventTracker> {
            val storage = get<NoBackupFantasiaIaaValueEventStorage>()
            // The composite wraps only the Adjust tracker, and identity is read again for every
            // event.
            CompositeFantasiaIaaEventTracker(
                FantasiaAdjustIaaEventTracker(
                    processor = FantasiaIaaValueEventProcessor(storage) {
                        // Install state is resolved lazily, when the processor asks, from the
                        // stored values and the system install times.
                        FantasiaIaaValueInstallStateResolver(storage, FanIaaSystemInstallTimesFunction(context)).resolve()
                    },
                    reporter = SdkFantasiaAdjustIaaValueReporter(SdkFantasiaAdjustGateway(), FantasiaAdjustIaaValueEventTokens::token),
                    clock = IaaFactory.systemClock(),
                    identity = { FantasiaIaaValueIdentity(UserUtil.getUserId(), AppIaaUserProvider.deviceId(context)) },
                ),
            )
        }
        activityScope {
            scoped {
                // getSource is the activity the scope was created for; checkNotNull fails at once
                // if a scope was made without one.
                val activity: Activity = checkNotNull(getSource())
                // Both network gateways belong to this activity, and the repository, prepared-ad
                // store and tracker are the process singletons. Work runs in the facade scope, so
                // it outlives the screen.
                ActivityIaaGateways(
                    admob = AdMobFactory.createActivityGateway(activity, get(), get(), get(), get(), get()),
                    max = MaxAdFactory.createActivityGateway(activity, get()),
                    repository = get(),
                    preparedAdStore = get(),
                    eventTracker = get(),
                    externalScope = this@FanIaa.scope,
                )
            }
        }
    }

    /**
     * Google's published sample ids: the real app's AdMob ids are not in the first commit, and ad
     * requests go to the SDK stand-ins.
     */
    private val ADS_CONFIG = AdsConfig(
        appId = "ca-app-pub-3940256099942544~3347511713",
        rewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917",
        interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712",
        bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111",
        useTestAds = true,
    )
    /**
     * Must stay below ADS_CONFIG: object properties initialise in declaration order, and
     * ADS_CONFIG read before its own line would still be null. The default units and the
     * sample-unit allowance follow ADS_CONFIG, so changing useTestAds moves them together.
     */
    private val RUNTIME_CONFIG = IaaRuntimeConfig(
        defaultRewardedAdUnitId = ADS_CONFIG.rewardedAdUnitId,
        allowSampleAdUnits = ADS_CONFIG.useTestAds,
        defaultInterstitialAdUnitId = ADS_CONFIG.interstitialAdUnitId,
        allowSampleInterstitialAdUnits = ADS_CONFIG.useTestAds,
        defaultBannerAdUnitId = ADS_CONFIG.bannerAdUnitId,
    )
    private const val API_ENVIRONMENT = "prod"
    /**
     * The file name inside noBackupFilesDir; changing it starts an empty file and leaves the old
     * values behind.
     */
    private const val VALUE_EVENTS_FILE = "fantasia_iaa_value_events.properties"
}

/** One activity's ad gateways per network and the coordinators built on them. */
internal class ActivityIaaGateways(
    val admob: AdsActivityGateway,
    val max: AdsActivityGateway,
    repository: IaaRepository,
    preparedAdStore: IaaPreparedAdStore,
    private val eventTracker: IaaEventTracker,
    externalScope: CoroutineScope,
) {
    /**
     * Coordinators pick the gateway for an ad's provider from this map; both entries belong to
     * this activity.
     */
    val byProvider = mapOf(IaaProvider.Admob to admob, IaaProvider.AppLovinMax to max)

    /**
     * Built once per activity scope. Its rewarded coordinator shares the process-wide repository
     * and prepared-ad store, and its gate defers to the facade's canRequestAds.
     */
    val daily: IaaDailyAdGateway = FantasiaDailyIaaGateway(
        repository = repository,
        coordinator = IaaFactory.rewardedAdCoordinator(
            repository = repository,
            rewardedGateways = byProvider,
            userProvider = AppIaaUserProvider,
            idFactory = IaaFactory.uuidIdFactory(),
            eventTracker = eventTracker,
            clock = IaaFactory.systemClock(),
            externalScope = externalScope,
            preparedAdStore = preparedAdStore,
        ),
        eventTracker = eventTracker,
        canRequestAds = FanIaaCanRequestAds(FanIaa),
    )
}

/** The remote chat-limit backend; each completed interstitial counts towards the local ad-free banner. */
internal class ChatLimitRemoteBackend(
    private val remote: FantasiaRemoteIaaBackend,
    private val bannerPolicy: LocalChatLimitBannerPolicy,
    private val ownerKey: () -> String,
) : ChatLimitAdBackend by remote {
    /**
     * Only interstitial completion is overridden; every other call, rewarded completion included,
     * goes to remote. ownerKey is read at completion, so the count lands under whoever is signed
     * in then.
     */
    override suspend fun onInterstitialCompleted(sessionId: String) =
        bannerPolicy.recordInterstitialCompleted(ownerKey(), sessionId)
}

/** The signed-in user, as the ad server-side verification names them. */
internal object AppIaaUserProvider : IaaUserProvider {
    /**
     * An empty id becomes null, so "" is never passed on as a user id.
     */
    override suspend fun getUserId(): String? = UserUtil.getUserId().ifEmpty { null }

    /** The Android id, which the app's analytics use as the device id. */
    fun deviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
