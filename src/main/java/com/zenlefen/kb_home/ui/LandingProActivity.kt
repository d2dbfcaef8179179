/*
 * Sells the subscription held in GlobalState.mLandingGood: the screen plays a looping video, lists
 * four tips, loads the Google price and runs the purchase. init builds the BillingManager first,
 * then initView starts the price query and wires the buy button, and initObserver listens for
 * server replies. Tapping buy asks the server for an order through homeViewModel.buyGods; its
 * reply goes to billingManager.querySkuDetails, and BillingManager answers through the
 * BillingCallback methods at the end of the class. A successful purchase sends its token to
 * buyConfirm, and that reply closes the page. mClickId links the analytics events of one tap and
 * is cleared after each outcome.
 */
package com.zenlefen.kb_home.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.databinding.ActivityLandingProBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.gson.Gson
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.ProGoods
import com.zenlefen.kb_common.bean.RequestBuyConfirm
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.BillingManager
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.TextViewUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.ui.adapter.LandingProTipAdapter
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ARouter registers this screen under the path string, so other modules open it by path rather
 * than by class.
 */
@Route(path = "/kb_home/ui/LandingProActivity", extras = 9)
class LandingProActivity : BaseActivity<ActivityLandingProBinding>(), BillingManager.BillingCallback{

    private val homeViewModel by viewModel<HomeViewModel>()
    /**
     * Assigned inside runOnUiThread in init, which runs the block at once when called on the main
     * thread; initView's coroutine and onDestroy both depend on it being set.
     */
    private lateinit var billingManager: BillingManager

    /**
     * Starts empty; initView fills it with the four tip strings.
     */
    private var adapter = LandingProTipAdapter(ArrayList())

    /**
     * Built in initPlayer and attached to the binding's playerView.
     */
    private var player: ExoPlayer? = null
    /**
     * A copy of the reference in GlobalState.mLandingGood; its sub field is set once the Google
     * query in initView returns.
     */
    private var good: ProGoods? = null
    /**
     * Kotlin's toString on null gives the text "null", so a missing product or plan leaves "null"
     * here, not an empty string; the same holds for oid.
     */
    private var bid = ""
    private var oid = ""
    /**
     * A new random id is made on each buy tap and sent with every event of that attempt; each
     * terminal callback resets it to "", and onPurchaseFailed uses that emptiness to choose its
     * event name.
     */
    private var mClickId = ""

    private fun initObserver() {
        homeViewModel.buyGods.observe(this, object : BaseStateObserver<BuyGodBean>(null) {
            override fun getRespDataSuccess(it: BuyGodBean) {
                // Product id, profile id and previous purchase token come from the server's order
                // reply; "subs" and the plan and offer ids come from this screen.
                billingManager.querySkuDetails(
                    it.platformProductId,
                    "subs",
                    it.profileId.toString(),
                    bid,
                    oid,
                    it.previousPurchaseToken
                )
                adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_start_pay), mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to "new_landing",
                    "sku" to good?.googleProduct?.platformProductId.toString()
                )
                )
            }

