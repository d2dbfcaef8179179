/*
 * Groups app-level helpers for login completion, session-token storage, AB-config refresh, the
 * support email, Play Store and in-app review launch, and keyboard-height and px-to-sp math.
 * toLoginSuccess is the main path. It writes the user's language, ids and token to MmkvStore and
 * routes the token through updateSessionToken, which notifies listeners only when the token
 * differs. It then stores the user object, sets the AppLog unique id, reports the profile,
 * refreshes the AB configs, re-uploads any stored FCM token and clears the landing good. Several
 * methods read or reset shared GlobalState fields.
 */
package com.zenlefen.kb_common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.net.toUri
import com.blankj.utilcode.util.AppUtils
import com.bytedance.applog.AppLog
import com.bytedance.applog.IPullAbTestConfigCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.event.UserSessionInvalidationNotifier
import org.json.JSONObject

object AppUtil {

    /**
     * Sets each navigation flag listed here to false; flags not named here are left as they are.
     */
    fun clearNeedLoginState() {
        GlobalState.homeToPro = false
        GlobalState.homeToCreate = false
        GlobalState.mainToChat = false
        GlobalState.mainToLand = false
        GlobalState.meToPro = false
        GlobalState.taskTab = false
        GlobalState.mainToCreateBot = false
        GlobalState.mainToCreateGroup = false
    }

    /**
     * 获取键盘高度
     * 通过 Rect 获取键盘高度，
     * 如果为0，则为软键盘隐藏状态
     */
    fun getKeypadHeight(view: View): Int {
        // If the root height is 2400 and the visible frame ends at 1500, this returns 900; with no
        // keyboard the visible bottom usually reaches the root height.
        val rect = Rect()
        //获取当前界面可视部分
        view.getWindowVisibleDisplayFrame(rect)
        //获取根视图的高度
        val screenHeight = view.rootView.height
        //此处就是软键盘的高度
        return screenHeight - rect.bottom
    }

