/*
 * Shows a single lifetime (one-time) product passed in the "ar_good" extra and runs its purchase
 * through the server and Google Play. initView queries Play for the product's details, shows the
 * price or disables the pay button, and wires two LiveData observers. A pay click asks the server
 * for an order. The order's product id and profile id go to BillingManager, whose callbacks report
 * cancel, failure or success. On success the purchase token is confirmed with the server, and that
 * result posts ChangeVipEvent and closes the screen. mClickId ties the analytics events of one
 * click attempt together and is cleared when an attempt ends.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Shader
import android.view.View
import android.view.ViewOutlineProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BuyLifetimeGodBean
import com.zenlefen.kb_common.bean.DayGood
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
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.R as HomeR
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import app.home.databinding.ActivityBackProLifetimeBinding
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *  底部升级页
 */
@Route(path = "/kb_home/ui/BackLifetimeActivity", extras = 9)
class BackLifetimeActivity : BaseActivity<ActivityBackProLifetimeBinding>(), BillingManager.BillingCallback {
    /**
     * Created in init before initView runs; onDestroy and the purchase path use it, so it must be
     * set before either.
     */
    private lateinit var billingManager: BillingManager
    private val homeViewModel by viewModel<HomeViewModel>()
    /**
     * A random id made on each pay click and sent with every analytics event of that attempt.
     * Terminal outcomes reset it to "", and onPurchaseFailed uses that emptiness to pick between
     * two event names.
     */
    private var mClickId: String = ""

    /**
     * The gradient spans the measured width of the price text as it is now, so this must run after
     * tvPrice.text is set. For text 120 px wide, white sits at 0 px, blue_33d2ff at 60 px and
     * blue_b0a6ff at 120 px. CLAMP repeats the edge colours beyond that range.
     */
    private fun initTextColor() {
        val shader = LinearGradient(
            0f, 0f,
            mBind.tvPrice.paint.measureText(mBind.tvPrice.text.toString()), 0f,
            intArrayOf(
                ContextCompat.getColor(this, HomeR.color.white),
                ContextCompat.getColor(this, HomeR.color.blue_33d2ff),
                ContextCompat.getColor(this, HomeR.color.blue_b0a6ff)
            ),
            floatArrayOf(0f, 0.5f, 1.0f), // 0%,50%,100%
            Shader.TileMode.CLAMP
        )
        mBind.tvPrice.paint.setShader(shader)
        mBind.tvPrice.invalidate()
    }

