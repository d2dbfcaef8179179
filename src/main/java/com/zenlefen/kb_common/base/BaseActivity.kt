/*
 * onCreate runs in a fixed order: ARouter injection, EventBus registration, then the binding.
 * Subclasses can therefore use injected fields, mBind and the event bus inside init().
 * attachBaseContext rewrites the configuration before any resources load. On API 34 and up, a
 * screen-capture callback reports screenshots to ScreenshotTracker; it is registered in onResume
 * and dropped in onPause, so it is live only while the screen is in front. The helpers at the end
 * give subclasses the loading dialog, the double-click guard and system-bar insets.
 */
package com.zenlefen.kb_common.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenlefen.kb_common.screenshot.ScreenshotTracker
import com.zenlefen.kb_common.util.ARouterManager
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.LoadingViewUtil
import com.zenlefen.kb_common.util.LocaleHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base for the data-binding screens: binds getLayoutID() into mBind, then runs init(). Like
 * BaseComposeActivity it applies the app locale and font limit, keeps portrait, injects ARouter
 * extras and joins EventBus for the Activity's lifetime.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    /**
     * Uses the runtime subclass's simple name, not BaseActivity.
     */
    val TAG: String = this::class.java.simpleName

    /**
     * Assigned in onCreate before init(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBind: B

    /**
     * The property already compiles to a getMBind() getter, so this function gets another JVM name
     * to avoid a signature clash.
     */
    @JvmName("mBindOf")
    fun getMBind(): B = mBind

    private var screenCaptureCallback: Activity.ScreenCaptureCallback? = null

    abstract fun getLayoutID(): Int

    abstract fun init()

    /**
     * The copy leaves the localized context's configuration untouched. A font scale of 1.5 becomes
     * 1.2, while 1.0 stays as it is. applyOverrideConfiguration must run after
     * super.attachBaseContext and before resources are first read, or it throws.
     */
    override fun attachBaseContext(newBase: Context) {
        val localized = LocaleHelper.applyAppLocale(newBase)
        val configuration = Configuration(localized.resources.configuration)
        if (configuration.fontScale > 1.2f) configuration.fontScale = 1.2f
        super.attachBaseContext(localized)
        applyOverrideConfiguration(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        Log.d(TAG, "onCreate: $this")
        ARouterManager.inject(this)
        EventBus.getDefault().register(this)
        // With lifecycleOwner set, LiveData used in the layout updates the views while the
        // activity is active.
        mBind = DataBindingUtil.setContentView(this, getLayoutID())
        mBind.lifecycleOwner = this
        init()
    }

    override fun onResume() {
        super.onResume()
        // The null check keeps a repeated onResume from registering a second callback; the
        // callback runs on the main executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && screenCaptureCallback == null) {
            screenCaptureCallback = Activity.ScreenCaptureCallback { ScreenshotTracker.onScreenshotCaptured(this) }
            registerScreenCaptureCallback(mainExecutor, screenCaptureCallback!!)
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Clearing the field lets the next onResume register afresh.
            screenCaptureCallback?.let { unregisterScreenCaptureCallback(it) }
            screenCaptureCallback = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
    }

    fun showLoadingDialog(cancel: Boolean = true) {
        LoadingViewUtil.showLoadingDialog(this, cancel)
    }

    fun dismissLoadingDialog() {
        LoadingViewUtil.dismissLoadingDialog()
    }

    /** Lets the screen draw under a transparent status bar whose icons stay light, for dark screens. */
    fun topBarTransparentDark() {
        // Content is laid out under the system bars, so views need the inset helpers below to
        // clear them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
    }

    fun View.setNoDoubleClick(listener: View.OnClickListener) = ClickUtil.setNoDoubleClick(this, listener)

    fun applyStatusBarTopMargin(view: View) = view.addSystemBarInset(top = true, asMargin = true)

    fun applyNavigationBarBottomMargin(view: View) = view.addSystemBarInset(top = false, asMargin = true)

    fun applyNavigationBarBottomPadding(view: View) = view.addSystemBarInset(top = false, asMargin = false)

    /**
     * The extension forms compile to the same JVM signatures as the one-argument functions above,
     * hence the separate JVM names.
     */
    @JvmName("applyStatusBarTopMarginOf")
    fun View.applyStatusBarTopMargin() = addSystemBarInset(top = true, asMargin = true)

    @JvmName("applyNavigationBarBottomMarginOf")
    fun View.applyNavigationBarBottomMargin() = addSystemBarInset(top = false, asMargin = true)

    @JvmName("applyNavigationBarBottomPaddingOf")
    fun View.applyNavigationBarBottomPadding() = addSystemBarInset(top = false, asMargin = false)
}
