/*
 * Runs a full-screen subscription purchase page built from backend goods priced by Google Play
 * billing. Startup sets up an edge-to-edge window and seeds the subscription view model with
 * default content, then requests backend configs, recall limits, the country-specific pro config
 * and, if needed, bot artwork. When the pro config arrives, product snapshots are priced through
 * billing, mapped to plans and shown. VIP status then decides whether the selected plan may be
 * bought. Buying first asks the backend for an order; only its success starts the billing query.
 * Billing callbacks then confirm with the backend, track analytics and close the page, with
 * pendingPlan and clickId carrying the purchase across these steps.
 */
package com.zenlefen.kb_home.ui

import android.graphics.Color
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseComposeActivity
import com.zenlefen.kb_common.bean.BotDetailBean
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.Component
import com.zenlefen.kb_common.bean.ConfigPageBean
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.LaunchConfigBean
import com.zenlefen.kb_common.bean.LaunchConfigData
import com.zenlefen.kb_common.bean.LimitedBean
import com.zenlefen.kb_common.bean.ProConfigBean
import com.zenlefen.kb_common.bean.ProGoods
import com.zenlefen.kb_common.bean.RequestBuyConfirm
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.bean.RequestRestore
import com.zenlefen.kb_common.bean.SubscriptionsPurchase
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.ChangeVipEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.AiSearchEventReporter
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.BillingManager
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.CountryDetector
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.isProfileSubscriptionEntryRoute
import com.zenlefen.kb_common.widget.showRestoreDialog
import com.zenlefen.kb_home.R as HomeR
import com.zenlefen.kb_home.ui.pro.ProBenefitPeriodLabels
import com.zenlefen.kb_home.ui.pro.ProComposePlanMapper
import com.zenlefen.kb_home.ui.pro.ProPlanUi
import com.zenlefen.kb_home.ui.pro.ProProductSnapshot
import com.zenlefen.kb_home.ui.pro.ProSubscriptionContent
import com.zenlefen.kb_home.ui.pro.ProSubscriptionScreen
import com.zenlefen.kb_home.ui.pro.getProComposeBenefitPriorityIndex
import com.zenlefen.kb_home.ui.pro.getProComposeFallbackBenefitPriorityIndex
import com.zenlefen.kb_home.ui.pro.getProComposeTitle
import com.zenlefen.kb_home.ui.pro.getProComposeTitleFallback
import com.zenlefen.kb_home.ui.pro.mapProComposeLegacyRightConfigs
import com.zenlefen.kb_home.ui.pro.mapProComposeRightConfigs
import com.zenlefen.kb_home.ui.pro.resolveProCharacterWallColumns
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import com.zenlefen.kb_home.viewmodel.ProSubscriptionViewModel
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Full-screen Compose subscription page. Plans come from the backend Google SKU list;
 * Google Play supplies the formatted local price.
 */
@Route(path = "/kb_home/ui/ProComposeActivity", extras = 9)
class ProComposeActivity : BaseComposeActivity(), BillingManager.BillingCallback {
    /**
     * Filled by ARouter from the "ar_from" extra; every reader falls back to 1 when it is null. It
     * picks the title copy, the benefit priority, the analytics "from" value and the back-offer
     * route.
     */
    @JvmField
    @Autowired(name = "ar_from")
    var fromType: Int? = 1

    /**
     * Created in init; restorePurchases and onDestroy check isInitialized, so they do nothing if
     * init has not run.
     */
    private lateinit var billingManager: BillingManager
    private val subscriptionViewModel: ProSubscriptionViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()
    private val homeViewModel: HomeViewModel by viewModel()

    /**
     * Blank values are reported to analytics as the text "null" by the getAnalytics helpers.
     */
    private var botId = ""
    private var modeId = ""
    private var dialogId = ""
    /**
     * Random id set on each purchase tap and cleared after start errors, success, failure and
     * cancel; onPurchaseFailed uses whether it is still set to choose its event name.
     */
    private var clickId = ""
    /**
     * The back offer in openBackOfferIfNeeded needs both this and configPage to be non-null, so it
     * stays off until both responses have arrived.
     */
    private var limited: LimitedBean? = null
    private var configPage: ConfigPageBean? = null
    /**
     * Both fields come from the VipBean response and feed updatePurchaseAllowed; isVip also blocks
     * the back offer.
     */
    private var isVip = false
    private var vipSubType = 0
    /**
     * The plan whose order is being requested or paid for; set before buyGods and cleared on start
     * error, failure and cancel, so a late order response with no pending plan is ignored.
     */
    private var pendingPlan: ProPlanUi? = null
    /**
     * Set by a purchase or restore success; it switches the result code from 1001 to 666 and
     * blocks the back offer.
     */
    private var buySuccess = false
    /**
     * Stays -1 when no launch config is stored or its recall field is missing; the back offer
     * compares it with todayExposuredCount + 1, so with a non-negative exposure count the default
     * never matches.
     */
    private var dayProTimes = -1
    /**
     * Keeps the page-show events to one send per activity even if the pro config is delivered
     * again.
     */
    private var pageTracked = false
    private var languageConfig: LanguageConfig = LanguageConfig()
    /**
     * Null until the IO load finishes; until then updatePurchaseAllowed sees no goodsSubTypes and
     * allows a VIP only the same sub type.
     */
    private var launchConfig: LaunchConfigData? = null