            // Hides the loader, logs the start-error event and clears mClickId, so a later
            // onPurchaseFailed for this tap logs the empty-id variant.
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                dismissLoadingDialog()
                adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_start_err), mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to "new_landing",
                    "sku" to good?.googleProduct?.platformProductId.toString()))
                mClickId = ""
            }

            // A success reply with no data takes the same route: the loader is hidden, the
            // start-error event is logged and mClickId is cleared.
            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()
                adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_start_err), mapOf(
                    "click_id" to mClickId,
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to "new_landing",
                    "sku" to good?.googleProduct?.platformProductId.toString()))
                mClickId = ""
            }

        })
        // Success and end both call toMain, so the page closes once the server answers the
        // confirm, whatever the outcome.
        homeViewModel.observeRespState(
            homeViewModel.buyConfirmData,
            this,
            doOnSuccess = {
                toMain()
            },
            doOnEnd = {
                toMain()
            }
        )
    }

    /**
     * Plays the video bundled in res/raw through an android.resource URI; REPEAT_MODE_ONE loops
     * it, and playWhenReady starts it as soon as prepare finishes.
     */
    private fun initPlayer() {
        val dataSourceFactory = DefaultDataSource.Factory(this)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri("android.resource://${packageName}/${R.raw.pro_video}"))
        player = ExoPlayer.Builder(this).build()
        player?.repeatMode = Player.REPEAT_MODE_ONE
        player?.setMediaSource(mediaSource)
        player?.prepare()
        player?.playWhenReady = true
        mBind.playerView.player = player
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun initView() {
        good = GlobalState.mLandingGood
        bid = good?.googleProduct?.basePlanId.toString()
        oid = good?.googleProduct?.offerId.toString()

        // The tag label appears only when the goods carry a valid tag string; otherwise it is GONE
        // and takes no space.
        if (StringUtil.isValidString(good?.buyBottonTag)) {
            mBind.tvValue.text = good?.buyBottonTag
            mBind.tvValue.visibility = View.VISIBLE
        } else {
            mBind.tvValue.visibility = View.GONE
        }

        mBind.tvBuy.text = resources.getString(R.string.txt_get_pro)
        mBind.tvBuy.typeface = ResourcesCompat.getFont(this,  com.zenlefen.kb_common.R.font.roboto_black)

        val list = ArrayList<String>()
        list.add(getString(R.string.txt_landing_pro_tip1))
        list.add(getString(R.string.txt_landing_pro_tip2))
        list.add(getString(R.string.txt_landing_pro_tip3))
        list.add(getString(R.string.txt_landing_pro_tip4))
        mBind.rvTips.layoutManager = LinearLayoutManager(this)
        mBind.rvTips.adapter = adapter
        adapter.setList(list)

        mBind.tvTitle.typeface = ResourcesCompat.getFont(this,  com.zenlefen.kb_common.R.font.opensans_extrabold)

        val str = getString(R.string.txt_landing_pro_privacy)
        TextViewUtil.setHtmlWithCustomLinks(mBind.tvTip, str, "#ffffff") { url ->
            when (url) {
                "app://privacy" ->
                    ARouter.getInstance().build("/kb_web/ui/WebActivity")
                        .withString("web_link", getString(R.string.url_privacy))
                        .navigation()

                "app://terms" ->
                    ARouter.getInstance().build("/kb_web/ui/WebActivity")
                        .withString("web_link", getString(R.string.url_terms))
                        .navigation()

                else ->
                    Unit
            }
        }

        // Posted so that llTxt has been measured; read any earlier, its height and width would
        // still be 0.
        mBind.llTxt.post {
            val height = mBind.llTxt.height.toFloat()
            val width = mBind.llTxt.width

            // The value runs from the full height down to 0. With a height of 200 and a value of
            // 50, translationY is 50, alpha is 1 - 50/200 = 0.75 and the clip keeps the top 150
            // px. The block therefore rises into place while fading in, and nothing is drawn below
            // its original bottom edge.
            val anim = ValueAnimator.ofFloat(height, 0f)
            anim.duration = 1000 // 动画时长
            anim.interpolator = DecelerateInterpolator()

            anim.addUpdateListener {
                val value = it.animatedValue as Float
                // 向上平移
                mBind.llTxt.translationY = value
                // 渐变
                mBind.llTxt.alpha = 1 - value / height
                // 底部裁切
                mBind.llTxt.clipBounds = Rect(0, 0, width, (height - value).toInt())
            }

            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                // Removing the clip at the end lets later size changes show in full.
                override fun onAnimationEnd(animation: Animator) {
                    mBind.llTxt.clipBounds = null
                }
            })

            anim.start()
        }

        mBind.ivClose.setOnClickListener {
            toMain()
        }

        // After a 300 ms delay, the Google subscription details for the product, base plan and
        // offer are stored in good.sub; when good is null, the apply block is skipped and sub
        // stays unset.
        lifecycleScope.launch {
            delay(300)
            good?.apply {
                val googleProduct = good?.googleProduct
                val productId = googleProduct?.platformProductId.toString()

                sub = queryDetailFromGoogle(productId,
                    good?.googleProduct?.basePlanId,
                    good?.googleProduct?.offerId,
                )
            }

            val pricingPhaseList = good?.sub?.pricingPhases?.pricingPhaseList
            // With no details or no pricing phases, the price reads as undefined, the tag is
            // hidden and the buy button is dimmed; it stays disabled, as init left it.
            if (good?.sub == null || pricingPhaseList == null || pricingPhaseList.isEmpty()) {
                mBind.tvYear.text = getString(R.string.txt_undefined)
                mBind.tvBuy.alpha = 0.4f
                mBind.tvTag.visibility = View.GONE
            } else {
                // Only the first pricing phase sets the text; the null checks just above make the
                // !! hold. Enabling the button here is the only place a purchase becomes possible.
                val pricingPhase = good?.sub?.pricingPhases?.pricingPhaseList?.get(0)
                setPriceText(pricingPhase!!, good?.subType ?: 0)
                mBind.tvBuy.isEnabled = true
                mBind.tvBuy.alpha = 1f
                adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_show), mapOf(
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to "new_landing",
                    "sku" to good?.googleProduct?.platformProductId.toString())
                )
                AppLogUtils.trackEvent("pro_page_view", mapOf(
                    "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                    "from" to "new_landing",
                    "sku" to good?.googleProduct?.platformProductId.toString())
                )
            }


        }

        // Each tap makes a new click id and asks the server for an order. A missing bot or
        // dialogue extra becomes the text "null" before the isValidString check, and is sent as
        // null only if that check rejects it. The loader shown here is hidden by the observer or
        // by a billing callback.
        ClickUtil.setNoDoubleClickWithAnim(mBind.tvBuy, listener = {
            mClickId = StringUtil.getRandomString()
            val entity = RequestBuyGods(
                botId = if (StringUtil.isValidString((intent.getStringExtra("ar_botid") as String?).toString())) (intent.getStringExtra("ar_botid") as String?).toString() else null,
                dialogueId = if (StringUtil.isValidString((intent.getStringExtra("ar_dialogue_id") as String?).toString())) (intent.getStringExtra("ar_dialogue_id") as String?).toString() else null,
                entrance = "recall_pop",
                goodsId = good?.id.toString(),
                platform = "GOOGLE_PLAY"
            )
            homeViewModel.buyGods(entity)
            showLoadingDialog()
            adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_click), mapOf(
                "click_id" to mClickId,
                "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                "from" to "new_landing",
                "sku" to good?.googleProduct?.platformProductId.toString())
            )
            AppLogUtils.trackEvent("pro_page_click", mapOf(
                "click_id" to mClickId,
                "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
                "from" to "new_landing",
                "sku" to good?.googleProduct?.platformProductId.toString())
            )
        })
    }

    /**
     * A missing plan or offer id is passed as ""; the result is logged as JSON, and the query's
     * result, which may be null, is returned unchanged.
     */
    private suspend fun queryDetailFromGoogle(productId: String, basePlanId: String?, offerId: String?) =
        billingManager.querySubscription(productId = productId, bid = basePlanId ?: "",
            oid = offerId ?: "").also { LogUtils.i("BillingClient", Gson().toJson(it))}

    /**
     * subType picks the layout. 6 and 3 show a converted amount with the week suffix, and the full
     * price in the per-year or per-month line. 2 shows only the per-week line. Any other value
     * shows the whole converted amount in tvYear alone.
     */
    @SuppressLint("SetTextI18n")
    private fun setPriceText(pricingPhase: ProductDetails.PricingPhase, subType: Int) {
        // Despite its name, cycle holds Google's ready-formatted price string, which the string
        // resources wrap.
        val symbol = StringUtil.getCurrencySymbol(pricingPhase.priceCurrencyCode)
        val cycle = pricingPhase.formattedPrice
        when (subType) {
            6 -> {
                mBind.tvPrice.text = "$symbol${StringUtil.convertMicroToYuanFromYear(pricingPhase.priceAmountMicros)}"
                mBind.tvWeek.text = getString(R.string.txt_week_suffix)
                mBind.tvYear.text = getString(R.string.txt_price_per_year, cycle)
            }

            3 -> {
                mBind.tvPrice.text = "$symbol${StringUtil.convertMicroToYuanFromMonth(pricingPhase.priceAmountMicros)}"
                mBind.tvWeek.text = getString(R.string.txt_week_suffix)
                mBind.tvYear.text = getString(R.string.txt_price_per_month, cycle)
            }

            2 -> {
                val string = getString(R.string.txt_price_per_week, cycle)
                mBind.tvWeek.text = ""
                mBind.tvPrice.text = ""
                mBind.tvYear.text = string
            }

            else -> {
                mBind.tvWeek.text = ""
                mBind.tvPrice.text = ""
                mBind.tvYear.text = "$symbol${StringUtil.convertMicroToYuan(pricingPhase.priceAmountMicros)}"
            }

        }
    }

    /**
     * Finishes this page and opens the main screen with ar_is_landing set to true; close, back and
     * the confirm reply all leave through here.
     */
    private fun toMain() {
        finish()
        ARouter.getInstance().build("/main/MainActivity")
            .withBoolean("ar_is_landing", true)
            .navigation()
    }

    override fun getLayoutID(): Int = R.layout.activity_landing_pro

    /**
     * The order matters: billingManager must exist before initView's coroutine queries prices, and
     * the buy button is disabled before initView can enable it.
     */
    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.black_241b11)
        // 设置系统UI标志以使状态栏透明
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // 设置状态栏颜色为透明
        window.statusBarColor = Color.TRANSPARENT

        runOnUiThread {
            billingManager = BillingManager(this, this).apply {
                setCallback(this@LandingProActivity)
            }
        }

        mBind.tvBuy.isEnabled = false
        // Adds bottom margin for the navigation bar, since the layout extends under the system
        // bars.
        applyNavigationBarBottomMargin(mBind.rlBottom)

        initView()
        initPlayer()
        initObserver()
    }

    /**
     * Skips super, so back never just pops this page; it always goes to the main screen.
     */
    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        toMain()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Don't forget to release when the page is destroyed
        billingManager.release()
    }

    /**
     * Clears ChatLimitManager and sets backProTime to 0. The UI work runs through runOnUiThread:
     * the toast shows after 300 ms, the loader hides at once. The token and goods id are then sent
     * to buyConfirm, and that reply closes the page.
     */
    override fun onPurchaseSuccess(purchase: Purchase) {
        ChatLimitManager.cancel()
        GlobalState.backProTime = 0L
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(R.string.txt_pay_success))
            }
            dismissLoadingDialog()
        }
        homeViewModel.buyConfirm(
            RequestBuyConfirm(
                purchase.purchaseToken,
                good?.id.toString(),
                "GOOGLE_PLAY",
            )
        )
        adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_success), mapOf(
            "click_id" to mClickId,
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to "new_landing",
            "sku" to good?.googleProduct?.platformProductId.toString()))
        AppLogUtils.trackEvent("pro_page_success", mapOf(
            "click_id" to mClickId,
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to "new_landing",
            "sku" to good?.googleProduct?.platformProductId.toString()))
        mClickId = ""
    }

    /**
     * A failure logs pro_page_fail while a click id is active and pro_page_fail_empty otherwise,
     * so it can tell whether the order-start step already cleared the id.
     */
    override fun onPurchaseFailed(message: String) {
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(R.string.txt_pay_fail_retry))
            }
            dismissLoadingDialog()
        }
        val map = mapOf(
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to "new_landing",
            "fail" to message,
            "sku" to good?.googleProduct?.platformProductId.toString())
        if (StringUtil.isValidString(mClickId)) {
            adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_fail), map)
        } else {
            adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_fail_empty), map)
        }
        mClickId = ""
    }

    /**
     * A cancel shows a delayed toast, hides the loader and logs the cancel event with the current
     * click id, then clears the id.
     */
    override fun onPurchaseCanceled() {
        runOnUiThread {
            lifecycleScope.launch {
                delay(300)
                ToastUtil.showMsg(getString(R.string.txt_transaction_was_cancelled_by_the_user))
            }
            dismissLoadingDialog()
        }
        adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.pro_page_googlepay_cancel), mapOf(
            "click_id" to mClickId,
            "bot_id" to (intent.getStringExtra("ar_botid") as String?).toString(),
            "from" to "new_landing",
            "sku" to good?.googleProduct?.platformProductId.toString()))
        mClickId = ""
    }

    /**
     * BillingManager calls this when a purchase begins; the loader stays up until a success,
     * failure or cancel callback hides it.
     */
    override fun onStartPurchase() {
        runOnUiThread {
            showLoadingDialog()
        }
    }

    /**
     * Restore results are ignored on this screen; both restore callbacks are empty.
     */
    override fun onRestorePurchasesSuccess(purchaseList: List<Purchase>) {
    }

    override fun onRestorePurchasesFailed(message: String) {
    }
}
