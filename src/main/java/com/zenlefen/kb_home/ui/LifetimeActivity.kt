/*
 * Shows a one-time "lifetime" purchase offer, prices it from Google Play, and drives the purchase
 * through a server order, Play billing and a server confirmation. init() builds the
 * BillingManager, then initView() starts two delayed coroutines: one prices the passed Good and
 * one prices the fixed "lifetime_pro" product. A pay tap asks HomeViewModel for an order. The
 * order's product and profile ids go to billingManager.querySkuDetails, and BillingManager reports
 * back through the BillingCallback methods below. A successful purchase is sent to buyConfirm;
 * that result posts ChangeVipEvent, closes this screen and opens CancelSubActivity.
 */
package com.zenlefen.kb_home.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BuyLifetimeGodBean
import com.zenlefen.kb_common.bean.Good
import com.zenlefen.kb_common.bean.RequestBuyConfirm
import com.zenlefen.kb_common.bean.RequestBuyLifetimeGods
import com.zenlefen.kb_common.event.ChangeVipEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.BillingManager
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.TextViewUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import app.home.databinding.ActivityLifetimeBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus

/**
 * Registered with ARouter under this path, so other screens open it by path and pass "ar_good",
 * "ar_botid" and "ar_position" as extras.
 */
@Route(path = "/kb_home/ui/LifetimeActivity", extras = 9)
class LifetimeActivity : BaseActivity<ActivityLifetimeBinding>(), BillingManager.BillingCallback {

    /**
     * Set in init() inside runOnUiThread; if init runs on the main thread the block executes at
     * once, so initView's coroutines and onDestroy find it assigned.
     */
    private lateinit var billingManager: BillingManager
    /**
     * The product being sold: its productDetails come from Play, and its id goes into both the
     * order request and the confirmation request.
     */
    private var good: Good? = null
    /**
     * Read from the same "ar_good" extra, but only used to show the reference price; its
     * productDetails are replaced with those of "lifetime_pro".
     */
    private var oldGood: Good? = null

    private val homeViewModel: HomeViewModel by viewModel()
    /**
     * Random id made on each pay tap and added to tracking maps. It is reset to "" when a flow
     * ends, so callbacks after that carry an empty id.
     */
    private var mClickId: String = ""

    /**
     * Filled by the ARouter injector from the "ar_position" int extra, keeping 0 when the extra is
     * absent.
     */
    @Autowired(name = "ar_position")
    @JvmField
    var mPosition: Int? = 0