    override fun init() {
        // Window is drawn behind transparent status and navigation bars with light icons turned
        // off, so the Compose screen handles its own insets.
        overridePendingTransition(HomeR.anim.slide_in_bottom, HomeR.anim.slide_out_bottom)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Navigation bar contrast enforcement exists only from Android Q, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) window.isNavigationBarContrastEnforced = false
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        botId = intent.getStringExtra("ar_botid").orEmpty()
        modeId = intent.getStringExtra("mode_id").orEmpty()
        dialogId = intent.getStringExtra("ar_dialogue_id").orEmpty()
        val imageUrl = intent.getStringExtra("ar_imageurl")?.takeIf(String::isNotBlank)
        val cachedImageUri = intent.getStringExtra("ar_cached_image_uri")?.takeIf(String::isNotBlank)
        // Default LanguageConfig gives the screen resource-based text at once; the cached config
        // replaces it when the coroutine below finishes.
        subscriptionViewModel.initialize(
            imageUrl,
            cachedImageUri,
            createSubscriptionContent(LanguageConfig()),
            resolveProCharacterWallColumns(UserUtil.getUserInfo()?.favoriteTypeCode)
        )
        // Cached language config is read on the IO dispatcher and the content is rebuilt on
        // return, which also updates the languageConfig field that subscriptionComponentText
        // reads.
        lifecycleScope.launch {
            languageConfig = withContext(Dispatchers.IO) { cachedLanguageConfig() }
            subscriptionViewModel.updateContent(createSubscriptionContent(languageConfig))
        }
        // Purchase allowance is re-evaluated once launchConfig loads because its goodsSubTypes
        // table can permit a VIP to buy another sub type.
        lifecycleScope.launch {
            launchConfig = withContext(Dispatchers.IO) { systemLaunchConfig() }
            updatePurchaseAllowed()
        }
        // Stored launch config is read by type; the safe cast and runCatching turn a missing or
        // mismatched value or a failing field read into the -1 default.
        val launchConfigType = object : TypeToken<LaunchConfigBean>() {}.type
        dayProTimes = MmkvStore.getInstance().getObjectByType<LaunchConfigBean?>(
            "important_launch_config",
            launchConfigType
        ).let { it as? LaunchConfigBean }
            .runCatching { this?.NEW_USER_RECALL_199?.recallTimes }
            .getOrNull() ?: -1

        // The activity is both the host and the billing callback, so every purchase and restore
        // result arrives in the overrides below.
        billingManager = BillingManager(this, this).apply { setCallback(this@ProComposeActivity) }
        // Observers are attached before the four requests are fired.
        observePageData()
        commonViewModel.getConfigs()
        commonViewModel.getLimited("RECALL")
        commonViewModel.getProConfigV2(CountryDetector.getLikelyCountryCode(this))
        // Bot details are fetched only when there is a bot id and the intent carried no image, so
        // the artwork comes from its response instead.
        if (botId.isNotBlank() && imageUrl == null) commonViewModel.publicBotDetail(botId)

