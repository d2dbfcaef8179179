/*
 * Sells one subscription offer handed in through the intent as a DayGood, on a full-screen page.
 * init creates a BillingManager with this activity as its callback, and initView then fetches the
 * offer's price from Google Play after a short delay. A tap on pay first asks the backend for an
 * order through HomeViewModel.buyGods. The buyGods observer passes the returned product, profile
 * and previous token to BillingManager, which starts the Google flow. The BillingCallback methods
 * then report the outcome; success sends the purchase token to buyConfirm, whose observer posts
 * ChangeVipEvent and closes the page.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.home.databinding.ActivityDayProBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.DayGood
import com.zenlefen.kb_common.bean.RequestBuyConfirm
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.event.ChangeVipEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.BillingManager
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.TextViewUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.libpag.PAGFile
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat

/**
 * Other modules open this page through ARouter with exactly this path string, so the path must
 * stay in sync with its callers even though it is not spelled like the class name.
 */
@Route(path = "/kb_home/ui/DayPrpActivity", extras = 9)
class DayProActivity : BaseActivity<ActivityDayProBinding>(), BillingManager.BillingCallback {

    /**
     * Assigned inside the runOnUiThread block in init, so any use before that block has run,
     * including release in onDestroy, throws UninitializedPropertyAccessException.
     */
    private lateinit var billingManager: BillingManager
    /**
     * Comes from the "ar_good" extra; its sub field is later replaced by the offer details that
     * queryDetailFromGoogle returns, or by null when Google returns nothing.
     */
    private var good: DayGood? = null
    private val homeViewModel: HomeViewModel by viewModel()
    private var bid = ""
    private var oid = ""
    /**
     * Random id created on each pay tap and attached to that attempt's analytics events; it is
     * reset to "" when the attempt ends, and onPurchaseFailed picks its event key by whether the
     * id is still set.
     */
    private var mClickId = ""

    /**
     * Only the values 58 and 59 of "ar_from" are mapped through StringUtil.getProFrom; any other
     * value, including 0 when the extra is missing, gives "pop_new_24_sale". For example, from =
     * 12 yields "pop_new_24_sale".
     */
    private fun getAnalyticsFrom(): String {
        val from = intent.getIntExtra("ar_from", 0)
        return if (from == 58 || from == 59) StringUtil.getProFrom(from) else "pop_new_24_sale"
    }

