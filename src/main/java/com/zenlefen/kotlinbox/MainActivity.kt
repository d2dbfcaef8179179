/*
 * Hosts the app's four-tab main screen and drives its startup work. In init it sets up
 * edge-to-edge insets, builds or reuses the home, chat, land and me fragments, and fires
 * CommonViewModel and LandViewModel requests whose results the observers in initObserve mostly
 * cache into MmkvStore, DataStoreUtil or GlobalState. Popups (update, consent, notification
 * permission, gender prompt, recall and cm dialogs) are not shown directly: they are enqueued into
 * homePopupQueue with a numeric value, and each entry must call complete() on its handle when its
 * popup ends or is skipped. Navigation triggered by deep links, pushes, events and post-login
 * flags is passed through newLandingStartupCoordinator.runOrDeferNavigation, while EventBus
 * subscribers and onResume react to later state, including recreating the activity when the A/B
 * snapshot or the language changes.
 */
package com.zenlefen.kotlinbox

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.bytedance.applog.AppLog
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.bean.ActiveListBean
import com.zenlefen.kb_common.bean.AgeSignalsPayload
import com.zenlefen.kb_common.bean.BackProPop
import com.zenlefen.kb_common.bean.ConfigPageBean
import com.zenlefen.kb_common.bean.DayGood
import com.zenlefen.kb_common.bean.DayProGoodBean
import com.zenlefen.kb_common.bean.DeviceRelationBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.LanguageConfigBean
import com.zenlefen.kb_common.bean.LanguageListBean
import com.zenlefen.kb_common.bean.LifetimeGoodBean
import com.zenlefen.kb_common.bean.LimitedBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestNewLandingUserUpdate
import com.zenlefen.kb_common.bean.RequestSystemLanguage
import com.zenlefen.kb_common.bean.RequestUpSub
import com.zenlefen.kb_common.bean.ServerInitRequest
import com.zenlefen.kb_common.bean.UpdateBean
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.bean.hasProfileSkins
import com.zenlefen.kb_common.event.AutoRefreshEvent
import com.zenlefen.kb_common.event.ChangeMainTabEvent
import com.zenlefen.kb_common.event.ChangeVipEvent
import com.zenlefen.kb_common.event.CmEvent
import com.zenlefen.kb_common.event.GetDayProEvent
import com.zenlefen.kb_common.event.LanguageChangeEvent
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.event.RefreshBotEvent
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.RepoHelper
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.SingleRespStateData
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.task.TaskClaimSummaryGateway
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.AppLifecycleObserver
import com.zenlefen.kb_common.util.AppUtil
import com.zenlefen.kb_common.util.BillingManager
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.LocaleHelper
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.NewLandingGenderRules
import com.zenlefen.kb_common.util.NotificationPermissionHelper
import com.zenlefen.kb_common.util.ProfileSkinsTabState
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UpAdjustUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_common.util.VideoCacheManager
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.showBackProDialog
import com.zenlefen.kb_common.widget.showUpdateDialog
import com.zenlefen.kb_home.ui.HomeFragment
import com.zenlefen.kb_iaa.FanIaa
import com.zenlefen.kb_me.ui.MeFragment
import com.zenlefen.kb_navigation.ui.LandFragment
import com.zenlefen.kb_navigation.viewmodel.LandViewModel
import com.zenlefen.kb_project.ui.ChatFragment
import com.zenlefen.kotlinbox.gateway.AgeSignalsGateway
import com.zenlefen.kotlinbox.gateway.toAnalyticsParams
import com.zenlefen.kotlinbox.util.AgeSignalsReportUtil
import databinding.ActivityMainBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered under the ARouter path "/main/MainActivity". It implements DeepLinkCallback so
 * MyApplication can hand it bot ids, and the gender dialog's Callback so submissions come back
 * through onNewLandingGenderSubmit.
 */
