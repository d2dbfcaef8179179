/*
 * Sets up process-wide services when the app process starts and keeps a few of them in step with
 * the app's lifecycle afterwards. onCreate runs its steps in a fixed order on the main thread. It
 * starts with key-value storage so that later reads and writes have a backing store. It hands
 * country detection and a first DataStore read to an IO coroutine that it does not wait for.
 * Attribution data from the Adjust SDK reaches one synchronized method from several callbacks and
 * is written to MmkvStore keys, while the companion object exposes the running instance and a
 * callback that receives bot ids from deferred deep links.
 */
package com.zenlefen.kotlinbox

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ProcessLifecycleOwner

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.blankj.utilcode.util.Utils
import com.bytedance.applog.AppLog
import com.bytedance.applog.ISessionObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.UriConfig
import com.getkeepsafe.relinker.MissingLibraryException
import com.getkeepsafe.relinker.ReLinker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.util.ARouterManager
import com.zenlefen.kb_common.util.AppCommonUitl
import com.zenlefen.kb_common.util.AppConfig
import com.zenlefen.kb_common.util.AppLifecycleObserver
import com.zenlefen.kb_common.util.AppLogUtil
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.CountryDetector
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.FcmManager
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.LocaleHelper
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.NotificationPermissionHelper
import com.zenlefen.kb_common.util.SharedPrefsManager
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.getAppDataStore
import com.zenlefen.kb_common.widget.LottieRefreshFooter
import com.zenlefen.kb_common.widget.LottieRefreshHeader
import com.zenlefen.kb_home.di.homeModule
import com.zenlefen.kb_iaa.FanIaa
import com.zenlefen.kb_me.di.meModule
import com.zenlefen.kb_navigation.di.naviModule
import com.zenlefen.kb_project.di.chatModule
import com.zenlefen.kb_user.di.userModule
import com.zenlefen.kotlinbox.analytics.AdjustInstallMirrorReporter
import com.zenlefen.kotlinbox.asyncthird.ApplicationAnchorTaskCreator
import com.tencent.mmkv.MMKV
import com.xj.anchortask.library.AnchorProject
import com.xj.anchortask.library.OnProjectExecuteListener
import com.xj.anchortask.library.log.LogUtils

import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.module.Module

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import unnamed.commonModule

@StabilityInferred(parameters = 0)
class MyApplication : BaseApplication() {
    /**
     * Koin modules that initKoin passes to startKoin, in this order.
     */
    private val modules = mutableListOf<Module>(
        homeModule, chatModule, naviModule,
        meModule, userModule, commonModule
    )

    companion object {
        // Assigned at the start of onCreate, so it stays null until the Application object has
        // been created.
        var instance: MyApplication? = null
        // Receives the botId of a deferred deep link from the Adjust listener in initAdjust; when
        // it is null at that moment, the id is kept only through GlobalState.setLinkBotId.
        var deepLinkCallback: DeepLinkCallback? = null
    }

    private val TAG = MyApplication::class.java.name

