/*
 * Shows a card image over a backdrop and lets the user start a chat with the card's bot. The three
 * string fields come from intent extras under the ar_ keys. init sets the corner shape and wires
 * the outside-tap close, the chat button and the image tap. A chat tap asks CommonViewModel to
 * enter a dialogue, and the observer registered in initObserve then routes to chat with the
 * returned dialogue and closes the page. Calls to finish, including the outside tap and the
 * post-chat close, go through the override that plays slide_out_bottom.
 */
package com.zenlefen.kb_navigation.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import app.databinding.ActivitySrCardBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.ClickUtil.setNoDoubleClick
import com.zenlefen.kb_common.util.GlideUtil.loadWebPWithRetry
import com.zenlefen.kb_common.util.StringUtil.isValidString
import com.zenlefen.kb_navigation.R
import kotlin.jvm.JvmField
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 皮肤卡片预览页，支持查看大图并进入聊天。
 */
@Route(path = "/kb_land/ui/SrCardShowActivity")
class SrBigActivity : BaseActivity<ActivitySrCardBinding>() {

    // 流程说明：
    // 1. `initBackClick()` 监听根布局触摸，当用户点击卡片外部区域时直接关闭页面；
    // 2. `initObserve()` 订阅创建会话的结果，成功后跳转到聊天界面并关闭预览；
    // 3. `init()` 负责设置卡片圆角、绑定界面按钮并上报埋点；
    // 4. `onResume()` 加载卡片图片。
    @Autowired(name = "ar_botid")
    @JvmField
    var mBotId: String = ""

    @Autowired(name = "ar_imageurl")
    @JvmField
    var mImageUrl: String = ""

    @Autowired(name = "ar_id")
    @JvmField
    var mThemeId: String = ""

    private val commonViewModel by viewModel<CommonViewModel>()

    @SuppressLint("ClickableViewAccessibility")
    private fun initBackClick() {
        mBind.rootLayout.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The touch is compared in screen coordinates (rawX/rawY) with the card
                // container's on-screen visible rectangle. For example, with the card visible at
                // (100,300)-(980,1700), a down at (50,200) is outside, so the page finishes and
                // the event is consumed. Other actions, and downs inside the card, fall through to
                // the false return below.
                val rect = Rect()
                mBind.cardContainer.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    finish()
                    return@setOnTouchListener true
                }
            }
            false
        }
    }

    private fun initObserve() {
        // Only the success callback is overridden. It passes the bot id and the returned dialogue
        // to toChat, then closes the preview inside run's block.
        commonViewModel.mDialogue.observe(this, object : BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataSuccess(it: DialogUeBean) = ARouterUtil.toChat(
                mBotId,
                it,
                13,
            ).run {
                finish()
            }
        })
    }

    override fun finish() {
        super.finish()
        // The enter animation is 0, so only the exit animation replaces the default transition; it
        // is set after super.finish.
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun getLayoutID() = R.layout.activity_sr_card

    override fun init() {
        window.setNavigationBarColor(resources.getColor(R.color.bottom_bar))
        topBarTransparentDark()
        initObserve()
        initBackClick()
        mBind.ivCardFront.apply {
            // Rebuilds the image's current shape model with every corner set to sw_30dp and keeps
            // its other shape settings.
            shapeAppearanceModel = shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(resources.getDimension(R.dimen.sw_30dp))
                .build()
        }
        mBind.tvChat.setNoDoubleClick {
            // The result of this request is handled by the mDialogue observer from initObserve,
            // not here.
            commonViewModel.enterDialogue(RequestEnterDialogue(mBotId, "", 1))
            adjustTrackEvent(
                StringUtils.getString(com.zenlefen.kb_common.R.string.skins_chat_click), mapOf(
                    "theme" to mThemeId,
                    "bot_id" to mBotId,
                )
            )
        }
        mBind.ivCardFront.setNoDoubleClick {
            // The big-image view opens only when mImageUrl passes isValidString; otherwise the tap
            // does nothing.
            if (mImageUrl.isValidString()) {
                ARouterUtil.toBigImage(mImageUrl)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading happens in onResume rather than init, so the image is requested again each time
        // the page returns to the foreground. ic_img_default is passed as the fallback drawable.
        loadWebPWithRetry(mImageUrl, mBind.ivCardFront, R.drawable.ic_img_default)
    }

}