    fun openEmail(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = "mailto:".toUri()
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
        }
        // Catching the exception covers the case where no app handles ACTION_SENDTO, which shows a
        // toast instead of crashing.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.showMsg(context.getString(R.string.txt_no_email_client_installed))
        }
    }

    /**
     * 打开邮箱客户端
     */
    fun openEmailClient(context: Context, uid: String) {
        val appVersion = AppUtils.getAppVersionName()
        val deviceBrand = Build.BRAND
        val lastDialogId = GlobalState.lastDialogId
        val systemVersion = "Android ${Build.VERSION.RELEASE}"

        val language = context.resources.configuration.locale.language
        // trimIndent drops the blank first line, but the blank lines after it stay, leaving empty
        // space above the diagnostic block for the user to write in.
        val emailBody = """
            
            
         
       Please don't delete the lines below. They help us identify your problem.
       If applicable, please provide:
       Subscription issue → Google order ID (starts with GPA.)
       Chat issue → Chat screenshot
       ———————————————————
        UserID : $uid
        LastDialogId: $lastDialogId
        Platform: android
        App Version: $appVersion
        Device Brand: $deviceBrand
        System Version: $systemVersion
        Language: $language
    """.trimIndent()

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            putExtra(Intent.EXTRA_TEXT, emailBody)
        }

        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.showMsg(context.getString(R.string.txt_no_email_client_installed))
        }
    }

    /**
     * 前往Google Play
     */
    fun openGooglePlay(context: Context) {
        val appPackageName: String = context.packageName
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$appPackageName".toUri()
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    ("https://play.google.com/store/apps/details?id=$appPackageName").toUri()
                )
            )
        }
    }

    /**
     * px转换成sp
     */
    fun pxToSp(context: Context, px: Float): Float {
        // scaledDensity includes the user's font scale, so at density 3.0 and font scale 1.15
        // (3.45), 69 px gives 20 sp.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return px / fontScale
    }

    /**
     * 在用户登录成功后，刷新 AB 测试配置
     *
     * 功能说明：
     * 1. 立即触发 AB 测试配置拉取
     * 2. 清空 toNewGood
     * 3. 以 5000ms 超时再次拉取，结果通过回调输出日志
     */
    fun refreshAbTestAfterLogin() {
        // The first pull uses the SDK defaults. The second uses a 5000 ms timeout, and its
        // callback only logs; coming right after the first, it may be reported through onThrottle.
        AppLog.pullAbTestConfigs()
        GlobalState.toNewGood = null
        AppLog.pullAbTestConfigs(5000, object : IPullAbTestConfigCallback {
            override fun onRemoteConfig(config: JSONObject?) {
                Log.d("ABTest", "AB 配置拉取成功: $config")
            }

            override fun onThrottle(remainingTime: Long) {
                Log.w("ABTest", "AB 配置拉取被节流，剩余冷却: ${remainingTime}ms")
            }

            override fun onTimeoutError() {
                Log.e("ABTest", "AB 配置拉取超时")
            }
        })
    }

    private const val CHAT_ACTIVITY_NAME = "com.zenlefen.kb_project.ui.ChatActivity"

    /**
     * Receives the result of showCm; onCmFlowLaunched means the launch task succeeded, which does
     * not prove the dialog was shown.
     */
    interface CmCallback {
        fun onCmFlowLaunched()
        fun onCmFailed(errorMessage: String)
    }

    fun showCm(
        context: Activity,
        callback: CmCallback?
    ) {
        val manager = ReviewManagerFactory.create(context)
        val requestReviewFlow = manager.requestReviewFlow()
        // Runs two asynchronous steps: the request yields a ReviewInfo, then launchReviewFlow uses
        // it. If the result is null, neither callback method fires.
        requestReviewFlow.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                reviewInfo?.let {
                    val launchReviewFlow = manager.launchReviewFlow(context, reviewInfo)
                    launchReviewFlow?.addOnCompleteListener {
                        // Flow launched (may or may not have shown UI)
                        if (it.isSuccessful) {
                            callback?.onCmFlowLaunched()
                        } else {
                            callback?.onCmFailed(context.getString(R.string.txt_failed_to_launch_review_flow))
                        }
                    }
                }
            } else {
                // The failure message is built from a string resource, with the exception's
                // localized message filled in.
                callback?.onCmFailed(
                    context.getString(
                        R.string.txt_error_fetching_reviewinfo,
                        task.getException()?.getLocalizedMessage()
                    )
                )
            }
        }
    }

    fun toLoginSuccess(user: UserBean) {
        MmkvStore.getInstance().putValue("user_language", user.language ?: "")
        MmkvStore.getInstance().putValue("homeBaseScore", "")
        // user_id is the id whose idType is 2, or null if there is none; the same value becomes
        // the AppLog unique id below.
        MmkvStore.getInstance().putValue("user_id", user.ids.firstOrNull { it.idType == 2 }?.id)
        MmkvStore.getInstance().putValue("user_id_pay", user.id)
        // A null token becomes "", which counts as a change and triggers invalidation if a token
        // was already stored.
        val newToken = user.token ?: ""
        updateSessionToken(newToken)
        MmkvStore.getInstance().putObject("user_bean", user)
        AppLog.setUserUniqueID(user.ids.firstOrNull { it.idType == 2 }?.id)
        VolcUserProfileReporter.reportLatest(user)
        // 刷新 AB 实验配置
        refreshAbTestAfterLogin()
        //上报 FCM Token
        if (StringUtil.isValidString(MmkvStore.getInstance().getString("important_fcm_token"))) {
            val important_fcm_token = MmkvStore.getInstance().getString("important_fcm_token")
            FcmManager.uploadToken(important_fcm_token)
        }
        GlobalState.mLandingGood = null
    }

    /**
     * 更新会话 Token；内容有变化时通知会话失效。
     */
    fun updateSessionToken(token: String) {
        val mmkv = MmkvStore.getInstance()
        // A missing stored token counts as "", so saving a non-empty token notifies listeners
        // while saving an empty one does not; the value is written either way.
        val current = mmkv.getString("user_token") ?: ""
        val unchanged = current == token
        mmkv.putValue("user_token", token)
        if (!unchanged) {
            UserSessionInvalidationNotifier.notifyInvalidated()
        }
    }

}
