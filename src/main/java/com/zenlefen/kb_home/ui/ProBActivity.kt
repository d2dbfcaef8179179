/*
 * Runs a subscription paywall screen. The server plan list arrives in the mProConfig observer. The
 * plans are then reordered, shown in a horizontal list with a rights list, and priced through
 * BillingManager before the buy button is wired and enabled. A buy click first asks the server
 * with buyGods, and that reply starts the store purchase. BillingCallback methods then confirm
 * with the server, send tracking events and close the screen. selectIndex, bid, oid and mClickId
 * are shared by clicks, billing callbacks and tracking. A looping background video comes from a
 * cached campaign URL or from a bundled raw file.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.StringUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.ActiveListBean
import com.zenlefen.kb_common.bean.BackProPop
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.ConfigPageBean
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.LaunchConfigBean
import com.zenlefen.kb_common.bean.LaunchConfigData
import com.zenlefen.kb_common.bean.LimitedBean
import com.zenlefen.kb_common.bean.ProConfigBean
import com.zenlefen.kb_common.bean.RequestBuyConfirm
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.bean.RequestRestore
import com.zenlefen.kb_common.bean.SubscriptionsPurchase
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.ChangeVipEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.AiSearchEventReporter
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.BillingManager
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.CountryDetector
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.StringUtil.isValidString
import com.zenlefen.kb_common.util.TextViewUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_common.util.VideoCacheManager
import com.zenlefen.kb_common.util.VideoUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.isProfileSubscriptionEntryRoute
import com.zenlefen.kb_common.widget.GradientBackgroundHelper
import com.zenlefen.kb_common.widget.showRestoreDialog
import com.zenlefen.kb_home.R as HomeR
import com.zenlefen.kb_home.ui.adapter.ProConfigBAdapter
import com.zenlefen.kb_home.ui.adapter.ProTipsBAdapter
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import app.home.databinding.ActivityProBBinding
import java.lang.reflect.Type
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus

@Route(path = "/kb_home/ui/ProBActivity", extras = 9)
class ProBActivity : BaseActivity<ActivityProBBinding>(), BillingManager.BillingCallback {
    /**
     * Assigned only in the mProConfig success observer, so most later readers check isInitialized
     * first; price loading, clicks and billing callbacks can run before it is set or without it.
     */
    lateinit var proConfigBean: ProConfigBean
    /**
     * Subscription type of the goods the user already holds, taken from the VIP response;
     * checkCanBuy compares it with the selected plan's subType.
     */
    private var mSubType = 0
    //使用koin获取vm，默认就是懒加载
    private val homeViewModel: HomeViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()
    /**
     * Created in init and released in onDestroy; the restore click checks isInitialized before
     * using it.
     */
    private lateinit var billingManager: BillingManager

    var goodConfigAdapter: ProConfigBAdapter? = null

    var languageConfig: LanguageConfig? = null

    /**
     * Entry source that drives the title text, the "from" tracking value, which result code
     * checkVip sets, and the ar_from value sent to BackActivity; it stays 1 when the route
     * supplies nothing.
     */
    @JvmField @Autowired(name = "ar_from") var mFromType: Int? = 1
    /**
     * Index into proConfigBean.goodsList of the chosen plan; the buy request, purchase
     * confirmation and every tracking map read the plan at this index, so it must change whenever
     * the selection changes.
     */
    private var selectIndex = 0
    /**
     * Becomes true only when the VIP response has a valid name or the whitelist flag; while false,
     * checkCanBuy always enables buying.
     */
    private var isVip = false
    /**
     * Base plan id of the selected plan, handed to billingManager.querySkuDetails once the server
     * answers buyGods.
     */
    private var bid: String = ""
    /**
     * Offer id of the selected plan, used together with bid.
     */
    private var oid: String = ""
    private var mBotId: String = ""
    private var modeId: String = ""
    private var mDialogId: String = ""
    /**
     * Random id made on each buy click and attached to the click, start, error, cancel and success
     * events; it is cleared after every outcome, and onPurchaseFailed picks a different event name
     * when it is empty.
     */
    private var mClickId: String = ""

    /**
     * Stored launch configuration whose goodsSubTypes map decides, in hasSubType, which plans a
     * VIP may still buy.
     */
    private var launchConfig: LaunchConfigData? = null
    /**
     * Filled from getLimited("RECALL"); onDestroy reads its limitCount and todayExposuredCount to
     * decide whether to open BackActivity.
     */
    private lateinit var limitedBean: LimitedBean
    /**
     * Server page config; if the request fails, the observer falls back to the copy cached under
     * "config_page".
     */
    private lateinit var configPageBean: ConfigPageBean
    /**
     * Button tag from an active campaign; when it is valid, the per-plan buyBottonTag never
     * replaces the tag shown on the button.
     */
    private var txtButtonTag: String = ""
    /**
     * Recall count from the NEW_USER_RECALL_199 launch config, or -1 when that is missing;
     * onDestroy sets ar_day_pro when the next exposure equals it, for example 2 exposures today
     * and a value of 3.
     */
    private var dayProTimes = -1


    private var tipsAdapter: ProTipsBAdapter? = null

    /**
     * Set on purchase or restore success; it decides the result code on close and stops the
     * BackActivity redirect in onDestroy.
     */
    private var buySuccess = false

    /**
     * Product ids of all plans, sent as the sku value of the page-show events.
     */
    private var mList = listOf<String>()

    private var activeList = listOf<ActiveListBean>()

    private var countdownTimer: CountDownTimer? = null

    /**
     * The argument is used as milliseconds until finish, ticking every 1000 ms; init passes the
     * remaining milliseconds of the back offer.
     */
    private fun startCountdownTimer(totalSeconds: Long) {
        countdownTimer = object : CountDownTimer(totalSeconds, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
            }
        }
        countdownTimer?.start()
    }

    /**
     * Favorite type code of the user, 1 by default; a value of 2 selects the male background URL
     * and the male bundled video.
     */
    private var mGender = 1

    /** 把视频放大到至少覆盖整个 SurfaceView，超出部分裁掉，顶部对齐不留黑边 */
    private fun applyTopCrop() {
        player?.let { VideoUtil.applyTopCrop(it, mBind.playerView) }
    }

    /**
     * Each label uses the language config text when it is valid and the string resource otherwise.
     * The title comes from StringUtil.getProTitle and is split on a newline: exactly two parts
     * give the title and a tip. For example "Go Pro\nUnlock all" shows "Go Pro" with the tip
     * "Unlock all". Any other count of parts keeps the whole text as the title and hides the tip.
     */
    private fun initTextview() {
        val footDescription = languageConfig?.subscription?.component?.footDescription
        val mFootDescription = if (footDescription.isValidString()) {
            footDescription
        } else {
            resources.getString(R.string.txt_pro_privacy)
        }
        TextViewUtil.setHtmlWithCustomLinks(
            mBind.tvPrivacy,
            mFootDescription.toString(),
            "#6B7382"
        ) { url ->
            when (url) {
                "app://privacy" -> ARouter.getInstance().build("/kb_web/ui/WebActivity")
                    .withString("web_link", getString(HomeR.string.url_privacy)).navigation()

                "app://terms" -> ARouter.getInstance().build("/kb_web/ui/WebActivity")
                    .withString("web_link", getString(HomeR.string.url_terms)).navigation()
            }
        }

        //恢复购买
        val restore = languageConfig?.subscription?.component?.restore

        val mRestore = if (restore.isValidString()) {
            restore
        } else {
            resources.getString(R.string.txt_restore)
        }
        mBind.tvRestore.text = mRestore
        val proBenefits = languageConfig?.subscription?.component?.proBenefits
        val mProBenefits= if (proBenefits.isValidString()) {
            proBenefits
        } else {
            resources.getString(R.string.txt_pro_benefits)
        }
        mBind.tvProBenefits.text = mProBenefits
        val regular = languageConfig?.subscription?.component?.regular
        val mRegular= if (regular.isValidString()) {
            regular
        } else {
            resources.getString(R.string.txt_regular)
        }
        mBind.tvRegular.text = mRegular

        val title = mFromType?.let { StringUtil.getProTitle(it, languageConfig!!) }
        mBind.tvTitle.text = title

        val combinedText = mBind.tvTitle.text
        val parts = combinedText.split("\n")// 根据 "\n" 分割文本
        // An empty second part also hides the tip rather than showing a blank line.
        if (parts.size == 2) {
            val part1 = parts[0]
            val part2 = parts[1]
            mBind.tvTitle.setText(part1)
            if (part2.isValidString()) {
                mBind.tvTip.setText(part2)
            } else {
                mBind.tvTip.visibility = View.GONE
            }
        } else {
            mBind.tvTip.visibility = View.GONE
        }
    }

    @SuppressLint("UseKtx")
    private fun initView() {

        // The app bar and llBg are handed two eleven-stop color sets and a width in pixels from
        // the sw_16dp dimension.
        GradientBackgroundHelper.attach(
            mBind.appbar,
            mBind.llBg,
            colors = intArrayOf(
                Color.parseColor("#00966530"), // 起始颜色
                Color.parseColor("#00AE762D"),
                Color.parseColor("#00C5862B"),
                Color.parseColor("#00DD9728"),
                Color.parseColor("#00EDA226"),
                Color.parseColor("#e6F0AA31"),
                Color.parseColor("#f5C2780C"),
                Color.parseColor("#ff966530"),
                Color.parseColor("#ff714C26"),
                Color.parseColor("#ff4B341C"),
                Color.parseColor("#ff241B11"),
            ),
            colors2 = intArrayOf(
                Color.parseColor("#b3241B11"), // 起始颜色
                Color.parseColor("#ae6B4B17"),
                Color.parseColor("#b3B67E1E"),
                Color.parseColor("#b3FFAF24"),
                Color.parseColor("#e6966530"),
                Color.parseColor("#ff7A5328"),
                Color.parseColor("#ff5E4121"),
                Color.parseColor("#ff422E19"),
                Color.parseColor("#ff241B11"),
                Color.parseColor("#ff241B11"),
                Color.parseColor("#ff241B11"),
            ),
            pxWidth = resources.getDimension(HomeR.dimen.sw_16dp)
        )

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                Color.parseColor("#00966530"),
                Color.parseColor("#99FFAF24"),
                Color.parseColor("#ff966530"),
                Color.parseColor("#ff241B11")
            )
        )
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        // Only this second gradient is applied, as the top-to-bottom background of the bottom bar.
        val gradientDrawable2 = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                Color.parseColor("#00966530"),
                Color.parseColor("#ff241B11"),
                Color.parseColor("#ff241B11")
            )
        )
        gradientDrawable2.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        mBind.bottomview.background = gradientDrawable2

        // Starting at -1 means the first offset either applies the blur or clears it once, because
        // neither the change test nor the "not 0" test can match -1.
        var lastRatio = -1f
        // The blur listener is registered only on Android 12 (API 31) and newer; older versions
        // never blur the video.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mBind.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val scrollRange = appBarLayout.totalScrollRange
                // verticalOffset runs from 0 when fully expanded to minus totalScrollRange when
                // collapsed, so ratio goes from 0 to 1; for example, an offset of -150 in a range
                // of 300 gives 0.5 and a scrollRatio of 5.
                val ratio = -verticalOffset / scrollRange.toFloat()

                val scrollRatio = ratio.coerceIn(0f, 1f) * 10f

                // From 0.2 up, the blur is redrawn with scrollRatio as its strength, but only when
                // it has moved more than 0.2 since the last redraw. With a last value of 3.0, a
                // new value of 3.1 is skipped and 3.3 is applied. Below 0.2 the blur is removed
                // once and lastRatio is set to 0 so it is not removed again.
                if (scrollRatio >= 0.2f) {
                    if (abs(scrollRatio - lastRatio) > 0.2f) {
                        // 滑动变化超过阈值才更新
                        lastRatio = scrollRatio
                        BlurUtil.applyViewBlur(
                            mBind.playerView,
                            true,
                            scrollRatio
                        )
                    }
                } else if (lastRatio != 0f) {
                    // 低于阈值时只清除一次
                    lastRatio = 0f
                    BlurUtil.applyViewBlur(mBind.playerView, false)
                }
            })
        }

        initTextview()
        bindContentBottomSpacing()
        // The result goes into limitedBean through the mLimitedBean observer.
        commonViewModel.getLimited("RECALL")
    }

    /**
     * Any layout change of the privacy text, the buy button or its container recomputes the bottom
     * margin of the scroll content.
     */
    private fun bindContentBottomSpacing() {
        val relayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateContentBottomSpacing()
        }

        mBind.tvPrivacy.addOnLayoutChangeListener(relayoutListener)
        mBind.llBuy.addOnLayoutChangeListener(relayoutListener)
        mBind.rlBuy.addOnLayoutChangeListener(relayoutListener)
    }

    private fun updateContentBottomSpacing() {
        // Waits until both views have been measured; before the first layout their heights are 0.
        if (mBind.tvPrivacy.height <= 0 || mBind.llBuy.height <= 0) return

        val privacyParams =
            mBind.tvPrivacy.layoutParams as RelativeLayout.LayoutParams
        val buyParams =
            mBind.llBuy.layoutParams as RelativeLayout.LayoutParams
        val buyRelativeParams =
            mBind.rlBuy.layoutParams as RelativeLayout.LayoutParams
        val contentParams =
            mBind.subscriptionContent.layoutParams as RelativeLayout.LayoutParams

        // Margin needed so the content ends above the whole buy area; for example 8 + 40 + 12 + 56
        // + 0 + 16 gives 132 px.
        val requiredBottomMargin =
            privacyParams.bottomMargin +
                    mBind.tvPrivacy.height +
                    buyParams.bottomMargin +
                    mBind.llBuy.height +
                    buyRelativeParams.bottomMargin +
                    mBind.rlBuy.paddingBottom

        // Writing layoutParams requests a new layout, so it is done only when the value changes;
        // otherwise every layout pass would request another.
        if (contentParams.bottomMargin != requiredBottomMargin) {
            contentParams.bottomMargin = requiredBottomMargin
            mBind.subscriptionContent.layoutParams = contentParams
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initConfigData() {
        // Horizontal scrolling is allowed only with more than three plans, so up to three plans
        // stay fixed in place.
        mBind.rvGoods.layoutManager =
            object : LinearLayoutManager(this@ProBActivity, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return proConfigBean.goodsList.size > 3
                }

                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        goodConfigAdapter = ProConfigBAdapter(proConfigBean.goodsList)
        mBind.rvGoods.adapter = goodConfigAdapter

        mBind.rvTips.layoutManager = LinearLayoutManager(this)
        // Takes the first plan with the server "selected" flag; if none has it, selectIndex keeps
        // its previous value, which starts at 0.
        for ((i, good) in proConfigBean.goodsList.withIndex()) {
            if (good.selected) {
                selectIndex = i
                break
            }
        }
        // A campaign tag already set in init wins, so the per-plan tag is applied only when
        // txtButtonTag is empty.
        if (!txtButtonTag.isValidString()) {
            if (proConfigBean.goodsList[selectIndex].buyBottonTag.isValidString()) {
                mBind.tvContinueTag.visibility = View.VISIBLE
                mBind.ivContinueBottom.visibility = View.VISIBLE
                mBind.tvContinueTag.text =
                    proConfigBean.goodsList[selectIndex].buyBottonTag.toString()
            } else {
                mBind.tvContinueTag.visibility = View.GONE
                mBind.ivContinueBottom.visibility = View.GONE
            }
        }

        // Only a rights entry equal to "%s" is replaced, by the selected plan's rightsReplacement.
        // For example ["Unlimited chat", "%s"] with "500 credits" gives ["Unlimited chat", "500
        // credits"]; entries that merely contain %s stay as they are.
        val tipsData = languageConfig?.subscription?.rights?.map { s ->
            if (s == "%s") {
                proConfigBean.goodsList[selectIndex].rightsReplacement.toString()
            } else {
                s
            }
        }?.toMutableList()

        tipsAdapter = ProTipsBAdapter(tipsData)
        mBind.rvTips.adapter = tipsAdapter

        // Taken from the first plan flagged selected; after the mProConfig reordering that is
        // index 1 whenever there are two or more plans.
        bid = goodConfigAdapter?.data?.find { it.selected }?.googleProduct?.basePlanId.toString()
        oid = goodConfigAdapter?.data?.find { it.selected }?.googleProduct?.offerId.toString()
        // The buy click handler and the enabled state are set only inside this price load, so the
        // button stays inert until prices arrive.
        getAdapterPrice()


        // A tap on the plan already chosen does nothing. Any other tap moves mySelect, bid, oid,
        // the button text, the rights list and selectIndex to the new plan, then rechecks whether
        // buying is allowed.
        goodConfigAdapter?.setOnItemClickListener { _, _, position ->
            val goods = proConfigBean.goodsList[position]

            if (!goods.mySelect) {
                // 1. 重置所有为未选中
                proConfigBean.goodsList.forEach {
                    it.mySelect = false
                }

                // 2. 设置新的选中项
                proConfigBean.goodsList[position].mySelect = true
                bid = proConfigBean.goodsList[position].googleProduct.basePlanId.toString()
                oid = proConfigBean.goodsList[position].googleProduct.offerId.toString()
                goodConfigAdapter?.notifyDataSetChanged()
                mBind.tvBuy.text = proConfigBean.goodsList[position].buyBottonText
                selectIndex = position


                val tipsData = languageConfig?.subscription?.rights?.map { s ->
                    if (s == "%s") {
                        proConfigBean.goodsList[selectIndex].rightsReplacement.toString()
                    } else {
                        s
                    }
                }
                tipsAdapter?.setList(tipsData)
                checkCanBuy()
                if (!txtButtonTag.isValidString()) {
                    if (proConfigBean.goodsList[selectIndex].buyBottonTag.isValidString()) {
                        mBind.tvContinueTag.visibility = View.VISIBLE
                        mBind.ivContinueBottom.visibility = View.VISIBLE
                        mBind.tvContinueTag.text =
                            proConfigBean.goodsList[selectIndex].buyBottonTag.toString()
                    } else {
                        mBind.tvContinueTag.visibility = View.GONE
                        mBind.ivContinueBottom.visibility = View.GONE
                    }
                }
            }
        }

        // 设置初始文案：仅当索引合法时显示 selectIndex 对应按钮文案
        goodConfigAdapter?.takeIf { adapter ->
            selectIndex < adapter.itemCount
        }?.let { adapter ->
            mBind.tvBuy.text = adapter.getItem(selectIndex)?.buyBottonText.toString()
        }
    }

    // 填充数据
    private fun getAdapterPrice() {

        // Waits 300 ms, then queries all prices with a 20-second limit. On timeout the result is
        // null, so the list is not redrawn, no show event is sent, the click handler is never
        // bound and the button stays disabled from init.
        lifecycleScope.launch {
            delay(300)
            val priceQuerySuccess = withTimeoutOrNull(20000L) {
                processGoodsInPage(proConfigBean)
                true
            }

            if (priceQuerySuccess == true) {
                // The prices are stored on the items; the plans are drawn again to show them.
                goodConfigAdapter?.notifyDataSetChanged()
                goodConfigAdapter?.data?.let { goodsList ->
                    if (goodsList.isEmpty() || (goodsList[0].sub == null && goodsList[0].productDetails == null)) return@let

                    if (this@ProBActivity::proConfigBean.isInitialized) {
                        mList =
                            proConfigBean.goodsList.map { it.googleProduct.platformProductId }

                        val showMap = mapOf(
                            "bot_id" to mBotId,
                            "mode_id" to modeId,
                            "type" to if (GlobalState.proSwitchOn) "1" else "0",
                            "from" to mFromType?.let { StringUtil.getProFrom(it) }.toString(),
                            "sku" to mList.toString()
                        )
                        adjustTrackEvent(StringUtils.getString(R.string.pro_page_show), showMap)
                        AppLogUtils.trackEvent("pro_page_view", showMap)
                        adjustTrackEvent(StringUtils.getString(R.string.payment_view), showMap)
                        GlobalState.upProPageShow = true
                    }
                    // Each click makes a new click id and sends buyGods with the selected plan's
                    // server id. Blank bot and dialogue ids are sent as null. The loading dialog
                    // stays up until the buyGods observer or onStartPurchase closes it.
                    ClickUtil.setNoDoubleClick(mBind.llBuy) {
                        if (this@ProBActivity::proConfigBean.isInitialized) {
                            mClickId = StringUtil.getRandomString()
                            val botIdObj = if (mBotId.isValidString()) mBotId else null
                            val dialogIdObj =
                                if (mDialogId.isValidString()) mDialogId else null
                            val reqs = RequestBuyGods(
                                botIdObj,
                                dialogIdObj,
                                mFromType?.let { StringUtil.getProFrom(it) }.toString(),
                                proConfigBean.goodsList[selectIndex].id,
                                platform = "GOOGLE_PLAY"
                            )
                            homeViewModel.buyGods(reqs)
                            showLoadingDialog()
                            val clickMap = mapOf(
                                "click_id" to mClickId,
                                "bot_id" to mBotId,
                                "mode_id" to modeId,
                                "type" to if (GlobalState.proSwitchOn) "1" else "0",
                                "from" to mFromType?.let { StringUtil.getProFrom(it) }
                                    .toString(),
                                "sku" to proConfigBean.goodsList[selectIndex].googleProduct.platformProductId
                            )
                            adjustTrackEvent(StringUtils.getString(R.string.pro_page_click), clickMap)
                            AppLogUtils.trackEvent("pro_page_click", clickMap)
                            adjustTrackEvent(StringUtils.getString(R.string.payment_click), clickMap)
                        }
                    }
                }
                // This is the only place that enables the buy button after init disabled it, apart
                // from plan clicks and the VIP observer.
                checkCanBuy()
            }
        }
    }

    /**
     * A non-VIP can always buy. A VIP can buy only a plan allowed by hasSubType: with mSubType 1,
     * a selected subType 3 and goodsSubTypes {"1": [2, 3]}, buying is enabled. The same subType is
     * also allowed, and a missing launchConfig disables buying.
     */
    private fun checkCanBuy() {
        val selectData = goodConfigAdapter?.data?.find { it.mySelect }
        if (!isVip) {
            mBind.llBuy.alpha = 1f
            mBind.llBuy.isEnabled = true
        } else {
            // With no selected plan the sub type is taken as 0.
            val canBuy = launchConfig?.hasSubType(mSubType, selectData?.subType ?: 0) == true
            mBind.llBuy.alpha = if (canBuy) 1f else .5f
            mBind.llBuy.isEnabled = canBuy
        }
    }

    /**
     * Looks up the list for mainId under its string form; a null argument, a missing map or a
     * missing key all give false, and equal ids always give true.
     */
    fun LaunchConfigData.hasSubType(mainId: Int?, subId: Int?): Boolean {
        if (mainId == null || subId == null) return false
        if (mainId == subId) return true
        return goodsSubTypes?.get(mainId.toString())?.contains(subId) ?: false
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun init() {
        overridePendingTransition(
            HomeR.anim.slide_in_bottom,
            HomeR.anim.slide_out_bottom
        )
        mGender = UserUtil.getUserInfo()?.favoriteTypeCode ?: 1
        mBotId = (intent.getStringExtra("ar_botid") as String?).toString()
        modeId = (intent.getStringExtra("mode_id") as String?).toString()
        mDialogId = (intent.getStringExtra("ar_dialogue_id") as String?).toString()
        languageConfig = DataStoreUtil.get(this, "language_config_list", LanguageConfig())
        // The status bar starts transparent; the delayed coroutine below tints it, and
        // finishActivity clears it again.
        window.statusBarColor = resources.getColor(HomeR.color.color_transparent)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The overlay height is 10% of the screen height plus sw_10dp; on a 2400 px screen that is
        // 240 px plus the dimension.
        val height = (displayMetrics.heightPixels * 0.1).toInt() +
                resources.getDimension(HomeR.dimen.sw_10dp).toInt()
        mBind.topOverlay.layoutParams.apply {
            this as RelativeLayout.LayoutParams
            this.height = height
            mBind.topOverlay.layoutParams = this
        }

        runOnUiThread {
            billingManager =
                BillingManager(
                    this,
                    this
                )
            billingManager.setCallback(this)
        }

        // Kept disabled and half transparent until checkCanBuy runs after prices load.
        mBind.llBuy.alpha = .5f
        mBind.llBuy.isEnabled = false

        this@ProBActivity.applyNavigationBarBottomMargin(mBind.rlBuy)
        launchConfig = DataStoreUtil.get(this, "system_launch", LaunchConfigData())

        val type: Type =
            object : TypeToken<LaunchConfigBean?>() {}.type


        (MmkvStore.getInstance()?.getObjectByType("important_launch_config", type) as LaunchConfigBean?)
            ?.NEW_USER_RECALL_199
            ?.let {
                dayProTimes = it.recallTimes
            }

        commonViewModel.getConfigs()

        // While a back offer is running, its config is requested and a timer gets the remaining
        // milliseconds: backProTime in seconds times 1000 minus now, so an end 90 s away gives
        // 90000. Otherwise the normal config is requested for the likely country.
        if (CheckUtil.inBackProIng()) {
            commonViewModel.getProConfigForBack(2)
            val remainingTimeMillis =
                GlobalState.backProTime * 1000 - System.currentTimeMillis()
            startCountdownTimer(remainingTimeMillis)
        } else {
            commonViewModel.getProConfig(CountryDetector.getLikelyCountryCode(this))
        }
        window.navigationBarColor = resources.getColor(HomeR.color.black_121215)


        initclick()
        initView()
        initObserve()
        // After 250 ms the overlay and the status bar switch to the dark tint.
        lifecycleScope.launch {
            delay(250)
            mBind.topOverlay.setBackgroundResource(HomeR.color.black_b3161718)
            window.statusBarColor = resources.getColor(HomeR.color.black_b3161718)
        }

        // The first active campaign with subscription data supplies the background URL by gender
        // and an optional button tag. If the list is not empty but has no such campaign, the
        // bundled video starts and init returns at once. An empty list also ends with the bundled
        // video.
        activeList = DataStoreUtil.getList<ActiveListBean>(this, "active_list")
        var content: String? = null
        if (activeList.isNotEmpty()) {
            val item = activeList.find { it.active && it.value.subscription != null }
                ?: run {
                    initPlayer(content);return
                }
            content = if (mGender == 2) {
                item.value.subscription?.malebackground.toString()
            } else {
                item.value.subscription?.background.toString()
            }

            // A campaign button tag is stored in txtButtonTag so plan changes do not overwrite it.
            if (item.value.subscription?.buttonTag.toString().isValidString()) {
                txtButtonTag = item.value.subscription?.buttonTag.toString()
                mBind.tvContinueTag.visibility = View.VISIBLE
                mBind.ivContinueBottom.visibility = View.VISIBLE
                mBind.tvContinueTag.text = txtButtonTag
            }
        }

        initPlayer(content)

    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        if (buySuccess) {
            setResult(666)
        } else {
            setResult(1001)
        }
        finishActivity()
    }

    /**
     * Fixes font scale at 1.0, so the layout math below does not change with the system font size.
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration = newBase.resources.configuration
        configuration.fontScale = 1.0f // 强制字体缩放比例为1.0（不随系统设置变化）
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    /**
     * The close button returns the same result codes as the back key.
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

        //去恢复
        mBind.tvRestore.setOnClickListener {
            // Restore results come back through onRestorePurchasesSuccess or
            // onRestorePurchasesFailed.
            if (::billingManager.isInitialized) {
                billingManager.restorePurchases()
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    fun finishActivity() {
        window.statusBarColor = resources.getColor(HomeR.color.color_transparent)
        mBind.topOverlay.setBackgroundColor(Color.parseColor("#00000000"))
        finish()
    }

    /**
     * Registers every observer. The pro config observer is the one that starts plan display and
     * the VIP check, and the buy, confirm and back-offer observers end the screen.
     */
    private fun initObserve() {
        commonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                isVip = false
            }

            override fun getRespDataSuccess(it: VipBean) {
                // A response with no valid name and no whitelist flag leaves isVip and the button
                // as they are.
                if (!it.name.isValidString() && !it.isWhiteList) {
                    return
                }
                isVip = true
                mSubType = it.goods?.subType ?: 0
                checkCanBuy()
            }
        })


        commonViewModel.mProConfig.observe(this, object : BaseStateObserver<ProConfigBean>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                // The getBackProPop(2) request is answered by an observer that closes the screen
                // in both of its branches.
                commonViewModel.getBackProPop(2)
            }

            override fun getRespDataSuccess(it: ProConfigBean) {
                MmkvStore.getInstance().putObject("pro_config", it)
                proConfigBean = it
                // Plans without a googleProduct are dropped, since pricing, purchase and tracking
                // all read it.
                proConfigBean.goodsList =
                    proConfigBean.goodsList.filter { good -> good.googleProduct != null }.toMutableList()
                // With two or more plans, the selected plan is moved to index 1 and becomes the
                // only selected one. For example [A, B, C] with C selected becomes [A, C, B]. With
                // no plan selected, nothing moves but index 1 is still marked selected.
                if (proConfigBean.goodsList.size > 1) {
                    val selectedGood = proConfigBean.goodsList.find { good -> good.selected }
                    val selectedIndex = proConfigBean.goodsList.indexOfFirst { good -> good.selected }
                    if (selectedGood != null && selectedIndex != 1) {
                        proConfigBean.goodsList.removeAt(selectedIndex)  // 先删除原位置
                        proConfigBean.goodsList.add(1, selectedGood)     // 插入 index = 1
                    }
                    proConfigBean.goodsList.forEachIndexed { index, good ->
                        good.selected = index == 1
                        good.mySelect = good.selected
                    }
                }

                // With a single plan, its own selected flag is copied to mySelect, because the
                // block above was skipped.
                for (good in proConfigBean.goodsList) {
                    if (good.selected) {
                        good.mySelect = true
                    }
                }

                initConfigData()
                // Asked after initConfigData so that the VIP observer's checkCanBuy can find the
                // selected plan in the adapter.
                commonViewModel.isVip()
            }
        })

        commonViewModel.mBackProPop.observe(this, object : BaseStateObserver<BackProPop>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                GlobalState.backProTime = 0
                finishActivity()
            }

            override fun getRespDataSuccess(it: BackProPop) {
                // A missing end timestamp stores 0; either way the screen closes.
                GlobalState.backProTime = it.data?.endTimeStamp ?: 0
                finishActivity()
            }
        })

        commonViewModel.observeRespState(commonViewModel.configPageBean, this, {
            MmkvStore.getInstance().putObject("config_page", it)
            configPageBean = it
        }, {
            configPageBean =
                MmkvStore.getInstance().getObject("config_page", ConfigPageBean::class.java)
        })

        //购买结果反馈
        homeViewModel.observeRespState(homeViewModel.buyConfirmData, this, {
            checkVip()
        }, {
            checkVip()
        })

        commonViewModel.mLimitedBean.observe(this, object : BaseStateObserver<LimitedBean>(null) {
            override fun getRespDataSuccess(it: LimitedBean) {
                limitedBean = it
            }
        })

        // The screen stays open after a restore. Success shows a toast, marks buySuccess and posts
        // ChangeVipEvent; failure shows the restore dialog.
        commonViewModel.observeRespState(
            commonViewModel.mBooleanRestore,
            this,
            { success ->
                if (success) {
                    ToastUtil.showToast(getString(HomeR.string.txt_restore_success))
                    buySuccess = true
                    EventBus.getDefault().post(ChangeVipEvent()) //通知切换VIP状态
                } else {
                    showRestoreDialog(this)
                }
            }
        )

        // A reply without data and a reply that ends with an error code both close the loading
        // dialog. Both send the start-error event, with errCode "null" or the code, and clear the
        // click id.
        homeViewModel.buyGods.observe(this, object : BaseStateObserver<BuyGodBean>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()
                if (this@ProBActivity::proConfigBean.isInitialized) {
                    adjustTrackEvent(
                        StringUtils.getString(R.string.pro_page_start_err),
                        mapOf(
                            "click_id" to mClickId,
                            "bot_id" to mBotId,
                            "mode_id" to modeId,
                            "type" to if (GlobalState.proSwitchOn) "1" else "0",
                            "from" to mFromType?.let { StringUtil.getProFrom(it) }.toString(),
                            "sku" to proConfigBean.goodsList[selectIndex].googleProduct.platformProductId,
                            "price" to proConfigBean.goodsList[selectIndex].price.toString(),
                            "errCode" to "null"
                        )
                    )
                }
                mClickId = ""
            }

            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                dismissLoadingDialog()
                if (this@ProBActivity::proConfigBean.isInitialized) {
                    adjustTrackEvent(
                        StringUtils.getString(R.string.pro_page_start_err),
                        mapOf(
                            "click_id" to mClickId,
                            "bot_id" to mBotId,
                            "mode_id" to modeId,
                            "type" to if (GlobalState.proSwitchOn) "1" else "0",
                            "from" to mFromType?.let { StringUtil.getProFrom(it) }.toString(),
                            "sku" to proConfigBean.goodsList[selectIndex].googleProduct.platformProductId,
                            "price" to proConfigBean.goodsList[selectIndex].price.toString(),
                            "errCode" to code.toString()
                        )
                    )
                }
                mClickId = ""
            }

            override fun getRespDataSuccess(it: BuyGodBean) {
                // Starts the store flow with the server's product id, "inapp" for GOOGLE_INAPP and
                // "subs" otherwise, the profile id, the selected bid and oid, and any previous
                // purchase token; the outcome arrives through the BillingCallback methods.
                billingManager.querySkuDetails(
                    it.platformProductId,
                    if (it.productType == "GOOGLE_INAPP") "inapp" else "subs",
                    it.profileId.toString(),
                    bid,
                    oid,
                    it.previousPurchaseToken
                )

                if (this@ProBActivity::proConfigBean.isInitialized) {
                    adjustTrackEvent(
                        StringUtils.getString(R.string.pro_page_start_pay),
                        mapOf(
                            "click_id" to mClickId,
                            "bot_id" to mBotId,
                            "mode_id" to modeId,
                            "type" to if (GlobalState.proSwitchOn) "1" else "0",
                            "from" to mFromType?.let { from -> StringUtil.getProFrom(from) }.toString(),
                            "sku" to proConfigBean.goodsList[selectIndex].googleProduct.platformProductId,
                            "price" to proConfigBean.goodsList[selectIndex].price.toString()
                        )
                    )
                }
            }
        })
    }

    /**
     * Posts ChangeVipEvent and closes the screen. Result 666 is set only for the listed source
     * types; for the others no result is set, so the caller gets the Activity default.
     */
    private fun checkVip() {
        EventBus.getDefault().post(ChangeVipEvent())
        if (mFromType != null && mFromType in listOf(
                13, 2, 9, 15, 28, 29, 33, 32, 38, 43, 44, 45, 46, 47, 60
            )
        ) {
            setResult(666)
        }
        finishActivity()
    }

    /**
     * Queries plans one after another and stores the result on each plan: type 1 gets subscription
     * offer details in sub, every other type gets one-time details in productDetails. The
     * 20-second limit in getAdapterPrice covers the whole loop.
     */
    suspend fun processGoodsInPage(configPageBean: ProConfigBean) {
        for (pageItem in configPageBean.goodsList) {
            if (pageItem.type == 1) {
                val sub = queryDetailFromGoogle(
                    pageItem.googleProduct.platformProductId,
                    pageItem.googleProduct.basePlanId,
                    pageItem.googleProduct.offerId
                )
                pageItem.sub = sub
            } else {
                val sub = queryOneDetailFromGoogle(pageItem.googleProduct.platformProductId)
                pageItem.productDetails = sub
            }
        }
    }

    //获取google订阅商品的优惠详情
    private suspend fun queryDetailFromGoogle(
        pid: String,
        bid: String?,
        oid: String?
    ): ProductDetails.SubscriptionOfferDetails? {
        // Null base plan and offer ids are passed on as empty strings.
        return billingManager.querySubscription(
            pid,
            bid.orEmpty(),
            oid.orEmpty()
        )
    }

    //获取一次性商品的详情
    private suspend fun queryOneDetailFromGoogle(
        pid: String,
    ): ProductDetails? {
        return billingManager.queryOneTimeProduct(
            pid
        )
    }

    override fun onStartPurchase() {
        // The loading dialog from the buy click is closed once the store flow starts.
        dismissLoadingDialog()
    }

    /**
     * Cancels the chat limit and resets the continue and back-offer state. It shows the success
     * text from the language config or the default, marks buySuccess and sends the token with the
     * selected plan id to the server. The buyConfirm observer then closes the screen.
     */
    override fun onPurchaseSuccess(purchase: Purchase) {
        ChatLimitManager.cancel()
        GlobalState.canSendContinue = false
        GlobalState.backProTime = 0
        // Toast and dialog work is done on the UI thread, since this callback comes from the
        // billing manager.
        runOnUiThread {
            val success = languageConfig?.subscription?.component?.success
            ToastUtil.showMsg(
                if (success.isValidString()) success.toString() else getString(HomeR.string.txt_pay_success)
            )
            dismissLoadingDialog()
        }
        buySuccess = true
        //把购买确认发到服务器
        homeViewModel.buyConfirm(
            RequestBuyConfirm(
                purchase.purchaseToken,
                proConfigBean.goodsList[selectIndex].id,
                platform = "GOOGLE_PLAY"
            )
        )

        if (::proConfigBean.isInitialized) {
            val successMap = mapOf(
                "click_id" to mClickId,
                "bot_id" to mBotId,
                "mode_id" to modeId,
                "type" to if (GlobalState.proSwitchOn) "1" else "0",
                "from" to mFromType?.let { StringUtil.getProFrom(it) }.toString(),
                "sku" to proConfigBean.goodsList[selectIndex].googleProduct.platformProductId,
                "price" to proConfigBean.goodsList[selectIndex].price.toString()
            )
            adjustTrackEvent(StringUtils.getString(R.string.pro_page_success), successMap)
            AppLogUtils.trackEvent("pro_page_success", successMap)
            adjustTrackEvent(StringUtils.getString(R.string.payment_success), successMap)
            AiSearchEventReporter.reportPaymentSuccess(
                botId = mBotId,
                dialogueId = mDialogId,
                eventScene = "payment",
                extraParams = successMap
            )
        }
        mClickId = ""
    }

    /**
     * Sends pro_page_fail when a click id exists and pro_page_fail_empty otherwise; the sku falls
     * back to "default_sku_value" when no plans are loaded.
     */
    override fun onPurchaseFailed(message: String) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                dismissLoadingDialog()
            }
        }
        dismissLoadingDialog()
        adjustTrackEvent(
            StringUtils.getString(
                if (mClickId.isValidString()) R.string.pro_page_fail
                else R.string.pro_page_fail_empty
            ),
            mapOf(
                "bot_id" to mBotId,
                "mode_id" to modeId,
                "type" to if (GlobalState.proSwitchOn) "1" else "0",
                "from" to (mFromType?.let { StringUtil.getProFrom(it) }).toString(),
                "sku" to if (::proConfigBean.isInitialized && proConfigBean.goodsList.isNotEmpty()) proConfigBean.goodsList[selectIndex].googleProduct.platformProductId else "default_sku_value",
                "fail" to message
            )
        )

        mClickId = ""
    }

    /**
     * Found purchases are sent to the server, and the mBooleanRestore observer reports the
     * outcome; an empty list shows the restore dialog.
     */
    override fun onRestorePurchasesSuccess(purchases: List<Purchase>) {
        runOnUiThread {
            if (purchases.isNotEmpty()) {
                //把购买确认发到服务器
                commonViewModel.restorePurchases(purchases.convertToRequestRestore())
            } else {
                showRestoreDialog(this)
            }
        }
    }

    /**
     * Each purchase is sent with its first product id and its token; first() needs at least one
     * product per purchase.
     */
    private fun List<Purchase>.convertToRequestRestore(): RequestRestore {
        return RequestRestore(
            subscriptionsPurchases = this.map {
                SubscriptionsPurchase(
                    platformProductId = it.products.first(),
                    purchaseToken = it.purchaseToken
                )
            }
        )
    }

    /**
     * A failed restore shows the same dialog as an empty restore.
     */
    override fun onRestorePurchasesFailed(message: String) {
        runOnUiThread {
            showRestoreDialog(this)
        }
    }

    /**
     * Closes the loading dialog on the main thread and records the cancel with the click id, then
     * clears it.
     */
    override fun onPurchaseCanceled() {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                dismissLoadingDialog()
            }
        }
        if (::proConfigBean.isInitialized) {
            adjustTrackEvent(
                StringUtils.getString(R.string.pro_page_googlepay_cancel),
                mapOf(
                    "click_id" to mClickId,
                    "bot_id" to mBotId,
                    "mode_id" to modeId,
                    "type" to if (GlobalState.proSwitchOn) "1" else "0",
                    "from" to mFromType?.let { StringUtil.getProFrom(it) }.toString(),
                    "sku" to proConfigBean.goodsList[selectIndex].googleProduct.platformProductId,
                    "price" to proConfigBean.goodsList[selectIndex].price.toString()
                )
            )
        }
        mClickId = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Opens BackActivity only when all of these hold: the entry is not the profile route,
        // nothing was bought, the user is not VIP, and both beans are loaded. Today's exposures
        // must also be below a positive limit, and a style-3 page must hold at least limitCount
        // goods. For example, a limit of 3, 1 exposure and 4 goods opens it with ar_position 1.
        // ar_from keeps 58 or 59 and becomes 27 for every other value.
        if (!isProfileSubscriptionEntryRoute(mFromType) && !buySuccess && !isVip) {
            if (::limitedBean.isInitialized && ::configPageBean.isInitialized) {
                if (limitedBean.limitCount > 0 && limitedBean.todayExposuredCount < limitedBean.limitCount) {
                    val page = configPageBean.pages.find { it.style == 3 }
                    if (page != null && page.goods.size >= limitedBean.limitCount) {
                        mFromType?.let { from ->
                            ARouter.getInstance().build("/kb_home/ui/BackActivity")
                                .withString("ar_botid", mBotId)
                                .withString("ar_dialogue_id", mDialogId)
                                .withInt("ar_from", from.takeIf { it == 58 || it == 59 } ?: 27)
                                .withBoolean(
                                    "ar_day_pro",
                                    limitedBean.todayExposuredCount + 1 == dayProTimes
                                )
                                .withInt("ar_position", limitedBean.todayExposuredCount)
                                .navigation()
                        }
                    }
                }
            }
        }
        billingManager.release()
        player?.release()
        // Cleared so that any later player access finds null.
        player = null
    }

    override fun finish() {
        super.finish()
        // The slide-out runs after every finish, whether it comes from back, close, purchase or
        // the back-offer reply.
        overridePendingTransition(0, HomeR.anim.slide_out_bottom)
    }

    override fun getLayoutID(): Int {
        return HomeR.layout.activity_pro_b
    }

    private var player: ExoPlayer? = null

    //视频缓存相关
    private lateinit var cache: Cache

    @SuppressLint("UseKtx")
    private fun initPlayer(url: String? = null) {
        player?.let {
            it.release()
            player = null
        }
        val videoSource = if (url.isValidString()) {
            cache = VideoCacheManager.getCache()
            val dataSourceFactory = OkHttpDataSource.Factory(RetrofitManager.okHttpClient)
                .setUserAgent(Util.getUserAgent(this, packageName))
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
            // DefaultMediaSourceFactory picks the media type from the URI, while the bundled file
            // always plays as a progressive file.
            DefaultMediaSourceFactory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
        } else {
            val rawResId =
                if (mGender == 2) HomeR.raw.pro_male_video else HomeR.raw.pro_video
            val videoUri =
                "android.resource://${packageName}/${rawResId}"
            val dataSourceFactory = DefaultDataSource.Factory(this)
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(videoUri))

        }

        player = ExoPlayer.Builder(this).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            setMediaSource(videoSource)
            prepare()
            playWhenReady = true
        }

        // 绑定到 PlayerView
        mBind.playerView.player = player
        applyTopCrop()

        // Only a remote video gets the error listener. On an error it stops playback and restarts
        // with the bundled video, and that second player has no listener, so it cannot retry
        // again.
        if (url.isValidString()) {
            player?.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    player?.playWhenReady = false
                    initPlayer()
                }

            })
        }
    }
}
