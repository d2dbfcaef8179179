/*
 * Runs the paid-plan purchase screen on Google Play Billing. Opening the screen asks
 * CommonViewModel for page config and pro config; when the pro config arrives it builds the plan
 * and rights lists, loads store details for each plan through BillingManager, then fetches VIP
 * status so plans at or below the user's level cannot be picked. Tapping buy sends an order
 * request through HomeViewModel.buyGods, and its reply starts the billing flow with the selected
 * base plan and offer. BillingManager's callbacks confirm the purchase with the server and close
 * the screen with a result code. selectIndex, proConfigBean, bid/oid, mClickId and buySuccess are
 * shared state read across all of these steps.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.ConfigPageBean
import com.zenlefen.kb_common.bean.LimitedBean
import com.zenlefen.kb_common.bean.ProConfigBean
import com.zenlefen.kb_common.bean.RequestBuyConfirm
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.bean.RequestRestore
import com.zenlefen.kb_common.bean.SubscriptionsPurchase
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.ChangeVipEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.AiSearchEventReporter
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.BillingManager
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.CountryDetector
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.isProfileSubscriptionEntryRoute
import com.zenlefen.kb_common.widget.showRestoreDialog
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.ui.adapter.ProConfigAdapter
import com.zenlefen.kb_home.ui.adapter.ProTipsAdapter
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import kotlin.jvm.JvmField
import kotlin.ranges.coerceIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.home.databinding.ActivityProBinding
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat

/**
 * Implements BillingManager.BillingCallback, so restore, purchase start, success, failure and
 * cancel come back here; several of these wrap their UI work in runOnUiThread or a Main-dispatched
 * coroutine.
 */
@Route(path = "/kb_home/ui/ProActivity", extras = 9)
class ProActivity : BaseActivity<ActivityProBinding>(), BillingManager.BillingCallback {
    private val homeViewModel: HomeViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()
    @JvmField
    @Autowired(name = "ar_from")
    var mFromType: Int? = 1
    /**
     * Base plan id and offer id of the selected plan, handed to querySkuDetails once the server
     * order exists. Both come from toString(), so a missing value becomes the text "null".
     */
    private var bid: String = ""
    private var oid: String = ""
    private var tipsAdapter: ProTipsAdapter? = null
    /**
     * Random id made on each buy tap that tags the analytics events of one attempt. Every outcome
     * handler resets it to "", and onPurchaseFailed uses that to choose between pro_page_fail and
     * pro_page_fail_empty.
     */
    private var mClickId: String = ""
    /**
     * init overwrites both with getStringExtra(...).toString(), so an absent extra becomes the
     * text "null". buyGods sends null for them when StringUtil.isValidString rejects the value.
     */
    private var mBotId: String? = ""
    private var mDialogId: String? = ""
    /**
     * Product ids of all plans, sent as the "sku" field of the page-view event.
     */
    private var mList = listOf<String>()
    /**
     * Set from the VipBean reply: myLevel is 3 for Year, Life Pro or whitelist, 2 for Month and 1
     * for any other non-empty name.
     */
    private var isVip = false
    private var myLevel = 0
    /**
     * Set on purchase or restore success. It makes close and back return 666 instead of 1001, and
     * it stops onDestroy from opening the retention page.
     */
    private var buySuccess = false
    /**
     * Index into proConfigBean.goodsList used by the order request, buyConfirm and every analytics
     * map. It starts at the first plan flagged selected and moves on valid item clicks.
     */
    private var selectIndex = 0
    private var userBean: UserBean? = null
    /**
     * Assigned only inside the observers in initObserve; onDestroy and getAdapterPrice check
     * isInitialized before reading them.
     */
    private lateinit var limitedBean: LimitedBean
    private lateinit var configPageBean: ConfigPageBean
    private lateinit var proConfigBean: ProConfigBean

    /**
     * Created in init and released in onDestroy.
     */
    private lateinit var billingManager: BillingManager
    private var goodConfigAdapter: ProConfigAdapter? = null


