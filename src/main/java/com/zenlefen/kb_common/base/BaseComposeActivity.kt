/*
 * Base for Compose screens. attachBaseContext applies the app locale and caps the font scale.
 * onCreate locks portrait orientation, injects through ARouterManager and registers with EventBus.
 * It then runs the subclass init() before Content() becomes the UI, and listens to
 * ChatLimitManager; onDestroy undoes both registrations. From onResume to onPause on Android 14
 * and later, screenshots are reported to ScreenshotTracker. When the chat limit timer ends,
 * onTimerFinish may send a continue message for the current dialogue.
 */
package com.zenlefen.kb_common.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.zenlefen.kb_common.bean.RequestCommonSendMsg
import com.zenlefen.kb_common.event.RefreshChatEvent
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RepoHelper
import com.zenlefen.kb_common.screenshot.ScreenshotTracker
import com.zenlefen.kb_common.util.ARouterManager
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.LoadingViewUtil
import com.zenlefen.kb_common.util.LocaleHelper
import com.zenlefen.kb_common.util.MmkvStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseComposeActivity : AppCompatActivity(), ChatLimitManager.BackgroundListener {
    /**
     * Time of the last automatic send, used to ignore repeat timer calls that come within 1000 ms.
     */
    private var lastClickTime = 0L

    // 创建带额外参数的RequestCommonSendMsg
    private fun createRequestCommonSendMsg(
        content: String,
        dialogueId: String,
        messageType: String,
        msgType: String,
        wantImageIntention: Boolean
    ): RequestCommonSendMsg {
        // Recommendation and word checking are always off; only the text, dialogue, types and
        // image intention vary.
        return RequestCommonSendMsg(
            chatRecommended = false,
            checkWords = false,
            dialogueId = dialogueId,
            messageType = messageType,
            msgType = msgType,
            textMsg = content,
            wantImageIntention = wantImageIntention
        )

    }

    override fun attachBaseContext(newBase: Context) {
        // 1. 应用语言设置
        val newBase2 = LocaleHelper.applyAppLocale(newBase)
        
        // 2. 修正系统字体大小（不影响语言）
        val configuration = Configuration(newBase2.resources.configuration)
        val currentScale = configuration.fontScale
        // For example, 1.5 becomes 1.2, while 1.0 stays 1.0.
        configuration.fontScale = if (currentScale > 1.2f) 1.2f else currentScale
        
        // 3. 调用父类方法
        super.attachBaseContext(newBase2)
        
        // 4. 应用修正后的配置
        applyOverrideConfiguration(configuration)
    }

    fun dismissLoadingDialog() {
        Log.d(TAG, "$TAG dismissLoadingDialog: ")
        LoadingViewUtil.dismissLoadingDialog()
    }

    fun showLoadingDialog() {
        Log.d(TAG, "$TAG showLoadingDialog: ")
        LoadingViewUtil.showLoadingDialog(this, true)
    }

    fun showLoadingDialog(cancel: Boolean) {
        Log.d(TAG, "$TAG showLoadingDialog: ")
        LoadingViewUtil.showLoadingDialog(this, cancel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is forced on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        Log.d(TAG, "onCreate: $this")
        ARouterManager.inject(this)
        EventBus.getDefault().register(this)
        // Runs before setContent, so anything init prepares is ready for the first composition of
        // Content.
        init()
        setContent {
            Content()
        }
        ChatLimitManager.addBackgroundListener(this)
    }

    abstract fun init()

    @Composable
    abstract fun Content()

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
        EventBus.getDefault().unregister(this)
        ChatLimitManager.removeBackgroundListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {

    }

    private var screenCaptureCallback: Activity.ScreenCaptureCallback? = null


    /**
     * Uses the runtime subclass's simple name, so logs show the concrete screen.
     */
    val TAG: String = this::class.java.simpleName

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")

        // The null check keeps a second resume from registering another callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            screenCaptureCallback == null
        ) {
            screenCaptureCallback = Activity.ScreenCaptureCallback {
                ScreenshotTracker.onScreenshotCaptured(this)
            }
            registerScreenCaptureCallback(mainExecutor, screenCaptureCallback!!)

        }

    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause: ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenCaptureCallback?.let {
                unregisterScreenCaptureCallback(it)
            }
            // Cleared so that the next onResume registers a fresh callback.
            screenCaptureCallback = null
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart: ")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop: ")
    }

    override fun onTimerFinish() {
        val inCanChat = GlobalState.chatIn
        val canOptional = GlobalState.canSendContinue
        // Sends only when the chat is not active and continuing is allowed.
        if (!inCanChat && canOptional) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < 1000) return
            lastClickTime = currentTime
            // Cleared before the request starts, so later timer calls skip sending until other
            // code sets it back to true.
            GlobalState.canSendContinue = false

            // Tied to the lifecycle scope, so the request is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                val currentDialogId = GlobalState.currentDialogId
                RepoHelper.commonRepo.sendStreamingMessage(
                    createRequestCommonSendMsg(
                        MmkvStore.getInstance().decodeString("homeBaseScore", "Continue"),
                        currentDialogId, "6", "", false
                    ), onResult = { json ->
                        val data = Gson().fromJson(json, BaseResp::class.java)
                        if (data.code == 0) {
                            // Only a response code of 0 triggers a chat refresh; any other code is
                            // ignored.
                            EventBus.getDefault().post(RefreshChatEvent())
                        }
                    }
                )
            }
        }
    }
}