    /**
     * The exit animation is applied after super.finish, so every close path, the close button and
     * a confirmed purchase alike, slides the page out downward.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_day_pro
    }

    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.black_b3000000)
        window.statusBarColor = resources.getColor(R.color.black_b3000000)
        runOnUiThread {
            billingManager = BillingManager(this, this)
            billingManager.setCallback(this)
        }
        mBind.ivClose.setOnClickListener {
            finish()
        }
        // Pay stays disabled until the delayed price query in initView finishes; both branches
        // there enable it again, so a tap before then does nothing.
        mBind.tvPay.isEnabled = false
        applyNavigationBarBottomMargin(mBind.tvPrivacy)
        initView()
    }

    private fun initTextColor() {
        // The gradient width is measured with tvPrice's paint applied to tvGetPro's text, so the
        // yellow-to-white span matches tvGetPro only while both views draw text at the same size
        // and typeface.
        val textWidth = mBind.tvPrice.paint.measureText(mBind.tvGetPro.text.toString())
        val gradient = LinearGradient(
            0f,
            0f,
            textWidth,
            0f,
            intArrayOf(ContextCompat.getColor(this, R.color.yellow_ffca60), ContextCompat.getColor(this, R.color.white)),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        // With CLAMP, any glyph that extends past textWidth keeps the final white color instead of
        // repeating the gradient.
        mBind.tvGetPro.paint.shader = gradient
        mBind.tvGetPro.invalidate()
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun initView() {
        mBind.lottieViewNow.setAnimation("back_pro_left.json")
        mBind.lottieViewNow.playAnimation()
        // A repeat count of -1 loops the Lottie placeholder forever; these placeholders stay
        // visible until a price arrives.
        mBind.lottieViewNow.repeatCount = -1

        mBind.lottieViewPrice.setAnimation("back_pro_left.json")
        mBind.lottieViewPrice.playAnimation()
        mBind.lottieViewPrice.repeatCount = -1

        val daysPag = PAGFile.Load(this.assets, "pags/day_pro.pag")
        mBind.pagView.setComposition(daysPag)
        // In libpag a repeat count of 0 means the PAG animation plays in an endless loop.
        mBind.pagView.setRepeatCount(0)
        mBind.pagView.play()
        mBind.pagView.visibility = View.VISIBLE
        initTextColor()
        // The cast gives null when the extra is absent, and everything below reads good through
        // safe calls. The next two lines use toString on possibly null ids, which yields the text
        // "null" rather than an empty string for bid and oid.
        good = intent.getSerializableExtra("ar_good") as DayGood?
        bid = good?.googleProduct?.basePlanId.toString()
        oid = good?.googleProduct?.offerId.toString()

        FontUtil.setTypeface(mBind.tvGetPro, this, "fonts/Roboto-Black.ttf")

        val privacyText = resources.getString(R.string.txt_day_pro_privacy)
        val linkColor = "#ffffff"
        TextViewUtil.setHtmlWithCustomLinks(
            mBind.tvPrivacy,
            privacyText,
            linkColor
        ) { url ->
            when (url) {
                "app://privacy" ->
                    ARouter.getInstance().build("/kb_web/ui/WebActivity")
                        .withString("web_link", getString(R.string.url_privacy))
                        .navigation()

                "app://terms" ->
                    ARouter.getInstance().build("/kb_web/ui/WebActivity")
                        .withString("web_link", getString(R.string.url_terms))
                        .navigation()
            }
        }

        // Launched on lifecycleScope, so the pending query is cancelled if the page is destroyed;
        // the 300 ms delay happens before any billing call.
        lifecycleScope.launch {
            delay(300)
            good?.apply {
                sub = queryDetailFromGoogle(
                    googleProduct?.platformProductId.toString(),
                    googleProduct?.basePlanId,
                    googleProduct?.offerId,
                )
            }
            // Only the first pricing phase is shown. For an offer with an intro phase followed by
            // a recurring phase, the intro price fills both tvPrice and tvOnly.
            val offerMap = good?.sub?.pricingPhases?.pricingPhaseList
            if (offerMap != null && offerMap.isNotEmpty()) {
                val amount = offerMap[0].formattedPrice
                // 只需要第一条数据
                mBind.tvPrice.text = getString(R.string.txt_lifetime_price, amount)
                mBind.tvOnly.text = getString(R.string.txt_only_day_pro, amount)
                mBind.tvPay.isEnabled = true
                mBind.lottieViewNow.visibility = View.GONE
                mBind.lottieViewPrice.visibility = View.GONE

                // The show events are sent only when a price was found; a missing "ar_botid" extra
                // becomes the text "null" through toString.
                val mProSku = good?.googleProduct?.platformProductId
                val eventKey = StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_show)
                adjustTrackEvent(eventKey, mapOf(
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to getAnalyticsFrom(),
                    "sku" to mProSku.toString()
                ))
                AppLogUtils.trackEvent(
                    "pro_page_view",
                    mapOf(
                        "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                        "from" to getAnalyticsFrom(),
                        "sku" to mProSku.toString()
                    )
                )
            } else {
                // Without pricing, the placeholder animations stay on and pay is still enabled, so
                // the user can start the backend order even with no price shown.
                mBind.lottieViewNow.visibility = View.VISIBLE
                mBind.lottieViewPrice.visibility = View.VISIBLE
                mBind.tvPay.isEnabled = true
            }
        }
        // Each tap starts a new attempt with a fresh click id. botId and dialogueId are sent only
        // when StringUtil.isValidString accepts their text; otherwise they are sent as null.
        mBind.tvPay.setOnClickListener {
            mClickId = StringUtil.getRandomString()
            homeViewModel.buyGods(
                RequestBuyGods(
                    botId = (intent.getStringExtra("ar_botid") as String?)
                        .toString().takeIf { StringUtil.isValidString(it) },
                    dialogueId = (intent.getStringExtra("ar_dialogue_id") as String?)
                        .toString().takeIf { StringUtil.isValidString(it) },
                    entrance = getAnalyticsFrom(),
                    goodsId = good?.id.toString(),
                    platform = "GOOGLE_PLAY"
                )
            )
            showLoadingDialog()
            val eventKey = StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_click)
            adjustTrackEvent(eventKey, mapOf(
                "click_id" to mClickId,
                "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                "from" to getAnalyticsFrom(),
                "sku" to good?.googleProduct?.platformProductId.toString()
            ))
            AppLogUtils.trackEvent(
                "pro_page_click",
                mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to getAnalyticsFrom(),
                    "sku" to good?.googleProduct?.platformProductId.toString()
                )
            )
        }

        // getRespDataEnd and getRespSuccess both dismiss the loading dialog, send the
        // pro_page_start_err event and clear mClickId. getRespDataSuccess leaves the dialog up,
        // because the billing flow's own callbacks dismiss it later.
        homeViewModel.buyGods.observe(this, object : BaseStateObserver<BuyGodBean>(null) {
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                dismissLoadingDialog()
                val eventKey = StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_start_err)
                adjustTrackEvent(eventKey, mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to getAnalyticsFrom(),
                    "sku" to good?.googleProduct?.platformProductId.toString()
                ))
                mClickId = ""
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()
                val eventKey = StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_start_err)
                adjustTrackEvent(eventKey, mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to getAnalyticsFrom(),
                    "sku" to good?.googleProduct?.platformProductId.toString()
                ))
                mClickId = ""
            }

            override fun getRespDataSuccess(it: BuyGodBean) {
                // Starts the Google purchase as a "subs" product, using the backend's product id,
                // profile id and previous purchase token together with the base plan and offer ids
                // read from the intent's offer.
                billingManager.querySkuDetails(
                    it.platformProductId,
                    "subs",
                    it.profileId.toString(),
                    bid,
                    oid,
                    it.previousPurchaseToken
                )
                val eventKey = StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_start_pay)
                adjustTrackEvent(eventKey, mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to getAnalyticsFrom(),
                    "sku" to good?.googleProduct?.platformProductId.toString()
                ))
            }
        })

        // Only a successful confirm does anything here: it broadcasts ChangeVipEvent through
        // EventBus and then closes the page with the slide-out animation.
        homeViewModel.buyConfirmData.observe(this, object : BaseStateObserver<Boolean>(null) {
            override fun getRespDataSuccess(it: Boolean) {
                EventBus.getDefault().post(ChangeVipEvent())
                finish()
            }
        })
    }

    /**
     * 查询谷歌返回的订阅数据，包含订阅中的套餐信息、优惠、基础商品信息
     */
    private suspend fun queryDetailFromGoogle(pid: String, bid: String?, oid: String?): ProductDetails.SubscriptionOfferDetails? {
        // Null plan and offer ids are passed as empty strings. The result, which may be null, is
        // logged as JSON before it is returned to initView.
        val e_ = billingManager.querySubscription(
            pid,
            bid ?: "",
            oid ?: "",
        )
        LogUtils.i("BillingClient", Gson().toJson(e_))
        return e_
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the billing connection that was created in init, once the activity itself has been
        // destroyed.
        billingManager.release()
    }


