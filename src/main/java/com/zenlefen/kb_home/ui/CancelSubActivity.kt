/*
 * Shows a full-screen prompt that sends the user to the Play Store's subscription management page,
 * or lets them close it. init tints the system bars, reports a tracking event, wires two close
 * buttons and one action button, and styles the content text. The action button tries the
 * subscriptions URL in the Play Store package first and calls openPlayStoreAppDetail if starting
 * it throws. Every close from this screen's own code goes through the overridden finish, so it
 * leaves with the slide-out-bottom animation.
 */
package com.zenlefen.kb_home.ui

import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.TextViewUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.R
import app.home.databinding.ActivityCancelSubBinding
import com.zenlefen.kb_common.R as CommonR

@Route(path = "/kb_home/ui/CancelSubActivity", extras = 9)
class CancelSubActivity:BaseActivity<ActivityCancelSubBinding>() {
    override fun getLayoutID(): Int {
       return R.layout.activity_cancel_sub
    }

    /**
     * Both system bars get the same color resource, and one tracking event is reported per call,
     * before any click.
     */
    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.black_b3000000);
        window.statusBarColor = resources.getColor(R.color.black_b3000000);
        adjustTrackEvent(StringUtils.getString(CommonR.string.upgrade_lifetime_tips))
        mBind.ivClose.setOnClickListener {
            finish()
        }
        ClickUtil.setNoDoubleClick(mBind.tvMaybe) {
            finish()
        }
        // The click is tracked before navigating. If startActivity throws, for example
        // ActivityNotFoundException when the Play Store is missing, the fallback runs. finish is
        // called on both paths, so the screen closes whether or not a store page opened.
        ClickUtil.setNoDoubleClickWithAnim(mBind.tvPay) {
            adjustTrackEvent(StringUtils.getString(CommonR.string.upgrade_lifetime_tips_click))
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"))
                // Pinning the package means only the Play Store app can handle the URL, not a
                // browser.
                intent.setPackage("com.android.vending")
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            } catch (e: Exception) {
                // Play Store subscription page unavailable, fall back to the app detail page
                openPlayStoreAppDetail()
                finish()
            }
        }

        with(TextViewUtil) { mBind.tvContent.setSpanStyle(StringUtils.getString(R.string.txt_cancel_sub_content), StringUtils.getString(R.string.txt_cancel_sub_content_bold),"#ffffff",true) }

        FontUtil.setTypefaceAll(this, "fonts/Roboto-Regular.ttf", mBind.tvContent)
    }





    /**
     * Opens this app's own store listing through the market scheme, also pinned to the Play Store
     * package. If that fails too, the only feedback is a toast.
     */
    private fun openPlayStoreAppDetail() {
        try {
            val uri = Uri.parse("market://details?id=" + this.getPackageName())
            val goMarket = Intent(Intent.ACTION_VIEW, uri)
            goMarket.setPackage("com.android.vending")
            goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(goMarket)
        } catch (e: Exception) {
            ToastUtil.showMsg(getString(R.string.txt_failed_to_open_google_play_store))
        }
    }
    /**
     * An enter animation of 0 leaves the next screen unanimated while this one slides down. The
     * call has to come after super.finish to apply to this exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

}
