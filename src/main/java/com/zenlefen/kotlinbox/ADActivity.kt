/*
 * Splash screen that reads deep-link and push parameters from the launching intent, starts several
 * view-model requests, plays a launch animation, and then routes to one screen. The observers set
 * up in initObserver store each response as it arrives. Navigation waits on two independent
 * signals, the animation's end and the AB config refresh finishing, and both go through
 * navigateIfReady. Three flags shared between those callbacks make sure navigateAfterSplash runs
 * once. The country check result is read at navigation time, so a response that has not arrived
 * yet leaves the default-constructed bean in place.
 */
package com.zenlefen.kotlinbox

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.bean.CheckCountryBean
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.AppLaunchReporter
import com.zenlefen.kb_common.util.AppLifecycleObserver
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.DeviceSimUtil
import com.zenlefen.kb_common.util.FcmManager
import com.zenlefen.kb_common.util.FcmTokenHelper
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.LocaleHelper
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.NotificationPermissionHelper
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.VikingBehaviorConfigManager
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.isVpnActive
import databinding.ActivitySplashBinding
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ADActivity : BaseActivity<ActivitySplashBinding>() {
    /**
     * Set only by the animation-end callback; one of the two conditions navigateIfReady requires.
     */
    private var animationFinished = false
    /**
     * Set only after refreshAbConfigAtAppStart returns inside the lifecycle coroutine; the second
     * navigation condition.
     */
    private var abConfigReady = false
    /**
     * Both callbacks call navigateIfReady, and whichever finishes second triggers navigation; this
     * flag blocks a repeat call from routing twice.
     */
    private var hasNavigated = false

    override fun finish() {
        // The transition is applied after super.finish so that it overrides the default exit
        // animation.
        super.finish()
        // 设置退出时的动画，overridePendingTransition(enterAnim, exitAnim)
        // enterAnim: 下一个页面进入动画，exitAnim: 当前页面退出动画
        overridePendingTransition(
            0,  // 下一页无进入动画
            com.zenlefen.kb_user.R.anim.fade_out          // 当前页淡出
        )
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_splash
    }

    /**
     * These four values come from the nested deep-link URI and are forwarded to MainActivity;
     * botId can later be overwritten by the push payload.
     */
    private var cid: String? = ""
    private var botId: String? = ""
    private var linkBotId: String? = ""
    private var deepLinkTarget: String? = ""
    private var pushType: String = ""
    private var recordId: String = ""
    /**
     * Replaced by the checkCountry observer; checkCountry is only requested when logged in, so
     * logged-out launches always keep this default.
     */
    private var mCheck: CheckCountryBean = CheckCountryBean()
    private val commonViewModel: CommonViewModel by viewModel()
    override fun init() {
        if (CheckUtil.isLogin()) {
            commonViewModel.checkCountry()
            VikingBehaviorConfigManager.refreshIfLoggedIn()
        }
        // Starts in parallel with the animation; navigation happens only when both have finished.
        refreshAbConfig()
        val intent = intent
        val data = intent.data
        // A new random id for each cold launch, shared through GlobalState with the notification
        // helper and launch tracking.
        GlobalState.launchId = StringUtil.getRandomString()
        NotificationPermissionHelper.markColdLaunch(GlobalState.launchId)
        if (data != null) {
            // The link nests a second URI in its url parameter, and the routing values are read
            // from that inner URI. For example, an inner value "...?cid=5&botId=9" gives cid "5"
            // and botId "9". A missing or unparsable url makes innerUri null, which sets all four
            // fields to null.
            val urlParam = data.getQueryParameter("url")
            val innerUri: Uri? = try {
                urlParam?.let { Uri.parse(it) }
            } catch (e: Throwable) {
                null
            }

            cid = innerUri?.getQueryParameter("cid")
            botId = innerUri?.getQueryParameter("botId")
            linkBotId = innerUri?.getQueryParameter("linkBotId")
            deepLinkTarget = innerUri?.getQueryParameter("target")

            LogUtils.i(
                "ADActivity $urlParam",
                "CID: $cid, botId: $botId, linkBotId: $linkBotId, target: $deepLinkTarget"
            )
        }
        FcmTokenHelper.checkAndUploadToken(applicationContext)
        Log.d("deviceId", DeviceUtils.getAndroidID().toString())

        intent.extras?.let { extras ->
            if (extras.containsKey("payload")) {
                try {
                    val payloadString = extras.getString("payload")
                    // 从 payload JSON 中取出推送相关参数
                    val payloadJson = JSONObject(payloadString ?: "")
                    // optString returns "" for missing keys, so each field ends up "" rather than
                    // null. botId is cleared to "" when a parsed payload has no botId, even if the
                    // deep link set it.
                    pushType = payloadJson.optString("pushType").takeIf { it.isNotEmpty() } ?: ""
                    recordId = payloadJson.optString("recordId").takeIf { it.isNotEmpty() } ?: ""
                    botId = payloadJson.optString("botId").takeIf { it.isNotEmpty() } ?: ""
                } catch (e: JSONException) {
                    LogUtils.e("ADActivity", "Failed to parse payload JSON", e)
                }
            }
        }


        // 发起多个异步请求，结果在 initObserver 中处理
        commonViewModel.getLanguageConfigListForLogin(LocaleHelper.matchServerLanguage())
        commonViewModel.getLandingData(LocaleHelper.matchServerLanguage(), 11)
        commonViewModel.userInfo()
        commonViewModel.getConfig()

        // 确保容器可见
        mBind.splashContainer.visibility = View.VISIBLE
        mBind.avAnim.setAnimation("launch.json")
        mBind.avAnim.playAnimation()

        // Only the end event matters, because that event is what allows navigation.
        mBind.avAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animationFinished = true
                navigateIfReady()
            }
        })
        adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.Install).toString())

        val deviceSimUtil = DeviceSimUtil(this)
        // Each launch event carries the shared launch id plus its own random event id, so repeated
        // events can be told apart.
        val launchTrackMap = mapOf(
            "vpn_on" to this@ADActivity.isVpnActive().toString(),
            "launch_id" to GlobalState.launchId,
            "event_random_id" to StringUtil.getRandomString(),
            "sim_state" to deviceSimUtil.getSimDetailedState(),
            "sim_operator_name" to deviceSimUtil.getSimOperatorName(),
        )
        adjustTrackEvent(
            StringUtils.getString(com.zenlefen.kb_common.R.string.app_launch).toString(),
            launchTrackMap,
        )
        initObserver()
    }

    private fun initObserver() {
        // These observers only persist data and update state. Except for mCheck, nothing here
        // gates navigation.
        commonViewModel.observeRespState(
            commonViewModel.mLanguageConfigListLoginBean,
            this@ADActivity
        ) { bean ->
            DataStoreUtil.put(this@ADActivity, "language_config_list_login", bean)
        }

        commonViewModel.observeRespState(commonViewModel.mCheckCountry, this) {
            mCheck = it
        }

        commonViewModel.observeRespState(commonViewModel.mLandingData, this@ADActivity) { landing ->
            DataStoreUtil.put(this@ADActivity, "important_landing_data", landing)
        }

        commonViewModel.observeRespState(commonViewModel.mUserBean, this) {
            // Stores the id of the first entry whose idType is 2, or null if there is none.
            MmkvStore.getInstance().putValue("user_id", it.ids.firstOrNull { it.idType == 2 }?.id)
            MmkvStore.getInstance()
                .putObject("user_bean", it)
            // Logged-in users get the server language, with "en" as the fallback. Logged-out users
            // only send one heartbeat.
            if (CheckUtil.isLogin())
                LocaleHelper.setServerLanguage(
                    this@ADActivity,
                    it.language ?: "en"
                )
            else {
                AppLifecycleObserver().sendSingleHeartbeat()
            }
            AppLaunchReporter.report("cold_start")
            NotificationPermissionHelper.trackGuideStatus(BaseApplication.instance)
        }

        // 全局 config 获取成功
        commonViewModel.observeRespState(commonViewModel.mConfig, this) {
            DataStoreUtil.put(this@ADActivity, "system_launch", it)
        }
    }

    // 动画结束且 AB 配置就绪后，执行跳转逻辑
    private fun navigateAfterSplash() {
        // Runs on every route, including the blocked and login routes, so a later screen can read
        // the deep-link target.
        DeferredDeepLinkDestination.replace(deepLinkTarget)
        // The blocked check comes before the other routing cases and overrides push, deep-link and
        // login routing.
        if (mCheck.blocked == true) {
            ARouter.getInstance().build("/main/StayActivity").navigation()
            return
        }
        // A non-empty pushType routes through the push branch only for logged-in users. A
        // logged-out push launch still goes to the login screen.
        if (StringUtil.isValidString(pushType) && CheckUtil.isLogin()) {
            val event = StringUtils.getString(com.zenlefen.kb_common.R.string.push_bot_click)
            val trackMap = mapOf(
                "bot_id" to (botId ?: ""),
                "push_id" to recordId,
                "push_type" to pushType,
            )
            adjustTrackEvent(event, trackMap)
            FcmManager.pushCallBack(recordId)
            // need_landing defaults to false, so MainActivity is chosen unless the flag was stored
            // as true.
            val needLanding = DataStoreUtil.get(this, "need_landing", false)
            if (needLanding) {
                ARouter.getInstance().build("/kb_user/ui/LandingActivity").navigation()
            } else {
                // Set only when routing to MainActivity, in both logged-in branches.
                GlobalState.needCheckAuto = true
                ARouter.getInstance().build("/main/MainActivity")
                    .withString("ar_ad_push_record", recordId)
                    .withString("ar_ad_botid", botId ?: "")
                    .withString("ar_ad_push_type", pushType)
                    .navigation()

            }
        } else if (CheckUtil.isLogin()) {
            val needLanding = DataStoreUtil.get(this, "need_landing", false)
            if (needLanding) {
                ARouter.getInstance().build("/kb_user/ui/LandingActivity").navigation()
            } else {
                GlobalState.needCheckAuto = true
                // Unlike the push branch, this passes the deep-link fields, with null mapped to
                // "".
                ARouter.getInstance().build("/main/MainActivity")
                    .withString("ar_ad_cid", cid ?: "")
                    .withString("ar_ad_botid", botId ?: "")
                    .withString("ar_ad_linkbotid", linkBotId ?: "")
                    .withString("ar_ad_deep_link_target", deepLinkTarget ?: "")
                    .navigation()
            }
        } else {
            // Every logged-out launch ends here, whatever deep-link or push data was present.
            ARouter.getInstance().build("/kb_user/ui/LoginActivity")
                .navigation()

        }


    }

    private fun navigateIfReady() {
        // All three checks run in the same method, so the order of the two callbacks does not
        // matter.
        if (animationFinished && abConfigReady && !hasNavigated) {
            hasNavigated = true
            navigateAfterSplash()
        }
    }

    private fun refreshAbConfig() {
        // The coroutine is tied to the activity lifecycle. If the activity is destroyed before the
        // refresh finishes, abConfigReady stays false and no navigation happens.
        lifecycleScope.launch {
            commonViewModel.refreshAbConfigAtAppStart()
            abConfigReady = true
            navigateIfReady()
        }
    }
}