    override fun onStartPurchase() {
        //开始支付
        runOnUiThread {
            showLoadingDialog()
        }
    }

    override fun onPurchaseCanceled() {
        //支付取消
        runOnUiThread {
            // The dialog is dismissed at once, while the toast appears 300 ms later and is skipped
            // if the page is destroyed first. The analytics call and the click id reset below run
            // on the callback's own thread.
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(R.string.txt_pay_failed_day))
            }
            dismissLoadingDialog()
        }
        val eventKey = StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_googlepay_cancel)
        adjustTrackEvent(eventKey, mapOf(
            "click_id" to mClickId,
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to getAnalyticsFrom(),
            "sku" to good?.googleProduct?.platformProductId.toString()
        ))
        mClickId = ""
    }

    override fun onPurchaseFailed(message: String) {
        //支付失败
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(R.string.txt_pay_failed_day))
            }
            dismissLoadingDialog()
        }
        // A non-empty click id means the failure belongs to an attempt started from this page. If
        // getRespDataEnd or getRespSuccess has already cleared the id, the failure is logged under
        // pro_page_fail_empty instead.
        if (StringUtil.isValidString(mClickId)) {
            val eventKey = StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_fail)
            adjustTrackEvent(eventKey, mapOf(
                "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                "from" to getAnalyticsFrom(),
                "fail" to message,
                "sku" to good?.googleProduct?.platformProductId.toString()
            ))
        } else {
            val eventKey = StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_fail_empty)
            adjustTrackEvent(eventKey, mapOf(
                "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                "from" to getAnalyticsFrom(),
                "fail" to message,
                "sku" to good?.googleProduct?.platformProductId.toString()
            ))
        }
        mClickId = ""
    }

    override fun onPurchaseSuccess(purchase: Purchase) {
        //支付成功
        ChatLimitManager.cancel()
        GlobalState.backProTime = 0L
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(R.string.txt_pay_success_day))
            }
            dismissLoadingDialog()
        }
        val token = purchase.purchaseToken
        // The page closes only through the buyConfirmData observer, so it stays open if the
        // confirm request does not succeed.
        homeViewModel.buyConfirm(
            RequestBuyConfirm(
                purchaseToken = token,
                goodsId = good?.id.toString(),
                platform = "GOOGLE_PLAY"
            )
        )
        val eventKey = StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_success)
        adjustTrackEvent(eventKey, mapOf(
            "click_id" to mClickId,
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to getAnalyticsFrom(),
            "sku" to good?.googleProduct?.platformProductId.toString()
        ))
        AppLogUtils.trackEvent(
            "pro_page_success", mapOf(
                "click_id" to mClickId,
                "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                "from" to getAnalyticsFrom(),
                "sku" to good?.googleProduct?.platformProductId.toString()
            )
        )
        mClickId = ""
        // Deletes the per-user stored entry whose key is the user id followed by "day_pro_good".
        DataStoreUtil.remove(this, UserUtil.getUserId() + "day_pro_good")
    }

    /**
     * Restore results are received through BillingCallback, but this page does nothing with them.
     */
    override fun onRestorePurchasesSuccess(purchaseList: List<Purchase>) {
    }

    override fun onRestorePurchasesFailed(message: String) {
    }
}