    /**
     * Milliseconds after initAdjust at which attribution is read again; with the immediate read
     * that makes five reads, the last about two minutes after start.
     */
    private val adjustAttributionRetryDelays = longArrayOf(3000L, 10000L, 30000L, 120000L)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs the same locale step as onCreate on every configuration change.
        LocaleHelper.applyToAppResources(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Start time for the duration logged at the end of onCreate; it covers only the
        // synchronous steps, not the IO coroutine.
        val startT = System.currentTimeMillis()
        // Runs before the other steps; if MMKV cannot load its native library,
        // AppConfig.mmkvCanUse is set false and SharedPrefsManager is prepared instead.
        initMMKV()
        GlobalState.initializeHomePageVariantOverride(false)
        GlobalState.restoreHomePageVariant()
        // A new random string is passed on each process start.
        NotificationPermissionHelper.markColdLaunch(StringUtil.getRandomString())
        MainThreadAnrWatchdog.start()
        Utils.init(this)
        LocaleHelper.applyToAppResources(this)
        // Launched without waiting, so onCreate goes on while these run; the first DataStore read
        // only loads the data, its value is dropped and runCatching swallows any failure.
        CoroutineScope(Dispatchers.IO).launch {
            com.blankj.utilcode.util.LogUtils.getConfig().setLogSwitch(false)
            GlobalState.setCurrentCountry(CountryDetector.getLikelyCountryCode(this@MyApplication))
            runCatching {
                getAppDataStore().data.first()
            }
        }
        //initThirdSdk
        ARouterManager.init(this)
        ToastUtil.init(this)
        FanIaa.initialize(this)
        FirebaseApp.initializeApp(this)
        // Analytics collection is switched on explicitly on every start.
        FirebaseAnalytics.getInstance(this)
            .setAnalyticsCollectionEnabled(true)
        AppExitInfoCollector.collect(this)
        GlideUtil.init(this)
        initKoin()
        AppLogUtil.init(this)
        AppCommonUitl.init(this)
        initSaas()
        initAdjust()
        initTimer()
        // Factories that SmartRefreshLayout uses for its default header and footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            LottieRefreshHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            LottieRefreshFooter(context)
        }
        // Forces the light theme for the whole app, whatever the system dark-mode setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        Log.d(TAG, "Third party cost time : " + (System.currentTimeMillis() - startT))
    }

    private fun initAsyncThirdParty() {
        val project = AnchorProject.Builder()
            .setContext(instance!!)
            .setLogLevel(LogUtils.LogLevel.DEBUG)
            .setAnchorTaskCreator(ApplicationAnchorTaskCreator())
            .addTask("task1")
            .addTask("task2")
            .addTask("task3")
            .addTask("task4")
            .addTask("task5")
            .addTask("task6")
            .afterTask("task3")
            .addTask("task7")
            .build()


        project.addListener(object : OnProjectExecuteListener {

            var oldT: Long? = null

            override fun onProjectFinish() {
                LogUtils.i(TAG, "onProjectFinish ${System.currentTimeMillis() - oldT!!}")
            }

            override fun onProjectStart() {
                oldT = System.currentTimeMillis()
                LogUtils.i(TAG, "onProjectStart")
            }

            override fun onTaskFinish(taskName: String) {
                LogUtils.i(TAG, "onTaskFinish, taskName is $taskName")
            }
        })

        project.start().await()
    }

    /**
     * one activity enter foreground, use case
     */
    private fun initTimer() {
        // Counts activities that are started but not yet stopped, so ChatLimitManager runs only
        // while at least one is visible: with A started (0→1, resume), B started (1→2), A stopped
        // (2→1) and B stopped (1→0, pause), only the first and last events reach it.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            private var activeCount = 0
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {
                // Postfix increment compares the old value, so only the step from 0 to 1 resumes.
                if (activeCount++ == 0) {
                    ChatLimitManager.resume()
                }
            }

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                // Prefix decrement compares the new value, so only the step from 1 to 0 pauses.
                if (--activeCount == 0) {
                    ChatLimitManager.pause()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })


    }

    private fun initKoin() {
        startKoin {
            androidLogger()
            androidContext(this@MyApplication)
            modules(this@MyApplication.modules)
        }

    }

    /**
     * Configures the AppLog SDK from string resources: endpoints come from the domain in
     * txt_saas_url, and the A/B config address is txt_saas_ab_url followed by
     * "/service/2/abtest_config/"; automatic event tracking is off and A/B testing is on.
     */
    private fun initSaas() {
        val appId = getString(R.string.txt_saas_id)
        val config = InitConfig(appId, "Google")

        val uriConfig: UriConfig =
            UriConfig.createByDomain(getString(R.string.txt_saas_url), null)
                .apply {
                    setAbUri(
                        getString(R.string.txt_saas_ab_url) +
                                "/service/2/abtest_config/"
                    )
                }

        config.uriConfig = uriConfig
        config.autoStart()
        config.setAutoTrackEnabled(false)
        config.setAbEnable(true)
        config.setLogEnable(false)
        config.setLogger { logLine, _ -> Log.d("applog_debug", "log: $logLine") }
        config.clearABCacheOnUserChange(true)
        AppLog.setEncryptAndCompress(true)
        // AppLog.init receives the config only after every setting above has been applied.
        AppLog.init(this, config)
        AppLog.addSessionHook(object : ISessionObserver {
            override fun onSessionStart(id: Long, sessionId: String) {
                val handler = Handler(Looper.getMainLooper())
                // Waits 3000 ms on the main thread after a session starts, then stores whatever
                // AppLog.getSsid returns at that time in DataStore under "ssid", replacing the
                // earlier value.
                handler.postDelayed({
                    DataStoreUtil.put(this@MyApplication, "ssid", AppLog.getSsid())
                }, 3000)
            }

            override fun onSessionTerminate(
                id: Long, sessionId: String, data: JSONObject?
            ) {

            }

            override fun onSessionBatchEvent(
                id: Long, sessionId: String, data: JSONObject?
            ) {}
        })


    }

    /**
     * Called from the attribution-changed listener and from each of the five getAttribution reads,
     * so writes are serialized; a network or campaign that fails StringUtil.isValidString is
     * skipped and leaves any value already stored in place.
     */
    @Synchronized
    private fun saveAdjustAttribution(network: String?, campaign: String?) {
        if (StringUtil.isValidString(network)) {
            MmkvStore.getInstance().putValue("important_adjust_net", network)
        }
        if (StringUtil.isValidString(campaign)) {
            Log.d(TAG, "adjust campaign: $campaign")
            MmkvStore.getInstance().putValue("important_adjust_campaign", campaign)
        }
    }

    private fun initAdjust() {
        val appToken = getResources().getString(R.string.ad_token)
        // The same environment string is passed to AdjustInstallMirrorReporter.start at the end of
        // this method.
        val environment = "production"
        val config = AdjustConfig(this, appToken, environment)
        config.setLogLevel(LogLevel.VERBOSE)
        // Takes botId from the deep link's query, so a link ending in "?botId=42" yields "42",
        // which is stored in GlobalState and passed to deepLinkCallback; links without botId are
        // ignored, and returning false tells the Adjust SDK not to open the link itself.
        config.setOnDeferredDeeplinkResponseListener { deeplink ->
            deeplink?.let {
                val deeplinkObj = Uri.parse(deeplink.toString())
                val botId = deeplinkObj.getQueryParameter("botId")
                if (botId != null) {
                    GlobalState.setLinkBotId(botId)
                    deepLinkCallback?.onDeepLinkReceived(botId)
                }
            }
            false
        }

        config.setOnAttributionChangedListener { attribution ->
            saveAdjustAttribution(attribution.network, attribution.campaign)
        }

        // The SDK is started only after both listeners are set on the config.
        Adjust.initSdk(config)
        // Reads attribution now and again after each delay in adjustAttributionRetryDelays; every
        // read goes through saveAdjustAttribution.
        readAdjustAttribution()
        for (delay in adjustAttributionRetryDelays) {
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable { readAdjustAttribution() },
                delay
            )
        }
        // The Adjust device id is stored under "important_adjust_id" only when Adjust returns a
        // non-null value.
        Adjust.getAdid { adid ->
            if (adid != null) {
                MmkvStore.getInstance().putValue("important_adjust_id", adid)
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        AdjustInstallMirrorReporter.start(this, environment)
    }

    private fun readAdjustAttribution() {
        // A null attribution gives null network and campaign, which fail the validity check, so
        // nothing is written.
        Adjust.getAttribution { attribution ->
            saveAdjustAttribution(attribution?.network, attribution?.campaign)
        }
    }

    /**
     * Loads MMKV's native library through ReLinker first; on UnsatisfiedLinkError or
     * MissingLibraryException it retries with System.loadLibrary, and if that also throws, it
     * marks MMKV unusable and initializes SharedPrefsManager instead; other exceptions from the
     * first attempt are not caught.
     */
    private fun initMMKV() {
        // Data lives in an "mmkv" folder inside the app's private files directory.
        val mmkvPath = filesDir.absolutePath + "/mmkv"
        try {
            MMKV.initialize(this, mmkvPath) { libName ->
                // 使用 ReLinker 加载库
                ReLinker.loadLibrary(this@MyApplication, libName)
            }
        } catch (e: UnsatisfiedLinkError) {
            try {
                MMKV.initialize(this, mmkvPath) { libName -> System.loadLibrary(libName) }
            } catch (e2: Throwable) {
                AppConfig.mmkvCanUse = false
                SharedPrefsManager.initPrefs(this)
            }
        } catch (e: MissingLibraryException) {
            try {
                MMKV.initialize(this, mmkvPath) { libName -> System.loadLibrary(libName) }
            } catch (e2: Throwable) {
                AppConfig.mmkvCanUse = false
                SharedPrefsManager.initPrefs(this)
            }
        }
    }

    private fun registerActivityLifecycle() {
        // Logs each lifecycle event of every activity under TAG, together with the activity's
        // class name.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.d(TAG, "onActivityCreated: " + activity.localClassName)
            }

            override fun onActivityStarted(activity: Activity) {
                Log.d(TAG, "onActivityStarted: " + activity.localClassName)
            }

            override fun onActivityResumed(activity: Activity) {
                Log.d(TAG, "onActivityResumed: " + activity.localClassName)
            }

            override fun onActivityPaused(activity: Activity) {
                Log.d(TAG, "onActivityPaused: " + activity.localClassName)
            }

            override fun onActivityStopped(activity: Activity) {
                Log.d(TAG, "onActivityStopped: " + activity.localClassName)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                Log.d(TAG, "onActivitySaveInstanceState: " + activity.localClassName)
            }

            override fun onActivityDestroyed(activity: Activity) {
                Log.d(TAG, "onActivityDestroyed: " + activity.localClassName)
            }
        })
    }

    /**
     * When the token task succeeds, stores the current FCM token under the key that onNewToken
     * also writes and uploads it through FcmManager; a failed task stores nothing.
     */
    private fun initFcm() {
        // 获取当前 FCM Token
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful()) {
                    val token = task.getResult()
                    MmkvStore.getInstance().putValue("important_fcm_token", token)
                    FcmManager.uploadToken(token!!)
                }
            }
    }

}