    /**
     * Registers the ViewModel observers here, so they are registered once per activity, as init
     * calls this once.
     */
    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun initView() {
        // Each Lottie view acts as a loading placeholder over its price and is hidden once that
        // lookup ends, with or without a price.
        mBind.lottieViewNow.setAnimation("back_pro_left.json")
        mBind.lottieViewNow.playAnimation()
        mBind.lottieViewNow.setRepeatCount(LottieDrawable.INFINITE)

        mBind.lottieViewOld.setAnimation("back_pro_left.json")
        mBind.lottieViewOld.playAnimation()
        mBind.lottieViewOld.setRepeatCount(LottieDrawable.INFINITE)

        good = intent.getSerializableExtra("ar_good") as Good?
        oldGood = intent.getSerializableExtra("ar_good") as Good?
        TextViewUtil.autoResizeSingleLine(
            mBind.tvTopTip,
            resources.getDimension(R.dimen.sw_14sp),
            resources.getDimension(R.dimen.sw_6sp) / 2.0f,
            1f
        )
        TextViewUtil.autoResizeSingleLine(
            mBind.tvRedTip,
            resources.getDimension(R.dimen.sw_10sp),
            resources.getDimension(R.dimen.sw_6sp) / 2.0f,
            1f
        )
        // The 300 ms delay comes before billingManager is used; lifecycleScope cancels this
        // coroutine if the activity is destroyed while waiting.
        lifecycleScope.launch {
            delay(300)
            // If good is null, Kotlin skips this safe-call assignment without evaluating the
            // query, so the null check below disables payment.
            good?.productDetails = queryOneDetailFromGoogle(good?.googleProduct?.platformProductId.toString())
            val currencySymbol = good?.productDetails?.oneTimePurchaseOfferDetails?.let { StringUtil.getCurrencySymbol(good?.productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode) }
                ?: ""
            // No one-time offer here (product not found, not a one-time product, or no good) shows
            // placeholder text and keeps pay disabled and dimmed to 0.4.
            if (null == good?.productDetails?.oneTimePurchaseOfferDetails) {
                mBind.tvPriceNow.text = getString(CommonR.string.txt_undefined)
                mBind.lottieViewNow.visibility = View.GONE
                mBind.tvPay.alpha = 0.4f
                mBind.tvPay.isEnabled = false
                return@launch
            }
            val paramsMap = mapOf(
                "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                "from" to "christmas_sale",
                "sku" to good?.googleProduct?.platformProductId.toString()
            )

            // The page-shown event is only sent once a real price is known, so failed lookups are
            // not counted as views.
            adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_show), paramsMap)
            AppLogUtils.trackEvent("pro_page_view",paramsMap)
            mBind.tvPay.isEnabled = true
            mBind.lottieViewNow.visibility = View.GONE
            // Play's priceAmountMicros is the price times 1,000,000, e.g. 9990000 for 9.99. The !!
            // cannot throw here because the null check above returned.
            mBind.tvPriceNow.text =
                currencySymbol + StringUtil.convertMicroToYuan(good?.productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros!!)
            with(TextViewUtil) { mBind.tvPriceNow.autoResizePriceSingleLine(
                currencySymbol,
                StringUtil.convertMicroToYuan(good?.productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros!!),
                resources.getDimension(R.dimen.sw_22sp),
                resources.getDimension(R.dimen.sw_6sp) / 2,
                1.0f,
                0.0f
            ) }
        }
        // Runs alongside the first coroutine and never touches the pay button, so only the first
        // lookup decides whether paying is possible.
        lifecycleScope.launch {
            delay(300)
            oldGood?.productDetails = queryOneDetailFromGoogle("lifetime_pro")
            val currencySymbol = oldGood?.productDetails?.oneTimePurchaseOfferDetails?.let { StringUtil.getCurrencySymbol(oldGood?.productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode) }
                ?: ""
            if (null == oldGood?.productDetails?.oneTimePurchaseOfferDetails) {
                mBind.tvPrice.text = getString(CommonR.string.txt_undefined)
                mBind.lottieViewOld.visibility = View.GONE
                return@launch
            }
            mBind.lottieViewOld.visibility = View.GONE
            mBind.tvPrice.text =
                currencySymbol + StringUtil.convertMicroToYuan(oldGood?.productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros!!)
            with(TextViewUtil) { mBind.tvPrice.autoResizePriceSingleLine(
                currencySymbol,
                StringUtil.convertMicroToYuan(oldGood?.productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros!!),
                resources.getDimension(R.dimen.sw_18sp),
                resources.getDimension(R.dimen.sw_6sp) / 2,
                1.0f,
                0.0f
            ) }
        }
        // Each tap makes a fresh click id and requests a server order for good's id. A null good
        // sends the string "null". The loading dialog stays up until an observer or billing
        // callback dismisses it.
        mBind.tvPay.setOnClickListener {

            mClickId = StringUtil.getRandomString()
            homeViewModel.buyLifetimeGods(RequestBuyLifetimeGods((good?.id.toString())))
            showLoadingDialog()

            val paramsMap = mapOf(
                "click_id" to mClickId,
                "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                "from" to "christmas_sale",
                "sku" to good?.googleProduct?.platformProductId.toString()
            )

            adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_click), paramsMap)
            AppLogUtils.trackEvent("pro_page_click",paramsMap)
        }
        // getRespDataEnd and getRespSuccess both close the dialog, log pro_page_start_err and
        // clear mClickId. getRespDataSuccess keeps the dialog and hands off to billing.
        homeViewModel.buyLifetimeGods.observe(this, object : BaseStateObserver<BuyLifetimeGodBean>(null) {
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                dismissLoadingDialog()

                val paramsMap = mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to "christmas_sale",
                    "sku" to good?.googleProduct?.platformProductId.toString()
                )

                adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_start_err), paramsMap)
                mClickId = ""
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()

                val paramsMap = mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to "christmas_sale",
                    "sku" to good?.googleProduct?.platformProductId.toString()
                )

                adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_start_err), paramsMap)
                mClickId = ""
            }

            // Queries the server-returned product as type "inapp", with the profile id as a
            // string. mClickId is kept so the billing callbacks can report the same click.
            override fun getRespDataSuccess(it: BuyLifetimeGodBean) {
                billingManager.querySkuDetails(
                    it.platformProductId,
                    "inapp",
                    it.profileId.toString(),
                    "",
                    "",
                    ""
                )

                val paramsMap = mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to "christmas_sale",
                    "sku" to good?.googleProduct?.platformProductId.toString()
                )

                adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_start_pay), paramsMap)
            }
        })
        // Both branches do the same thing: notify VIP listeners, finish with the slide-out
        // animation, then open CancelSubActivity.
        homeViewModel.buyConfirmData.observe(this, object : BaseStateObserver<Boolean>(null) {
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                EventBus.getDefault().post(ChangeVipEvent())
                finish()
                ARouter.getInstance().build("/kb_home/ui/CancelSubActivity").navigation()
            }

            override fun getRespDataSuccess(it: Boolean) {
                EventBus.getDefault().post(ChangeVipEvent())
                finish()
                ARouter.getInstance().build("/kb_home/ui/CancelSubActivity").navigation()
            }
        })
    }

    /**
     * Wraps BillingManager.queryOneTimeProduct and logs the result as JSON. A null result is
     * returned unchanged, so callers must null-check the offer details.
     */
    private suspend fun queryOneDetailFromGoogle(pid: String): ProductDetails? {
        val productDetails = billingManager.queryOneTimeProduct(pid)
        LogUtils.i("BillingClient", "productDetails:" + Gson().toJson(productDetails))
        return productDetails
    }


    /**
     * Every exit path (the close button and confirmation) plays slide_out_bottom for the closing
     * screen and no animation for the one revealed.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_lifetime
    }

    /**
     * Order matters: billingManager is created and pay is disabled before initView starts the
     * lookups that may enable it.
     */
    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.black_b3000000)
        window.statusBarColor = resources.getColor(R.color.black_b3000000)
        runOnUiThread {
            billingManager = BillingManager(this, this)
            billingManager.setCallback(this@LifetimeActivity)
        }
        mBind.ivClose.setOnClickListener { finish() }
        mBind.tvPay.isEnabled = false

        mBind.tvTip.applyNavigationBarBottomMargin()
        initView()

        mBind.tvTitle.setStrokeColor(Color.parseColor("#147F38"))
        mBind.tvTitle.setStrokeWidth(6f)
        mBind.tvTitle.setGradient(
            Color.WHITE, Color.parseColor("#FFDB50")
        )
        FontUtil.setTypeface(mBind.tvRedTip, this, "fonts/SansitaOne.ttf")
        mBind.tvRedTip.setStrokeColor(Color.parseColor("#A40C1B"))
        mBind.tvRedTip.setStrokeWidth(6f)
        mBind.tvRedTip.setGradient(
            Color.WHITE, Color.WHITE
        )
        mBind.tvTitle.setGradientRatio(0.5f, 1f)
    }

    /**
     * Releases the billing connection with the activity. The price coroutines are cancelled by
     * lifecycleScope at the same time.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingManager.release()
    }

    /**
     * UI work is wrapped in runOnUiThread so this callback can arrive on any thread. The toast
     * waits 300 ms in lifecycleScope and is dropped if the activity dies first.
     */
    override fun onPurchaseCanceled() {
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(R.string.txt_purchase_failed_please_try_again_in_a_moment))

            }
            dismissLoadingDialog()
        }

        // Tracking runs on the calling thread right away, while the dialog is still being
        // dismissed on the UI thread.
        val paramsMap = mapOf(
            "click_id" to mClickId,
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to "christmas_sale",
            "sku" to good?.googleProduct?.platformProductId.toString()
        )

        adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_googlepay_cancel), paramsMap)
        mClickId = ""
    }

    override fun onPurchaseFailed(message: String) {
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(R.string.txt_purchase_failed_please_try_again_in_a_moment))
            }

            dismissLoadingDialog()
        }

        // Unlike the other maps, this one has the failure message and no click id.
        val paramsMap = mapOf(
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to "christmas_sale",
            "fail" to message,
            "sku" to good?.googleProduct?.platformProductId.toString()
        )

        // The event chosen depends on StringUtil.isValidString(mClickId). mClickId holds a random
        // id after a tap and "" after any flow has ended.
        if (StringUtil.isValidString(mClickId)) {
            adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_fail), paramsMap)
        } else {
            adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_fail_empty), paramsMap)
        }
        mClickId = ""
    }

    /**
     * Resets the chat limit and the back-pro timestamp before confirming. The screen stays open
     * until the buyConfirmData observer closes it.
     */
    override fun onPurchaseSuccess(purchase: Purchase) {
        ChatLimitManager.cancel()
        GlobalState.setBackProTime(0L)

        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString( R.string.txt_upgrade_successful_welcome_to_lifetime ))
            }

            dismissLoadingDialog()
        }
        // Sends the Play purchase token with good's id and the "GOOGLE_PLAY" store tag; a null
        // good sends "null" as the id.
        homeViewModel.buyConfirm(RequestBuyConfirm(purchase.purchaseToken, good?.id.toString(), "GOOGLE_PLAY"))

        val paramsMap = mapOf(
            "click_id" to mClickId,
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to "christmas_sale",
            "sku" to good?.googleProduct?.platformProductId.toString()
        )

        adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_success), paramsMap)
        AppLogUtils.trackEvent("pro_page_success",paramsMap)
        mClickId = ""
    }

    /**
     * Both restore callbacks are required by BillingCallback, and this screen ignores restore
     * results.
     */
    override fun onRestorePurchasesFailed(message: String) {
    }

    override fun onRestorePurchasesSuccess(purchaseList: List<Purchase>) {
    }

    /**
     * Shows the dialog again when billing starts the purchase, because the order observer may
     * already have closed it.
     */
    override fun onStartPurchase() {
        runOnUiThread {
            showLoadingDialog()
        }
    }

    /**
     * Makes the pay button pulse between 90% and 110% of its size, 1.5 s each way, repeating
     * reversed forever. The animator is not kept in a field.
     */
    fun startBreathAnimation() {
        val animator = ValueAnimator.ofFloat(0.9f, 1.1f).apply {
            duration = 1500 // 动画持续时间：1.5秒
            repeatCount = ValueAnimator.INFINITE // 无限循环
            repeatMode = ValueAnimator.REVERSE // 来回播放（缩小->放大->缩小）
            interpolator = AccelerateDecelerateInterpolator() // 添加缓动效果，使呼吸更自然

            // animatedValue is the current float in 0.9..1.1, applied equally to both axes so the
            // button keeps its proportions.
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                mBind.tvPay.scaleX = scale
                mBind.tvPay.scaleY = scale
            }
        }

        animator.start() // 开始动画
    }
}