@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity<ActivityMainBinding>(), DeepLinkCallback,
    NewLandingGenderDialogFragment.Callback {
    /**
     * Popup behind the create button, assigned in initCreateBot and reassigned whenever the bot
     * check answers, so it always carries the latest canCreateBot. Touching it before init reaches
     * initCreateBot throws.
     */
    private lateinit var createPopWindow: CreatePopWindow
    /**
     * Created in init and released in onDestroy; in this class it is used only to look up the
     * storefront region.
     */
    private lateinit var billingManager: BillingManager
    /**
     * The four tab fragments are filled by initFragment, either with instances the FragmentManager
     * already holds under their class-name tag or with new ones.
     */
    private var chatFragment: Fragment? = null
    private var homeFragment: Fragment? = null
    private var landFragment: Fragment? = null
    private var meFragment: Fragment? = null
    /**
     * Time of the last counted back press; onBackPressed compares against it with a 2000 ms
     * window, and the initial 0 makes the first press always show the toast.
     */
    private var exitTime: Long = 0
    private var isNew = false
    private var configPageBean: ConfigPageBean? = null
    /**
     * Tabs in index order home 0, chat 1, land 2, me 3; switchFragment and refreshHomePageVariant
     * index into it, and it stays null until init builds it.
     */
    private var fragmentList: MutableList<Fragment>? = null
    private var fromMe = false
    /**
     * Job of the latest AutoRefreshEvent countdown, kept so the next event can cancel it.
     */
    private var countdownJob: Job? = null
    /**
     * Set by LanguageChangeEvent; while true, the language list, device relation and user info
     * results are ignored, and the next onResume recreates the activity.
     */
    private var needChangeLanguage = false
    /**
     * Set when the lifetime page is opened over a blurred window; onResume removes the blur and
     * resets it.
     */
    private var isWaitingForBlurDismiss = false
    internal val commonViewModel by viewModel<CommonViewModel>()
    /**
     * Response holders owned by this activity rather than the view model, so only the observers
     * attached in initObserve react to these particular requests.
     */
    private val userInfoResponse = RespStateData<UserBean>()
    private val languageListResponse = RespStateData<List<LanguageListBean>>()
    private val deviceRelationResponse = RespStateData<DeviceRelationBean>()
    /**
     * Together with autoTriggerVipResponse, drives the auto-trigger subscription check that
     * checkAuto starts.
     */
    private val autoTriggerLimitedResponse = SingleRespStateData<LimitedBean>()
    private val autoTriggerVipResponse = RespStateData<VipBean>()
    /**
     * Completion callback of the auto-trigger phase submitted in checkAuto; finishAutoTriggerPhase
     * invokes it once and clears it.
     */
    private var pendingAutoTriggerCompletion: (() -> Unit)? = null
    private val landViewModel by viewModel<LandViewModel>()

    /**
     * Injected by Koin; refreshed after login in getData and cleared on LoginSuccessEvent.
     */
    internal val taskClaimSummaryGateway: TaskClaimSummaryGateway by inject()

    private companion object {
        // getMySkins is called with page 1 and pages 1; the result is only used through
        // hasProfileSkins to set ProfileSkinsTabState.
        private const val PROFILE_SKINS_FIRST_PAGE = 1
        private const val PROFILE_SKINS_PREFETCH_SIZE = 1
    }

    /**
     * Copy of the tab container's constraints, taken the first time applySkinsTabVisibility runs.
     * Later calls start from these original constraints rather than from a chain that an earlier
     * call already rearranged.
     */
    private var defaultMainTabConstraints: ConstraintSet? = null
    /**
     * -1 means no tab is shown yet; switchFragment then skips the hide step.
     */
    private var oldFragmentIndex = -1// 标记哪个fragment 目前显示在界面上
    /**
     * Filled from the language list response; getCurrentLanguage returns "en" while it is empty.
     */
    private var languageList: List<LanguageListBean> = arrayListOf()
    /**
     * Passed into CreatePopWindow; it stays true until the bot check answers.
     */
    private var canCreateBot: Boolean = true

    // 对话
    private var linkBotId = ""
    /**
     * A non-empty recordId makes the mDialogue observer pass 3 instead of 9 to ARouterUtil.toChat.
     */
    private var recordId = "" //推送ID
    /**
     * Last known system language, first from LocaleHelper.matchServerLanguage and later from
     * onConfigurationChanged; getCurrentLanguage falls back to it.
     */
    private var mLanguage = ""

    private var isLanding: Boolean = false
    /**
     * A/B flags that the current UI was built with; onResume compares it with a fresh snapshot to
     * decide between recreating, rebuilding only the home tab, or nothing.
     */
    private var renderedAbVariant = currentAbVariantSnapshot()

    /**
     * Time of the last single tap on the home tab, used for double-tap detection.
     */
    private var lastClickTimeF1: Long = 0

    // 主页启动浮层的显示和完成状态源
    private val homePopupQueue = HomePopupQueue()
    /**
     * Enabled only when ab_home_sex_update is on. Navigations in this class go through its
     * runOrDeferNavigation, checkAuto submits the auto-trigger phase to it, and
     * resolveNewLandingGenderGate calls its onGenderResolved.
     */
    internal val newLandingStartupCoordinator =
        NewLandingStartupCoordinator(enabled = GlobalState.ab_home_sex_update)
    /**
     * Handle of the gender-gate queue entry, completed by resolveNewLandingGenderGate.
     */
    private var newLandingGenderPopupHandle: HomePopupHandle? = null
    /**
     * Starts out resolved when the experiment is off, so every gender path returns early in that
     * case.
     */
    private var newLandingGenderGateResolved = !GlobalState.ab_home_sex_update
    private var shouldShowNewLandingGenderDialog = false
    /**
     * Stops a second show request before the FragmentManager can find the first dialog by its tag.
     * It is never reset here, so the dialog is requested at most once per activity instance.
     */
    private var newLandingGenderDialogShowRequested = false
    /**
     * Lets onNewLandingGenderSubmit ignore taps while an update request is still running.
     */
    private var genderUpdateJob: Job? = null
    /**
     * Cm popup handle parked when its queue turn comes while the activity is not resumed; onResume
     * shows it.
     */
    internal var pendingCmPopupHandle: HomePopupHandle? = null
    private var pendingNotificationPopupHandle: HomePopupHandle? = null
    private var notificationPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Attempt token from NotificationPermissionHelper for the request in flight; the result
     * handler reads it and clears it.
     */
    private var pendingNotificationPermissionAttempt: String? = null
    /**
     * Consent popup coordinator. Its callback runs resolveHomeUmpConsent in lifecycleScope and
     * passes onComplete along. It is told when the update check finishes and when the activity
     * resumes or pauses.
     */
    private val homeUmpPopupCoordinator = HomeUmpPopupCoordinator { onComplete ->
        lifecycleScope.launch {
            resolveHomeUmpConsent(onComplete)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_main
    }

    /**
     * Runs once at creation. initFragment must run before fragmentList is built and before
     * switchFragment(0), and initCreateBot must have assigned createPopWindow before the create
     * button can be tapped.
     */
    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.bottom_bar)
        // Draws the layout behind the system bars, with a transparent status bar;
        // applyBottomBarInsets then pushes the bottom content clear of the navigation bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        applyBottomBarInsets()
        observeTaskClaimSummary()
        initNotificationPermissionRequest()
        BaseApplication.instance.activityCollector?.finishAll(MainActivity::class.java)

        // A fresh observer is handed to the delayed heartbeat coroutine, which runs in
        // lifecycleScope and so is cancelled when the activity is destroyed.
        val appLifecycleObserver = AppLifecycleObserver()
        lifecycleScope.launch {
            sendHeartbeatAfterDelay(appLifecycleObserver)
        }
        billingManager = BillingManager(this, null)
        // The region lookup suspends off the init path; a null region leaves any stored pay_region
        // value untouched.
        lifecycleScope.launch {
            val region = billingManager.queryStorefrontRegion()
            region?.let {
                DataStoreUtil.put(this@MainActivity, "pay_region", it)
            }

        }
        // Cleared at startup; the mBackLifeTimeGood observer sets it again when a back-lifetime
        // good is opened.
        GlobalState.lifeGood = null

        commonViewModel.getConfigByKey("SUBSCRIPTION_PAGE_STYLE_SWITCH")
        commonViewModel.getMeFreeImagesTimes()
        mLanguage = LocaleHelper.matchServerLanguage()

        // Both extras default to false when the activity was started without them.
        isLanding = intent.getBooleanExtra("ar_is_landing", false)
        GlobalState.showLandingBg = isLanding
        isNew = intent.getBooleanExtra("ar_from", false)

        // 初始化底部导航
        mBind.ivHome.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // The second of two taps within 500 ms posts RefreshBotEvent instead of switching
            // tabs. For example, taps at 1000 ms and 1300 ms give a switch and then a refresh; a
            // third tap at 1500 ms counts as a single tap again.
            if (currentTime - lastClickTimeF1 < 500) {
                // 双击事件
                lastClickTimeF1 = 0 // 重置防止连续三次点击
                EventBus.getDefault().post(RefreshBotEvent())
            } else {
                // 单击事件
                lastClickTimeF1 = currentTime
                switchFragment(0)
            }
        }
        // Chat, land and me use ClickUtil's no-double-click guard. While the skins experiment is
        // on, resolveTabPosition redirects the land index 2 to 0.
        ClickUtil.setNoDoubleClick(mBind.ivChat) { switchFragment(1) }
        ClickUtil.setNoDoubleClick(mBind.ivLand) { switchFragment(2) }
        ClickUtil.setNoDoubleClick(mBind.ivMe) { switchFragment(3) }

        initFragment()
        // The index order here defines the tab positions used everywhere else; the !! holds
        // because initFragment has just assigned all four.
        fragmentList =
            mutableListOf(homeFragment!!, chatFragment!!, landFragment!!, meFragment!!)
        // Runs while oldFragmentIndex is still -1, so it only rearranges the tab bar and does not
        // switch tabs.
        applySkinsTabVisibility()
        // 设置默认显示的 Fragment
        switchFragment(0)
        // Startup entries: the gender gate uses value 110 and consent uses 90. The notification
        // entry (70) is added after the first layout, and the update, recall and cm entries are
        // added as responses arrive.
        enqueueNewLandingGenderGate()
        enqueueHomeUmpConsent()
        getData()
        initObserve()
        prefetchProfileSkinsTab()
        // The language list is requested 500 ms later; its result starts the chain of device
        // relation and language config requests in initObserve.
        lifecycleScope.launch {
            delay(500)
            commonViewModel.getLanguageList(languageListResponse)
        }
        initIntent(intent)
        // Registered so MyApplication can deliver deep-link bot ids; onDestroy unregisters it only
        // if it still points here.
        MyApplication.deepLinkCallback = this
        checkLinkBotId()
        requestAgeSignals()
        // The create button is hidden while the skins tab is shown. A tap rotates it 45 degrees,
        // and the dismiss listener set in initCreateBot turns it back to 0.
        ClickUtil.setNoDoubleClick(mBind.ivCreate) {
            adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.home_botcreate_click))
            createPopWindow.showPopup(mBind.ivCreate)
            mBind.ivCreate.rotation = 45f
        }
        commonViewModel.getThemeList()
        initCreateBot()
        lifecycleScope.launch {
            pullAbTestConfigsAfterDelay()
        }

        // Posted so the permission entry is added only after the first layout. If nothing is
        // launched, the handle is completed at once, so this entry does not stay open.
        mBind.root.post {
            homePopupQueue.enqueue(70) { handle ->
                pendingNotificationPopupHandle = handle
                if (!requestNotificationPermissionIfNeeded()) {
                    pendingNotificationPopupHandle = null
                    handle.complete()
                }
            }
        }
    }

    /**
     * Recomputes three bottom margins each time insets reach the root, from the navigation bar
     * inset and the fixed sw_16dp and sw_8dp dimensions; resolveMainBottomBarInsets does the
     * arithmetic.
     */
    private fun applyBottomBarInsets() {
        val bottomBarHeight = resources.getDimensionPixelSize(R.dimen.sw_16dp)
        val tabContentMargin = resources.getDimensionPixelSize(R.dimen.sw_8dp)
        ViewCompat.setOnApplyWindowInsetsListener(mBind.root) { _, windowInsets ->
            val insets = resolveMainBottomBarInsets(
                systemBottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
                bottomBarHeight = bottomBarHeight,
                tabContentMargin = tabContentMargin,
            )
            mBind.fContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insets.contentBottomMargin
            }
            mBind.bottomBarContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insets.bottomBarBottomMargin
            }
            mBind.mainTabContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insets.tabBottomMargin
            }
            // Returned unconsumed, so child views still receive the same insets.
            windowInsets
        }
        // Forces a dispatch now, so the margins are set on the first layout and not only after the
        // next inset change.
        ViewCompat.requestApplyInsets(mBind.root)
    }

    /**
     * With ab_skins_tab_data on, hides the land tab and rebuilds home, chat and me as a spread
     * chain; with it off, reapplies the saved default constraints. It also hides the create button
     * and the center circle in skins mode, and leaves tab 2 for home if tab 2 is showing.
     */
    private fun applySkinsTabVisibility() {
        val showSkinsTab = GlobalState.ab_skins_tab_data
        val constraints =
            defaultMainTabConstraints
                ?: ConstraintSet().also {
                    it.clone(mBind.mainTabContainer)
                    defaultMainTabConstraints = it
                }
        // Works on a copy, so the saved default set is never modified.
        ConstraintSet().also {
            it.clone(constraints)
            if (showSkinsTab) {
                it.setVisibility(R.id.iv_land, View.GONE)
                // Start and end links of all four views, the hidden land tab included, are cleared
                // before chaining so old links cannot conflict with the new chain.
                intArrayOf(R.id.iv_home, R.id.iv_chat, R.id.iv_land, R.id.iv_me)
                    .forEach { viewId ->
                        it.clear(viewId, ConstraintSet.START)
                        it.clear(viewId, ConstraintSet.END)
                    }
                it.createHorizontalChainRtl(
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    intArrayOf(R.id.iv_home, R.id.iv_chat, R.id.iv_me),
                    null,
                    ConstraintSet.CHAIN_SPREAD,
                )
            }
            it.applyTo(mBind.mainTabContainer)
        }
        mBind.ivCreate.visibility = if (showSkinsTab) View.GONE else View.VISIBLE
        mBind.bottomBar.setShowCenterCircle(!showSkinsTab)
        // A null fragmentList means init has not built the tabs yet, and switching at that point
        // would index into null.
        if (showSkinsTab && fragmentList != null && oldFragmentIndex == 2) {
            switchFragment(0)
        }
    }

    /**
     * Leaves outState untouched: super is not called, so the superclass chain adds nothing to the
     * saved bundle.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {

    }

    /**
     * Maps the land tab to home while the skins experiment is on: position 2 becomes 0, and
     * positions 0, 1 and 3 pass through unchanged.
     */
    private fun resolveTabPosition(position: Int): Int =
        if (position == 2 && GlobalState.ab_skins_tab_data) 0 else position

    /**
     * Shows the fragment for the requested tab and hides the current one in a single transaction;
     * on first use the fragment is added with its class name as tag. Any exception, such as a null
     * fragmentList, is caught and printed, and oldFragmentIndex then keeps its old value.
     */
    private fun switchFragment(position: Int) {
        try {
            val targetPosition = resolveTabPosition(position)
            // Selecting the tab already shown does nothing.
            if (targetPosition == oldFragmentIndex && targetPosition != -1) return
            val fragmentName = fragmentList!![targetPosition].javaClass.name
            val fragmentManager = supportFragmentManager
            // A fragment already registered under the tag is used instead of the list entry, so a
            // restored instance is reused.
            var newFragment = fragmentManager.findFragmentByTag(fragmentName)
            if (newFragment == null) {
                newFragment = fragmentList!![targetPosition]
            }
            // 隐藏当前显示的 Fragment
            var currentFragment: Fragment?
            if (oldFragmentIndex != -1) {
                currentFragment =
                    fragmentManager.findFragmentByTag(fragmentList!![oldFragmentIndex].javaClass.name)
            } else {
                currentFragment = null
            }
            val transaction = fragmentManager.beginTransaction()
            // 如果当前有正在显示的 Fragment，隐藏它
            if (currentFragment != null && currentFragment.isAdded) {
                transaction.hide(currentFragment)
            }
            // 显示新的 Fragment
            if (newFragment.isAdded) {
                transaction.show(newFragment)
            } else {
                // 如果 Fragment 还没有被添加，则添加它
                transaction.add(R.id.f_content, newFragment, fragmentName)
            }
            // commit() applies the transaction asynchronously, while oldFragmentIndex and the tab
            // icons update right away.
            transaction.commit()
            oldFragmentIndex = targetPosition
            selectTab(targetPosition)
        } catch (e: Exception) {
            // 捕获并打印异常
            e.printStackTrace()
        }
    }

    /**
     * Repaints every tab icon for the position. In the experiment layout, each icon uses its v2
     * drawable, centered, and unselected tabs are dimmed to 0.4 alpha. In the classic layout,
     * icons are fit-centered at full alpha and the selected one swaps to its _select drawable. The
     * land icon swaps to its selected drawable on tab 2 in both layouts.
     */
    private fun selectTab(position: Int) {
        val tabPosition = resolveTabPosition(position)
        val experimentLayout = GlobalState.homePageVariant.usesExperimentLayout
        mBind.ivExperiment.visibility = if (experimentLayout) View.VISIBLE else View.GONE
        val scaleType =
            if (experimentLayout) ImageView.ScaleType.CENTER
            else ImageView.ScaleType.FIT_CENTER
        mBind.ivHome.scaleType = scaleType
        mBind.ivChat.scaleType = scaleType
        mBind.ivMe.scaleType = scaleType
        val unselectedAlpha = if (experimentLayout) 0.4f else 1f
        mBind.ivHome.alpha = if (tabPosition == 0) 1f else unselectedAlpha
        mBind.ivChat.alpha = if (tabPosition == 1) 1f else unselectedAlpha
        mBind.ivMe.alpha = if (tabPosition == 3) 1f else unselectedAlpha
        mBind.ivHome.setImageResource(
            if (experimentLayout) R.drawable.ic_home_v2 else R.drawable.ic_main_home,
        )
        mBind.ivChat.setImageResource(
            if (experimentLayout) R.drawable.ic_message_v2 else R.drawable.ic_main_chat,
        )
        mBind.ivLand.setImageResource(R.drawable.ic_main_land)
        mBind.ivMe.setImageResource(
            if (experimentLayout) R.drawable.ic_mine_v2 else R.drawable.ic_main_me,
        )
        // All icons were reset above, so only the selected one needs changing here.
        when (tabPosition) {
            0 -> if (!experimentLayout) {
                mBind.ivHome.setImageResource(R.drawable.ic_main_home_select)
            }

            1 -> if (!experimentLayout) {
                mBind.ivChat.setImageResource(R.drawable.ic_main_chat_select)
            }

            2 -> mBind.ivLand.setImageResource(R.drawable.ic_main_land_select)
            3 -> if (!experimentLayout) {
                mBind.ivMe.setImageResource(R.drawable.ic_main_me_select)
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun getData() {
        commonViewModel.userInfo(userInfoResponse)
        commonViewModel.getGemConfig()
        landViewModel.getDrawCardThemeList(null, 1, 1, 50)
        if (CheckUtil.isLogin()) {
            val activity = this
            lifecycleScope.launch {
                activity.taskClaimSummaryGateway.refresh()
            }
            commonViewModel.attemptObtain()
        }
        commonViewModel.postCostList()
        commonViewModel.getConfigs()
        commonViewModel.checkCm()
        commonViewModel.checkVip()
        commonViewModel.checkUpdate(AppUtils.getAppVersionCode())
        // Copied from the persisted important_hasExecutedToCm flag, which defaults to false.
        GlobalState.hasCmSwitch =
            MmkvStore.instance.getBoolean("important_hasExecutedToCm", false)
        commonViewModel.checkBot()
        commonViewModel.getLifetimeConfig(type = 1)
    }

    /**
     * Requests age signals once; the same coroutine then reports the result to analytics and sends
     * it to serverInit, in that order.
     */
    private fun requestAgeSignals() {
        lifecycleScope.launch {
            val result = AgeSignalsGateway.request(this@MainActivity)
            reportAgeSignals(result.payload, result.error)
            reportServerInit(result.payload)
        }
    }

    /**
     * Success and failure use different analytics event names. Both carry the Google Play params;
     * success adds the payload's analytics params, and failure adds the status and the error
     * message, with empty strings for nulls.
     */
    private fun reportAgeSignals(payload: AgeSignalsPayload, error: Throwable?) {
        if (error == null) {
            UpAdjustUtil.upAdjust(
                "PlayAgeSignals",
                AgeSignalsReportUtil.getGooglePlayParams(this) + payload.toAnalyticsParams(),
            )
        } else {
            UpAdjustUtil.upAdjust(
                "PlayAgeSignals_Error",
                AgeSignalsReportUtil.getGooglePlayParams(this) +
                    mapOf(
                        "age_signals_status" to payload.ageSignalsStatus.orEmpty(),
                        "msg" to (error.message ?: ""),
                    ),
            )
        }
    }

    /**
     * Sends the age payload together with the stored adjust network, campaign and id (empty when
     * unset) and the current notification permission state.
     */
    private suspend fun reportServerInit(ageSignals: AgeSignalsPayload) {
        try {
            RepoHelper.getCommonRepo().serverInit(
                ServerInitRequest(
                    ageSignals,
                    MmkvStore.instance.getString("important_adjust_net").orEmpty(),
                    MmkvStore.instance.getString("important_adjust_campaign").orEmpty(),
                    MmkvStore.instance.getString("important_adjust_id").orEmpty(),
                    NotificationPermissionHelper.hasPermission(this@MainActivity),
                ),
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops normally when the activity goes
            // away; any other failure is only logged.
            throw e
        } catch (e: Exception) {
            LogUtils.e("serverInit failed: ${e.message}")
        }
    }

    /**
     * Adds the consent step with value 90. The coordinator is later told onUpdateCheckFinished,
     * onHostResumed and onHostPaused.
     */
    private fun enqueueHomeUmpConsent() {
        homePopupQueue.enqueue(90) { handle ->
            MainActivityEnqueueHomeUmpConsent(homeUmpPopupCoordinator)(handle)
        }
    }

    /**
     * Only with ab_home_sex_update on. The entry stores its handle and tries to show the dialog,
     * which still waits until the user info has set shouldShowNewLandingGenderDialog.
     */
    private fun enqueueNewLandingGenderGate() {
        if (!GlobalState.ab_home_sex_update) return
        homePopupQueue.enqueue(110) { handle ->
            newLandingGenderPopupHandle = handle
            showNewLandingGenderDialogIfReady()
        }
    }

    /**
     * Decides the gender gate from the user's gender. If NewLandingGenderRules says to prompt, it
     * preloads the home content and shows the dialog when possible; otherwise the gate is resolved
     * at once. The call is ignored once the gate is resolved or when the experiment is off.
     */
    private fun handleNewLandingUserGender(gender: Int?) {
        if (newLandingGenderGateResolved || !GlobalState.ab_home_sex_update) return

        if (NewLandingGenderRules.shouldShowPrompt(
                experimentEnabled = true,
                userGender = gender,
            )
        ) {
            (homeFragment as? HomeFragment)?.ensureNewLandingFemalePreload()
            shouldShowNewLandingGenderDialog = true
            showNewLandingGenderDialogIfReady()
        } else {
            resolveNewLandingGenderGate()
        }
    }

    /**
     * Only the first call has an effect. It marks the gate resolved, tells the startup
     * coordinator, and completes the queue handle if the entry has already run; later calls
     * return.
     */
    private fun resolveNewLandingGenderGate() {
        if (newLandingGenderGateResolved) return
        newLandingGenderGateResolved = true
        shouldShowNewLandingGenderDialog = false
        newLandingStartupCoordinator.onGenderResolved()
        // Cleared before complete(), so a re-entrant call cannot complete the same handle twice.
        newLandingGenderPopupHandle?.let {
            newLandingGenderPopupHandle = null
            it.complete()
        }
    }

    /**
     * Polls GlobalState.linkBotId once a second for ten seconds. The first valid id, taken while
     * no bot id is set, opens the dialogue. Later rounds skip because linkBotId is no longer
     * empty, but the loop still runs all ten rounds.
     */
    private fun checkLinkBotId() {
        lifecycleScope.launch {
            repeat(10) { attempt ->
                delay(1000L)
                if (StringUtil.isValidString(GlobalState.linkBotId) && linkBotId.isEmpty()) {
                    Log.d("deeplinkurl", "尝试第 ${attempt + 1} 次获取 botId: ${GlobalState.linkBotId}")
                    // Kept in a local so the deferred call uses this id even if GlobalState
                    // changes before the call runs.
                    val resolvedBotId = GlobalState.linkBotId.toString()
                    linkBotId = resolvedBotId
                    newLandingStartupCoordinator.runOrDeferNavigation {
                        commonViewModel.enterDialogue(RequestEnterDialogue(resolvedBotId, "", 1))
                    }
                }
            }
        }
    }

    /**
     * 设备语言和app支持语言对比统一
     */
    private fun getCurrentLanguage(): String {
        // The stored user_language wins over the system language, and the result must appear in
        // languageList. For example, a stored "pt" with a list lacking "pt" gives "en".
        var temp = MmkvStore.instance.getString("user_language")
        if (!StringUtil.isValidString(temp)) temp = mLanguage
        if (languageList.isEmpty()) return "en"
        return languageList.firstOrNull { it.language == temp }?.language ?: "en"
    }

    /**
     * Requests three configs that depend on the language. Each response is written only if
     * user_language still equals the requested language, so a response for a language the user has
     * since left is dropped.
     */
    private fun requestLanguageConfigs(language: String) {
        // A new holder is made for each call and observed with this activity as owner, so each
        // request gets its own observer.
        RespStateData<LanguageConfigBean>().apply {
            commonViewModel.observeRespState(this, this@MainActivity) { resp ->
                val data = resp.value
                if (MmkvStore.instance.getString("user_language") == language && data != null && StringUtil.isValidString(
                        data.text
                    )
                ) {
                    MmkvStore.instance.putValue("homeBaseScore", data.text)
                }
            }
            commonViewModel.getContinueLanguageConfig(language, 4, this)
        }

        RespStateData<LanguageConfigBean>().apply {
            commonViewModel.observeRespState(this, this@MainActivity) { resp ->
                val data = resp.value
                if (MmkvStore.instance.getString("user_language") == language && data != null && StringUtil.isValidString(
                        data.loading
                    )
                ) {
                    MmkvStore.instance.putValue("post_config_loading", data.loading)
                    MmkvStore.instance.putValue("post_config_filed", data.failed)
                }
            }
            commonViewModel.getPostLanguageConfig(language, 5, this)
        }

        RespStateData<LanguageConfig>().apply {
            commonViewModel.observeRespState(this, this@MainActivity) { data ->
                if (MmkvStore.instance.getString("user_language") == language) {
                    DataStoreUtil.put(this@MainActivity, "language_config_list", data)
                }
            }
            commonViewModel.getLanguageConfigList(language, this)
        }
    }

    /**
     * Builds a new CreatePopWindow on each call with the current canCreateBot, replacing the
     * earlier one, and resets the create button's rotation when the popup closes.
     */
    private fun initCreateBot() {
        createPopWindow = CreatePopWindow(
            this, canCreateBot
        )
        createPopWindow.setOnDismissListener(object : CreatePopWindow.OnPopDismissListener {
            override fun onDismiss() {
                mBind.ivCreate.rotation = 0f
            }
        })
    }

    /**
     * Handles launch and new intents: it stores the push record id, then opens one deep-link
     * destination, or failing that a bot id's dialogue. type is 0 from init and 1 from
     * onNewIntent, and is passed on to enterDialogueAfterDelay.
     */
    private fun initIntent(intent: Intent?, type: Int = 0) {
        intent?.getStringExtra("ar_ad_push_record")?.let {
            if (StringUtil.isValidString(it)) {
                recordId = it
            }
        }
        // The push type is read before its extra is removed.
        val pushDestination = DeepLinkDestination.fromPushType(
            intent?.getStringExtra("ar_ad_push_type"),
        )
        intent?.removeExtra("ar_ad_push_type")
        // Consumed on every call, before precedence is applied: an explicit target extra wins,
        // then the deferred destination, then the push type.
        val deferredDestination = DeferredDeepLinkDestination.consume()
        val destination =
            DeepLinkDestination.fromTarget(
                intent?.getStringExtra("ar_ad_deep_link_target"),
            )
                ?: deferredDestination
                ?: pushDestination
        // Removing these extras keeps the same destination from opening again if this intent is
        // processed once more.
        intent?.removeExtra("ar_ad_deep_link_target")
        // A handled destination ends the method, so a bot id extra in the same intent is ignored.
        if (openDeepLinkDestination(destination)) return

        if (StringUtil.isValidString(intent?.getStringExtra("ar_ad_botid"))) {
            // Overwrites any bot id set earlier, unlike the deep-link and polling paths, which
            // only act while linkBotId is empty.
            linkBotId = intent?.getStringExtra("ar_ad_botid") ?: ""
            newLandingStartupCoordinator.runOrDeferNavigation {
                lifecycleScope.launch {
                    enterDialogueAfterDelay(type, linkBotId)
                }
            }
        }
    }

    /**
     * Registered during init; both the granted and the denied outcome go to
     * handleNotificationPermissionResult.
     */
    private fun initNotificationPermissionRequest() {
        notificationPermissionLauncher = NotificationPermissionHelper.registerPermissionLauncher(
            activity = this,
            onGranted = {
                handleNotificationPermissionResult(true)
            },
            onDenied = {
                handleNotificationPermissionResult(false)
            },
        )
    }

    /**
     * Collects only while the activity is at least STARTED; repeatOnLifecycle cancels the
     * collectors on stop and starts them again on the next start.
     */
    private fun observeTaskClaimSummary() {
        val activity = this
        lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchTaskClaimSummaryJobs(activity)
            }
        }
    }

    /**
     * Reports the outcome only for an auto-request attempt, and counts it as granted only if the
     * system also reports the permission. It then completes the pending notification popup handle,
     * if one exists.
     */
    private fun handleNotificationPermissionResult(granted: Boolean) {
        val attempt = pendingNotificationPermissionAttempt
        pendingNotificationPermissionAttempt = null
        if (attempt != null) {
            NotificationPermissionHelper.handleAutoRequestResult(
                activity = this,
                attempt = attempt,
                granted = granted && NotificationPermissionHelper.hasPermission(this),
            )
        }
        pendingNotificationPopupHandle?.let {
            pendingNotificationPopupHandle = null
            it.complete()
        }
    }

    /**
     * 启动 app 后 主动去请求系统通知权限。
     */
    private fun requestNotificationPermissionIfNeeded(): Boolean {
        // Returns true only when the system dialog was launched. A null attempt, a launcher that
        // cannot be used, or an IllegalStateException on launch all return false, and the caller
        // then completes the handle at once. The status tracking runs before the attempt check, so
        // it happens on every call.
        val attempt = NotificationPermissionHelper.nextAutoRequestAttempt(this)
        NotificationPermissionHelper.trackLaunchPermissionStatusIfChanged(this)
        if (attempt == null) return false
        if (!canLaunchNotificationPermission()) return false

        pendingNotificationPermissionAttempt = attempt
        return try {
            notificationPermissionLauncher?.launch("android.permission.POST_NOTIFICATIONS")
            NotificationPermissionHelper.markAutoRequestLaunched(attempt)
            true
        } catch (_: IllegalStateException) {
            pendingNotificationPermissionAttempt = null
            false
        }
    }

    /**
     * Launching needs a registered launcher, an activity that is neither finishing nor destroyed,
     * and at least the CREATED state.
     */
    private fun canLaunchNotificationPermission(): Boolean =
        notificationPermissionLauncher != null &&
            !isFinishing &&
            !isDestroyed &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    /**
     * Returns true when a destination was handled. CHECK_IN opens the task page on the next root
     * post, through the startup coordinator.
     */
    private fun openDeepLinkDestination(destination: DeepLinkDestination?): Boolean =
        when (destination) {
            null -> false
            DeepLinkDestination.CHECK_IN -> {
                newLandingStartupCoordinator.runOrDeferNavigation {
                    mBind.root.post {
                        ARouter.getInstance()
                            .build("/kb_land/ui/TaskActivity")
                            .navigation()
                    }
                }
                true
            }
        }

    /**
     * 初始化所有 ViewModel 的 LiveData 观察者。
     */
    private fun initObserve() {
        // All observers are bound to this activity as lifecycle owner; many of them only cache
        // their result in MmkvStore, DataStoreUtil or GlobalState for other screens.
        commonViewModel.apply {
            mGems.observe(this@MainActivity, MainActivityInitObserve())

            // Mirrors the server's switch into GlobalState.proSwitchOn.
            observeRespState(mUserConfig, this@MainActivity) { resp ->
                GlobalState.proSwitchOn = resp.switchOn
            }

            observeRespState(mFreeImagesTimes, this@MainActivity) { data ->
                DataStoreUtil.put(this@MainActivity, "free_times", data)
            }

            observeRespState(mCheckCm, this@MainActivity) { data -> GlobalState.cmSwitch = data }

            // First link of a chain: the language list leads to deviceRelations, and device
            // relation success leads to getLanguageConfig for the resolved current language. The
            // chain stops while a language change is pending.
            observeRespState(languageListResponse, this@MainActivity) { data ->
                if (!needChangeLanguage) {
                    languageList = data
                    MmkvStore.instance.putObject("important_language_list", data)
                    commonViewModel.deviceRelations(deviceRelationResponse)
                }
            }

            observeRespState(mLaunchConfig, this@MainActivity) { resp ->
                MmkvStore.instance.putObject("important_launch_config", resp)
            }

            // Observed with an empty handler; the response is not used here.
            observeRespState(mLanguageConfigBean, this@MainActivity) { }

            // Success takes canCreateBot from the response, and the error branch allows creation.
            // In both cases the popup is rebuilt with the new flag.
            observeRespState(
                mCheckBotBean,
                this@MainActivity,
                { resp ->
                    canCreateBot = resp.canCreate
                    initCreateBot()
                },
                {
                    canCreateBot = true
                    initCreateBot()
                },
            )
            // The list is cached as a whole; assets are preloaded only when it is non-empty.
            observeRespState(mActiveListBean, this@MainActivity) { resp ->
                DataStoreUtil.putList(this@MainActivity, "active_list", resp)
                if (resp.size > 0) preloadData(resp)
            }
            // Only a successful response with a result changes the skins tab visibility; a failure
            // leaves it as it was.
            mySkinsBean.observe(this@MainActivity) { resp ->
                if (resp.responseState == BaseResp.ResponseState.REQUEST_SUCCESS) {
                    resp.result?.let { data ->
                        ProfileSkinsTabState.updateVisible(data.hasProfileSkins())
                    }
                }
            }

            // 订阅弹窗前置校验分支。
            autoTriggerVipResponse.observe(this@MainActivity, object : BaseStateObserver<VipBean>(null) {
                // Subscribed user: marks vip, removes this user's cached day_pro_good entry, and
                // ends the auto-trigger phase without showing anything.
                override fun getRespDataSuccess(vipBean: VipBean) {
                    GlobalState.vip = true
                    DataStoreUtil.remove(this@MainActivity, "${UserUtil.getUserId()}day_pro_good")
                    finishAutoTriggerPhase()
                }

                // An error end also ends the phase, so the coordinator is not left waiting on it.
                override fun getRespDataEnd(code: Int) {
                    super.getRespDataEnd(code)
                    finishAutoTriggerPhase()
                }

                // Success without data counts as not subscribed: calls ARouterUtil.toPro(22) and
                // reports the AUTO_TRIGGER subscription. The finally block ends the phase even if
                // navigation throws.
                override fun getRespSuccess() {
                    super.getRespSuccess()
                    GlobalState.vip = false
                    try {
                        ARouterUtil.toPro(22)
                        commonViewModel.upSubscription(RequestUpSub("AUTO_TRIGGER", "aA"))
                    } finally {
                        finishAutoTriggerPhase()
                    }
                }
            })

            // 检查VIP，对未订阅用户进行回挽逻辑
            mCheckVipBean.observe(this@MainActivity, object : BaseStateObserver<VipBean>(null) {
                // A subscriber whose goods have subType 7 gets nothing more. A non-whitelisted
                // subscriber with goods requests the back-lifetime offer, and a null goods also
                // stops here.
                override fun getRespDataSuccess(vipBean: VipBean) {
                    GlobalState.vip = true
                    if (vipBean.goods != null) {
                        if (vipBean.goods?.subType == 7) return
                        if (!vipBean.isWhiteList) {
                            // 免费用户
                            commonViewModel.getBackLifetime(5)
                        }
                    }
                }

                // Non-subscriber branch: also starts the back-lifetime request.
                override fun getRespSuccess() {
                    super.getRespSuccess()
                    GlobalState.vip = false
                    // 免费用户
                    commonViewModel.getBackLifetime(5)
                }
            })

            mLifetimeConfig.observe(this@MainActivity, object : BaseStateObserver<LifetimeGoodBean>(null) {
                // Opens the lifetime page with the first good; an empty list returns without
                // navigating.
                override fun getRespDataSuccess(dayProBean: LifetimeGoodBean) {
                    val data = dayProBean.list.firstOrNull() ?: return
                    newLandingStartupCoordinator.runOrDeferNavigation {
                        ARouter.getInstance().build("/kb_home/ui/LifetimeActivity")
                            .withSerializable("ar_good", data)
                            .navigation()
                    }
                }

                override fun getRespSuccess() {
                    super.getRespSuccess()
                }
            })

            // 回挽相关 请求终身计划
            mBackLifeTimeGood.observe(this@MainActivity, object : BaseStateObserver<DayProGoodBean>(null) {
                // The first good opens the blurred back-lifetime page and is kept in
                // GlobalState.lifeGood. Both happen inside the deferred block, so lifeGood is set
                // only once the navigation actually runs.
                override fun getRespDataSuccess(dayProBean: DayProGoodBean) {
                    val data = dayProBean.list.firstOrNull() ?: return
                    newLandingStartupCoordinator.runOrDeferNavigation {
                        openLifetimePage(data)
                        GlobalState.lifeGood = data
                    }
                }

                // Success without a good moves on to the back-pro recall popup request and clears
                // lifeGood.
                override fun getRespSuccess() {
                    super.getRespSuccess()
                    // 继续请求回挽弹窗
                    commonViewModel.getBackProPop(2)
                    GlobalState.lifeGood = null
                }
            })

            mBackProPop.observe(this@MainActivity, object : BaseStateObserver<BackProPop>(null) {
                // Queues the recall dialog with value 60 only when display is true; the end
                // timestamp is stored either way, and 0 when it is missing.
                override fun getRespDataSuccess(data: BackProPop) {
                    if (data.display == true) {
                        homePopupQueue.enqueue(60) { handle ->
                            showBackDialog {
                                handle.complete()
                            }
                        }
                    }
                    GlobalState.backProTime = data.data?.endTimeStamp ?: 0L
                }

                // Success without data resets backProTime to 0.
                override fun getRespSuccess() {
                    super.getRespSuccess()
                    GlobalState.backProTime = 0L
                }
            })

            deviceRelationResponse.observe(this@MainActivity, object : BaseStateObserver<DeviceRelationBean>(null) {
                override fun getRespDataSuccess(data: DeviceRelationBean) {}

                // Requests the language config only on the success path without data; the data
                // branch above does nothing.
                override fun getRespSuccess() {
                    super.getRespSuccess()
                    if (needChangeLanguage) return
                    commonViewModel.getLanguageConfig(getCurrentLanguage(), 1)
                }
            })

            // Inside apply, configPageBean resolves to the view model's holder. Its value is
            // persisted and then copied into the activity's field through this@MainActivity.
            observeRespState(configPageBean, this@MainActivity) { data ->
                MmkvStore.instance.putObject("config_page", data)
                this@MainActivity.configPageBean = data
            }

            userInfoResponse.observe(this@MainActivity, object : BaseStateObserver<UserBean>(null) {
                // Language choice: a pending confirmed switch wins; otherwise the server's
                // language, then the stored user_language, then "en". For example, server "de"
                // with a confirmed switch to "fr" stores "fr", and once the server also reports
                // "fr" the pending switch is cleared.
                override fun getRespDataSuccess(userBean: UserBean) {
                    if (needChangeLanguage) return
                    val language = userBean.language?.takeIf { StringUtil.isValidString(it) }
                    val confirmedLanguage = GlobalState.confirmedLanguageSwitch
                    val resolvedLanguage: String
                    if (confirmedLanguage == null) {
                        resolvedLanguage = language
                            ?: MmkvStore.instance.getString("user_language")
                                ?.takeIf { StringUtil.isValidString(it) }
                            ?: "en"
                    } else {
                        resolvedLanguage = confirmedLanguage
                    }
                    if (confirmedLanguage != null && language == confirmedLanguage) {
                        GlobalState.confirmedLanguageSwitch = null
                    }
                    MmkvStore.instance.putObject("user_bean", userBean)
                    MmkvStore.instance.putValue("user_language", resolvedLanguage)
                    // user_id comes from the first id entry whose idType is 2, null if there is
                    // none; user_id_pay uses the account id.
                    MmkvStore.instance.putValue(
                        "user_id",
                        userBean.ids.firstOrNull { it.idType == 2 }?.id
                    )
                    MmkvStore.instance.putValue("user_id_pay", userBean.id)
                    requestLanguageConfigs(resolvedLanguage)
                    // Gender handling runs last, after the language and ids are stored.
                    handleNewLandingUserGender(userBean.gender)
                }

                // Without user data, and on the error end below, the gender gate is resolved so
                // its queue entry gets completed.
                override fun getRespSuccess() {
                    super.getRespSuccess()
                    resolveNewLandingGenderGate()
                }

                override fun getRespDataEnd(code: Int) {
                    super.getRespDataEnd(code)
                    resolveNewLandingGenderGate()
                }
            })

            observeRespState(mGemConfig, this@MainActivity) { data ->
                MmkvStore.instance.putObject("config_gem", data)
            }

            autoTriggerLimitedResponse.observe(this@MainActivity, object : BaseStateObserver<LimitedBean>(null) {
                // Continues to the VIP check only while today's exposures are below a positive
                // limit. For example, a limit of 3 with 2 shown continues, while 3 shown or a
                // limit of 0 ends the phase.
                override fun getRespDataSuccess(data: LimitedBean) {
                    // 满足才展示
                    if (data.limitCount <= 0 || data.todayExposuredCount >= data.limitCount) {
                        finishAutoTriggerPhase()
                        return
                    }
                    commonViewModel.isVip(autoTriggerVipResponse)
                }

                // Every other outcome also ends the phase.
                override fun getRespSuccess() {
                    super.getRespSuccess()
                    finishAutoTriggerPhase()
                }

                override fun getRespDataEnd(code: Int) {
                    super.getRespDataEnd(code)
                    finishAutoTriggerPhase()
                }
            })

            observeRespState(mPostCostList, this@MainActivity) { data ->
                DataStoreUtil.putList(this@MainActivity, "post_list", data)
            }

            // Caches the theme list, preloads each record's cover image and collects both videos
            // of every record; an empty URL list is still passed to cacheVideoList.
            landViewModel.observeRespState(landViewModel.mCardThemeList, this@MainActivity) { data ->
                DataStoreUtil.put(this@MainActivity, "card_theme", data)
                val urls = ArrayList<String>()
                if (data.records.isNotEmpty()) {
                    data.records.forEach {
                        urls.add(it.backgroundVideo)
                        urls.add(it.loadingVideo)
                        GlideUtil.preLoadImage(it.backgroundVideoCover)
                    }
                }
                VideoCacheManager.cacheVideoList(urls)
            }

            mDialogue.observe(this@MainActivity, object : BaseStateObserver<DialogUeBean>(null) {
                // Clears the global deep-link id, then opens chat with linkBotId, passing 3 when a
                // push record id is known and 9 otherwise.
                override fun getRespDataSuccess(data: DialogUeBean) {
                    GlobalState.linkBotId = null
                    ARouterUtil.toChat(
                        linkBotId,
                        data,
                        if (StringUtil.isValidString(recordId)) 3 else 9,
                    )
                }
            })
            mCmConfig.observe(this@MainActivity, object : BaseStateObserver<BackProPop>(null) {
                // Queued with value 50. If its turn comes while the activity is not resumed, the
                // handle is parked for onResume; otherwise the dialog is shown after a delay.
                // haveCm is set on any data response, which stops toCm from requesting again.
                override fun getRespDataSuccess(t: BackProPop) {
                    if (t.display == true) {
                        homePopupQueue.enqueue(50) { handle ->
                            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                pendingCmPopupHandle = handle
                            } else {
                                lifecycleScope.launch { showCmDialogAfterDelay(handle) }
                            }
                        }
                    }
                    GlobalState.haveCm = true
                }
            })

            mUpdateBean.observe(this@MainActivity, object : BaseStateObserver<UpdateBean>(null) {
                override fun getRespDataSuccess(data: UpdateBean) {
                    // Update data present: handleUpdateConfig decides whether to queue the dialog.
                    handleUpdateConfig(data)
                }

                // Success without data and the error end both take the path with no dialog.
                override fun getRespSuccess() {
                    super.getRespSuccess()
                    handleUpdateCheckWithoutDialog()
                }

                override fun getRespDataEnd(code: Int) {
                    super.getRespDataEnd(code)
                    handleUpdateCheckWithoutDialog()
                }
            })
        }
    }

    /**
     * Queues the update dialog (value 100) only while the stored important_update flag is unset,
     * and sets the flag when it queues it. Without a dialog, the auto-trigger check starts here;
     * with one, this method does not start it. In both cases the consent coordinator learns
     * whether an update dialog was queued.
     */
    private fun handleUpdateConfig(update: UpdateBean) {
        val alreadyPresented =
            MmkvStore.instance.getBoolean("important_update", false)
        val shouldPresent =
            !alreadyPresented && (update.canUpdate || update.forceUpdate)
        if (shouldPresent) {
            MmkvStore.instance.putBoolean2("important_update", true)
            homePopupQueue.enqueue(100) { handle ->
                showUpdateDialog(
                    this@MainActivity,
                    update,
                    UpdateConfigDialogClick(this@MainActivity),
                ).setOnDismissListener { handle.complete() }
            }
        } else {
            checkAuto()
        }
        homeUmpPopupCoordinator.onUpdateCheckFinished(
            updateQueued = shouldPresent,
        )
    }

    /**
     * No update data or an error: the auto-trigger check starts, and the consent coordinator
     * learns that no update dialog was queued.
     */
    private fun handleUpdateCheckWithoutDialog() {
        checkAuto()
        homeUmpPopupCoordinator.onUpdateCheckFinished(updateQueued = false)
    }

    /**
     * Reuses any fragment the FragmentManager already holds under its class-name tag, so
     * switchFragment does not add a second instance for the same tab.
     */
    private fun initFragment() {
        val fragmentManager = supportFragmentManager
        // 尝试查找已恢复的 HomeFragment
        val existingHome = fragmentManager.findFragmentByTag(HomeFragment::class.java.name)
        homeFragment = existingHome as? HomeFragment ?: HomeFragment()

        // 尝试查找已恢复的 ChatFragment
        val existingChat = fragmentManager.findFragmentByTag(ChatFragment::class.java.name)
        chatFragment = existingChat as? ChatFragment ?: ChatFragment()

        // 尝试查找已恢复的 LandFragment
        val existingLand = fragmentManager.findFragmentByTag(LandFragment::class.java.name)
        landFragment = existingLand as? LandFragment ?: LandFragment()

        // 尝试查找已恢复的 MeFragment
        val existingMe = fragmentManager.findFragmentByTag(MeFragment::class.java.name)
        meFragment = existingMe as? MeFragment ?: MeFragment()
    }

    // 限时弹窗 part
    internal fun checkAuto() {
        // Submits a phase to the startup coordinator. Only a logged-in user with needCheckAuto set
        // starts the limit request; the flag is cleared so the check runs once until it is set
        // again, and the completion is kept for finishAutoTriggerPhase. In every other case the
        // phase completes at once.
        newLandingStartupCoordinator.submitAutoTriggerPhase { onComplete ->
            if (CheckUtil.isLogin() && GlobalState.needCheckAuto) {
                pendingAutoTriggerCompletion = onComplete
                GlobalState.needCheckAuto = false
                commonViewModel.getLimited("AUTO_TRIGGER", autoTriggerLimitedResponse)
                return@submitAutoTriggerPhase
            }
            onComplete()
        }
    }

    private fun finishAutoTriggerPhase() {
        // Cleared before invoking, so repeated calls from several observer callbacks complete the
        // phase only once.
        pendingAutoTriggerCompletion?.let {
            pendingAutoTriggerCompletion = null
            it.invoke()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A press more than 2000 ms after the last counted one shows a toast and posts
        // RefreshBotEvent; a second press within 2000 ms reports app_close and exits. For example,
        // presses at 0 and 1500 ms exit, while at 0 and 2500 ms the second press shows the toast
        // again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis()
            ToastUtil.showMsg(
                getString(
                    com.zenlefen.kb_user.R.string.txt_press_again_to_exit,
                    AppUtils.getAppName(),
                ),
            )
            EventBus.getDefault().post(RefreshBotEvent())
        } else {
            UpAdjustUtil.upAdjust("app_close", mapOf("launch_id" to GlobalState.launchId, "event_random_id" to StringUtil.getRandomString()))
            super.onBackPressed()
        }
    }

    private fun openLifetimePage(dayProBean: DayGood?) {
        // Blurs the activity on Android 12 and later, and sets isWaitingForBlurDismiss on every
        // version so onResume removes the blur when the page returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(this, true)
        }
        isWaitingForBlurDismiss = true
        ARouter.getInstance().build("/kb_home/ui/BackLifetimeActivity")
            .withSerializable("ar_good", dayProBean)
            .navigation()
    }

    private fun showBackDialog(onDismiss: () -> Unit) {
        // Tracks the recall exposure, shows the dialog, then applies the blur with 12f on Android
        // 12 and later. The dismiss listener removes the blur and calls onDismiss, which completes
        // the queue handle.
        val code = StringUtils.getString(com.zenlefen.kb_common.R.string.expired_recall_show)
        adjustTrackEvent(code)
        showBackProDialog(
            this, BackDialogConfirmListener(),
        ).setOnDismissListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BlurUtil.applyActivityBlur(this, false)
            }
            onDismiss()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(this, true, 12f)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDayPro(data: GetDayProEvent) {
        // Each event creates a new holder and observer owned by this activity, then requests the
        // day pro good with 4; MainActivityGetDayProObserver handles the response.
        RespStateData<DayProGoodBean>().apply {
            observe(
                this@MainActivity,
                MainActivityGetDayProObserver(
                    this,
                    this@MainActivity,
                    data,
                ),
            )
            commonViewModel.getDayProGood(4, this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeVip(data: ChangeVipEvent) {
        // Marks the user as subscribed and clears the recall time.
        GlobalState.backProTime = 0
        GlobalState.vip = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autoRefresh(data: AutoRefreshEvent) {
        // 先取消之前的任务
        countdownJob?.cancel()

        // Only the previous job is cancelled before a new one starts, so only the latest event's
        // countdown runs. The job uses a standalone Main scope rather than lifecycleScope.
        countdownJob = CoroutineScope(Dispatchers.Main).launch {
            autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(data: LoginSuccessEvent) {
        // Turns off the auto-trigger check, resets the task summary and the ad user id, then
        // reruns getData and the skins prefetch for the new user. With taskTab set, it switches to
        // the me tab.
        GlobalState.needCheckAuto = false
        taskClaimSummaryGateway.clear()
        FanIaa.maxUserIdentifier = UserUtil.getUserId()
        getData()
        prefetchProfileSkinsTab()
        if (GlobalState.taskTab) {
            newLandingStartupCoordinator.runOrDeferNavigation {
                switchFragment(3)
            }
        }
    }

    private fun prefetchProfileSkinsTab() {
        // Logged-out users get no request, and the skins tab is marked hidden right away.
        if (CheckUtil.isLogin()) {
            commonViewModel.getMySkins(
                page = PROFILE_SKINS_FIRST_PAGE,
                pages = PROFILE_SKINS_PREFETCH_SIZE,
            )
        } else {
            ProfileSkinsTabState.updateVisible(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeMainTab(data: ChangeMainTabEvent) {
        // type 1 sets fromMe. Closing the other activities and switching the tab are deferred
        // together through the coordinator.
        if (data.type == 1) {
            fromMe = true
        }
        newLandingStartupCoordinator.runOrDeferNavigation {
            ActivityUtils.finishOtherActivities(MainActivity::class.java)
            switchFragment(data.position)
        }
    }

    override fun onNewLandingGenderSubmit(gender: Int) {
        // Ignored once the gate is resolved, while an update is running, for a gender that
        // NewLandingGenderRules cannot map, or when the dialog is no longer found. On failure the
        // dialog leaves its submitting state; on success it dismisses, home applies the choice,
        // the gate resolves, and user info is fetched again.
        if (newLandingGenderGateResolved || genderUpdateJob?.isActive == true) return
        if (NewLandingGenderRules.resolveHomeSelection(gender) == null) return
        val dialog = supportFragmentManager
            .findFragmentByTag("NewLandingGenderDialog") as? NewLandingGenderDialogFragment
            ?: return
        genderUpdateJob = lifecycleScope.launch {
            val updated = commonViewModel.updateNewLandingUser(
                RequestNewLandingUserUpdate(gender = gender),
            )
            if (!updated) {
                dialog.setSubmitting(false)
                return@launch
            }
            dialog.dismissAfterSuccess()
            (homeFragment as? HomeFragment)?.applyNewLandingGenderSelection(gender)
            resolveNewLandingGenderGate()
            // The new user info goes through the same observer; with the gate now resolved,
            // handleNewLandingUserGender returns early.
            commonViewModel.userInfo(userInfoResponse)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toCm(data: CmEvent) {
        // Requests the cm config only when no cm has been received yet and home or chat is
        // showing.
        if (!GlobalState.haveCm && (oldFragmentIndex == 0 || oldFragmentIndex == 1)) {
            commonViewModel.getCmdConfig(3)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Compared by identity, so a newer MainActivity that has already registered is not
        // cleared.
        if (MyApplication.deepLinkCallback === this) MyApplication.deepLinkCallback = null
        billingManager.release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent: $intent")
        val bundle = intent.extras

        if (bundle != null) {
            val keys = bundle.keySet()
            // Logs the custom extras, skipping google.* keys and a few messaging keys, before
            // running initIntent with type 1.
            val filteredKeys = keys.filter { key ->
                !key.startsWith("google.") &&
                    key != "from" &&
                    key != "collapse_key" &&
                    key != "gcm."
            }
            filteredKeys.forEach { key ->
                LogUtils.i("ADActivity onNewIntent", "Custom Data: $key = ${bundle.get(key)}")
            }
        }
        initIntent(intent, 1)
        BaseApplication.instance.activityCollector?.finishAll(MainActivity::class.java)
    }

    override fun onDeepLinkReceived(botId: String) {
        Log.d("deeplinkurl", "获取到回调 botId: $botId")
        // Same guard as checkLinkBotId: the first valid bot id, taken while none is set, opens the
        // dialogue, and later ids are ignored.
        if (linkBotId.isEmpty() && StringUtil.isValidString(botId)) {
            linkBotId = botId
            newLandingStartupCoordinator.runOrDeferNavigation {
                commonViewModel.enterDialogue(
                    RequestEnterDialogue(
                        bodId = botId,
                        dialogueId = "",
                        entrance = 1,
                    ),
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun languageChange(event: LanguageChangeEvent) {
        // Only sets the flag; onResume performs the recreate.
        needChangeLanguage = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Get new system language
        val newLanguage = newConfig.locales.get(0).language

        Log.d("MainActivity", "System language changed to: $newLanguage")

        // Only call API if language has actually changed
        if (newLanguage != mLanguage) {
            // Reported only when the system language differs from mLanguage, which is updated
            // afterwards, so later configuration changes with the same locale send nothing.
            commonViewModel.updateDeviceRelations(
                RequestSystemLanguage(systemLanguage = newLanguage)
            )
            // Update current language tracking
            mLanguage = newLanguage
        }
    }

    fun preloadData(list: List<ActiveListBean>) {
        val videoUrls = arrayListOf<String>()
        // Preloads images for each item's subscription background and its chat-limited and post
        // assets, skipping nulls; the subscription background is also queued for video caching.
        list.forEach {
            if (it.value.subscription?.background != null) {
                GlideUtil.preLoadImage(it.value.subscription?.background.toString())
            }
            (it.value.chatLimited)?.let {
                it.backButton?.let {
                    GlideUtil.preLoadImage(it)
                }
                it.background?.let {
                    GlideUtil.preLoadImage(it)
                }
                it.button?.let {
                    GlideUtil.preLoadImage(it)
                }
                it.cover?.let {
                    GlideUtil.preLoadImage(it)
                }
                it.pop?.let {
                    GlideUtil.preLoadImage(it)
                }
            }
            (it.value.post)?.let {
                it.background?.let {
                    GlideUtil.preLoadImage(it)
                }
                it.button?.let {
                    GlideUtil.preLoadImage(it)
                }
            }
            it.value.subscription?.background?.let { background ->
                videoUrls.add(background)
            }
        }
        VideoCacheManager.cacheVideoList(videoUrls)
    }

    override fun onResume() {
        super.onResume()
        // Order matters. An A/B change first either recreates and returns or rebuilds only the
        // home tab. Then the gender dialog may show, and a pending language change recreates and
        // returns before any other work.
        val currentAbVariant = currentAbVariantSnapshot()
        when (resolveMainAbVariantAction(renderedAbVariant, currentAbVariant)) {
            MainAbVariantAction.RECREATE -> {
                recreate()
                return
            }

            MainAbVariantAction.REFRESH_HOME -> refreshHomePageVariant()
            MainAbVariantAction.NONE -> Unit
        }
        showNewLandingGenderDialogIfReady()
        if (needChangeLanguage) {
            recreate()
            return
        }
        homeUmpPopupCoordinator.onHostResumed()
        // Stores the analytics ssid only when AppLog returns a valid one.
        if (StringUtil.isValidString(AppLog.getSsid())) {
            DataStoreUtil.put(this@MainActivity, "ssid", AppLog.getSsid())
        }
        if (CheckUtil.isLogin()) {
            // At most one pending post-login destination runs, checked in the order chat, land,
            // create bot, create group. clearNeedLoginState runs before the deferred navigation.
            if (GlobalState.mainToChat) {
                AppUtil.clearNeedLoginState()
                newLandingStartupCoordinator.runOrDeferNavigation {
                    switchFragment(1)
                }
            } else if (GlobalState.mainToLand) {
                AppUtil.clearNeedLoginState()
                newLandingStartupCoordinator.runOrDeferNavigation {
                    switchFragment(2)
                }
            } else if (GlobalState.mainToCreateBot) {
                AppUtil.clearNeedLoginState()
                newLandingStartupCoordinator.runOrDeferNavigation {
                    lifecycleScope.launch {
                        navigateToCreateBotActivity()
                    }
                }
            } else if (GlobalState.mainToCreateGroup) {
                AppUtil.clearNeedLoginState()
                newLandingStartupCoordinator.runOrDeferNavigation {
                    lifecycleScope.launch {
                        navigateToCreateGroupActivity()
                    }
                }
            }
        }
        commonViewModel.getLaunchConfig()
        // Gems are refreshed on every resume, for logged-in users only.
        if (CheckUtil.isLogin()) {
            commonViewModel.getGems()
        }
        if (isWaitingForBlurDismiss) {
            // 使用window级别的延迟，确保UI渲染完成后再关闭模糊效果
            window.decorView.postDelayed({
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    BlurUtil.applyActivityBlur(this, false)
                }
            }, 100)
            isWaitingForBlurDismiss = false
        }
        // A parked cm handle is shown only if it is still active; it is cleared either way.
        pendingCmPopupHandle?.let {
            pendingCmPopupHandle = null
            if (it.isActive) lifecycleScope.launch { showCmDialogAfterDelay(it) }
        }
    }

    private fun showNewLandingGenderDialogIfReady() {
        // Shows the dialog only when a prompt is wanted, the gate is still open, the activity is
        // resumed without saved state, no dialog with the tag exists, and none was requested
        // before. It is called from the queue entry, the user info handler and onResume, so
        // whichever of these comes last shows it.
        if (!shouldShowNewLandingGenderDialog ||
            newLandingGenderGateResolved ||
            !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ||
            supportFragmentManager.isStateSaved ||
            supportFragmentManager.findFragmentByTag("NewLandingGenderDialog") != null ||
            newLandingGenderDialogShowRequested
        ) {
            return
        }
        newLandingGenderDialogShowRequested = true
        NewLandingGenderDialogFragment().show(
            supportFragmentManager,
            "NewLandingGenderDialog",
        )
    }

    /**
     * Captures the three A/B values that decide the main layout, for comparison in onResume.
     */
    private fun currentAbVariantSnapshot(): MainAbVariantSnapshot =
        MainAbVariantSnapshot(
            homeUiEnabled = GlobalState.ab_home_data,
            homePageVariant = GlobalState.homePageVariant,
            skinsUiEnabled = GlobalState.ab_skins_tab_data,
        )

    private fun refreshHomePageVariant() {
        // Rebuilds only the home tab for a home-only A/B change: it hides the other tabs, removes
        // the old home, adds a new one under the same tag, and selects tab 0.
        // commitAllowingStateLoss lets this run even after state was saved.
        renderedAbVariant = currentAbVariantSnapshot()
        val managedFragments = fragmentList ?: return
        val currentHome = homeFragment
        val newHome = HomeFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        managedFragments.filter { it !== currentHome && it.isAdded }.forEach {
            transaction.hide(it)
        }
        if (currentHome?.isAdded == true) {
            transaction.remove(currentHome)
        }
        homeFragment = newHome
        // Replaces index 0, so switchFragment later finds the new instance.
        managedFragments[0] = newHome
        transaction.add(R.id.f_content, newHome, HomeFragment::class.java.name)
        transaction.commitAllowingStateLoss()
        oldFragmentIndex = 0
        selectTab(0)
    }

    override fun onPause() {
        // The consent coordinator is told before super.onPause runs.
        homeUmpPopupCoordinator.onHostPaused()
        super.onPause()
    }
}
