/*
 * Shows a full-screen subscription offer for one product picked from the cached page config, with
 * prices loaded from Google Play billing, and runs a countdown to midnight that closes the screen
 * when it ends. Pressing pay first asks the server through homeViewModel.buyGods, and only its
 * data-success result starts the billing flow through BillingManager. BillingManager's callbacks
 * confirm, report or cancel the purchase, and a confirmed purchase posts ChangeVipEvent and
 * finishes. mClickId is shared across these steps so that every tracking event of one attempt
 * carries the same id, and it is cleared once the attempt ends.
 */
package com.zenlefen.kb_home.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import app.home.databinding.ActivityBackBinding

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.ConfigPageBean
import com.zenlefen.kb_common.bean.Good
import com.zenlefen.kb_common.bean.RequestBuyConfirm
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.bean.RequestUpSub
import com.zenlefen.kb_common.event.ChangeVipEvent
import com.zenlefen.kb_common.event.GetDayProEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.BillingManager
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.viewmodel.HomeViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

import androidx.core.content.ContextCompat

/**
 * ARouter target; its three Autowired fields are filled from intent extras by the generated
 * injector class.
 */
@Route(path = "/kb_home/ui/BackActivity", extras = 9)
class BackActivity : BaseActivity<ActivityBackBinding>(), BillingManager.BillingCallback {

    /**
     * Created once in onResume and cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * The offered product, set in initView and read by every later click, callback and tracking
     * map.
     */
    private var good: Good? = null

    /**
     * When this stays true until onDestroy, GetDayProEvent is posted then; a successful purchase
     * clears it.
     */
    @Autowired(name = "ar_day_pro")
    @JvmField
    var mCheckDayPro: Boolean = false
    private val homeViewModel: HomeViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()
    private lateinit var billingManager: BillingManager
    /**
     * Filled in initView and passed unchanged to querySkuDetails once the server accepts the buy
     * request.
     */
    private var bid = ""
    private var oid = ""
    /**
     * Random id made on each pay click, reset to empty after each outcome, so an empty value means
     * no attempt is pending.
     */
    private var mClickId: String = ""

