/*
 * Sells gem packs through Google Play billing on a Compose screen that renders from one state
 * value, goodState. On start it loads the pack list from HomeViewModel and shows it at once with
 * prices pending. It then fetches each pack's Play product details and shows the list again with
 * local prices. Tapping a pack first places an order with the server, and that answer starts the
 * Play purchase. The BillingCallback methods here get the outcome; a successful purchase token is
 * confirmed with the server, whose answer closes the screen.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseComposeActivity
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.GodBean
import com.zenlefen.kb_common.bean.RequestBuyConfirm
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.AiSearchEventReporter
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.BillingManager
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.content.ContextCompat

@Route(path = "/kb_home/ui/GoldComposeActivity", extras = 9)
class GoldComposeActivity : BaseComposeActivity(), BillingManager.BillingCallback {
    /**
     * Created in init and released in onDestroy; any use before init would throw because it is
     * lateinit.
     */
    private lateinit var billingManager: BillingManager

    private val homeViewModel by viewModel<HomeViewModel>()
    private val commonViewModel by viewModel<CommonViewModel>()

    /**
     * Each update replaces the whole value through copy, which makes GoodScreen recompose.
     */
    private var goodState by mutableStateOf(GoodState())

    /**
     * Set when a pack is tapped and read by the purchase callbacks; while it is empty,
     * onPurchaseSuccess ignores a purchase.
     */
    private var selectGoodsId: String = ""

    private var selectGoodProductId: String = ""

    private var selectGoodPrice: String = ""

    /**
     * The pack flagged mainRecommend in the latest list; findGodBean checks it before scanning the
     * list.
     */
    private var oneGod: GodBean? = null
    /**
     * Limits the pro banner show event to once per activity instance, even though onResume asks
     * for VIP status again each time.
     */
    private var hasReportedVipBanner = false

    /**
     * Filled from the ar_from extra by the injector class, keeping 1 when the extra is absent; it
     * gives the entrance name for tracking and decides which result code is set on exit.
     */
    @Autowired(name = "ar_from")
    @JvmField
    var mFromType: Int? = 1

    private var botId: String = ""
    private var modeId: String = ""
    private var mDialogId: String = ""

    /**
     * Play product ids of the loaded packs, sent as the sku field of the page view and cancel
     * events.
     */
    private var mList : List<String> = listOf()

    /**
     * Set by onPurchaseSuccess so that handleBack returns result 666 instead of the
     * entrance-specific code.
     */
    private var buySuccess : Boolean = false

    // ================= 购买 =================

    private fun buyProduct(product: GoodProductItem) {
        // An unknown id stops here and records nothing.
        val god = findGodBean(product.id) ?: return
        selectGoodsId = god.id
        selectGoodProductId = god.googleProduct.platformProductId
        selectGoodPrice = god.price.toString()
        // The selection is stored even when Play details have not arrived, but no order is placed;
        // the tap does nothing until processGodPrice has filled productDetails.
        if (god.productDetails == null) return
        // The server order comes first; its BuyGodBean answer, handled in initObserve, is what
        // starts the Play purchase. A blank bot id or dialogue id is sent as null.
        homeViewModel.buyGods(
            RequestBuyGods(
                botId = botId.takeIf { StringUtil.isValidString(it) },
                dialogueId = mDialogId.toString().takeIf { StringUtil.isValidString(mDialogId.toString()) },
                entrance = mFromType?.let { StringUtil.getGodFrom(it) }.toString(),
                goodsId = selectGoodsId,
                platform = "GOOGLE_PLAY"
            )
        )
        val coinPageClick = mapOf("bot_id" to botId, "bot_id_hash" to botId, "mode_id" to modeId, "from" to mFromType?.let { StringUtil.getGodFrom(it) }.toString(), "sku" to selectGoodProductId)
        val coinEvent = StringUtils.getString(R.string.coin_page_click)
        adjustTrackEvent(coinEvent, coinPageClick)

        AppLogUtils.trackEvent("coins_page_click", coinPageClick)
        // The dialog closes when the order request ends, when Play starts its flow, or on failure,
        // cancel or success.
        showLoadingDialog()

    }

    // ================= 数据查找 =================

    private fun findGodBean(id: String): GodBean? {
        if (oneGod?.id == id) return oneGod

        return homeViewModel.godListV2.value?.result
            ?.firstOrNull { it.id == id }
    }

    // ================= 返回 =================

    private fun handleBack() {
        val coinPageCancel = mapOf("bot_id" to botId, "bot_id_hash" to botId, "mode_id" to modeId, "from" to mFromType?.let { StringUtil.getGodFrom(it) }.toString(), "sku" to mList.toString())
        val coinEvent = StringUtils.getString(R.string.coin_page_cancel)
        adjustTrackEvent(coinEvent, coinPageCancel)
        // After a purchase the result is 666; otherwise only entrance 13 gets 1001, and other
        // entrances finish with no result set.
        if(buySuccess){
            setResult(666)
        } else {
            if (mFromType == 13){
                setResult(1001)
            }

        }
        finish()
    }

    // ================= 数据处理 =================

    private fun mapToProductItem(god: GodBean): GoodProductItem {
        val total = god.displayConfig.totalGems
        var gems = god.displayConfig.gems
        val additional = god.displayConfig.additionalGems

        // The bonus is the total minus the base when the total is larger; otherwise the additional
        // count is split off the base. For example, total 120 with gems 100 gives 100 plus 20.
        // Total 100 with gems 100 and additional 20 gives 80 plus 20.
        var bonus = total - gems
        if (bonus <= 0) {
            if (StringUtil.isValidInt(additional)) {
                gems -= additional ?: 0
                bonus = additional ?: 0
            } else {
                bonus = 0
            }
        }

        // Without a one-time offer the card shows placeholder text and priceLoading is true, as
        // happens on the first render when the details have not been fetched yet.
        val priceText = if (god.productDetails?.oneTimePurchaseOfferDetails != null) {
            val unit = StringUtil.getCurrencySymbol(god.productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode)
            "$unit ${StringUtil.convertMicroToYuan(god.productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0)}"
        } else {
            getString(R.string.txt_undefined)
        }

        return GoodProductItem(
            id = god.id,
            platformProductId = god.googleProduct.platformProductId,
            gems = gems,
            bonusGems = bonus,
            price = priceText,
            priceLoading = god.productDetails?.oneTimePurchaseOfferDetails == null,
            style = god.displayConfig.style ?: 0,
            tagV2 = god.displayConfig.tagV2,
            hotTag = god.displayConfig.recommendTag,
            discountTag = god.displayConfig.discountTag
        )
    }


    /**
     * Writes the details onto the bean object itself, so a later mapToProductItem call and the
     * null check in buyProduct read them through the same bean.
     */
    private suspend fun processGodPrice(god: GodBean) {
        val pid = god.googleProduct.platformProductId
        god.productDetails = queryOneDetailFromGoogle(pid)
    }

    /**
     * Suspends until BillingManager answers for one product id; a null answer leaves that pack
     * priced as loading.
     */
    private suspend fun queryOneDetailFromGoogle(
        pid: String,
    ): ProductDetails? {
        val p = billingManager.queryOneTimeProduct(pid).also {
            LogUtils.i("BillingClient", "productDetails:${Gson().toJson(it)}")
        }
        return p
    }

    /**
     * Hands GoodScreen the current state and routes its back, pack and pro banner taps; the banner
     * tap opens the pro page with from 3.
     */
    @Composable
    override fun Content() {
        GoodScreen(
            state = goodState,
            onBackClick = { handleBack() },
            onProductClick = { buyProduct(it) },
            onProBannerClick = {
                val gemsProBannerClick = StringUtils.getString(R.string.gems_pro_banner_click)
                adjustTrackEvent(gemsProBannerClick)
                ARouterUtil.toPro(from = 3)
            }
        )
    }

    /**
     * The screen draws edge to edge with a transparent status bar. The billing manager exists
     * before the observers are registered, because the order observer calls it.
     */
    override fun init() {

        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.gems_surface_page)

        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Passing the activity as callback sends the purchase results to the BillingCallback
        // methods below.
        billingManager = BillingManager(this, this)
        billingManager.setCallback(this)
        // A missing extra keeps the empty default.
        intent.getStringExtra("ar_botid")?.also { botId = it }
        intent.getStringExtra("mode_id")?.also { modeId = it }
        intent.getStringExtra("ar_dialogue_id")?.also { mDialogId = it }
        initObserve()
        homeViewModel.getGodListV2(type = 3, scene = 2)
        commonViewModel.getGems()

    }

    private fun initObserve() {
        homeViewModel.godListV2.observe(this, object:BaseStateObserver<List<GodBean>>(null) {

            @SuppressLint("NotifyDataSetChanged")
            override fun getRespDataSuccess(it: List<GodBean>) {
                // Null when no pack is marked mainRecommend, in which case findGodBean falls back
                // to the list.
                oneGod = it.firstOrNull { god -> god.displayConfig.mainRecommend }
                mList = it.map { i -> i.googleProduct.platformProductId }
                val goodsView = mapOf("bot_id" to botId, "bot_id_hash" to botId, "mode_id" to modeId, "from" to mFromType?.let { from -> StringUtil.getGodFrom(from) }.toString(), "sku" to mList.toString()
                )
                val gemsPageView = StringUtils.getString(com.zenlefen.kb_common.R.string.coins_page_view)
                adjustTrackEvent(gemsPageView, goodsView)
                AppLogUtils.trackEvent("coins_page_view", goodsView)

                // The first render maps the beans as loaded, so packs without details show the
                // placeholder price.
                goodState = goodState.copy(
                    products = it.map(::mapToProductItem),
                    isLoading = false,
                )
                // Inside launch, it still refers to the pack list. Products are queried one after
                // another. If all finish within 10 seconds, the list is mapped again with prices;
                // otherwise the timeout skips that update and the cards keep their first state.
                lifecycleScope.launch {
                    // 1. 延迟 300ms
                    delay(300)

                    // 2. 最长只等 10 秒
                    withTimeoutOrNull(10_000) {
                        for (good in it) {
                            processGodPrice(good)
                        }
                        goodState = goodState.copy(
                            products = it.map(::mapToProductItem)
                        )
                        true
                    }
                }

            }

        })

        homeViewModel.buyGods.observe(this, object : BaseStateObserver<BuyGodBean>(null) {
            override fun getRespDataSuccess(it: BuyGodBean) {
                // Starts the Play purchase for the product id the server returned, passing its
                // profile id along; the outcome arrives through the BillingCallback methods.
                billingManager.querySkuDetails(it.platformProductId, "inapp", it.profileId.toString(), null, null)
            }

            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                // Runs at the end of the order request, so the loading dialog does not stay open
                // after it.
                dismissLoadingDialog()
            }

        })
        homeViewModel.buyConfirmData.observe(this, object : BaseStateObserver<Boolean>(null){
            override fun getRespDataSuccess(it: Boolean) {
                // For the listed entrance values the caller gets result 666; in every case the
                // screen closes once the server confirms.
                if(mFromType in setOf(13, 2, 11, 15, 28, 33, 32, 38, 60)){
                    setResult(666)
                    finish()
                } else {
                    finish()
                }
            }

        })
        commonViewModel.run {
            // Only the gem balance is copied into state here.
            observeRespState(mGems, this@GoldComposeActivity, { gems ->
                goodState = goodState.copy(gemBalance = gems)
            })
            mVipBean.observe(this@GoldComposeActivity, object : BaseStateObserver<VipBean>(null) {

                // Shows the pro banner on a successful response; when a VipBean payload is
                // delivered, getRespDataSuccess below hides it.
                override fun getRespSuccess() {
                    super.getRespSuccess()
                    goodState = goodState.copy(showProBanner = true)
                    if (!hasReportedVipBanner) {
                        hasReportedVipBanner = true
                        adjustTrackEvent(StringUtils.getString(R.string.gems_pro_banner_show))
                    }
                }

                override fun getRespDataSuccess(it: VipBean) {
                    goodState = goodState.copy(showProBanner = false)
                }
            })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Play has taken over, so the order loading dialog is no longer needed.
     */
    override fun onStartPurchase() {
        dismissLoadingDialog()
    }

    /**
     * VIP status is checked again on every resume, so the banner follows changes made on the pro
     * page.
     */
    override fun onResume() {
        super.onResume()
        commonViewModel.run {
            isVip()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the billing connection together with the screen.
        billingManager.release()
    }

    override fun onPurchaseFailed(message: String) {
        ToastUtil.showToast(getString(com.zenlefen.kb_home.R.string.txt_buygod_error))
        dismissLoadingDialog()
        // The failure message from billing is tracked together with the selected product id.
        val coinPageFail = mapOf("bot_id" to botId, "bot_id_hash" to botId, "mode_id" to modeId, "fail" to message,
            "from" to mFromType?.let { StringUtil.getGodFrom(it) }.toString(), "sku" to selectGoodProductId
            )
        val coinEvent = StringUtils.getString(R.string.coin_page_fail)
        adjustTrackEvent(coinEvent, coinPageFail)
    }

    override fun onPurchaseSuccess(purchase: Purchase) {
        // A purchase that arrives when no pack was tapped is dropped: nothing is confirmed or
        // tracked.
        if (this.selectGoodsId.isEmpty()) {
            return
        }
        buySuccess = true

        // The toast is posted to the main thread.
        this@GoldComposeActivity.runOnUiThread {
            ToastUtil.showMsg(getString(com.zenlefen.kb_home.R.string.txt_buygod_success))
        }
        dismissLoadingDialog()
        // The Play token goes to the server with the selected goods id; the buyConfirmData
        // observer then closes the screen.
        homeViewModel.buyConfirm(
            RequestBuyConfirm(
                purchaseToken = purchase.purchaseToken,
                goodsId = selectGoodsId,
                platform = "GOOGLE_PLAY"
            )
        )

        val coinPageSuccess = mapOf("bot_id" to botId, "bot_id_hash" to botId, "mode_id" to modeId, "from" to mFromType?.let { StringUtil.getGodFrom(it) }.toString(),
            "sku" to selectGoodProductId, "price" to selectGoodPrice )
        val coinEvent = StringUtils.getString(R.string.coin_page_success)
        adjustTrackEvent(coinEvent, coinPageSuccess)

        val coinPayment = StringUtils.getString(R.string.coin_payment)
        adjustTrackEvent(coinPayment, coinPageSuccess)
        adjustTrackEvent(StringUtils.getString(R.string.payment_success), coinPageSuccess)
        AiSearchEventReporter.reportPaymentSuccess(
            botId = botId,
            dialogueId = mDialogId ?: "",
            eventScene = "payment",
            extraParams = coinPageSuccess
        )


        AppLogUtils.trackEvent("coins_page_success", coinPageSuccess)

        // Reloads the balance so the state shows the new gem count.
        commonViewModel.getGems()
    }

    override fun onPurchaseCanceled() {
        ToastUtil.showToast(getString(com.zenlefen.kb_home.R.string.txt_buygod_cancel))
        // A cancel shows a toast and closes the loading dialog, and no event is tracked.
        dismissLoadingDialog()
    }

    override fun onRestorePurchasesSuccess(purchaseList: List<Purchase>) {

    }

    override fun onRestorePurchasesFailed(message: String) {

    }


}