        // Back presses go through closePage so the result code reflects buySuccess.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = closePage()
            }
        )
    }

    @Composable
    override fun Content() {
        // collectAsStateWithLifecycle stops collecting while the activity is below STARTED, so the
        // screen recomposes only while visible.
        val uiState by subscriptionViewModel.uiState.collectAsStateWithLifecycle()
        ProSubscriptionScreen(
            uiState,
            botId.isBlank(),
            onSelectPlan = ::selectPlan,
            onPurchase = ::purchaseSelectedPlan,
            onRestore = ::restorePurchases,
            onClose = ::closePage,
            onTerms = { openWebPage(getString(R.string.url_terms)) },
            onPrivacy = { openWebPage(getString(R.string.url_privacy)) }
        )
    }

    /**
     * Registers every response handler; order and confirm results come from homeViewModel, all
     * others from commonViewModel.
     */
    private fun observePageData() {
        // A successful pro config starts the price lookup; the end callback stops the loading
        // state in the view model.
        commonViewModel.mProConfigV2.observe(this, object : BaseStateObserver<ProConfigBean>(null) {
            override fun getRespDataSuccess(data: ProConfigBean) = loadGoogleProducts(data)
            override fun getRespDataEnd(respCode: Int) = subscriptionViewModel.finishLoading()
        })
        commonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {
            override fun getRespDataSuccess(data: VipBean) {
                // The user counts as VIP when the VIP name is a valid string or the whitelist flag
                // is set; each field read is wrapped so a failing read counts as absent.
                isVip = StringUtil.isValidString(data.runCatching { name }.getOrNull()) ||
                    data.runCatching { isWhiteList }.getOrDefault(false)
                vipSubType = data.runCatching { goods?.subType }.getOrNull() ?: 0
                updatePurchaseAllowed()
            }

            // This callback resets isVip to false and re-evaluates the purchase rule.
            override fun getRespSuccess() {
                isVip = false
                updatePurchaseAllowed()
            }
        })
        commonViewModel.mPublicBotDetail.observe(this, object : BaseStateObserver<BotDetailBean>(null) {
            override fun getRespDataSuccess(data: BotDetailBean) {
                // Background image wins over the avatar; when both are blank the view model
                // receives null.
                val imageUrl = data.runCatching { backgroundUrl }.getOrNull()
                    ?.takeIf(String::isNotBlank)
                    ?: data.runCatching { avatar }.getOrNull()?.takeIf(String::isNotBlank)
                subscriptionViewModel.updateBotImage(imageUrl)
            }
        })
        // Restore reports true only when the backend accepted it; then the VIP change is broadcast
        // and buySuccess makes the close result 666, otherwise the restore dialog is shown.
        commonViewModel.observeRespState(
            commonViewModel.mBooleanRestore,
            this,
            success = {
                if (it == true) {
                    ToastUtil.showToast(getString(HomeR.string.txt_restore_success))
                    buySuccess = true
                    EventBus.getDefault().post(ChangeVipEvent())
                } else {
                    showRestoreDialog(this)
                }
            }
        )
        // Config page is cached on success so that, on error, the last cached copy still lets the
        // back offer work.
        commonViewModel.observeRespState(
            commonViewModel.configPageBean,
            this,
            success = { page ->
                MmkvStore.getInstance().putObject("config_page", page)
                configPage = page
            },
            error = { configPage = MmkvStore.getInstance().getObject("config_page", ConfigPageBean::class.java) }
        )
        commonViewModel.mLimitedBean.observe(this, object : BaseStateObserver<LimitedBean>(null) {
            override fun getRespDataSuccess(data: LimitedBean) {
                limited = data
            }
        })
        // Order response continues only while a pending plan exists and the activity is resumed;
        // otherwise it goes through the start-error path with the not-active code.
        homeViewModel.buyGods.observe(this, object : BaseStateObserver<BuyGodBean>(null) {
            override fun getRespDataSuccess(data: BuyGodBean) {
                val plan = pendingPlan ?: return
                if (!canStartBillingFlow()) {
                    handleStartPayError(ACTIVITY_NOT_ACTIVE_ERROR)
                    return
                }
                // Backend order supplies the platform product id, a profile id and any previous
                // purchase token; GOOGLE_INAPP maps to the "inapp" product type and anything else
                // to "subs".
                billingManager.querySkuDetails(
                    data.platformProductId,
                    if (data.productType == GOOGLE_INAPP) "inapp" else "subs",
                    data.profileId.toString(),
                    plan.basePlanId,
                    plan.offerId,
                    data.previousPurchaseToken
                )
                trackStartPay(plan)
            }

            // Success without data is reported as code "null"; a failed response reports its
            // numeric code as text.
            override fun getRespSuccess() = handleStartPayError(NULL_ANALYTICS_VALUE)
            override fun getRespDataEnd(respCode: Int) = handleStartPayError(respCode.toString())
        })
        // Confirmation success and error both finish the page with result 666, so a completed Play
        // purchase always closes it.
        commonViewModel.observeRespState(
            homeViewModel.buyConfirmData,
            this,
            success = { finishAfterPurchaseConfirmation() },
            error = { finishAfterPurchaseConfirmation() }
        )
    }

    /**
     * Waits 300 ms before querying prices, then allows up to 20 s; a timeout yields null, which
     * orEmpty turns into an empty plan list.
     */
    private fun loadGoogleProducts(config: ProConfigBean) {
        lifecycleScope.launch {
            delay(BILLING_CONNECTION_DELAY_MILLIS)
            val snapshots = withTimeoutOrNull(PRODUCT_LOAD_TIMEOUT_MILLIS) {
                loadSnapshots(config)
            }.orEmpty()
            val plans = ProComposePlanMapper.map(snapshots)
            subscriptionViewModel.showPlans(plans)
            updatePurchaseAllowed()
            // VIP status and page-show tracking run only when at least one plan could be priced.
            if (plans.isNotEmpty()) {
                commonViewModel.isVip()
                trackPageShow(config)
            }
        }
    }

    /**
     * Returns null when the goods has no Google product, its product id is blank, or billing
     * returns no price. Type defaults to 1; any other type, for example 4 or 2, is priced as a
     * one-time product, while type 1 takes the first pricing phase of the subscription offer
     * matching the base plan and offer ids.
     */
    internal suspend fun resolveProduct(goods: ProGoods): ProProductSnapshot? {
        val product = goods.runCatching { googleProduct }.getOrNull() ?: return null
        val productId = product.runCatching { platformProductId }.getOrNull()?.takeIf(String::isNotBlank) ?: return null
        val basePlanId = product.runCatching { basePlanId }.getOrNull()
        val offerId = product.runCatching { offerId }.getOrNull()
        val type = goods.runCatching { type }.getOrDefault(SUBSCRIPTION_PRODUCT_TYPE)
        val price = if (type != SUBSCRIPTION_PRODUCT_TYPE) {
            val offer = billingManager.queryOneTimeProduct(productId)?.oneTimePurchaseOfferDetails ?: return null
            ResolvedPrice(offer.priceAmountMicros, offer.priceCurrencyCode, offer.formattedPrice)
        } else {
            val subscription = billingManager.querySubscription(productId, basePlanId, offerId)
                ?.pricingPhases
                ?.pricingPhaseList
                ?.firstOrNull() ?: return null
            ResolvedPrice(
                subscription.priceAmountMicros,
                subscription.priceCurrencyCode,
                subscription.formattedPrice
            )
        }

        // goodsId falls back to the product id when the backend id is blank; backend fields that
        // fail to read become 0, empty or false.
        return ProProductSnapshot(
            goodsId = goods.runCatching { id }.getOrNull().orEmpty().ifBlank { productId },
            sku = productId,
            basePlanId = basePlanId,
            offerId = offerId,
            productType = type,
            subType = goods.runCatching { subType }.getOrDefault(0),
            priceAmountMicros = price.amountMicros,
            priceCurrencyCode = price.currencyCode,
            formattedPrice = price.formattedPrice,
            backendPrice = goods.runCatching { this.price }.getOrDefault(0),
            configuredName = goods.runCatching { name }.getOrNull().orEmpty(),
            purchaseButtonText = goods.runCatching { buyBottonText }.getOrNull().orEmpty(),
            rightsGems = goods.runCatching { rightsGems }.getOrNull(),
            isServerSelected = goods.runCatching { selected }.getOrDefault(false)
        )
    }

    /**
     * Builds a snapshot for the fixed lifetime product with only its Play price; backend fields
     * are zero or empty and null is returned when billing has no one-time offer.
     */
    internal suspend fun resolveLifetimeReference(): ProProductSnapshot? {
        val offer = billingManager.queryOneTimeProduct("lifetime_pro_base")?.oneTimePurchaseOfferDetails
            ?: return null
        return ProProductSnapshot(
            goodsId = "lifetime_pro_base",
            sku = "lifetime_pro_base",
            basePlanId = null,
            offerId = null,
            productType = ONE_TIME_PRODUCT_TYPE,
            subType = 0,
            priceAmountMicros = offer.priceAmountMicros,
            priceCurrencyCode = offer.priceCurrencyCode,
            formattedPrice = offer.formattedPrice,
            backendPrice = 0,
            configuredName = "",
            purchaseButtonText = "",
            rightsGems = null
        )
    }

    /**
     * Reads a text from the legacy subscription component of the current languageConfig; a
     * missing, failing or blank value falls back to the given string resource.
     */
    private fun subscriptionComponentText(
        @StringRes fallback: Int,
        selector: Component.() -> String?
    ): String = runCatching { languageConfig.subscription?.component?.let { selector(it) } }
        .getOrNull()
        ?.takeIf(String::isNotBlank)
        ?: getString(fallback)

    /**
     * Component text is taken from the V2 subscription block first, then the legacy one; each
     * label falls back to a string resource when missing or blank, except saveLabel, which falls
     * back to an empty string.
     */
    private fun createSubscriptionContent(language: LanguageConfig): ProSubscriptionContent {
        val pageFrom = fromType ?: 1
        val fallbackTitle = getProComposeTitleFallback(pageFrom)
        val copy = getProComposeTitle(pageFrom, language)
        val v2 = language.runCatching { subscriptionV2 }.getOrNull()
        val legacy = language.runCatching { subscription }.getOrNull()
        val component = v2?.runCatching { component }?.getOrNull()
            ?: legacy?.runCatching { component }?.getOrNull()
        val benefits = mapProComposeRightConfigs(
            v2?.runCatching { rights }?.getOrNull().orEmpty()
        )
        // When getProComposeTitle returns copy, its subtitle is used as is, even if null; only
        // when copy is null do both title and subtitle come from the fallback resources.
        return ProSubscriptionContent(
            title = copy?.title ?: getString(fallbackTitle.titleRes),
            subtitle = if (copy != null) copy.subtitle else fallbackTitle.subtitleRes?.let(::getString),
            benefitsLabel = component?.runCatching { proBenefits }?.getOrNull()
                ?.takeIf(String::isNotBlank)
                ?: getString(R.string.txt_pro_benefits),
            restoreText = component?.runCatching { restore }?.getOrNull()
                ?.takeIf(String::isNotBlank)
                ?: getString(R.string.txt_restore),
            purchaseButtonFallback = component?.runCatching { button }?.getOrNull()
                ?.takeIf(String::isNotBlank)
                ?: getString(R.string.txt_get_pro),
            saveLabel = component?.runCatching { save }?.getOrNull().orEmpty(),
            weekLabel = component?.runCatching { week }?.getOrNull()
                ?.takeIf(String::isNotBlank)
                ?: getString(R.string.txt_week),
            legalHtml = component?.runCatching { footDescription }?.getOrNull()
                ?.takeIf(String::isNotBlank)
                ?: getString(R.string.pro_compose_subscription_terms),
            rights = benefits.ifEmpty {
                // Legacy rights are used only when the V2 rights map to an empty list.
                mapProComposeLegacyRightConfigs(legacy?.runCatching { rights }?.getOrNull().orEmpty())
            },
            fallbackRights = mapProComposeLegacyRightConfigs(fallbackBenefitLabels()),
            highlightedRightKey = copy?.highlightedRightKey,
            prioritizedBenefitIndex = getProComposeBenefitPriorityIndex(pageFrom),
            fallbackPrioritizedBenefitIndex = getProComposeFallbackBenefitPriorityIndex(pageFrom),
            periodLabels = ProBenefitPeriodLabels(
                week = getString(R.string.txt_week),
                month = getString(R.string.txt_month),
                quarter = getString(R.string.pro_compose_period_quarter),
                year = getString(R.string.txt_year),
                instantly = getString(R.string.pro_compose_period_instantly)
            )
        )
    }

    /**
     * Fixed label list passed through the legacy mapper as fallbackRights; the literal "%s" entry
     * sits in seventh position between the pin and reply-length labels.
     */
    private fun fallbackBenefitLabels(): List<String> = listOf(
        getString(R.string.pro_compose_benefit_unlimited_chats),
        getString(R.string.pro_compose_benefit_auto_model),
        getString(R.string.pro_compose_benefit_memory),
        getString(R.string.pro_compose_benefit_hot_mode),
        getString(R.string.pro_compose_benefit_models),
        getString(R.string.pro_compose_benefit_pin),
        "%s",
        getString(R.string.pro_compose_benefit_reply_length),
        getString(R.string.pro_compose_benefit_suggestions),
        getString(R.string.pro_compose_benefit_liveshow_gems),
        getString(R.string.pro_compose_benefit_backgrounds),
        getString(R.string.pro_compose_benefit_photo_gems),
        getString(R.string.pro_compose_benefit_video_gems),
        getString(R.string.pro_compose_benefit_skin_gems),
        getString(R.string.pro_compose_benefit_post_gems),
        getString(R.string.pro_compose_benefit_plotpix_gems),
        getString(R.string.pro_compose_benefit_mask_gems),
        getString(R.string.pro_compose_benefit_avatar_gems),
        getString(R.string.pro_compose_benefit_support)
    )

    /**
     * Allowance is recomputed because it depends on the selected plan's sub type.
     */
    internal fun selectPlan(planId: String) {
        subscriptionViewModel.selectPlan(planId)
        updatePurchaseAllowed()
    }

    /**
     * Does nothing without a selected plan or when the VIP rule blocks it. The plan and a new
     * click id are stored before the order request so its response and the billing callbacks can
     * read them; the loading dialog stays up until onStartPurchase or an error path closes it.
     */
    internal fun purchaseSelectedPlan() {
        val plan = subscriptionViewModel.uiState.value.selectedPlan ?: return
        if (!subscriptionViewModel.uiState.value.isPurchaseAllowed) return
        pendingPlan = plan
        clickId = StringUtil.getRandomString()
        homeViewModel.buyGods(
            RequestBuyGods(
                botId = botId.takeIf(StringUtil::isValidString),
                dialogueId = dialogId.takeIf(StringUtil::isValidString),
                entrance = StringUtil.getProFrom(fromType ?: 1),
                goodsId = plan.id,
                platform = "GOOGLE_PLAY"
            )
        )
        showLoadingDialog()
        val params = analyticsParams(plan, includeClickId = true, includePrice = false)
        adjustTrackEvent(StringUtils.getString(R.string.pro_page_click), params)
        AppLogUtils.trackEvent(PRO_PAGE_CLICK, params)
        adjustTrackEvent(StringUtils.getString(R.string.payment_click), params)
    }

    /**
     * Restore results arrive later in onRestorePurchasesSuccess or onRestorePurchasesFailed.
     */
    internal fun restorePurchases() {
        if (::billingManager.isInitialized) billingManager.restorePurchases()
    }

    /**
     * Tracks the start error with the given code when a plan was pending, then clears the click id
     * and plan so a later order response is ignored.
     */
    private fun handleStartPayError(code: String) {
        dismissLoadingDialog()
        pendingPlan?.let { plan ->
            val params = analyticsParams(plan, includeClickId = true, includePrice = true).toMutableMap()
            params["errCode"] = code
            adjustTrackEvent(StringUtils.getString(R.string.pro_page_start_err), params)
        }
        clickId = ""
        pendingPlan = null
    }

    /**
     * Result 666 matches closePage after a successful buy.
     */
    private fun finishAfterPurchaseConfirmation() {
        EventBus.getDefault().post(ChangeVipEvent())
        setResult(666)
        finish()
    }

    /**
     * 666 after a purchase or restore success, otherwise 1001.
     */
    internal fun closePage() {
        setResult(if (buySuccess) 666 else 1001)
        finish()
    }

    private fun trackPageShow(config: ProConfigBean) {
        if (pageTracked) return
        pageTracked = true
        // Any failure reading goods or product ids yields an empty sku list instead of throwing.
        val skuList = config.runCatching {
            goodsListOrEmpty.map { it.googleProduct.platformProductId }
        }.getOrDefault(emptyList())
        val params = mapOf(
            "bot_id" to getAnalyticsBotId(),
            "mode_id" to getAnalyticsModeId(),
            "type" to if (GlobalState.proSwitchOn) "1" else "0",
            "from" to StringUtil.getProFrom(fromType ?: 1),
            "sku" to skuList.toString()
        )
        adjustTrackEvent(StringUtils.getString(R.string.pro_page_show), params)
        AppLogUtils.trackEvent(PRO_PAGE_VIEW, params)
        adjustTrackEvent(StringUtils.getString(R.string.payment_view), params)
        GlobalState.setUpProPageShow(true)
    }

    private fun trackStartPay(plan: ProPlanUi) {
        adjustTrackEvent(
            StringUtils.getString(R.string.pro_page_start_pay),
            analyticsParams(plan, includeClickId = true, includePrice = true)
        )
    }

    /**
     * Billing starts only while the activity is not finishing or destroyed and is at least
     * RESUMED.
     */
    private fun canStartBillingFlow(): Boolean = !isFinishing &&
        !isDestroyed &&
        lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    override fun onStartPurchase() = dismissLoadingDialog()

    /**
     * Falls back to the selected plan when no plan is pending; with neither, nothing is confirmed
     * or tracked. Toast and dialog work is posted to the UI thread, and the buyConfirm response
     * then finishes the page through its observer.
     */
    override fun onPurchaseSuccess(purchase: Purchase) {
        val plan = pendingPlan ?: subscriptionViewModel.uiState.value.selectedPlan ?: return
        ChatLimitManager.cancel()
        GlobalState.canSendContinue = false
        GlobalState.backProTime = 0L
        runOnUiThread {
            ToastUtil.showMsg(subscriptionComponentText(HomeR.string.txt_pay_success) { successMessage })
            dismissLoadingDialog()
        }
        buySuccess = true
        homeViewModel.buyConfirm(
            RequestBuyConfirm(purchase.purchaseToken, plan.id, "GOOGLE_PLAY")
        )
        val params = analyticsParams(plan, includeClickId = true, includePrice = true)
        adjustTrackEvent(StringUtils.getString(R.string.pro_page_success), params)
        AppLogUtils.trackEvent(PRO_PAGE_SUCCESS, params)
        adjustTrackEvent(StringUtils.getString(R.string.payment_success), params)
        AiSearchEventReporter.reportPaymentSuccess(botId, dialogId, "payment", params)
        clickId = ""
    }

    override fun onPurchaseFailed(message: String) {
        runOnUiThread {
            val failedMessage = subscriptionComponentText(R.string.txt_pay_fail_retry) { failedMessage }
            dismissLoadingDialog()
            window.decorView.post { ToastUtil.showMsg(failedMessage) }
        }
        // Without any plan the event still gets bot, mode and from, with a placeholder sku; the
        // click id is left out in both branches.
        val plan = pendingPlan ?: subscriptionViewModel.uiState.value.selectedPlan
        val params = if (plan != null) {
            analyticsParams(plan, includeClickId = false, includePrice = false).toMutableMap()
        } else {
            mutableMapOf(
                "bot_id" to getAnalyticsBotId(),
                "mode_id" to getAnalyticsModeId(),
                "type" to if (GlobalState.proSwitchOn) "1" else "0",
                "from" to StringUtil.getProFrom(fromType ?: 1),
                "sku" to DEFAULT_SKU_VALUE
            )
        }
        params["fail"] = message
        // A still-set click id means the failure followed a tap on this page, which picks
        // pro_page_fail; otherwise pro_page_fail_empty is sent.
        adjustTrackEvent(
            StringUtils.getString(
                if (StringUtil.isValidString(clickId)) R.string.pro_page_fail else R.string.pro_page_fail_empty
            ),
            params
        )
        clickId = ""
        pendingPlan = null
    }

    /**
     * Cancel is tracked only when a plan was pending, then the purchase state is cleared like a
     * failure.
     */
    override fun onPurchaseCanceled() {
        runOnUiThread {
            val cancelMessage = subscriptionComponentText(R.string.txt_transaction_cancelled) { cancel }
            dismissLoadingDialog()
            window.decorView.post { ToastUtil.showMsg(cancelMessage) }
        }
        pendingPlan?.let {
            adjustTrackEvent(
                StringUtils.getString(R.string.pro_page_googlepay_cancel),
                analyticsParams(it, includeClickId = true, includePrice = true)
            )
        }
        clickId = ""
        pendingPlan = null
    }

    override fun onRestorePurchasesSuccess(purchaseList: List<Purchase>) {
        runOnUiThread {
            // Each purchase contributes only its first product id with its token; purchases
            // without products are dropped, and an empty result shows the restore dialog instead
            // of calling the backend.
            val requests = purchaseList.mapNotNull { purchase ->
                purchase.products.firstOrNull()?.let {
                    SubscriptionsPurchase(it, purchase.purchaseToken)
                }
            }
            if (requests.isEmpty()) {
                showRestoreDialog(this)
                return@runOnUiThread
            }
            commonViewModel.restorePurchases(RequestRestore(requests))
        }
    }

    override fun onRestorePurchasesFailed(message: String) =
        runOnUiThread { showRestoreDialog(this) }

    // A VIP may only buy the same sub type or one listed as allowed for the current sub type.
    private fun updatePurchaseAllowed() {
        // Example: a VIP with vipSubType 2 picking subType 3 is allowed only if goodsSubTypes["2"]
        // contains 3; a VIP with no selected plan is blocked, and a non-VIP is always allowed.
        val selectedSubType = subscriptionViewModel.uiState.value.selectedPlan?.subType
        subscriptionViewModel.setPurchaseAllowed(
            !isVip ||
                selectedSubType != null &&
                (vipSubType == selectedSubType ||
                    launchConfig?.goodsSubTypes
                        ?.get(vipSubType.toString())
                        ?.contains(selectedSubType) == true)
        )
    }

    private fun getAnalyticsBotId(): String = if (botId.isBlank()) "null" else botId

    private fun getAnalyticsModeId(): String = if (modeId.isBlank()) "null" else modeId

    /**
     * Price is the backend price, not the Play price; click id and price are added only when
     * requested, for example onPurchaseFailed omits both.
     */
    private fun analyticsParams(
        plan: ProPlanUi,
        includeClickId: Boolean,
        includePrice: Boolean
    ): Map<String, String> {
        return buildMap {
            if (includeClickId) this["click_id"] = clickId
            this["bot_id"] = getAnalyticsBotId()
            this["mode_id"] = getAnalyticsModeId()
            this["type"] = if (GlobalState.proSwitchOn) "1" else "0"
            this["from"] = StringUtil.getProFrom(fromType ?: 1)
            this["sku"] = plan.sku
            if (includePrice) this["price"] = plan.backendPrice.toString()
        }
    }

    /**
     * Terms and privacy links open in the web activity through ARouter by path.
     */
    private fun openWebPage(url: String) {
        ARouter.getInstance()
            .build("/kb_web/ui/WebActivity")
            .withString("web_link", url)
            .navigation()
    }

    /**
     * Opens the back offer only when limits and config page are loaded, the route is not the
     * profile subscription entry, nothing was bought, the user is not VIP, and today's exposures
     * are below a positive limit. Example: limitCount 3 and todayExposuredCount 1 pass; 3 and 3
     * stop here.
     */
    private fun openBackOfferIfNeeded() {
        val limit = limited ?: return
        val config = configPage ?: return
        if (
            fromType.isProfileSubscriptionEntryRoute() ||
            buySuccess ||
            isVip ||
            limit.limitCount <= 0 ||
            limit.todayExposuredCount >= limit.limitCount
        ) {
            return
        }
        // The page with style 3 must exist and list at least limitCount goods, or no offer is
        // opened.
        val page = config.runCatching { pages.firstOrNull { it.style == BACK_PAGE_STYLE } }
            .getOrNull() ?: return
        if (page.runCatching { goods.size }.getOrDefault(0) < limit.limitCount) return

        // Routes 58 and 59 are passed through; every other route opens the offer with 27.
        val from = fromType?.takeIf { it == 58 || it == 59 } ?: 27
        // ar_day_pro is true when the next exposure number equals the stored recall times, e.g.
        // count 1 and dayProTimes 2.
        ARouter.getInstance().build("/kb_home/ui/BackActivity")
            .withString("ar_botid", botId)
            .withString("ar_dialogue_id", dialogId)
            .withInt("ar_from", from)
            .withBoolean("ar_day_pro", limit.todayExposuredCount + 1 == dayProTimes)
            .withInt("ar_position", limit.todayExposuredCount)
            .navigation()
    }

    /**
     * Back offer is checked before billing is released and before the superclass tears down.
     */
    override fun onDestroy() {
        openBackOfferIfNeeded()
        if (::billingManager.isInitialized) billingManager.release()
        super.onDestroy()
    }

    /**
     * Exit animation is applied after every finish, whether from back, close or purchase
     * confirmation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, HomeR.anim.slide_out_bottom)
    }

    /**
     * Holds the Play price fields shared by the one-time and subscription branches of
     * resolveProduct.
     */
    private data class ResolvedPrice(
        val amountMicros: Long,
        val currencyCode: String,
        val formattedPrice: String
    )

    private companion object {
        /**
         * Goods type 1 is priced as a subscription; resolveProduct prices every other type as a
         * one-time product, and 4 is the type given to the lifetime reference.
         */
        const val SUBSCRIPTION_PRODUCT_TYPE = 1
        const val ONE_TIME_PRODUCT_TYPE = 4
        const val BACK_PAGE_STYLE = 3
        const val GOOGLE_INAPP = "GOOGLE_INAPP"
        const val NULL_ANALYTICS_VALUE = "null"
        const val DEFAULT_SKU_VALUE = "default_sku_value"
        const val ACTIVITY_NOT_ACTIVE_ERROR = "activity_not_active"
        const val BILLING_CONNECTION_DELAY_MILLIS = 300L
        const val PRODUCT_LOAD_TIMEOUT_MILLIS = 20_000L
        const val PRO_PAGE_SUCCESS = "pro_page_success"
        const val PRO_PAGE_CLICK = "pro_page_click"
        const val PRO_PAGE_VIEW = "pro_page_view"
    }
}