    /**
     * Read from the intent in initView; stays null when the extra is absent. Every use is
     * null-safe, so the ids sent then become the string "null".
     */
    private var good: DayGood? = null

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun initView() {
        // The animation loops forever (repeat count -1) while the price loads, and is hidden once
        // the query finishes either way.
        mBind.lottieViewNow.setAnimation("back_pro_left.json")
        mBind.lottieViewNow.playAnimation()
        mBind.lottieViewNow.setRepeatCount(-1)
        good = intent.getSerializableExtra("ar_good") as DayGood?
        mBind.blurView.setupWith(mBind.blurTarget)
            .setBlurRadius(10f)
            .setBlurAutoUpdate(true)
            .setBlurEnabled(true)
        // 设置圆角ViewOutlineProvider
        mBind.blurView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0,
                    0, view.width, view.height,
                    resources.getDimension(HomeR.dimen.sw_16dp)
                )
            }
        }
        // Without clipToOutline the rounded outline above would not clip the blurred content.
        mBind.blurView.clipToOutline = true

        // Runs on lifecycleScope, so the query and UI updates are cancelled if the activity is
        // destroyed first; the query starts 300 ms after initView.
        lifecycleScope.launch {
            delay(300)
            // A missing product id is passed as the string "null". The query result overwrites any
            // productDetails already on good.
            good?.productDetails = queryOneDetailFromGoogle(
                good?.googleProduct?.platformProductId.toString()
            )

            // The currency symbol stays empty when Play returned no one-time offer.
            val symbol = if (good?.productDetails?.oneTimePurchaseOfferDetails != null) {
                StringUtil.getCurrencySymbol(good?.productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode)
            } else {
                ""
            }

            val oneTime =
                good?.productDetails?.oneTimePurchaseOfferDetails
            // Only a product with a one-time offer enables payment. Otherwise the price reads as
            // undefined and the pay layout stays disabled at 40% alpha.
            if (oneTime != null) {//一次性 ，永久订阅
                val properties = mapOf(
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to "christmas_sale",
                    "sku" to good?.googleProduct?.platformProductId.toString()
                )

                adjustTrackEvent(
                    StringUtils.getString(R.string.pro_page_show),
                    properties
                )

                AppLogUtils.trackEvent("pro_page_view", properties)

                mBind.payLayout.isEnabled = true

                mBind.lottieViewNow.visibility = View.GONE

                mBind.symbolText.text = symbol
                // Play reports prices in micro-units, 1,000,000 per currency unit, so a price of
                // 4.99 arrives as 4990000. StringUtil does the conversion for display.
                mBind.tvPrice.text = StringUtil.convertMicroToYuan(
                    good?.productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros!!
                )
                // Called here, after the text is set, so the gradient width matches the final
                // price string.
                initTextColor()
                FontUtil.setTypeface(
                    mBind.tvPrice,
                    this@BackLifetimeActivity, "fonts/Roboto-Black.ttf"
                )
            } else {
                mBind.tvPrice.text =
                    getString(com.zenlefen.kb_common.R.string.txt_undefined)
                mBind.lottieViewNow.visibility = View.GONE
                mBind.payLayout.alpha = 0.4f
                mBind.payLayout.isEnabled = false
            }

        }

        // Each click starts a new attempt. It makes a fresh click id, asks the server for an order
        // for good's id and shows a loading dialog, which later callbacks dismiss.
        mBind.payLayout.setOnClickListener {
            mClickId = StringUtil.getRandomString()
            homeViewModel.buyBackLifetimeGods(
                RequestBuyLifetimeGods(
                    good?.id.toString()
                )
            )
            showLoadingDialog()
            val properties = mapOf(
                "click_id" to mClickId,
                "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                "from" to "christmas_sale",
                "sku" to good?.googleProduct?.platformProductId.toString()
            )

            adjustTrackEvent(
                StringUtils.getString(R.string.pro_page_click),
                properties
            )

            AppLogUtils.trackEvent("pro_page_click", properties)
        }

        // Handles the server's order response. The end and plain-success paths dismiss the loading
        // dialog, log pro_page_start_err and clear the click id. The data-success path keeps the
        // id so the billing callbacks can report against it.
        homeViewModel.mBackBuyLifetimeGods.observe(this, object :
            BaseStateObserver<BuyLifetimeGodBean>(null) {

            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                dismissLoadingDialog()
                val properties = mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to "christmas_sale",
                    "sku" to good?.googleProduct?.platformProductId.toString()
                )

                adjustTrackEvent(StringUtils.getString(R.string.pro_page_start_err), properties)
                mClickId = ""
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()
                val properties = mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to "christmas_sale",
                    "sku" to good?.googleProduct?.platformProductId.toString()
                )

                adjustTrackEvent(StringUtils.getString(R.string.pro_page_start_err), properties)
                mClickId = ""
            }

            // Hands the server's product id, the "inapp" product type and the profile id to
            // BillingManager; the billing callbacks below report what happens next.
            override fun getRespDataSuccess(it: BuyLifetimeGodBean) {
                //跳转支付google页
                billingManager.querySkuDetails(
                    it.platformProductId, "inapp", it.profileId.toString(),
                    "", "", ""
                )
                val properties = mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to "christmas_sale",
                    "sku" to good?.googleProduct?.platformProductId.toString()
                )

                adjustTrackEvent(
                    StringUtils.getString(R.string.pro_page_start_pay),
                    properties
                )
            }
        })

        // Whether confirmation ends with data or only with an end code, the VIP state change is
        // broadcast and the screen closes.
        homeViewModel.buyConfirmData.observe(this, object : BaseStateObserver<Boolean>(null) {

            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                EventBus.getDefault().post(ChangeVipEvent())
                finish()
            }

            override fun getRespDataSuccess(it: Boolean) {
                EventBus.getDefault().post(ChangeVipEvent())
                finish()
            }
        })

    }

    //从google获取套餐详细
    private suspend fun queryOneDetailFromGoogle(pid: String): ProductDetails? {
        // Suspends until BillingManager answers. The details are logged as JSON and may be null,
        // which initView treats as no one-time offer.
        val productDetails = billingManager.queryOneTimeProduct(pid)

        LogUtils.i("BillingClient", "productDetails:" + Gson().toJson(productDetails))
        return productDetails
    }


    /**
     * Every close, including those from the confirmation observer and the close button, slides the
     * screen out to the bottom.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            0,
            HomeR.anim.slide_out_bottom
        )
    }

    override fun getLayoutID(): Int {
        return HomeR.layout.activity_back_pro_lifetime
    }

    override fun init() {
        // Both system bars take the same translucent black.
        window.navigationBarColor = this.resources.getColor(HomeR.color.black_b3000000)
        window.statusBarColor = this.resources.getColor(HomeR.color.black_b3000000)


        // BillingManager is built before initView, whose delayed coroutine queries products
        // through it. The activity serves both as context and as the callback.
        runOnUiThread {
            /**
             * 谷歌支付初始化
             */
            billingManager = BillingManager(this, this)
            billingManager.setCallback(this) // 设置回调接口
        }

        mBind.ivClose.setOnClickListener {
            finish()
        }

        // Disabled until the price query shows a one-time offer.
        mBind.payLayout.isEnabled = false

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing connection when the screen is destroyed.
        billingManager.release()

    }

    // 购买取消回调
    override fun onPurchaseCanceled() {
        // The loading dialog is dismissed at once, and the toast appears 300 ms later inside
        // lifecycleScope.
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(HomeR.string.txt_purchase_failed_please_try_again_in_a_moment))
            }
            dismissLoadingDialog()
        }
        // The attempt is logged as cancelled and the click id is cleared.
        val properties = mapOf(
            "click_id" to mClickId,
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to "christmas_sale",
            "sku" to good?.googleProduct?.platformProductId.toString()
        )

        adjustTrackEvent(StringUtils.getString(R.string.pro_page_googlepay_cancel), properties)
        mClickId = ""
    }

    // 购买失败回调
    override fun onPurchaseFailed(message: String) {
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(HomeR.string.txt_purchase_failed_please_try_again_in_a_moment))
            }
            dismissLoadingDialog()
        }
        // This event carries Play's failure message instead of the click id.
        val properties = mapOf(
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to "christmas_sale",
            "fail" to message,
            "sku" to good?.googleProduct?.platformProductId.toString()
        )

        // A non-empty click id means the failure followed a pay click on this screen; an empty one
        // is logged under a separate event.
        if (StringUtil.isValidString(mClickId)) {
            adjustTrackEvent(StringUtils.getString(R.string.pro_page_fail), properties)
        } else {
            adjustTrackEvent(StringUtils.getString(R.string.pro_page_fail_empty), properties)
        }
        mClickId = ""

    }

    // 购买成功回调
    override fun onPurchaseSuccess(purchase: Purchase) {
        // Before confirming, the chat limit is cancelled and backProTime is reset to 0.
        ChatLimitManager.cancel()
        GlobalState.backProTime = 0L
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(HomeR.string.txt_upgrade_successful_welcome_to_lifetime))
            }
            dismissLoadingDialog()
        }

        // Sends the purchase token and good's id to the server tagged "GOOGLE_PLAY". The
        // buyConfirmData observer then closes the screen.
        homeViewModel.buyConfirm(
            RequestBuyConfirm(
                purchase.purchaseToken,
                good?.id.toString(),
                "GOOGLE_PLAY"
            )
        )

        val properties = mapOf(
            "click_id" to mClickId,
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to "christmas_sale",
            "sku" to good?.googleProduct?.platformProductId.toString()
        )

        adjustTrackEvent(StringUtils.getString(R.string.pro_page_success), properties)

        AppLogUtils.trackEvent("pro_page_success", properties)
        mClickId = ""
    }

    // 开始购买回调
    override fun onStartPurchase() {
        // Shows the loading dialog for Play's purchase step; the cancel, fail and success
        // callbacks dismiss it.
        runOnUiThread {
            showLoadingDialog()
        }
    }

    // 恢复购买成功回调
    override fun onRestorePurchasesSuccess(purchaseList: List<Purchase>) {
    }

    // 恢复购买失败回调
    override fun onRestorePurchasesFailed(message: String) {
    }

}
