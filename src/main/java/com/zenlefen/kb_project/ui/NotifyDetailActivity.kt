/*
 * Shows one notification received as a serializable "notify_bean" extra. The HTML body is rendered
 * with images loaded through GlideImageGetter and with tappable links. The date is formatted
 * through DateTimeUtils, and the notification is marked as read through ChatViewModel. If the
 * extra is missing, the screen closes before anything is bound.
 */
package com.zenlefen.kb_project.ui

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.NotifyBean
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlideImageGetter
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import app.binding.ActivityNotifyDetailBinding
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_chat/ui/NotifyDetailActivity")
class NotifyDetailActivity : BaseActivity<ActivityNotifyDetailBinding>() {

    private val chatViewModel by viewModel<ChatViewModel>()

    override fun getLayoutID(): Int {
        return R.layout.activity_notify_detail
    }

    /**
     * Html.FROM_HTML_MODE_LEGACY and the four-argument fromHtml overload exist only from API 24.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun init() {
        window.setBackgroundDrawableResource(R.color.notification_surface_page)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.notification_surface_page)
        window.statusBarColor = ContextCompat.getColor(this, R.color.notification_surface_page)
        applyStatusBarTopMargin(mBind.rlTop)
        applyNavigationBarBottomPadding(mBind.scrollContent)
        // The safe cast gives null both for a missing extra and for a value of another type, and
        // both cases end the screen.
        val bean = intent.getSerializableExtra("notify_bean") as? NotifyBean
        if (bean == null) {
            finish()
            return
        }
        mBind.tvNotifyTitle.text = bean.title


        var body = bean.body
        // GlideImageGetter receives the TextView so that images loaded later can be drawn into it.
        val spanned = Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY,
            GlideImageGetter(mBind.tvNotifyContent), null)

        mBind.tvNotifyContent.text = spanned
        // Without a movement method, the link spans produced by fromHtml would show but would not
        // respond to taps.
        mBind.tvNotifyContent.movementMethod = LinkMovementMethod.getInstance()
        mBind.tvNotifyDate.text = DateTimeUtils.formatDate(bean.createdAt)

        // Runs only after the bean was found and bound, so a closed screen never marks anything as
        // read.
        chatViewModel.readNotify(bean.notifyId)

        mBind.back.setOnClickListener {
            finish()
        }
    }
}