    override fun getLayoutID(): Int {
        return R.layout.activity_back
    }

    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.black_b3000000)
        window.statusBarColor = resources.getColor(R.color.black_b3000000)

        runOnUiThread {
            billingManager =
                BillingManager(this, this)
            billingManager.setCallback(this)
        }
        mBind.ivClose.setOnClickListener {
            finish()
        }
        // The button stays disabled until Google Play returns a usable offer in initView.
        mBind.payButton.isEnabled = false

        mBind.tipText.applyNavigationBarBottomMargin()
        initView()
    }

    private fun initText() {
        val paint = mBind.titleText.paint
        val width = paint.measureText(mBind.titleText.text.toString())

        // The gradient spans the measured text width, so colours stop at 20%, 40% and 100% of the
        // title as drawn, and CLAMP keeps the last colour past the end.
        val shader = LinearGradient(
            0f, 0f, width, 0f,
            intArrayOf(
                ContextCompat.getColor(this, R.color.color_ad5900),
                ContextCompat.getColor(this, R.color.color_804811),
                ContextCompat.getColor(this, R.color.black_20)
            ),
            floatArrayOf(0.2f,0.4f, 1f),
            Shader.TileMode.CLAMP
        )

        paint.shader = shader
        // Redraw so the new shader is applied to text already laid out.
        mBind.titleText.invalidate()
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun initView() {
        mBind.lottieViewNow.setAnimation("back_pro_left.json")
        mBind.lottieViewNow.playAnimation()
        // A repeat count of -1 loops the placeholder animation until prices load and it is hidden.
        mBind.lottieViewNow.repeatCount = -1

        mBind.lottieViewOld.setAnimation("back_pro_left.json")
        mBind.lottieViewOld.playAnimation()
        mBind.lottieViewOld.repeatCount = -1

        val configBean = MmkvStore.getInstance().getObject(
            "config_page",
            ConfigPageBean::class.java
        )
        // Only the page with style 3 is used, and the offered good is the one at mPosition, or
        // index 0 when mPosition is null.
        val page = configBean?.pages?.find { it.style == 3 }
        good = page?.goods?.get(mPosition ?: 0)
        // Level 1 shows weekly and 2 monthly; any other level, including a missing good, shows
        // yearly.
        if (good?.level == 1) {
            mBind.levelText.text = getString(R.string.txt_weekly)
        } else if (good?.level == 2) {
            mBind.levelText.text = getString(R.string.txt_monthly)
        } else {
            mBind.levelText.text = getString(R.string.txt_yearly)
        }

        bid = good?.googleProduct?.basePlanId.toString()
        oid = good?.googleProduct?.offerId.toString()

        commonViewModel.upSubscription(RequestUpSub("RECALL", good?.id.toString()))

        // The 300 ms delay lets the billing client started in init connect before the query; the
        // result is stored on good.sub for later reads.
        lifecycleScope.launch {
            delay(300)
            good?.sub = queryDetailFromGoogle(
                platformProductId = good?.googleProduct?.platformProductId.toString(),
                bid = good?.googleProduct?.basePlanId,
                oid = good?.googleProduct?.offerId
            )

            // Only an offer with at least one pricing phase enables buying; otherwise the else
            // branch shows placeholders and leaves the button disabled.
            if (good?.sub != null && !good?.sub?.pricingPhases?.pricingPhaseList.isNullOrEmpty()) {
                val details = good?.sub?.pricingPhases?.pricingPhaseList!![0]
                val currencySymbol = StringUtil.getCurrencySymbol(details.priceCurrencyCode)

                // With two or more phases the second phase's price is shown as the regular price;
                // with a single phase it is derived from the first phase.
                val price3 = if (good?.sub?.pricingPhases?.pricingPhaseList!!.size > 1) {
                    currencySymbol +
                            StringUtil.convertMicroToYuan(good?.sub?.pricingPhases?.pricingPhaseList!![1].priceAmountMicros)
                } else {
                    val monthMoney = good?.displayConfig?.mothPrice?.toDouble()
                    val oneMoney = good?.price
                    if (monthMoney != null && oneMoney != null) {
                        // Example: priceAmountMicros 4,990,000 with mothPrice "50" and price 120
                        // gives 4,990,000 / 5,000 = 998, times 120 = 119,760 micros, which is
                        // passed to convertMicroToYuan.
                        currencySymbol +
                                StringUtil.convertMicroToYuan(
                                    ((details.priceAmountMicros / (100 * monthMoney)) * oneMoney).toLong()
                                )
                    } else {
                        getString(R.string.txt_undefined)
                    }
                }
                // The first pricing phase is always the price shown in monthPriceText.
                val monthPrice =
                    currencySymbol +
                            StringUtil.convertMicroToYuan(details.priceAmountMicros)

                mBind.monthPriceText.text = monthPrice
                mBind.priceText.text = price3
                mBind.payButton.isEnabled = true
                mBind.payButton.alpha = 1.0f
                startBreathAnimation()

                mBind.lottieViewOld.isVisible = false
                mBind.lottieViewNow.isVisible = false

                val data = mapOf(
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to StringUtil.getProFrom(mFromType),
                    "sku" to good?.googleProduct?.platformProductId.toString(),
                )
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.pro_page_show),
                    data
                )

                AppLogUtils.trackEvent("pro_page_view", data)

            } else {
                mBind.priceText.text = getString(R.string.txt_undefined)
                // Strike-through marks the placeholder price as unavailable.
                mBind.priceText.paintFlags = mBind.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                mBind.monthPriceText.text = getString(R.string.txt_undefined)
                mBind.lottieViewOld.isVisible = false
                mBind.lottieViewNow.isVisible = false
                mBind.payButton.alpha = 0.4f
            }
        }

        mBind.titleText.text = good?.description

        initText()

        mBind.nameText.text = good?.buttonName

        // A missing offPercent gives an empty string, which sets no span.
        val displayText = good?.displayConfig?.offPercent ?: ""
        val spannable = SpannableString(displayText)
        // Only the first '%' is shrunk to 70% size, for example "50%" keeps the digits full size.
        val percentIndex = displayText.indexOf('%')
        if (percentIndex != -1) {
            spannable.setSpan(
                RelativeSizeSpan(0.7f),
                percentIndex,
                percentIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBind.saveText.text = spannable

        val text1 = StringUtils.getString(CommonR.string.txt_back_pro_privacy)
        val spannableString = SpannableString(text1)

        // This span opens the url_privacy page and is attached to the "Privacy Policy" text below.
        val termsOfServiceClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/kb_web/ui/WebActivity")
                    .withString("web_link", StringUtils.getString(CommonR.string.url_privacy)).navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                // Overrides the default link colour from super so the link keeps a fixed light
                // colour with no underline from the paint; the underline comes from UnderlineSpan
                // instead.
                ds.color = Color.parseColor("#f5f5f5")
            }
        }

        val clickText = "Privacy Policy"
        // indexOf finds only the first match, and when the phrase is missing from the string
        // resource no link is added.
        val start = text1.indexOf(clickText)
        if (start >= 0) {
            val end = start + clickText.length
            spannableString.setSpan(termsOfServiceClickableSpan, start, end, 0)
            spannableString.setSpan(UnderlineSpan(), start, end, 0)
        }

        // This span opens the url_terms page and is attached to the "Terms of Service" text below.
        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/kb_web/ui/WebActivity")
                    .withString("web_link", StringUtils.getString(CommonR.string.url_terms)).navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#f5f5f5")
            }
        }

        val clickText2 = "Terms of Service"
        val start2 = text1.indexOf(clickText2)
        if (start2 >= 0) {
            val end2 = start2 + clickText2.length
            spannableString.setSpan(privacyPolicyClickableSpan, start2, end2, 0)
            spannableString.setSpan(UnderlineSpan(), start2, end2, 0)
        }
        mBind.tipText.text = spannableString
        // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
        // hides the press colour.
        mBind.tipText.movementMethod = LinkMovementMethod.getInstance()
        mBind.tipText.highlightColor = Color.TRANSPARENT

        mBind.payButton.setOnClickListener {
            // A new id per click ties the start, error, pay, success, fail and cancel events of
            // this attempt together.
            mClickId = StringUtil.getRandomString()
            homeViewModel.buyGods(
                RequestBuyGods(
                    botId = if (StringUtil.isValidString((intent.getStringExtra("ar_botid") as String?).toString()))
                        (intent.getStringExtra("ar_botid") as String?).toString() else null,
                    dialogueId = if (StringUtil.isValidString((intent.getStringExtra("ar_dialogue_id") as String?).toString()))
                        (intent.getStringExtra("ar_dialogue_id") as String?).toString() else null,
                    entrance = StringUtil.getProFrom(mFromType),
                    goodsId = good?.id.toString(),
                    platform = "GOOGLE_PLAY"
                )
            )
            // The loading dialog is dismissed by the buyGods observer or by a billing callback.
            showLoadingDialog()

            val data = mapOf(
                "click_id" to mClickId,
                "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                "from" to StringUtil.getProFrom(mFromType),
                "sku" to good?.googleProduct?.platformProductId.toString(),
            )
            adjustTrackEvent(
                StringUtils.getString(CommonR.string.pro_page_click),
                data
            )

            AppLogUtils.trackEvent("pro_page_click", data)
        }

        homeViewModel.buyGods.observe(this, object : BaseStateObserver<BuyGodBean>(null) {
            // Both the end and the plain-success paths of the server reply close the dialog, log
            // pro_page_start_err and clear mClickId, so no billing flow starts from them.
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                dismissLoadingDialog()

                val data = mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to StringUtil.getProFrom(mFromType),
                    "sku" to good?.googleProduct?.platformProductId.toString(),
                )
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.pro_page_start_err),
                    data
                )

                mClickId = ""
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()

                val data = mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to StringUtil.getProFrom(mFromType),
                    "sku" to good?.googleProduct?.platformProductId.toString(),
                )
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.pro_page_start_err),
                    data
                )

                mClickId = ""
            }

            override fun getRespDataSuccess(it: BuyGodBean) {
                // Only the data-success path starts Google Play billing, passing the server's
                // profile id and previous purchase token with bid and oid from initView; mClickId
                // is kept for the billing callbacks.
                billingManager.querySkuDetails(
                    productId = it.platformProductId,
                    skuType = "subs",
                    profileId = it.profileId.toString(), bid, oid,
                    it.previousPurchaseToken
                )

                val data = mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to StringUtil.getProFrom(mFromType),
                    "sku" to good?.googleProduct?.platformProductId.toString(),
                )
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.pro_page_start_pay),
                    data
                )

            }
        })

        homeViewModel.buyConfirmData.observe(this, object : BaseStateObserver<Boolean>(null) {
            // A confirmed purchase notifies listeners through EventBus before the screen closes.
            override fun getRespDataSuccess(it: Boolean) {
                EventBus.getDefault().post(ChangeVipEvent())
                finish()
            }
        })
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit animation slides the screen down.
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    /**
     * Clears the chat limit and backProTime, shows the toast after 300 ms, and sends the purchase
     * token to the server for confirmation; buyConfirmData's observer then finishes.
     */
    override fun onPurchaseSuccess(purchase: Purchase) {
        ChatLimitManager.cancel()
        GlobalState.backProTime = 0L
        // Dialog and toast work is posted to the main thread whichever thread BillingManager calls
        // back on.
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(R.string.txt_pay_success))
            }
            dismissLoadingDialog()
        }
        homeViewModel.buyConfirm(
            RequestBuyConfirm(
                purchaseToken = purchase.purchaseToken,
                goodsId = good?.id.toString(),
                platform = "GOOGLE_PLAY"
            )
        )

        val data = mapOf(
            "click_id" to mClickId,
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to StringUtil.getProFrom(mFromType),
            "sku" to good?.googleProduct?.platformProductId.toString(),
        )
        adjustTrackEvent(
            StringUtils.getString(CommonR.string.pro_page_success),
            data
        )

        AppLogUtils.trackEvent("pro_page_success", data)

        mClickId = ""
        // Cleared so that onDestroy does not post GetDayProEvent after a purchase.
        mCheckDayPro = false
    }

    override fun onPurchaseFailed(message: String) {
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(message)
            }
            dismissLoadingDialog()
        }

        val data = mapOf(
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to StringUtil.getProFrom(mFromType),
            "fail" to message,
            "sku" to good?.googleProduct?.platformProductId.toString(),
        )
        // A failure with no pending click id is logged under a separate event name.
        if (StringUtil.isValidString(mClickId)) {
            adjustTrackEvent(
                StringUtils.getString(CommonR.string.pro_page_fail),
                data
            )
        } else {
            adjustTrackEvent(
                StringUtils.getString(CommonR.string.pro_page_fail_empty),
                data
            )
        }
        mClickId = ""
    }

    override fun onPurchaseCanceled() {
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(R.string.txt_transaction_was_cancelled_by_the_user))
            }
            dismissLoadingDialog()
        }
        val data = mapOf(
            "click_id" to mClickId,
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to StringUtil.getProFrom(mFromType),
            "sku" to good?.googleProduct?.platformProductId.toString(),
        )
        adjustTrackEvent(
            StringUtils.getString(CommonR.string.pro_page_googlepay_cancel),
            data
        )
        mClickId = ""
    }

    /**
     * Restore results are not used on this screen.
     */
    override fun onRestorePurchasesSuccess(purchaseList: List<Purchase>) {

    }

    override fun onRestorePurchasesFailed(message: String) {
    }

    override fun onStartPurchase() {
        runOnUiThread {
            showLoadingDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // The timer is made only on the first resume and keeps running while paused, so returning
        // to the screen does not restart it.
        if (countDownTimer == null) {
            startCountdown()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fires only when the screen was opened with ar_day_pro set and no purchase succeeded.
        if (mCheckDayPro == true) {
            EventBus.getDefault().post(GetDayProEvent(mFromType))
        }
        // Releases the billing connection made in init.
        billingManager.release()
        countDownTimer?.cancel()
    }

    fun startBreathAnimation() {
        // Scales the pay button between 90% and 110% and back every 1.5 s, without end, once
        // prices are shown.
        val animator = ValueAnimator.ofFloat(0.9f, 1.1f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                mBind.payButton.scaleX = value
                mBind.payButton.scaleY = value
            }
        }
        animator.start()
    }

    private suspend fun queryDetailFromGoogle(
        platformProductId: String,
        bid: String?,
        oid: String?,
    ): ProductDetails.SubscriptionOfferDetails? {
        // Missing base plan or offer ids are sent as empty strings; a null result makes initView
        // show the unavailable state.
        val info = billingManager.querySubscription(
            productId = platformProductId,
            bid = bid ?: "",
            oid = oid ?: ""
        )

        LogUtils.i("BillingClient", Gson().toJson(info))
        return info
    }

    private fun startCountdown() {
        // Closes at once when one second or less is left, since no tick would be shown.
        val millisUntilFinished = DateTimeUtils.getTimeUntilMidnight()
        if (millisUntilFinished <= 1000) {
            finish()
            return
        }

        // Ticks every second with the remaining time and finishes the screen at midnight.
        countDownTimer = object : CountDownTimer(millisUntilFinished, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateTimeDisplay(millisUntilFinished)
            }

            override fun onFinish() {
                finish()
            }
        }.start()
    }

    @SuppressLint("DefaultLocale")
    private fun updateTimeDisplay(millisUntilFinished: Long) {
        // Example: 3,725,000 ms gives hours 1, minutes 2, seconds 5, shown as "01", "02", "05"; %
        // 24 keeps hours below 24.
        val hours = (millisUntilFinished / 3600000) % 24
        val minutes = (millisUntilFinished / 60000) % 60
        val seconds = (millisUntilFinished / 1000) % 60
        mBind.hourText.text = String.format("%02d", hours)
        mBind.minText.text = String.format("%02d", minutes)
        mBind.secondText.text = String.format("%02d", seconds)
    }

    @Autowired(name = "ar_position")
    @JvmField
    var mPosition: Int? = 0
    @Autowired(name = "ar_from")
    @JvmField
    var mFromType = 27 //来源
}
