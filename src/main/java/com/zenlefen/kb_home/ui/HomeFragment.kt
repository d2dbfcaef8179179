/*
 * Runs the home screen. It loads bot categories into a ViewPager with a tab navigator, one
 * HomeBotFragment per category, and holds the gender and tag filter state, which it sends out as
 * FilterEvent through EventBus. init wires the clicks and the page listener, then requests data.
 * In observe, the category observer builds the tabs and only then requests the filters, whose
 * observer sets mFilterBean. A two-phase page-load trace runs beside this, driven by two coroutine
 * timeouts that are cancelled as each phase reports. Two values read from GlobalState, isNewHomeUi
 * and homePageVariant.usesExperimentLayout, choose the layout and whether the gender popup is
 * used.
 */
package com.zenlefen.kb_home.ui

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.BotCategoryBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.AdjustHomeEvent
import com.zenlefen.kb_common.event.CreateBotEvent
import com.zenlefen.kb_common.event.FilterEvent
import com.zenlefen.kb_common.event.FinishBotEvent
import com.zenlefen.kb_common.event.RefreshLanguageBotEvent
import com.zenlefen.kb_common.event.ToBotTabEvent
import com.zenlefen.kb_common.event.ToVideoFilterEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.performance.FirebasePageLoadTrace
import com.zenlefen.kb_common.performance.PageLoadImageResult
import com.zenlefen.kb_common.risk.InstalledAppProbeEntryPoint
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.AppUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.HomeGenderFilterPreference
import com.zenlefen.kb_common.util.NetworkUtils
import com.zenlefen.kb_common.util.NewLandingGenderRules
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.TabPageAdapter
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.bean.FilterBean
import com.zenlefen.kb_home.bean.Gender
import app.home.databinding.FragmentHomeBinding
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseVMFragment<FragmentHomeBinding>() {
    private val mCommonViewModel: CommonViewModel by viewModel()
    private val homeViewModel: HomeViewModel by viewModel()

    private var hasFirstLoad = false
    /**
     * Set only by the filter observer, which runs after categories have loaded, so every reader
     * first checks isInitialized.
     */
    internal lateinit var mFilterBean: FilterBean
    private lateinit var tabPageAdapter: TabPageAdapter
    /**
     * Both values are read once when the fragment is constructed, so later changes in GlobalState
     * do not restyle this instance.
     */
    internal val isNewHomeUi = GlobalState.ab_home_data
    internal val homePageVariant = GlobalState.homePageVariant
    /**
     * Stays false while tabs and child fragments are being rebuilt, so isCurrentBotTab answers
     * false during that window.
     */
    private var isTabSelectionReady = false
    /**
     * Incremented by each resetFilters call and readable by other classes in the module; only this
     * class can change it.
     */
    internal var filterResetRevision = 0L
        private set
    /**
     * In the new UI this is seeded from the stored user info; in the old UI an empty list means no
     * gender filter.
     */
    var selectedGenderList: List<Int> = if (isNewHomeUi) {
        resolveInitialHomeGenderTypes(UserUtil.getUserInfo())
    } else {
        emptyList()
    }
    var selectedTagList: List<Int> = emptyList()
    var tabList: List<BotCategoryBean> = emptyList()
    /**
     * fragmentList and nameList are the same instances handed to TabPageAdapter, so they are
     * cleared and refilled in place, never reassigned.
     */
    private var fragmentList = ArrayList<Fragment>()
    internal var nameList = ArrayList<String>()
    private var genderPopupWindow: HomeGenderPopupWindow? = null
    private var filterDialogFragment: FilterDialogFragment? = null
    private var pageLoadTrace: FirebasePageLoadTrace? = null
    private var pageLoadImageTimeoutJob: Job? = null
    private var pageLoadMainTimeoutJob: Job? = null
    /**
     * Stays "none" until onInitialMainApiSuccess records where the content came from; every trace
     * report sends this value as content_source.
     */
    private var pageLoadContentSource = "none"

    override fun getLayoutID(): Int {
        return R.layout.fragment_home
    }

    override fun init() {
        EventBus.getDefault().register(this)
        // Must run before the click wiring below because it also resizes ivFilter and the tab row
        // for the experiment layout.
        applyHomeVariant()

        mBind.lottieView.visibility = View.VISIBLE
        mBind.lottieView.setAnimation("header.json")
        mBind.lottieView.repeatCount = ValueAnimator.INFINITE
        mBind.lottieView.playAnimation()
        // Without a usable network this shows the empty view and hides the filter and the loading
        // animation, but getData below still runs.
        lifecycleScope.launch {
            if (!NetworkUtils.isNetworkSafe(context)) {
                mBind.llEmpty.visibility = View.VISIBLE
                mBind.ivFilter.visibility = View.GONE
                mBind.lottieView.visibility = View.GONE
            }
        }

        // Requests categories and search hints; the results arrive through the observers set up in
        // observe().
        getData()

        // The adapter is not attached to the pager here; the category observer attaches it once
        // fragmentList has been filled.
        tabPageAdapter = TabPageAdapter(childFragmentManager, fragmentList, nameList)

        // Until the filter response has set mFilterBean, a tap only records the click event and
        // opens nothing. The dialog gets the live bean together with a listener bound to this
        // fragment.
        ClickUtil.setNoDoubleClick(mBind.ivFilter) {
            adjustTrackEvent(StringUtils.getString(CommonR.string.click_filter))
            if (::mFilterBean.isInitialized) {
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.filter_page_show),
                    mapOf("tag" to getSelectedIds(mFilterBean))
                )
                filterDialogFragment = FilterDialogFragment(mFilterBean, isNewHomeUi, HomeFilterListener(this))
                filterDialogFragment?.show(activity?.fragmentManager, "")
            }
        }
        ClickUtil.setNoDoubleClick(mBind.llGenderFilter) {
            showGenderFilterPopup()
        }
        // A logged-out user goes to login with homeToPro set, so onResume opens the Pro page once
        // the login has succeeded.
        ClickUtil.setNoDoubleClick(mBind.ivPro) {
            if (CheckUtil.isLogin()) {
                ARouterUtil.toPro(21)
            } else {
                AppUtil.clearNeedLoginState()
                GlobalState.homeToPro = true
                ARouterUtil.toLogin("home_pro")
            }
        }

        ClickUtil.setNoDoubleClick(mBind.tvRefresh) {
            getData()
        }

        ClickUtil.setNoDoubleClick(mBind.llSearch) {
            // Passes the search hint currently shown in tvSearch as the starting query.
            ARouter.getInstance().build("/kb_home/ui/SearchActivity").withString("ar_search", mBind.tvSearch.text.toString()).navigation()
            adjustTrackEvent(StringUtils.getString(CommonR.string.home_search_click))
        }
        mBind.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Tracks the category, moves the end fade, and tells the HomeBotFragment of that tab
            // that it is now current.
            override fun onPageSelected(position: Int) {
                tabList.getOrNull(position)?.let { tab ->
                    adjustTrackEvent(getString(CommonR.string.home_category_click), mapOf("type" to tab.id.toString()))
                }
                updateTabEndFade(position)
                notifyCurrentBotTabSelected()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun observe() {
        // Started before the observers are attached, so the 10 s main-phase timeout also covers
        // the category request.
        startPageLoadTrace()

        homeViewModel.botCategoryList.observe(this, object : BaseStateObserver<List<BotCategoryBean>>(null) {
            // An error response shows the empty view with its refresh button and reports the main
            // phase as failed.
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                onInitialMainApiFailure()
                mBind.llEmpty.visibility = View.VISIBLE
                mBind.lottieView.visibility = View.GONE
            }

            // Same handling as the error case: the empty view is shown and the main phase is
            // reported as failed.
            override fun getRespSuccess() {
                super.getRespSuccess()
                onInitialMainApiFailure()
                mBind.llEmpty.visibility = View.VISIBLE
                mBind.lottieView.visibility = View.GONE
            }

            override fun getRespDataSuccess(it: List<BotCategoryBean>) {
                mBind.lottieView.visibility = View.GONE
                // An empty category list counts as a failed main phase. llEmpty is not made
                // visible here, so only the loading animation disappears.
                if (it.isEmpty()) {
                    onInitialMainApiFailure()
                    return
                }
                mBind.llEmpty.visibility = View.GONE
                // Moves the first tab marked setFirst to the front and keeps the others in their
                // order. Example: [A, B(setFirst), C] becomes [B, A, C]; with no setFirst tab the
                // list is unchanged.
                val orderedTabs = it.firstOrNull { tab -> tab.setFirst == true }?.let { firstTab ->
                    listOf(firstTab) + it.filter { tab -> tab != firstTab }
                } ?: it
                tabList = orderedTabs
                nameList.clear()
                nameList.addAll(tabList.map { tab -> tab.name })
                // The index of the first tab marked defaultSelected, or 0 when none is marked.
                // Example: flags [false, true, true] give 1.
                val selectedIndex = tabList.indexOfFirst { tab -> tab.defaultSelected == true }.coerceAtLeast(0)
                val currentTab = tabList.getOrNull(selectedIndex) ?: run {
                    onInitialMainApiFailure()
                    return
                }
                if (isNewHomeUi) {
                    // With no gender chosen, the global current tab becomes 0, the same value
                    // updateCurrentBotTab uses when no filter is active.
                    GlobalState.currentBotTab = if (selectedGenderList.isEmpty()) 0L else currentTab.id
                }
                if (GlobalState.showLandingBg) {
                    GlobalState.showLandingType = currentTab.id
                }
                // Cleared before the child fragments are replaced and set again only after the
                // pager has moved to the default tab.
                isTabSelectionReady = false
                fragmentList.clear()
                tabList.forEachIndexed { index, t ->
                    val fragment = HomeBotFragment.newInstance(t.id, t.name, index == selectedIndex)
                    fragmentList.add(fragment)
                }
                mBind.viewpager.offscreenPageLimit = 3
                mBind.viewpager.adapter = tabPageAdapter
                // A new navigator is built on every successful load. In the experiment layout,
                // tabs are padded on the left and the indicator does not follow the finger.
                val commonNavigator = CommonNavigator(context)
                commonNavigator.isAdjustMode = false
                if (homePageVariant.usesExperimentLayout) {
                    commonNavigator.isFollowTouch = false
                    commonNavigator.leftPadding = resources.getDimensionPixelSize(R.dimen.sw_16dp)
                }
                commonNavigator.adapter = HomeTabAdapter(this@HomeFragment)
                mBind.tablayout.navigator = commonNavigator

                ViewPagerHelper.bind(mBind.tablayout, mBind.viewpager)
                // Must come after the navigator is attached, because it looks up the navigator's
                // scroll container.
                bindExperimentTabEndMask(commonNavigator)

                // Repeats the defaultSelected lookup above, falling back to 0, and moves the pager
                // to that tab with animation.
                val index = tabList.indexOfFirst { it.defaultSelected == true }.takeIf { it >= 0 }
                    ?: 0
                if (tabList.size > index) {
                    mBind.viewpager.setCurrentItem(index, true)
                    updateTabEndFade(index)
                }
                isTabSelectionReady = true
                // Readiness is restored first, so the current child fragment's isCurrentBotTab
                // check passes when onCurrentTabSelected reaches it.
                notifyCurrentBotTabSelected()

                hasFirstLoad = true
                // Filters are requested only after categories succeed; until their response
                // arrives, the filter button and the gender popup do nothing.
                homeViewModel.getFilters()
            }
        })
        homeViewModel.filterBean.observe(this, object : BaseStateObserver<FilterBean>(null) {
            override fun getRespDataSuccess(it: FilterBean) {
                // In the new UI the selection held locally replaces the server's, and
                // selectedGenderList is then rebuilt from the ids that matched. Example: a local
                // [5] with server genders 1 and 2 becomes [].
                if (isNewHomeUi) {
                    mFilterBean = applySelectedHomeGender(it)
                    selectedGenderList = mFilterBean.genderList
                        .filter { gender -> gender.select }
                        .map { gender -> gender.id }
                    updateGenderFilterText()
                } else {
                    mFilterBean = it
                }
                // The filter icon appears only once filter data exists.
                mBind.ivFilter.visibility = View.VISIBLE
            }
        })
        mCommonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                // The Pro entry shows in the old UI; the data callback below hides it for VIP
                // users.
                mBind.ivPro.visibility = if (isNewHomeUi) View.GONE else View.VISIBLE
            }

            override fun getRespDataSuccess(it: VipBean) {
                // Returns for users with neither a valid VIP name nor whitelist status; either of
                // the two hides the Pro entry.
                if (!StringUtil.isValidString(it.name) && !it.isWhiteList) return
                mBind.ivPro.visibility = View.GONE
            }

        })
        mCommonViewModel.observeRespState(mCommonViewModel.mCheckBotBean, this, {
            // This answers the check made by createBot or by onResume after login: creation opens
            // if allowed, otherwise the Pro page opens with source 12.
            if (it.canCreate) {
                ARouter.getInstance().build("/kb_home/ui/CreateBotActivity").navigation()
            } else {
                ARouterUtil.toPro(12)
            }
        })
        homeViewModel.observeRespState(homeViewModel.mPopSearchBean, this, {
            // With no hints at all, the default prompt is shown and setItems is not called.
            if (it.ipList.isEmpty() && it.searchList.isEmpty()) {
                mBind.tvSearch.text = getString(R.string.txt_search_any_bot_you_want)
                return@observeRespState
            }
            val ipList = it.ipList.map { it.entryName }
            val searchList = it.searchList.map { it.entryName }
            // IP entries come before search entries; the first combined entry is shown right away
            // and the full list is passed to setItems.
            val mList = ipList + searchList
            mBind.tvSearch.text = mList[0]
            mBind.tvSearch.setItems(mList)
        })
    }

    private fun startPageLoadTrace() {
        // Names the two trace phases: start to main API, then main API to images.
        val trace = FirebasePageLoadTrace.create(
            "home_start_to_main_api",
            "home_main_api_to_images"
        )
        pageLoadTrace = trace
        pageLoadContentSource = "none"
        trace.start()
        // Cancels timers left from any earlier trace so they cannot report against this one.
        pageLoadMainTimeoutJob?.cancel()
        pageLoadImageTimeoutJob?.cancel()
        pageLoadImageTimeoutJob = null
        // These jobs run on the view lifecycle scope, so they are cancelled when the view is
        // destroyed.
        pageLoadMainTimeoutJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(PAGE_LOAD_PHASE_TIMEOUT_MS)
            // After 10 s with no main result, this reports a failure; the image timer is cleared
            // only if the trace accepted that report.
            if (trace.mainApiFailed(homeContentSourceAttributes())) {
                pageLoadImageTimeoutJob?.cancel()
                pageLoadImageTimeoutJob = null
            }
        }
    }

    /**
     * Returns false when no trace exists or the trace rejects the success report, and then touches
     * neither timer. On acceptance it records the source, stops the main timeout and starts a 10 s
     * image timeout that reports TIMEOUT.
     */
    internal fun onInitialMainApiSuccess(contentSource: String): Boolean {
        val trace = pageLoadTrace ?: return false
        if (!trace.mainApiSucceeded(mapOf("content_source" to contentSource))) return false
        pageLoadContentSource = contentSource
        pageLoadMainTimeoutJob?.cancel()
        pageLoadMainTimeoutJob = null
        pageLoadImageTimeoutJob?.cancel()
        pageLoadImageTimeoutJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(PAGE_LOAD_PHASE_TIMEOUT_MS)
            // Reads pageLoadTrace again when it fires, so nothing is reported if onDestroyView has
            // cleared the trace.
            pageLoadTrace?.imagesFinished(PageLoadImageResult.TIMEOUT, homeContentSourceAttributes())
        }
        return true
    }

    internal fun onInitialMainApiFailure() {
        // Timers are cancelled only when the trace accepts the failure report.
        if (pageLoadTrace?.mainApiFailed(homeContentSourceAttributes()) == true) {
            pageLoadMainTimeoutJob?.cancel()
            pageLoadMainTimeoutJob = null
            pageLoadImageTimeoutJob?.cancel()
            pageLoadImageTimeoutJob = null
        }
    }

    internal fun onInitialImagesFinished(result: PageLoadImageResult) {
        // The image timeout is cancelled only when the trace accepts the result, so a rejected
        // report leaves it running.
        if (pageLoadTrace?.imagesFinished(result, homeContentSourceAttributes()) == true) {
            pageLoadImageTimeoutJob?.cancel()
            pageLoadImageTimeoutJob = null
        }
    }

    /**
     * Used on hide, stop and view destruction: stops both timers, then reports that the user left
     * with the current content source.
     */
    private fun finishPageLoadTraceOnLeave() {
        pageLoadMainTimeoutJob?.cancel()
        pageLoadMainTimeoutJob = null
        pageLoadImageTimeoutJob?.cancel()
        pageLoadImageTimeoutJob = null
        pageLoadTrace?.userLeft(homeContentSourceAttributes())
    }

    internal fun homeContentSourceAttributes(): Map<String, String> {
        return mapOf("content_source" to pageLoadContentSource)
    }

    /**
     * Also used by the refresh button on the empty view, which rebuilds all tabs through the
     * category observer.
     */
    private fun getData() {
        homeViewModel.getBotCategory()
        homeViewModel.getPopList()
    }

    /**
     * Finds the child fragment whose categoryId argument matches the tab and whose view exists; if
     * none is attached, nothing is notified.
     */
    internal fun notifyBotTabSelected(position: Int) {
        val tab = tabList.getOrNull(position) ?: return
        childFragmentManager.fragments
            .filterIsInstance<HomeBotFragment>()
            .firstOrNull { it.arguments?.getLong("categoryId") == tab.id && it.view != null }
            ?.onCurrentTabSelected()
    }

    private fun notifyCurrentBotTabSelected() {
        notifyBotTabSelected(mBind.viewpager.currentItem)
    }

    private fun reportInstalledAppProbeIfEligible() {
        // Runs only while the fragment is resumed, not hidden, and the user is logged in.
        if (isResumed && !isHidden && CheckUtil.isLogin()) {
            viewLifecycleOwner.lifecycleScope.launch {
                InstalledAppProbeEntryPoint.onHomeVisible(requireContext().applicationContext)
            }
        }
    }

    internal fun updateCurrentBotTab() {
        // 0L whenever neither a gender nor a tag is selected, otherwise the current page's
        // category id. Example: gender [2] on the tab with id 7 gives 7; no filters gives 0.
        GlobalState.currentBotTab = when {
            selectedGenderList.isEmpty() && selectedTagList.isEmpty() -> 0L
            else -> tabList.getOrNull(mBind.viewpager.currentItem)?.id ?: 0L
        }
    }

    internal fun updateFilterIcon() {
        // The new UI icon depends only on the variant; the old UI uses the selected icon when any
        // gender or tag is selected.
        mBind.ivFilter.setImageResource(
            if (isNewHomeUi) {
                if (homePageVariant.usesExperimentLayout) {
                    R.drawable.ic_home_tab_dropdown_experiment
                } else {
                    R.drawable.ic_home_filter_new
                }
            } else {
                if (!::mFilterBean.isInitialized || !anySelectIsTrue()) {
                    R.drawable.ic_home_filter
                } else {
                    R.drawable.ic_home_filter_select
                }
            }
        )
    }

    private fun updateTabEndFade(position: Int) {
        // The experiment layout manages viewTab through the scroll listener in
        // bindExperimentTabEndMask instead.
        if (homePageVariant.usesExperimentLayout) return
        // Shows the end fade on every tab but the last. Example: with 4 tabs, positions 0 to 2
        // show it and position 3 hides it.
        mBind.viewTab.visibility = if (position < tabList.lastIndex) View.VISIBLE else View.GONE
    }

    private var adjustFrom = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun adjust(it: AdjustHomeEvent) {
        if (it.from == adjustFrom && tabList.size > mBind.viewpager.currentItem) {
        }
        adjustFrom = it.from
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createBot(data: CreateBotEvent) {
        // The answer arrives in the mCheckBotBean observer set up in observe().
        mCommonViewModel.checkBot()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishBot(it: FinishBotEvent) {
        finishBot()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toBotTab(data: ToBotTabEvent) {
        // An id not among the tabs moves the pager to position 0.
        mBind.viewpager.setCurrentItem(findTabPosition(data.botTabId), true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toVideo(data: ToVideoFilterEvent) {
        // Does nothing until filters have loaded. It switches to the tab named "Recommend"
        // (position 0 if none has that name).
        if (::mFilterBean.isInitialized) {
            mBind.viewpager.setCurrentItem(findTabPosition("Recommend"), true)
            selectedGenderList = mFilterBean.genderList.filter { it.select }.map { it.id }
            selectedTagList = mFilterBean.searchTags.flatMap { tag ->
                tag.searchTagTypeList.firstOrNull { it.tagName.contains("Video") }?.select = true
                tag.searchTagTypeList.filter { it.select }.map { it.id }
            }
            updateFilterIcon()
            // Tells listeners the new gender and tag selection.
            EventBus.getDefault().post(FilterEvent(selectedGenderList, selectedTagList))
        }

    }

    internal fun resetFilters() {
        // No-op without a view, because the icon and label updates below need the binding.
        if (view == null) return
        filterResetRevision++
        selectedTagList = emptyList()
        if (!isNewHomeUi) {
            // The new UI keeps the chosen gender across a reset; only tags are cleared.
            selectedGenderList = emptyList()
        }
        if (::mFilterBean.isInitialized) {
            mFilterBean = mFilterBean.resetSelections(resetGender = !isNewHomeUi)
        }
        if (isNewHomeUi) {
            updateCurrentBotTab()
        }
        updateFilterIcon()
        updateGenderFilterText()
        // Each attached HomeBotFragment is told directly through onFiltersReset; no FilterEvent is
        // posted here.
        childFragmentManager.fragments
            .filterIsInstance<HomeBotFragment>()
            .forEach { it.onFiltersReset() }
    }

    private fun anySelectIsTrue(): Boolean {
        // Callers must check that mFilterBean is initialized first. True when any gender or any
        // tag type is selected.
        return mFilterBean.genderList.any { it.select } || mFilterBean.searchTags.any {
            it.searchTagTypeList.any { type -> type.select }
        }
    }

    /**
     * Builds new lists of copied entries, so the previous bean's entries are left unchanged.
     * Gender selections are kept, as copies, when resetGender is false.
     */
    private fun FilterBean.resetSelections(resetGender: Boolean): FilterBean = copy(
        genderList = (if (resetGender) genderList.map { it.copy(select = false) } else genderList.map { it.copy() }).toMutableList(),
        searchTags = searchTags.map { tag ->
            tag.copy(searchTagTypeList = tag.searchTagTypeList.map { type -> type.copy(select = false) }.toMutableList())
        }.toMutableList()
    )

    /**
     * Marks each gender as selected exactly when its id is in selectedGenderList; ids not in the
     * list are unselected.
     */
    private fun applySelectedHomeGender(filterBean: FilterBean): FilterBean {
        return filterBean.copy(
            genderList = filterBean.genderList.map { gender ->
                gender.copy(select = gender.id in selectedGenderList)
            }.toMutableList()
        )
    }

    private fun applyHomeVariant() {
        mBind.ivHomeTopMaskV2.visibility = if (homePageVariant.usesExperimentLayout) View.VISIBLE else View.GONE
        if (homePageVariant.usesExperimentLayout) {
            applyExperimentSearchStyle()
            applyExperimentGenderFilterStyle()
        }

        // Only the variant mask, search styling and gender label colour apply to the old UI;
        // everything below is new UI only.
        if (!isNewHomeUi) return

        mBind.ivPro.visibility = View.GONE
        mBind.llGenderFilter.visibility = View.VISIBLE
        updateFilterIcon()
        // The experiment layout starts with a top padding of 0, which the inset listener below
        // replaces with the status bar height; the other new UI layout uses a fixed 46dp.
        mBind.homeContent.setPadding(
            mBind.homeContent.paddingLeft,
            if (homePageVariant.usesExperimentLayout) {
                0
            } else {
                resources.getDimensionPixelSize(R.dimen.sw_46dp)
            },
            mBind.homeContent.paddingRight,
            mBind.homeContent.paddingBottom
        )
        if (homePageVariant.usesExperimentLayout) {
            applyExperimentStatusBarInset()
        }
        updateGenderFilterText()
        if (homePageVariant.usesExperimentLayout) {
            // Must run before filterReservedWidth is read, because it sets ivFilter's width and
            // end margin. With those values, 28dp + 16dp reserves 44dp.
            applyExperimentTabFilterStyle()
            val filterLayoutParams = mBind.ivFilter.layoutParams as RelativeLayout.LayoutParams
            val filterReservedWidth = filterLayoutParams.width + filterLayoutParams.marginEnd
            mBind.viewLine.visibility = View.INVISIBLE
            mBind.viewLine.layoutParams = mBind.viewLine.layoutParams.also { params ->
                params.height = resources.getDimensionPixelSize(R.dimen.sw390_12dp)
                if (params is ViewGroup.MarginLayoutParams) {
                    params.topMargin = 0
                }
            }
            mBind.tablayout.layoutParams = mBind.tablayout.layoutParams.also { params ->
                params.height = resources.getDimensionPixelSize(R.dimen.sw_32dp)
                if (params is ViewGroup.MarginLayoutParams) {
                    params.topMargin = resources.getDimensionPixelSize(R.dimen.sw390_12dp)
                    params.marginStart = 0
                    // Stops the tab row short of the filter button, plus an 8dp gap.
                    params.marginEnd = filterReservedWidth + resources.getDimensionPixelSize(R.dimen.sw390_8dp)
                }
            }
            // Moves the end mask from the bottom of the tab row to its top and ends it where the
            // filter button begins.
            mBind.viewTab.layoutParams = (mBind.viewTab.layoutParams as RelativeLayout.LayoutParams).also { params ->
                params.removeRule(RelativeLayout.ALIGN_BOTTOM)
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.tablayout)
                params.topMargin = resources.getDimensionPixelSize(R.dimen.sw390_1dp)
                params.marginEnd = filterReservedWidth
            }
        }
    }

    private fun applyExperimentSearchStyle() {
        mBind.llSearch.setBackgroundResource(R.drawable.shape_home_search_experiment_bg)
        mBind.llSearch.setPaddingRelative(
            resources.getDimensionPixelSize(R.dimen.sw_16dp),
            resources.getDimensionPixelSize(R.dimen.sw_9dp),
            resources.getDimensionPixelSize(R.dimen.sw_16dp),
            resources.getDimensionPixelSize(R.dimen.sw_9dp)
        )
        mBind.ivSearch.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = 0
        }
        mBind.tvSearch.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = 0
        }
    }

    private fun applyExperimentStatusBarInset() {
        // Sets the top padding to the top inset of the combined status bar and display cutout
        // types. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBind.homeContent) { view, insets ->
            val statusBarTop = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or
                    WindowInsetsCompat.Type.displayCutout()
            ).top
            view.setPadding(
                view.paddingLeft,
                statusBarTop,
                view.paddingRight,
                view.paddingBottom
            )
            insets
        }
        // Asks for an inset pass now, so the padding is set without waiting for the next window
        // change.
        ViewCompat.requestApplyInsets(mBind.homeContent)
    }

    private fun applyExperimentGenderFilterStyle() {
        mBind.tvGenderFilter.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        mBind.tvGenderFilter.alpha = 0.9f
    }

    private fun applyExperimentTabFilterStyle() {
        val filterSize = resources.getDimensionPixelSize(R.dimen.sw390_28dp)
        // Centres a 16dp icon in a 28dp button: (28 - 16) / 2 = 6dp on each side.
        val filterPadding = (filterSize - resources.getDimensionPixelSize(R.dimen.sw390_16dp)) / 2
        mBind.ivFilter.setBackgroundResource(R.drawable.shape_home_tab_filter_bg)
        mBind.ivFilter.setPadding(filterPadding, filterPadding, filterPadding, filterPadding)
        mBind.ivFilter.layoutParams = (mBind.ivFilter.layoutParams as RelativeLayout.LayoutParams).also { params ->
            params.width = filterSize
            params.height = filterSize
            params.marginEnd = resources.getDimensionPixelSize(R.dimen.sw390_16dp)
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.tablayout)
            // Centres the button vertically in the 32dp tab row: (32 - 28) / 2 = 2dp. The clamp
            // gives 0 if the button were taller than the row.
            params.topMargin = (resources.getDimensionPixelSize(R.dimen.sw_32dp) - filterSize)
                .coerceAtLeast(0) / 2
        }
    }

    private fun bindExperimentTabEndMask(commonNavigator: CommonNavigator) {
        if (!homePageVariant.usesExperimentLayout) return
        // Posted so the navigator has laid out its title container before the scroll view is
        // looked up.
        mBind.tablayout.post {
            val titleContainer = commonNavigator.titleContainer
            // Stops quietly when the title container is not inside a HorizontalScrollView.
            val scrollView = titleContainer.parent as? HorizontalScrollView ?: return@post
            val updateMask = {
                mBind.viewTab.visibility =
                    if (scrollView.canScrollHorizontally(1)) View.VISIBLE else View.GONE
            }
            scrollView.setOnScrollChangeListener { _, _, _, _, _ -> updateMask() }
            updateMask()
        }
    }

    private fun showGenderFilterPopup() {
        // Opens only in the new UI, once filters have loaded and while an activity is attached.
        if (!isNewHomeUi || !::mFilterBean.isInitialized) return
        val anchorActivity = activity ?: return
        val selectedGenderId = mFilterBean.genderList.firstOrNull { it.select }?.id
        // Only one popup is open at a time; any previous one is dismissed first.
        genderPopupWindow?.dismiss()
        genderPopupWindow = HomeGenderPopupWindow(
            activity = anchorActivity,
            genders = ArrayList(mFilterBean.genderList.map { it.copy() }),
            selectedGenderId = selectedGenderId,
            onGenderSelected = { gender -> selectHomeGender(gender) }
        ).also {
            it.show(mBind.rlTop)
            AppLogUtils.trackEvent(
                "home_gender_filter_click",
                mapOf(
                    "current_gender_code" to resolveHomeGenderAnalyticsCode(selectedGenderId),
                    "current_tab" to (tabList.getOrNull(mBind.viewpager.currentItem)?.id ?: 0L).toString(),
                    "home_page_variant" to homePageVariant.remoteValue
                )
            )
        }
    }

    /**
     * A null gender means the "all" choice. The new and previous ids go to
     * handleHomeGenderSelection together with a block that rebuilds mFilterBean, stores the
     * choice, refreshes the label and current tab, and posts a FilterEvent.
     */
    internal fun selectHomeGender(gender: Gender?) {
        if (!::mFilterBean.isInitialized) return
        val selectedGenderId = gender?.id
        val previousGenderId = mFilterBean.genderList.firstOrNull { it.select }?.id
        handleHomeGenderSelection(
            selectedGenderId,
            previousGenderId,
            {
        mFilterBean = mFilterBean.copy(
            genderList = mFilterBean.genderList.map {
                // With a null id no gender stays selected; otherwise only the matching id does.
                it.copy(select = selectedGenderId != null && it.id == selectedGenderId)
            }.toMutableList()
        )
        selectedGenderList = selectedGenderId?.let { listOf(it) } ?: emptyList()
        HomeGenderFilterPreference.saveSelectedGenderTypes(
            UserUtil.getUserInfo(),
            selectedGenderList
        )
        updateGenderFilterText()
        updateCurrentBotTab()
        EventBus.getDefault().post(FilterEvent(selectedGenderList, selectedTagList))
    }
        )
    }

    /**
     * Does nothing when the rules return no default or the current selection already equals it.
     * Unlike applyNewLandingGenderSelection, it does not save the choice.
     */
    fun ensureNewLandingFemalePreload() {
        val defaultGenderList = NewLandingGenderRules.resolvePreloadGenderTypes(
            experimentEnabled = true,
            cachedUserGender = null
        ) ?: return
        if (selectedGenderList == defaultGenderList) return

        selectedGenderList = defaultGenderList
        if (::mFilterBean.isInitialized) {
            mFilterBean = applySelectedHomeGender(mFilterBean)
        }
        // Views are updated only when the view exists; the FilterEvent is posted either way.
        if (view != null) {
            updateGenderFilterText()
            updateCurrentBotTab()
        }
        EventBus.getDefault().post(FilterEvent(selectedGenderList, selectedTagList))
    }

    /**
     * Returns false, changing nothing, when the rules give no selection for this gender. Otherwise
     * the choice is stored, and listeners are refreshed only when the selection asks for it.
     */
    fun applyNewLandingGenderSelection(userGender: Int): Boolean {
        val selection = NewLandingGenderRules.resolveHomeSelection(userGender) ?: return false
        selectedGenderList = selection.selectedGenderTypes
        HomeGenderFilterPreference.saveSelectedGenderTypes(
            UserUtil.getUserInfo(),
            selectedGenderList
        )
        if (::mFilterBean.isInitialized) {
            mFilterBean = applySelectedHomeGender(mFilterBean)
        }
        if (view != null) {
            updateGenderFilterText()
            updateCurrentBotTab()
        }
        if (selection.shouldRefresh) {
            EventBus.getDefault().post(FilterEvent(selectedGenderList, selectedTagList))
        }
        return true
    }

    private fun updateGenderFilterText() {
        if (!isNewHomeUi) return
        // Once filters have loaded, the label is the first selected gender's name, or the "all"
        // string. Before that it comes from selectedGenderList.
        mBind.tvGenderFilter.text = if (::mFilterBean.isInitialized) {
            mFilterBean.genderList.firstOrNull { it.select }?.name ?: getString(R.string.txt_all)
        } else {
            getString(resolveHomeGenderLabelResId(selectedGenderList))
        }
    }

    /**
     * Selected gender ids come first, then the names of selected tag types, joined by commas.
     * Example: gender 2 with tag "Video" gives "2,Video"; nothing selected gives an empty string.
     */
    fun getSelectedIds(filterBean: FilterBean): String {
        val list = mutableListOf<String>()
        filterBean.genderList.forEach { gender ->
            if (gender.select) {
                list.add(gender.id.toString())
            }
        }
        filterBean.searchTags.forEach { tag ->
            tag.searchTagTypeList.forEach { type ->
                if (type.select) {
                    list.add(type.tagName)
                }
            }
        }
        return list.joinToString(",")
    }

    /**
     * Returns the first match, or 0 when none matches, which cannot be told apart from the first
     * tab.
     */
    private fun findTabPosition(botTabId: Long): Int {
        tabList.forEachIndexed { index, commonTabBean ->
            if (commonTabBean.id == botTabId) return index
        }
        return 0
    }

    private fun findTabPosition(name: String): Int {
        tabList.forEachIndexed { index, commonTabBean ->
            if (commonTabBean.name == name) return index
        }
        return 0
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen counts as selecting the current tab again for its child
        // fragment.
        notifyCurrentBotTabSelected()
        if (CheckUtil.isLogin()) {
            // Continues an action that was interrupted by login: the Pro page, or the bot-creation
            // check after a 500 ms delay.
            if (GlobalState.homeToPro) {
                AppUtil.clearNeedLoginState()
                ARouterUtil.toPro(21)
            } else if (GlobalState.homeToCreate) {
                AppUtil.clearNeedLoginState()
                lifecycleScope.launch {
                    delay(500)
                    mCommonViewModel.checkBot()
                }
            }
        }
        // VIP status is refreshed on every resume, logged in or not, which updates the Pro entry.
        mCommonViewModel.isVip()
        reportInstalledAppProbeIfEligible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment ends the page-load trace, just as leaving the screen does.
        if (hidden) {
            finishPageLoadTraceOnLeave()
        } else {
            if (CheckUtil.isLogin()) {
                mCommonViewModel.isVip()
            }
            // Posts the language refresh once and then clears the flag, so the next show does not
            // repeat it.
            if (GlobalState.refreshBotForLanguage == true) {
                EventBus.getDefault().post(RefreshLanguageBotEvent())
            }
            GlobalState.refreshBotForLanguage = false
            notifyCurrentBotTabSelected()
            reportInstalledAppProbeIfEligible()
        }

    }

    override fun onStop() {
        // The trace is reported before the superclass stop.
        finishPageLoadTraceOnLeave()
        super.onStop()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        isTabSelectionReady = false
        // Clearing the trace after it reports makes later trace callbacks no-ops.
        finishPageLoadTraceOnLeave()
        pageLoadTrace = null
        genderPopupWindow?.dismiss()
        genderPopupWindow = null
        super.onDestroyView()
    }

    private fun finishBot() {
        ActivityUtils.finishActivity(CreateBotActivity::class.java)
        ActivityUtils.finishActivity(CreateAvatarActivity::class.java)
    }

    /**
     * True only when the tabs are built, the fragment is visible and resumed, and the pager's
     * current category id equals categoryId.
     */
    internal fun isCurrentBotTab(categoryId: Long): Boolean {
        if (
            !isTabSelectionReady ||
            isHidden ||
            !isResumed ||
            tabList.getOrNull(mBind.viewpager.currentItem)?.id != categoryId
        ) {
            return false
        }
        return true
    }

    private companion object {
        /**
         * Each of the two trace phases has 10 s before its timeout reports.
         */
        const val PAGE_LOAD_PHASE_TIMEOUT_MS = 10_000L
    }
}
