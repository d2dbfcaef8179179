/*
 * Shows a notification-permission prompt in the landing flow, fills its texts from stored landing
 * data and moves on once the user allows, denies or defers. init reads the stored data, overrides
 * the default texts and registers the permission launcher. It then wires the two buttons, so init
 * must run before any click. The granted callback, the denied callback and the "later" button all
 * end in toNext. toNext opens the product landing screen or the main screen, depending on the
 * landing item held in GlobalState. Back handling goes through exitHelper, so a single press shows
 * a toast instead of leaving.
 */
package com.zenlefen.kb_user.ui

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.bean.LandingData
import com.zenlefen.kb_common.bean.NotificationPermissionScreenVO
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.DoubleClickExitHelper
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.NotificationPermissionHelper
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_user.R
import app.ui.binding.ActivityLandingNotifyBinding

@Route(path = "/kb_user/ui/LandingNotifyActivity")
class LandingNotifyActivity : BaseActivity<ActivityLandingNotifyBinding>() {
    private val exitHelper = DoubleClickExitHelper()
    /**
     * Assigned in init before the allow button's click handler is set, and that handler is the
     * only place it is launched.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Starts as an empty object and is replaced in init by the value read from the stored landing
     * data.
     */
    private var notify = NotificationPermissionScreenVO()
    private fun setTextTypeFace() {
        FontUtil.setTypefaceAll(this, "fonts/SourceSansPro-Bold.otf", mBind.tvTitle)
        FontUtil.setTypefaceAll(this, "fonts/SourceSansPro-Regular.otf", mBind.tvContent)
        FontUtil.setTypefaceAll(
            this,
            "fonts/Roboto-Medium.ttf",
            mBind.tvAllow,
            mBind.tvLater
        )
    }

    private fun toNext() {
        val landingGood = GlobalState.mLandingGood
        // A valid landing item id sends the user to the product landing screen. Otherwise they go
        // to the main screen, flagged as coming from landing.
        if (StringUtil.isValidString(landingGood?.id)) {
            ARouter.getInstance().build("/kb_home/ui/LandingProActivity")
                .navigation()
        } else {
            ARouter.getInstance().build("/main/MainActivity")
                .withBoolean("ar_is_landing", true)
                .navigation()
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_landing_notify

    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.black_161718)
        window.statusBarColor = resources.getColor(R.color.black_161718)
        applyNavigationBarBottomMargin(mBind.tvAllow)
        applyNavigationBarBottomMargin(mBind.tvLater)
        BaseApplication.instance.activityCollector.finishAll(LandingNotifyActivity::class.java)
        val landing =
            DataStoreUtil.get(this, "important_landing_data", LandingData())
        adjustTrackEvent(StringUtils.getString(R.string.landing_push_show))
        notify = landing.value.notificationPermissionScreenVO
        // The stored texts are applied only when the title is valid. Otherwise the layout's own
        // texts stay, so a partly filled object never replaces them.
        if (StringUtil.isValidString(notify.title)) {
            mBind.tvTitle.setText(notify.title)
            mBind.tvContent.setText(notify.subtitle)
            mBind.tvAllow.setText(notify.allowButton)
            mBind.tvLater.setText(notify.maybeLaterButton)
        }
        // The launcher is registered here, during setup, before it can be launched. Both outcomes
        // are tracked separately but continue to the same next screen.
        permissionLauncher =
            NotificationPermissionHelper.registerPermissionLauncher(
                this,
                {
                    adjustTrackEvent(StringUtils.getString(R.string.landing_push_allow_granted))
                    toNext()
                },
                {
                    adjustTrackEvent(StringUtils.getString(R.string.landing_push_allow_denied))
                    toNext()
                },
            )
        ClickUtil.setNoDoubleClickWithAnim(mBind.tvAllow) {
            adjustTrackEvent(StringUtils.getString(R.string.landing_push_allow))
            // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions open the
            // notification settings instead, and that branch does not call toNext, so this screen
            // stays open.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                adjustTrackEvent(StringUtils.getString(R.string.landing_push_allow_toset))
                NotificationPermissionHelper.goToSettings(this)
            }
        }
        // "Maybe later" skips the permission request and goes straight to the next screen.
        ClickUtil.setNoDoubleClickWithAnim(mBind.tvLater) {
            adjustTrackEvent(StringUtils.getString(R.string.landing_push_enter))
            toNext()
        }

        setTextTypeFace()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Default back handling runs only when exitHelper reports an exit. Otherwise the user gets
        // a toast naming the app and stays here.
        if (exitHelper.isExit()) {
            super.onBackPressed()
        } else {
            val msg = getString(
                R.string.txt_press_again_to_exit,
                AppUtils.getAppName()
            )
            ToastUtil.showMsg(msg)

        }
    }

}