    /**
     * Runs after buyConfirm finishes, on success and error alike. It posts ChangeVipEvent so
     * EventBus subscribers can refresh, and for the listed mFromType values it also sets result
     * 666 before finishing.
     */
    private fun checkVip() {
        EventBus.getDefault().post(ChangeVipEvent())
        if (mFromType == 13 || mFromType == 2 || mFromType == 9 ||
            mFromType == 28 || mFromType == 33 || mFromType == 32 || mFromType == 38
        ) {
            setResult(666)
            finishActivity()
        } else {
            finishActivity()
        }
    }


    /**
     * Makes the status bar and the top overlay transparent (ARGB #00000000) before finish, undoing
     * the dark tint that init applies after 250 ms.
     */
    @SuppressLint("ResourceAsColor")
    private fun finishActivity() {
        this.window.statusBarColor = resources.getColor(R.color.color_transparent)
        mBind.topOverlay.setBackgroundColor(Color.parseColor("#00000000"))
        finish()
    }

    /**
     * After 300 ms, loads store details for every plan inside a 20 s limit. withTimeoutOrNull
     * returns null on timeout, and in that case neither the page-view event nor the buy click
     * handler is set up.
     */
    private fun getAdapterPrice() {
        lifecycleScope.launch {
            delay(300L)
            val result = withTimeoutOrNull(20000L) {
                processGoodsInPage(proConfigBean)
                true
            }
            if (result == true && goodConfigAdapter != null) {
                if (goodConfigAdapter?.data?.isNotEmpty() == true) {
                    // Only the first plan is checked: if it got subscription or one-time details,
                    // the store data is taken as loaded.
                    if (goodConfigAdapter?.data!![0].sub != null || goodConfigAdapter?.data!![0].productDetails != null) {
                        if (::proConfigBean.isInitialized) {
                            // A plan whose productDetails is null contributes the text "null" to
                            // this list.
                            mList = proConfigBean.goodsList.map {
                                it.productDetails?.productId.toString()
                            }
                            val data = ("bot_id" to mBotId.toString())
                            val from = (mFromType?.let { StringUtil.getProFrom(it) })
                            val map = mapOf(data,
                                "from" to from.toString(),
                                "type" to if (GlobalState.proSwitchOn) "1" else "0",
                                "sku" to mList.toString())
                            adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_show), map)
                            AppLogUtils.trackEvent("pro_page_view", map)
                        }
                        // The buy tap only requests an order from the server. The buyGods
                        // observer's success branch then starts the actual billing flow using bid
                        // and oid.
                        ClickUtil.setNoDoubleClick(mBind.llBuy) {
                            if (::proConfigBean.isInitialized) {
                                // A fresh id per tap keeps the analytics of separate attempts
                                // apart.
                                mClickId = StringUtil.getRandomString()
                                homeViewModel.buyGods(
                                    RequestBuyGods(
                                        botId = if (StringUtil.isValidString(mBotId.toString())) {
                                            mBotId.toString()
                                        } else {
                                            null
                                        },
                                        chatHistoryId = if (StringUtil.isValidString(mDialogId.toString())) {
                                            mDialogId.toString()
                                        } else {
                                            null
                                        },
                                        sourcePage = (mFromType?.let { StringUtil.getProFrom(it) }).toString(),
                                        goodsId = proConfigBean.goodsList[selectIndex].id,
                                        productPurchaseChannel = "GOOGLE_PLAY"
                                    )
                                )
                                // Closed again by the buyGods observer, onStartPurchase,
                                // onPurchaseFailed, onPurchaseSuccess or onPurchaseCanceled.
                                showLoadingDialog()
                                val data =
                                    ("click_id" to mClickId)
                                val data2 = ("bot_id" to mBotId.toString())
                                val from = (mFromType?.let { StringUtil.getProFrom(it) })
                                val map =
                                    mapOf(
                                        data, data2, "from" to from.toString(),
                                        "type" to if (GlobalState.proSwitchOn) "1" else "0",
                                        "sku" to proConfigBean.goodsList[selectIndex].googleProduct.platformProductId
                                    )

                                adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_click), map)
                                AppLogUtils.trackEvent("pro_page_click", map)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Called on each pro-config success. It builds both lists from proConfigBean and must run
     * before getAdapterPrice and the VIP fetch, because both of them use goodConfigAdapter.
     */
    private fun initConfigData() {
        initText()
        mBind.rvGoods.layoutManager =
            LinearLayoutManager(this)
        goodConfigAdapter = ProConfigAdapter(proConfigBean.goodsList)
        mBind.rvGoods.adapter = goodConfigAdapter


        mBind.rvTips.layoutManager =
            LinearLayoutManager(this)
        // The first plan flagged selected wins. If none is flagged, selectIndex keeps its earlier
        // value, which is 0 at the start.
        for ((index, goods) in proConfigBean.goodsList.withIndex()) {
            if (goods.selected) {
                selectIndex = index
                break
            }
        }
        val curTips = proConfigBean.goodsList[selectIndex].rights
        tipsAdapter = ProTipsAdapter(curTips.toMutableList())
        mBind.rvTips.adapter = tipsAdapter

        // With no selected plan the safe-call chain yields null, and toString() turns it into
        // "null".
        bid = goodConfigAdapter?.data?.firstOrNull { it.selected }?.googleProduct?.basePlanId.toString()
        oid = goodConfigAdapter?.data?.firstOrNull { it.selected }?.googleProduct?.offerId.toString()

        getAdapterPrice()

        // A tap switches plans only if the plan is not already chosen and its level is above the
        // user's. With mLevel 2 (Month), for example, plans of level 1 or 2 ignore taps and a
        // level-3 plan is accepted. On a switch, the single mySelect flag, bid/oid, button text
        // and tag, selectIndex and the rights list are all updated together.
        goodConfigAdapter?.setOnItemClickListener { _, _, position ->
            val item = proConfigBean.goodsList[position]
            if (!proConfigBean.goodsList[position].mySelect && item.level > item.mLevel) {
                for (i in proConfigBean.goodsList) {
                    i.mySelect = false
                }
                proConfigBean.goodsList[position].mySelect = true
                bid =
                    proConfigBean.goodsList[position].googleProduct.basePlanId.toString()
                oid = proConfigBean.goodsList[position].googleProduct.offerId.toString()
                goodConfigAdapter?.notifyDataSetChanged()
                mBind.tvBuy.setText(proConfigBean.goodsList[position].buyBottonText)
                if (StringUtil.isValidString(proConfigBean.goodsList[position].buyBottonTag)) {
                    mBind.tvBuyTag.setText(proConfigBean.goodsList[position].buyBottonTag.toString())
                    mBind.tvBuyTag.visibility = View.VISIBLE
                } else {
                    mBind.tvBuyTag.visibility = View.GONE
                }
                selectIndex = position
                tipsAdapter?.setList(proConfigBean.goodsList[position].rights.toMutableList())
            }
        }
        // One-shot sizing after the first layout: height = sum of the first up to three item
        // heights + sw_16dp × item count clamped to 1..3. For example, five 100 px items with
        // sw_16dp = 16 px gives 300 + 48 = 348 px.
        mBind.rvGoods.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 移除监听器以避免多次调用
                mBind.rvGoods.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = calculateFirstThreeItemsHeight()
                val count =
                    resources.getDimension(R.dimen.sw_16dp).toInt() * (goodConfigAdapter?.data?.size?.coerceIn(1, 3)!!)
                val newHeight = height + count
                // 动态调整 RecyclerView 高度
                mBind.rvGoods.layoutParams.height = newHeight
                mBind.rvGoods.requestLayout()
            }
        })
    }


