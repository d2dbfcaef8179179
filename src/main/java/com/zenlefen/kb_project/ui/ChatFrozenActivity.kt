/*
 * Shows a full-screen countdown page with an avatar, a randomly chosen tip typed into view, and an
 * hh:mm:ss timer seeded from the route extra "ar_frozen_time". The page ends in one of two ways.
 * When the timer finishes, or a VIP result arrives with a valid name or the whitelist flag,
 * finishFrozen fades the background out and finishes with result 1007. Leaving early through back,
 * the back icon or the time text goes through closePage, which also finishes ChatActivity. A
 * ChangeVipEvent delivered to toChangeVip re-queries VIP state, and the observer set up in init
 * reacts to that answer.
 */
package com.zenlefen.kb_project.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.ActiveListBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.ChangeVipEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.TextViewUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_project.R
import app.binding.ActivityChatFrozenBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @description 沉睡页
 */
@Route(path = "/kb_chat/ui/FrozenActivity")
class ChatFrozenActivity : BaseActivity<ActivityChatFrozenBinding>() {

    /**
     * Seconds the countdown runs; 3600 is kept unless the route extra overrides it before init
     * reads it.
     */
    @JvmField
    @Autowired(name = "ar_frozen_time")
    var countdownTimeInSeconds: Int? = 3600

    /**
     * A value of 3 makes the talk button pass 41 instead of 34 to ARouterUtil.toProOrGod.
     */
    @JvmField
    @Autowired(name = "ar_from")
    var frozenType: Int? = 1

    @JvmField
    @Autowired(name = "ar_select_avatar")
    var mAvatarImage: String = ""

    private var countdownTimer: CountDownTimer? = null

    /**
     * Set only in the timer's onFinish; once true, closing the page no longer finishes
     * ChatActivity.
     */
    private var timeDone = false

    private val commonViewModel: CommonViewModel by viewModel()

    private var activeList: List<ActiveListBean> = emptyList()

    override fun getLayoutID() = R.layout.activity_chat_frozen

    override fun init() {
        overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.slide_out_bottom
        )
        topBarTransparentDark()
        applyNavigationBarBottomMargin(mBind.tvTime)
        adjustTrackEvent(StringUtils.getString(CommonR.string.thaw_page_show))
        GlideUtil.loadImageBot(
            mAvatarImage,
            mBind.ivImage
        )
        mBind.ivBack.setOnClickListener {
            closePage()
        }
        // One of these five tips is picked at random on each launch.
        val list = listOf(
            R.string.txt_frozen_tip,
            R.string.txt_frozen_tip_2,
            R.string.txt_frozen_tip_3,
            R.string.txt_frozen_tip_4,
            R.string.txt_frozen_tip_5
        )
        val tip = resources.getString(list.random())
        with(TextViewUtil) { mBind.tvTip.typeWrite(lifecycleScope, tip) }
        mBind.tvTime.paintFlags = mBind.tvTime.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
        mBind.tvTime.paintFlags = android.graphics.Paint.UNDERLINE_TEXT_FLAG
        mBind.tvTime.setOnClickListener { closePage() }
        ClickUtil.setNoDoubleClickWithAnim(mBind.tvTalking) {
            adjustTrackEvent(StringUtils.getString(CommonR.string.thaw_page_click))
            ARouterUtil.toProOrGod(
                this@ChatFrozenActivity,
                false,
                if (frozenType == 3) 41 else 34,
                1006,
                (intent.getStringExtra("ar_botid") as String?).toString(),
                (intent.getStringExtra("ar_dialogue_id") as String?).toString()
            )
        }
        // A null time starts no timer, so the page then ends only through a VIP change or a manual
        // close.
        countdownTimeInSeconds?.let { startCountdownTimer(it) }
        commonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
            }
            override fun getRespDataSuccess(it: VipBean) {
                // Either a valid name or the whitelist flag is enough to end the page early.
                if(StringUtil.isValidString(it.name) || it.isWhiteList){
                    finishFrozen()
                }
            }
        })
    }

    /**
     * Before the countdown is done, leaving also finishes ChatActivity instances, so the user does
     * not land back on it.
     */
    private fun closePage(){
        if(!timeDone){
            ActivityUtils.finishActivity(ChatActivity::class.java)
        }
        finish()
    }

    @SuppressLint("DefaultLocale")
    private fun startCountdownTimer(totalSeconds: Int) {
        // Example: 3661 seconds gives 3661000 ms, ticking every 1000 ms.
        countdownTimer = object : CountDownTimer(totalSeconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 3661000 ms is 3661 s, which splits into 1 h, 61 s / 60 = 1 min and 1 s,
                // shown as 01:01:01.
                val totalSecondsRemaining = (millisUntilFinished / 1000).toInt()
                val hours = totalSecondsRemaining / 3600
                val minutes = (totalSecondsRemaining % 3600) / 60
                val seconds = totalSecondsRemaining % 60
                mBind.tvTime.text = "${resources.getString(R.string.txt_frozen_time)} ${String.format("%02d:%02d:%02d", hours, minutes, seconds)}"
            }

            override fun onFinish() {
                // Set before the fade starts, so a back press during the animation leaves
                // ChatActivity open.
                timeDone = true
                finishFrozen()
            }
        }
        countdownTimer?.start()
    }

    override fun onBackPressed() {
        closePage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick from writing to the views after the activity is destroyed.
        countdownTimer?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toChangeVip(data: ChangeVipEvent) {
        commonViewModel.isVip()
    }

    /**
     * The animation end, the timer and user closes can all reach finish, so only the first call
     * runs super.finish and the slide-out transition.
     */
    private var finishRequested = false
    override fun finish() {
        if(!finishRequested && !isFinishing && !isDestroyed){
            finishRequested = true
            super.finish()
            overridePendingTransition(0, R.anim.slide_out_bottom)
        }
    }

    private fun finishFrozen(){
        // Hides the timer row while the background fades over 1000 ms.
        mBind.rlTime.visibility = View.GONE
        ObjectAnimator.ofFloat(mBind.ivBg, "alpha", 1f, 0f).apply {
            duration = 1000 // 设置动画持续时间，单位为毫秒
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Result 1007 is set only on this path; closePage leaves the default result.
                    setResult(1007)
                    finish()
                }
            })
            start()
        }
    }
}