    /**
     * Only views that already exist are counted; a position with no laid-out view adds 0, so the
     * sum can be less than the real height of three items.
     */
    private fun calculateFirstThreeItemsHeight(): Int {
        val layoutManager = mBind.rvGoods.layoutManager as LinearLayoutManager
        val itemCount = mBind.rvGoods.adapter?.itemCount ?: 0
        val visibleItemCount = minOf(3, itemCount) // 最多显示前三项
        var totalHeight = 0

        for (i in 0 until visibleItemCount) {
            val view = layoutManager.findViewByPosition(i)
            if (view != null) {
                totalHeight += view.height
            }
        }

        return totalHeight
    }


    /**
     * The link ranges are fixed character offsets, so they must match the wording of
     * txt_pro_privacy in every language. setSpan throws if an end offset is past the string's
     * length.
     */
    private fun initView() {
        var text = resources.getString(CommonR.string.txt_pro_privacy)
        val ss = SpannableString(text)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/kb_web/ui/WebActivity")
                    .withString("web_link", getString(R.string.url_privacy))
                    .navigation()
            }

            // Turns off the ClickableSpan's own underline; the separate UnderlineSpan and gray
            // ForegroundColorSpan below decide how the link looks.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false

            }
        }, 176, 191, 0)
        ss.setSpan(UnderlineSpan(), 176, 191, 0)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#6B7382")), 176, 191, 0)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {

                ARouter.getInstance().build("/kb_web/ui/WebActivity")
                    .withString("web_link", getString(R.string.url_terms))
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 192, 208, 0)
        ss.setSpan(UnderlineSpan(), 192, 209, 0)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#6B7382")), 192, 209, 0)
        mBind.tvPrivacy.text = ss
        // LinkMovementMethod is needed for ClickableSpan taps to be delivered; the transparent
        // highlight stops the pressed link from being tinted.
        mBind.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        mBind.tvPrivacy.highlightColor = Color.TRANSPARENT
        // The RECALL limit reply fills limitedBean, which onDestroy needs before it may open the
        // retention page.
        commonViewModel.getLimited("RECALL")
    }

    /**
     * Close returns 666 after a purchase or restore success and 1001 otherwise. Restore is ignored
     * until billingManager exists, and its outcome comes back through onRestorePurchasesSuccess or
     * onRestorePurchasesFailed.
     */
    private fun initclick() {

        mBind.ivClose.setOnClickListener {
            if (buySuccess) {
                setResult(666)
            } else {
                setResult(1001)
            }

            finishActivity()
        }
        mBind.tvRestore.setOnClickListener {
            if (::billingManager.isInitialized) {
                billingManager.restorePurchases()
            }
        }
    }

    /**
     * Order matters: extras are read, the overlay is sized, billing is set up and both config
     * requests are sent before observers are attached. The replies reach initObserve through
     * LiveData.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun init() {

        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)

        // getStringExtra returns null for a missing extra, and toString() turns that into the text
        // "null".
        mBotId = intent.getStringExtra("ar_botid").toString()
        mDialogId = intent.getStringExtra("ar_dialogue_id").toString()
        window.statusBarColor = resources.getColor(R.color.color_transparent)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        //获取屏幕大小高宽
        val heightPixels = displayMetrics.heightPixels //高
        // The top overlay gets 10% of the screen height plus sw_10dp; a 2400 px screen gives 240
        // px plus that dimension.
        val dp = (heightPixels * 0.1).toInt() + resources.getDimension(R.dimen.sw_10dp).toInt()
        val lp = mBind.topOverlay.layoutParams
        val rl = lp as RelativeLayout.LayoutParams
        rl.height = dp
        mBind.topOverlay.layoutParams = rl
        // runOnUiThread runs the block at once when already on the main thread, otherwise it posts
        // it.
        runOnUiThread {
            billingManager =
                BillingManager(this@ProActivity, this@ProActivity)
            billingManager.setCallback(this)
        }

        commonViewModel.getConfigs()
        // The success branch of this request drives the rest of the setup: initConfigData, then
        // isVip.
        commonViewModel.getProConfig(CountryDetector.getLikelyCountryCode(this))

        window.navigationBarColor = resources.getColor(R.color.black_121215)
        initclick()

        applyNavigationBarBottomMargin(mBind.tvPrivacy)
        initView()
        initObserve()

        lifecycleScope.launch {
            delay(250L)
            mBind.topOverlay.setBackgroundResource(R.color.black_b3161718)
            window.statusBarColor = resources.getColor(R.color.black_b3161718)
        }

    }


    private fun initObserve() {
        // getRespSuccess clears isVip; getRespDataSuccess sets it again for a non-empty name or a
        // whitelist flag.
        commonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                isVip = false
            }

            override fun getRespDataSuccess(it: VipBean) {
                if ((StringUtil.isValidString(it.name)) || it.isWhiteList) {
                    isVip = true
                    myLevel = if (it.name == "Year" || it.isWhiteList || it.name == "Life Pro") {
                        3
                    } else if (it.name == "Month") {
                        2
                    } else {
                        1
                    }
                    // Level 3 is the top level, so the buy button is dimmed and disabled.
                    if (myLevel == 3) {
                        mBind.llBuy.alpha = 0.5f
                        mBind.llBuy.isEnabled = false
                    }
                    // Copies the user's level into every plan, which the adapter and the item
                    // click rule compare against each plan's level.
                    goodConfigAdapter?.data?.forEach { res -> res.mLevel = myLevel }
                    goodConfigAdapter?.notifyDataSetChanged()
                }
            }
        })

        with(commonViewModel) {
            // Caches the page config in MMKV under "config_page"; on error the cached copy is used
            // instead, so onDestroy can still decide about the retention page.
            configPageBean.observeRespState(this@ProActivity, success = {
                val localData = it

                MmkvStore.getInstance().putObject("config_page", localData)
                this@ProActivity.configPageBean = localData
            }, error = {
                val localData =
                    MmkvStore.getInstance().getObject("config_page", ConfigPageBean::class.java)
                this@ProActivity.configPageBean = localData

            })
        }

        with(commonViewModel) {
            // Caches under "pro_config" and copies the server's selected flag into mySelect.
            // isVip() is called after initConfigData, so the adapter already exists when the VIP
            // reply writes mLevel into it.
            mProConfig.observeRespState(this@ProActivity, success = { proData ->
                MmkvStore.getInstance().putObject("pro_config", proData)
                this@ProActivity.proConfigBean = proData
                for (i in proData.goodsList) {
                    if (i.selected) {
                        i.mySelect = true
                    }
                }
                initConfigData()
                commonViewModel.isVip()
            }, error = { })
        }

        // Both branches call checkVip, so the screen closes whether or not the server confirms the
        // purchase.
        with(homeViewModel) {
            buyConfirmData.observeRespState(
                this@ProActivity,
                success = { checkVip() },
                error = { checkVip() }
            )
        }
        commonViewModel.mLimitedBean.observe(this, object : BaseStateObserver<LimitedBean>(null) {
            override fun getRespDataSuccess(it: LimitedBean) {
                limitedBean = it
            }
        })


        with(commonViewModel) {
            // true means the server accepted the restored purchases, which counts as a successful
            // buy for close and onDestroy; false shows the restore dialog.
            mBooleanRestore.observeRespState(this@ProActivity, success = { flag ->
                if (flag) {
                    ToastUtil.showToast(getString(R.string.txt_restore_success))
                    buySuccess = true
                } else {
                    showRestoreDialog(this@ProActivity)
                }
            })
        }

        homeViewModel.buyGods.observe(this, object : BaseStateObserver<BuyGodBean>(null) {

            // Logs pro_page_start_err with the code passed in, closes the loading dialog and ends
            // the click attempt.
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                dismissLoadingDialog()
                val data = ("click_id" to mClickId)
                val data1 = ("bot_id" to mBotId.toString())
                val type = (GlobalState.proSwitchOn)
                val map = mapOf(
                    data, data1, "type" to if (type) "1" else "0", "from" to
                            (mFromType?.let { StringUtil.getProFrom(it) }).toString(),
                    "sku" to proConfigBean.goodsList[selectIndex].googleProduct.platformProductId,
                    "price" to proConfigBean.goodsList[selectIndex].price.toString(),
                    "errCode" to code.toString()
                )
                adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_start_err), map)
                mClickId = ""
            }

            // Logs the same start-error event with errCode "null" and clears the click id.
            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()
                val data = ("click_id" to mClickId)
                val data1 = ("bot_id" to mBotId.toString())
                val type = (GlobalState.proSwitchOn)
                val map = mapOf(
                    data, data1, "type" to if (type) "1" else "0", "from" to
                            (mFromType?.let { StringUtil.getProFrom(it) }).toString(),
                    "sku" to proConfigBean.goodsList[selectIndex].googleProduct.platformProductId,
                    "price" to proConfigBean.goodsList[selectIndex].price.toString(),
                    "errCode" to "null"
                )
                adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_start_err), map)
                mClickId = ""
            }

            override fun getRespDataSuccess(it: BuyGodBean) {

                // The server-issued product id and type choose the billing query: "GOOGLE_INAPP"
                // maps to "inapp", and any other value, including null, maps to "subs". bid and
                // oid come from the current selection, and previousPurchaseToken is passed through
                // for the plan change.
                billingManager.querySkuDetails(
                    it.platformProductId,
                    if (it.productType == "GOOGLE_INAPP") "inapp" else "subs",
                    it.profileId.toString(),
                    bid,
                    oid,
                    it.previousPurchaseToken

                )
                val data = ("click_id" to mClickId)
                val data1 = ("bot_id" to mBotId.toString())

                val type = (GlobalState.proSwitchOn)
                val map = mapOf(
                    data, data1, "type" to if (type) "1" else "0", "from" to
                            (mFromType?.let { StringUtil.getProFrom(it) }).toString(),
                    "sku" to proConfigBean.goodsList[selectIndex].googleProduct.platformProductId,
                    "price" to proConfigBean.goodsList[selectIndex].price.toString()
                )
                adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_start_pay), map)
            }
        })
    }

    /**
     * A title with exactly two lines is split: the first line stays as the title and the second
     * goes to tvTip, which is hidden if the second line is not valid. For "Go Pro\nUnlock all" the
     * title becomes "Go Pro" and the tip "Unlock all"; any other line count hides the tip.
     */
    private fun initText() {
        var text = mBind.tvTitle.getText()
        val texts = text.split("\n")
        if (texts.size == 2) {
            text = texts[0]
            var text2 = texts[1]
            mBind.tvTitle.setText(text)
        if(StringUtil.isValidString(text2)) {
            mBind.tvTip.setText(text2)
        }else{
            mBind.tvTip.visibility = View.GONE
        }
        } else {
            mBind.tvTip.visibility = View.GONE
        }
        // The gradient is measured after the split, so white-to-blue spans the width of the
        // remaining title text; CLAMP repeats the end color past that width.
        val shader = LinearGradient(
            0f,
            0f,
            mBind.tvTitle.getPaint().measureText(mBind.tvTitle.getText().toString()),
            0f,
            intArrayOf(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.blue_c796)),
            floatArrayOf(
                0f,
                1f
            ),
            Shader.TileMode.CLAMP
        )
        mBind.tvTitle.getPaint().setShader(shader)
        mBind.tvTitle.invalidate()

    }


    /**
     * Null base plan or offer ids are turned into "" before querySubscription.
     */
    private suspend fun queryDetailFromGoogle(pid: String, bid: String?, oid: String?) =
        with(billingManager) {
            var bidd = ""
            var oidd = ""
            bid?.let {
                bidd = it
            }
            oid?.let {
                oidd = it
            }
            querySubscription(pid, bidd, oidd)
        }

    private suspend fun queryOneDetailFromGoogle(pid: String) = with(billingManager) {
        val details = queryOneTimeProduct(pid)
        Gson()
        details
    }

    /**
     * 逐个查询配置中商品的 Google 商品详情
     * @param configPageBean 配置数据
     */
    private suspend fun processGoodsInPage(configPageBean: ProConfigBean) {
        // Queries run one after another: type 1 plans store subscription details in sub, and all
        // other plans store one-time details in productDetails. If the 20 s limit in
        // getAdapterPrice runs out, later plans stay unfilled while earlier ones keep their
        // results.
        configPageBean.goodsList.forEach { goods ->
            if (goods.type == 1) {
                val pid = goods.googleProduct.platformProductId
                val bid = goods.googleProduct.basePlanId
                val oid = goods.googleProduct.offerId
                goods.sub = queryDetailFromGoogle(pid, bid, oid)
            } else {
                val pid = goods.googleProduct.platformProductId
                goods.productDetails = queryOneDetailFromGoogle(pid)
            }
        }

    }

    /**
     * Fixes fontScale at 1.0 so the system font size cannot change text size, which keeps the
     * measured list height and the fixed layout stable.
     */
    override fun attachBaseContext(newBase: Context) {
        val config = newBase.getResources().getConfiguration()
        config.fontScale = 1.0f
        val context = newBase.createConfigurationContext(config)
        super.attachBaseContext(context)
    }

    override fun getLayoutID() = R.layout.activity_pro

    /**
     * Opens BackActivity only when all of these hold: the entry is not a profile-subscription
     * route, there was no purchase or VIP, both the limit and page config are loaded, limitCount >
     * 0 and today's count is below it, and the style-3 page has at least limitCount goods. For
     * example, limit 3, count 1 and three goods opens it with ar_position 1.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (!isProfileSubscriptionEntryRoute(mFromType) && !(buySuccess || isVip) && ::limitedBean.isInitialized && ::configPageBean.isInitialized) {
            val onTimes = limitedBean.todayExposuredCount//今天已经展示的次数
            val limitConfigCount =
                limitedBean.limitCount//最大展示次数
            if (limitConfigCount > 0 && limitConfigCount > onTimes) {
                val pages =
                    configPageBean.pages.find { it.style == 3 }
                val showGoodsList = pages
                val data = showGoodsList?.goods
                // 挽留页商品数量达到最大展示次数时，进入挽留页面
                if (data != null && data.size >= limitConfigCount) {
                    if (mFromType != null) {
                        ARouter.getInstance().build("/kb_home/ui/BackActivity")
                            .withString("ar_botid", mBotId.toString())
                            .withString("ar_dialogue_id", mDialogId.toString())
                            .withInt("ar_position", limitedBean.todayExposuredCount)
                            .navigation()
                    }
                }
            }
        }
        // Releases billing resources whether or not the retention page was opened.
        billingManager.release()
    }

    /**
     * A non-empty list is sent to the server as a RequestRestore, and the answer arrives through
     * mBooleanRestore; an empty list shows the restore dialog right away.
     */
    override fun onRestorePurchasesSuccess(purchases: List<Purchase>) {
        runOnUiThread { // 更新 UI
            if (purchases.isNotEmpty()) {
                commonViewModel.restorePurchases(convertToRequestRestore(purchases))
            } else {
                // 处理无效
                showRestoreDialog(this)
            }
        }
    }

    /**
     * Closes the loading dialog opened on the buy tap once BillingManager reports the purchase
     * flow starting.
     */
    override fun onStartPurchase() {
        dismissLoadingDialog()
    }

    /**
     * Each purchase maps to its first SKU and its token; first() throws NoSuchElementException if
     * a purchase lists no SKU.
     */
    private fun convertToRequestRestore(purchases: List<Purchase>): RequestRestore {
        val subscriptionsList = purchases.map { purchase ->
            SubscriptionsPurchase(
                platformProductId = purchase.skus.first(),
                platformPurchaseId = purchase.purchaseToken
            )
        }

        return RequestRestore(subscriptions = subscriptionsList)
    }

    /**
     * Marks the buy as done, then sends the purchase token and the selected plan's id to
     * buyConfirm. That reply leads to checkVip, which closes the screen.
     */
    override fun onPurchaseSuccess(purchase: Purchase) {
        ChatLimitManager.cancel()
        GlobalState.canSendContinue = false
        runOnUiThread {
            ToastUtil.showMsg(getString(R.string.txt_pay_success))
            dismissLoadingDialog()
        }
        buySuccess = true
        val signInfo = purchase.purchaseToken
        // 同步购买状态
        homeViewModel.buyConfirm(
            RequestBuyConfirm(
                signInfo,
                productId = proConfigBean.goodsList[selectIndex].id,
                "GOOGLE_PLAY"
            )
        )
        val data = ("click_id" to mClickId)
        val data1 = ("bot_id" to mBotId.toString())
        val from = (mFromType?.let { StringUtil.getProFrom(it) })
        val type = (GlobalState.proSwitchOn)
        val map = mapOf(
            data, data1, "from" to from.toString(),
            "type" to if (type) "1" else "0",
            "sku" to proConfigBean.goodsList[selectIndex].googleProduct.platformProductId,
            "price" to proConfigBean.goodsList[selectIndex].price.toString()
        )
        adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_success), map)
        AppLogUtils.trackEvent("pro_page_success", map)
        adjustTrackEvent(StringUtils.getString(CommonR.string.payment_success), map)
        AiSearchEventReporter.reportPaymentSuccess(
            botId = mBotId ?: "",
            dialogId = mDialogId ?: "",
            fromPage = "payment",
            extra = map
        )
        mClickId = ""
    }

    /**
     * Message mapping: text containing "SKU not found", "query SKU error:" or "not available"
     * shows the region message; text containing "Sorry, " is shown as is; anything else, or an
     * invalid message, shows the retry text.
     */
    override fun onPurchaseFailed(message: String) {
        val hasFailureMessage = StringUtil.isValidString(message)
        if (hasFailureMessage) {
            ToastUtil.showToast(
                when {
                    message.contains(
                        "SKU not found",
                        ignoreCase = true
                    ) || message.contains("query SKU error:", ignoreCase = true) ||
                            message.contains(
                                "not available",
                                ignoreCase = true
                            ) -> {
                        getString(R.string.txt_sorry_the_product_is_not_available_in_your_region)
                    }

                    message.contains("Sorry, ", ignoreCase = true) -> {
                        message
                    }

                    else -> {
                        getString(R.string.txt_pay_fail_retry)
                    }
                }
            )
        } else {
            ToastUtil.showMsg(getString(R.string.txt_pay_fail_retry))
        }

        dismissLoadingDialog()
        val data = ("bot_id" to mBotId.toString())
        val type = (GlobalState.proSwitchOn)
        val data2 = ("from" to (mFromType?.let { StringUtil.getProFrom(it) }).toString())
        // Falls back to a default sku so the failure event can still be sent when the pro config
        // never loaded.
        val selectedPlatformProductId: String =
            if (::proConfigBean.isInitialized && proConfigBean.goodsList.isNotEmpty()) {
                proConfigBean.goodsList[selectIndex].googleProduct.platformProductId
            } else {
                "default_sku_value"
            }
        val map = mapOf(
            data, "type" to if (type) "1" else "0", data2,
            "sku" to selectedPlatformProductId,
            "fail" to message
        )
        // A set click id means the failure followed a buy tap in this screen, which picks
        // pro_page_fail over pro_page_fail_empty.
        if (StringUtil.isValidString(mClickId)) {

            adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_fail), map)
        } else {

            adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_fail_empty), map)
        }
        mClickId = ""
    }


    override fun onRestorePurchasesFailed(message: String) {
        runOnUiThread {
            showRestoreDialog(this)
        }
    }

    override fun onPurchaseCanceled() {
        // The loading dialog is closed through a coroutine that switches to Main, so this callback
        // works from any thread.
        val scope = CoroutineScope(Dispatchers.IO)

        scope.launch {
            withContext(Dispatchers.Main) { // 切换到主线程
                dismissLoadingDialog()
            }
        }

        val data = ("click_id" to mClickId)
        val data1 = ("bot_id" to mBotId.toString())
        val type = (GlobalState.proSwitchOn)
        val data2 = ("from" to (mFromType?.let { StringUtil.getProFrom(it) }).toString())
        val map = mapOf(
            data,
            data1,
            "type" to if (type) "1" else "0",
            data2,
            "sku" to proConfigBean.goodsList[selectIndex].googleProduct.platformProductId,
            "price" to proConfigBean.goodsList[selectIndex].price.toString()
        )
        adjustTrackEvent(StringUtils.getString(CommonR.string.pro_page_googlepay_cancel), map)
        mClickId = ""

    }


    /**
     * Adds the slide-out animation to every finish, including the ones made through finishActivity
     * and checkVip.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    /**
     * setResult runs before super.onBackPressed so the result code is delivered with the finishing
     * activity: 666 after a purchase or restore, 1001 otherwise.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {

        if (buySuccess) {
            setResult(666)
        } else {
            setResult(1001)
        }
        super.onBackPressed()

        finishActivity()
    }
}
