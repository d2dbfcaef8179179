/*
 * Shows one bot category as a paged two-column staggered grid, with pull-to-refresh, load-more
 * near the end of the list, empty and error states, exposure tracking and first-screen image-load
 * timing. Tab selection, filter events, refresh events and network return all go through
 * requestLoadIfNeeded: HomeTabLoadGate.tryStart either returns a Request or nothing, and
 * startListRequest then calls getList, which sends it to HomeBotViewModel.getBots tagged with the
 * request id. Responses reach the recordBean observer in initObserve, which drops any id that is
 * not the gate's active request, asks the gate via discardObsoleteResponse whether the answer
 * still counts, and then either replaces the list (page 1) or appends it once scrolling has
 * stopped. When created with the isFirst argument, a list cached in MmkvStore is shown before the
 * network answer. The fragment instance outlives its view, so the adapter, tracker, gate and
 * RetainedViewState are reused when the view is rebuilt.
 */
package com.zenlefen.kb_home.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestBots
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestUpBot
import com.zenlefen.kb_common.event.AutoRefreshEvent
import com.zenlefen.kb_common.event.CreateBotEvent
import com.zenlefen.kb_common.event.FilterEvent
import com.zenlefen.kb_common.event.RefreshBotEvent
import com.zenlefen.kb_common.event.RefreshBotNoAutoEvent
import com.zenlefen.kb_common.event.RefreshLanguageBotEvent
import com.zenlefen.kb_common.event.TaskRefreshEvent
import com.zenlefen.kb_common.event.UpdateGemsEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.performance.PageLoadImageResult
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.screenshot.ScreenshotListUtil
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.AiSearchEventReporter
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.AppUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UpAdjustUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.DialogClickBack
import com.zenlefen.kb_common.widget.LottieRefreshHomeFooter
import com.zenlefen.kb_common.widget.showCmDialog
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.tracking.HomeImageBatchStatus
import com.zenlefen.kb_home.tracking.HomeImageLoadSummary
import com.zenlefen.kb_home.tracking.createHomeImageTrackTargets
import com.zenlefen.kb_home.ui.adapter.BotAdapter
import com.zenlefen.kb_home.viewmodel.HomeBotViewModel
import com.zenlefen.kb_home.widget.ExposureTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID

/**
 * Also acts as a ScreenshotContextProvider, reporting the ids of the bots currently visible in the
 * grid.
 */
class HomeBotFragment : Fragment(), ScreenshotContextProvider {
    /**
     * Nullable because onDestroyView sets it to null while the fragment and its adapter stay
     * alive.
     */
    private var mRvBot: RecyclerView? = null
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var mLlempty: LinearLayout
    private lateinit var mIvEmptyImage: ImageView
    private lateinit var mTvEmptyTitle: TextView
    private lateinit var mTvEmptyTip: TextView
    private lateinit var mTvEmptyRefresh: TextView
    private lateinit var mLottieViewHand: LottieAnimationView
    private lateinit var mLottieView: LottieAnimationView
    private lateinit var mRlBottom: RelativeLayout
    /**
     * Both view models are obtained through Koin's fragment-scoped viewModel delegate, so they
     * outlive view recreation along with this fragment.
     */
    private val homeViewModel: HomeBotViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()
    private lateinit var mAdapter: BotAdapter
    /**
     * Defaults only until onCreate reads ARG_ID; it is sent in every list request and in tracking
     * parameters.
     */
    private var categoryId: Long = 1
    private var categoryName: String = ""

    // 首页 AB 开关
    private val isNewHomeUi = GlobalState.ab_home_data
    /**
     * Read once when the fragment is constructed, so a change to GlobalState afterwards does not
     * affect this instance.
     */
    private val homePageVariant = GlobalState.homePageVariant
    /**
     * Page of the most recent request. A failed page is rolled back so the next load-more asks for
     * the same page again.
     */
    private var mPage = 1
    /**
     * Snapshot of the adapter data taken after each successful data response; it is used to
     * restore the list when a later page comes back empty.
     */
    private lateinit var mRecords: List<BotBean>
    /**
     * Id of the last clicked bot, kept until the enterDialogue response arrives and is passed to
     * the chat route.
     */
    private var mBotId = ""
    private var lastClickTime = 0L
    /**
     * Milliseconds that must pass between two accepted item clicks.
     */
    private val MIN_CLICK_INTERVAL = 1500L
    /**
     * Stays false until a response reports that the bot pool is not exhausted; both the scroll
     * preload and the footer load-more check it.
     */
    private var isLoadMoreEnabled = false

    private var emptyViewType = 0 // 0:创建空，1:筛选空, 2:错误空
    /**
     * Captured in onDestroyView, applied by init when the view is rebuilt, and cleared in
     * onViewStateRestored after the scroll position is restored.
     */
    private var retainedViewState: RetainedViewState? = null
    /**
     * At most one deferred page append waiting for the list to stop scrolling, with the scroll
     * listener that will run it.
     */
    private var pendingAppend: (() -> Unit)? = null
    private var pendingAppendListener: RecyclerView.OnScrollListener? = null
    /**
     * Each id pair lets an observer tell a new result from a re-delivered LiveData value: the
     * current id is regenerated per request, and the last id is set once its result has been
     * handled.
     */
    private var requestDialogueId = ""
    private var requestListId = ""
    private var requestShowId = ""
    private var lastrequestDialogueId = ""
    private var lastrequestListId = ""
    private var hasFirstLoad = false  // 标记页面是否完成首次加载
    /**
     * Same pattern for task rewards: a fresh doneTaskId per reward request, so the gems toast
     * appears once per completed task.
     */
    private var doneTaskId = ""
    private var lastDoneTaskId = ""
    /**
     * Random id created per card click, sent with the click event and passed on to the chat route.
     */
    private var mClickId = ""
    /**
     * Holds the filter lists and the active request; genderList and tagList below are read-through
     * views of the gate's values.
     */
    private val loadGate = HomeTabLoadGate()
    private val genderList get() = loadGate.genderList
    private val tagList get() = loadGate.tagList
    private lateinit var exposureTracker: ExposureTracker
    private lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * Set from ARG_IS_FIRST; only such an instance reads the disk caches, writes
     * important_bot_index and reports first-load milestones to HomeFragment.
     */
    private var isFirst = false
    private var firstLoadStartTime = 0L  // 记录首次加载开始时间
    /**
     * Ids of up to four records shown with the landing hand animation, used to detect a first
     * click on one of them; cleared on each page-1 request.
     */
    private var firstLandingBotIds: Set<String> = emptySet()
    private var imageLoadStartTime = 0L
    /**
     * Fires the image-tracking timeout; cancelled when the adapter reports the first screen
     * finished, when tracking restarts, or in onDestroy.
     */
    private var imageLoadTimeoutJob: Job? = null
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Registered in onAttach and unregistered in onDetach, so they span the whole attachment and
     * not only the view.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var isFragmentVisible = false
    /**
     * True while a list request is running or an append is deferred; requestNextPage and the
     * scroll preload refuse to start while it is set.
     */
    private var isPreloading = false
    /**
     * Inflates the layout, binds the views, copies the parent's filters into the gate before
     * anything can request a load, and then runs init and initObserve. The experiment-layout
     * branch casts the list's layout params to LinearLayout.LayoutParams, so the list's parent in
     * this layout must be a LinearLayout. It drops the top margin and sets equal side margins from
     * sw390_2dp.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_bot_record, container, false)
        mRvBot = rootView.findViewById<RecyclerView>(R.id.list)
        refreshLayout = rootView.findViewById(R.id.refreshlayout)
        mLlempty = rootView.findViewById(R.id.ll_empty)
        mIvEmptyImage = rootView.findViewById(R.id.iv_empty)
        mTvEmptyTitle = rootView.findViewById(R.id.tv_empty_title)
        mTvEmptyTip = rootView.findViewById(R.id.tv_empty_tip)
        mTvEmptyRefresh = rootView.findViewById(R.id.tv_refresh)
        mLottieView = rootView.findViewById(R.id.lottie_view)
        mLottieViewHand = rootView.findViewById(R.id.lottie_hand)
        mRlBottom = rootView.findViewById(R.id.rl_bottom)
        syncParentFilters()
        // 首页启用实验布局时，使用 sw390_2dp 作为列表左右外边距
        if (homePageVariant.usesExperimentLayout) {
            val bot = mRvBot
            if (bot != null) {
                val dpPx = resources.getDimension(R.dimen.sw390_2dp).toInt()
                (bot.layoutParams as android.widget.LinearLayout.LayoutParams).apply {
                    topMargin = 0
                    leftMargin = dpPx
                    rightMargin = dpPx
                    bot.layoutParams = this
                }
            }
        }
        init()
        initObserve()
        return rootView
    }

    /**
     * Configures the refresh layout, the preload scroll listener, the grid and its adapter, the
     * item click handler, and any cached or retained state. It runs on every view creation, but
     * the adapter and exposure tracker are created only once per fragment instance.
     */
    fun init() {
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // The Lottie view is sized to half the screen in each direction; on a 1080 by 2400 pixel
        // display that is 540 by 1200.
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        val layoutParams = mLottieView.layoutParams
        layoutParams.width = screenWidth / 2
        layoutParams.height = screenHeight / 2
        mLottieView.layoutParams = layoutParams

        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableNestedScroll(true)
        context?.let {
            val footer = LottieRefreshHomeFooter(it)
            refreshLayout.setRefreshFooter(footer)
        }
        refreshLayout.setOnRefreshListener {
            // false because the user's pull already shows the refresh header, so no extra
            // autoRefresh animation is needed.
            requestRefresh(false)
        }
        refreshLayout.setOnLoadMoreListener {
            // When no next-page request could start (already loading, at the end, or refused by
            // the gate), the footer is closed at once so it does not keep spinning.
            if (!requestNextPage()) {
                refreshLayout.finishLoadMore()
            }
        }

        // Preloads the next page while scrolling down once the last visible item is within 8 of
        // the end: with 40 items, position 32 or beyond triggers it. Upward scrolls, an in-flight
        // request and a disabled load-more all skip it.
        mRvBot?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy <= 0 || isPreloading || !isLoadMoreEnabled) {
                    return
                }
                val lastVisibleItemPositions = (layoutManager as StaggeredGridLayoutManager)
                    .findLastVisibleItemPositions(null)
                // Each of the two spans reports its own last visible position, so the larger of
                // them is taken.
                val lastVisibleItem = lastVisibleItemPositions.maxOrNull() ?: return
                if (lastVisibleItem >= mAdapter.itemCount - 8) {
                    requestNextPage()
                }
            }
        })
        val staggeredLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager = staggeredLayoutManager
        // Lets the grid move items between columns to close gaps left by varying card heights.
        staggeredLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        mRvBot?.layoutManager = layoutManager
        mRvBot?.setHasFixedSize(true)
        val animator = mRvBot?.itemAnimator
        (animator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // With no item animator, notifyItemChanged calls such as clearing showLanding redraw the
        // card without any change animation.
        mRvBot?.itemAnimator = null
        // The adapter is a fragment field and survives view recreation, so its data is shown again
        // without a new request.
        val isAdapterReady = ::mAdapter.isInitialized
        // Only a freshly created isFirst fragment reads the caches. The first-page cache wins, and
        // the index cache is read only when the first-page cache is missing or empty.
        val firstPageCache = if (!isAdapterReady && isFirst) {
            getCachedBotList("important_home_first_page_cache")?.takeIf { it.isNotEmpty() }
        } else {
            null
        }
        val indexCache = if (!isAdapterReady && isFirst && firstPageCache == null) {
            getCachedBotList("important_bot_index")?.takeIf { it.isNotEmpty() }
        } else {
            null
        }
        // Adds the pro card and a fresh showId before the index cache becomes the adapter's
        // initial data.
        indexCache?.let { prepareCachedBotList(it) }
        if (!isAdapterReady) {
            mAdapter = BotAdapter(indexCache, homePageVariant)
        }
        mRvBot?.adapter = mAdapter
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled)
        setListener()
        // Clicks within MIN_CLICK_INTERVAL of the last accepted click are ignored. The record with
        // id "0" is the pro card and routes to the pro page or to login; any other record is
        // tracked and then opens a dialogue.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val currentTime = System.currentTimeMillis()
            // Example: after an accepted click at 9,000 ms, a click at 10,000 ms is ignored (1,000
            // < 1,500), and lastClickTime stays 9,000, so the next click is accepted from 10,500
            // ms.
            if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
                return@setOnItemClickListener
            }
            lastClickTime = currentTime
            val record = adapter.getItem(position) as BotBean
            if (record.id == "0") {
                if (CheckUtil.isLogin()) {
                    //vip
                    ARouterUtil.toPro(20)
                } else {
                    ARouterUtil.toLogin("home_pro")
                }

            } else {
                mBotId = record.id
                mClickId = StringUtil.getRandomString()
                val params = mapOf(
                    "scene" to "homepage",
                    "bot_id_hash" to record.id,
                    "bot_id" to record.id,
                    "show_id" to record.showId,
                    "click_id" to mClickId,
                    "type" to categoryId.toString()
                )
                adjustTrackEvent(StringUtils.getString(CommonR.string.card_click), params)
                // In params + map the right-hand keys win, so this report carries scene "home" and
                // the tab name while card_click keeps "homepage".
                AiSearchEventReporter.reportFromAdjustParams(
                    "click",
                    params + mapOf(
                        "scene" to "home",
                        "tab" to categoryName
                    ),
                    record.id,
                    "home"
                )
                inDialog(record.id, position)
            }
        }
        // Runs after the adapter and its click listener exist, because consuming the cache fills
        // the adapter directly.
        firstPageCache?.let { consumeLandingFirstPageCache(it) }
        // After the view is rebuilt, the empty-state texts and refresh button are set again on the
        // new views. reportExposure is false so the exposure event is not logged a second time,
        // and then the saved visibilities are reapplied.
        retainedViewState?.let { state ->
            if (state.emptyVisibility == View.VISIBLE) {
                setEmpty(state.emptyType, reportExposure = false)
            }
            mRvBot?.visibility = state.listVisibility
            mLlempty.visibility = state.emptyVisibility
            mRlBottom.visibility = state.bottomVisibility
        }

    }

    @SuppressLint("SuspiciousIndentation")
    private fun setListener() {
        val rv = mRvBot ?: return
        if (::exposureTracker.isInitialized) {
            exposureTracker.attach(rv)
            return
        }
        exposureTracker = ExposureTracker(
            rv,
            categoryId,
            categoryName,
            object : ExposureTracker.BotRewardListener {
                override fun toCm() {}
                override fun toReward() {
                    doneTaskId = UUID.randomUUID().toString()
                    commonViewModel.doneTask(7)
                }

                override fun toUp(exposedIds: List<String>) {
                    commonViewModel.upBot(RequestUpBot("VIEW", exposedIds))
                }
            },
            { isCurrentBotTab() && !loadGate.needsRefresh }
        )
    }

    /**
     * Records a first click on one of the landing bots, stops the hand animation, and clears the
     * landing flag on the first card. It then asks for a dialogue under a new requestDialogueId,
     * so the mDialogue observer navigates exactly once for this click.
     */
    private fun inDialog(id: String, position: Int) {
        val state = GlobalState
        if (state.showLandingBg && state.showLandingType == categoryId && firstLandingBotIds.contains(id)) {
            adjustTrackEvent(
                StringUtils.getString(CommonR.string.home_page_first_click),
                mapOf("bot_id" to id, "turn" to position.toString())
            )
        }
        mLottieViewHand.visibility = View.GONE
        mAdapter.data.firstOrNull()?.takeIf { it.showLanding }?.let { bean ->
            bean.showLanding = false
            mAdapter.notifyItemChanged(0)
        } // 把动效数据移除掉
        requestDialogueId = UUID.randomUUID().toString()
        commonViewModel.enterDialogue(
            RequestEnterDialogue(
                id,
                "",
                1
            )
        )
    }

    /**
     * Maps each visible adapter position to a bot id; getOrNull gives null for positions outside
     * the data list.
     */
    override fun provideScreenshotContext(): ScreenshotContext {
        val visibleIds = ScreenshotListUtil.collectVisibleIds(mRvBot) { index ->
            mAdapter.data.getOrNull(index)?.id
        }
        return ScreenshotContext(
            scene = "bot_find",
            pageName = "home_page",
            botIdList = visibleIds
        )
    }

    /**
     * Wires the list, dialogue, task and gems LiveData. recordOb handles three outcomes, and each
     * of them first checks the response with the gate through discardObsoleteResponse.
     */
    private fun initObserve() {
        val recordOb = object : BaseStateObserver<RecordsBean>(null) {
            override fun getRespSuccess() {
                // The active request is captured first so its page can still be read after
                // discardObsoleteResponse has reported completion to the gate.
                val request = loadGate.activeRequest ?: return
                if (discardObsoleteResponse(success = false)) return
                // This outcome is handled as a failure. For a failed page 3, mPage goes back to 2,
                // so the next load-more asks for page 3 again.
                if (request.page > 1) {
                    mPage = request.page - 1
                }
                isPreloading = false
                // For the first tab, HomeFragment is told the main API answered; image tracking
                // then runs with no records, which can only report NO_IMAGE.
                if (isFirst) {
                    val mainApiDone =
                        (parentFragment as? HomeFragment)?.onInitialMainApiSuccess("network") == true
                    if (!hasFirstLoad || mainApiDone) {
                        startImageLoadDurationTrack(emptyList(), mainApiDone, !hasFirstLoad)
                    }
                }
                super.getRespSuccess()
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                lastrequestListId = requestListId
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.home_data_error),
                    mapOf("type" to categoryId.toString())
                )
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun getRespDataSuccess(data: RecordsBean) {
                val request = loadGate.activeRequest ?: return
                if (discardObsoleteResponse(success = true)) return
                isPreloading = false
                // true means the server has no further bots for this query, so load-more is
                // disabled and an end-of-list marker is shown.
                val isBottom = data.botPoolIsEmpty
                val mainApiDone = isFirst &&
                        (parentFragment as? HomeFragment)?.onInitialMainApiSuccess("network") == true
                if (isFirst && (!hasFirstLoad || mainApiDone)) {
                    startImageLoadDurationTrack(data.records, mainApiDone, !hasFirstLoad)
                }
                // 首次加载完成，计算耗时
                if (!hasFirstLoad && firstLoadStartTime > 0) {
                    val duration = System.currentTimeMillis() - firstLoadStartTime
                    UpAdjustUtil.upAdjust(
                        "home_page_show_duration",
                        mapOf(
                            "duration_ms" to duration.toString(),
                            "category_id" to categoryId.toString()
                        )
                    )
                }
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                isLoadMoreEnabled = !isBottom
                refreshLayout.setEnableLoadMore(!isBottom)
                if (mPage == 1) {
                    mAdapter.removeFooterViewIfNeeded()
                    mRlBottom.visibility = View.GONE
                    if (!data.records.isNullOrEmpty()) {
                        // New layout: the pro card is moved to index 4. The cached copy leaves it
                        // out, because it is inserted again whenever the list is shown.
                        if (isNewHomeUi) {
                            moveProCardForNewHome(data.records)
                            if (isFirst) {
                                val cacheBots = data.records.filter { it.id != "0" }
                                lifecycleScope.launch(Dispatchers.IO) {
                                    MmkvStore.getInstance().putObject("important_bot_index", cacheBots)
                                }

                            }
                        } else if (data.records.size == 1 ||
                            (data.records.size > 1 && data.records.getOrNull(1)?.id != "0")
                        ) {
                            if (!GlobalState.isVip()) {
                                data.records.add(1, BotBean(id = "0"))
                            }
                            if (isFirst) {
                                val cacheBots = data.records.toList()
                                lifecycleScope.launch(Dispatchers.IO) {
                                    MmkvStore.getInstance().putObject("important_bot_index", cacheBots)
                                }
                            }
                        }
                        val state = GlobalState
                        // The landing hand plays only for the category named in GlobalState and
                        // only until an animation has finished once (showHandEnd).
                        if (state.showLandingBg && state.showLandingType == categoryId && !state.showHandEnd) {
                            data.records.firstOrNull()?.showLanding = true
                            showHand(data.records)
                        }
                        hasFirstLoad = true
                        // Every card on this page carries the show id generated for this request,
                        // and clicks report it.
                        data.records.forEach {
                            it.showId = requestShowId
                        }
                        mAdapter.setList(data.records)
                        mLlempty.visibility = View.GONE
                        mRvBot?.visibility = View.VISIBLE
                        // With 3 or fewer cards at the end of the pool, the end tip is shown as
                        // the separate bottom layout. With 4 or more it is added as an adapter
                        // footer instead.
                        if (mAdapter.data.size <= 3 && isBottom) {
                            mRlBottom.visibility = View.VISIBLE
                            adjustTrackEvent(
                                StringUtils.getString(CommonR.string.bottom_tips_show),
                                mapOf("type" to categoryId.toString())
                            )
                        } else if (mAdapter.data.size >= 4 && isBottom) {
                            mAdapter.removeFooterViewIfNeeded()
                            mAdapter.addFooterViewIfNeeded()
                            adjustTrackEvent(
                                StringUtils.getString(CommonR.string.bottom_tips_show),
                                mapOf("type" to categoryId.toString())
                            )
                            mRlBottom.visibility = View.GONE
                        }
                    } else {
                        hasFirstLoad = true
                        mRvBot?.visibility = View.GONE
                        mAdapter.setList(emptyList())
                        mLlempty.visibility = View.VISIBLE
                        // An empty result with any active filter shows the filter-empty state with
                        // a reset button; otherwise it shows the create-bot state.
                        if (genderList.isNotEmpty() || tagList.isNotEmpty()) {
                            setEmpty(1)
                        } else {
                            setEmpty(0)
                        }
                        adjustTrackEvent(
                            StringUtils.getString(CommonR.string.home_data_empty), mapOf(
                                "type" to categoryId.toString()
                            )
                        )
                    }
                    // Exposure is triggered only for a list id not handled before, so a
                    // re-delivered result does not report the first screen again.
                    if (requestListId != lastrequestListId) {
                        toUpAdjust()
                    }
                } else {
                    // 如果没有数据了，展示尾部
                    if (data.records.isEmpty()) {
                        // 置为已经到底部
                        if (isBottom) {
                            mAdapter.removeFooterViewIfNeeded()
                            mAdapter.addFooterViewIfNeeded()
                            adjustTrackEvent(
                                StringUtils.getString(CommonR.string.bottom_tips_show),
                                mapOf("type" to categoryId.toString())
                            )
                        }
                        if (requestListId == lastrequestListId) {
                            mAdapter.setList(mRecords)
                        }
                    } else {
                        data.records.forEach {
                            it.showId = requestShowId
                        }
                        // The append may run after scrolling ends. By then a refresh may have
                        // replaced the request, so the page is added only if it is still the
                        // gate's current request.
                        appendOnIdle {
                            if (loadGate.isCurrent(request)) {
                                mAdapter.addData(data.records)
                            }
                        }
                        //自身没有数据，把底部添加上
                        if (isBottom) {
                            mAdapter.removeFooterViewIfNeeded()
                            mAdapter.addFooterViewIfNeeded()
                            adjustTrackEvent(
                                StringUtils.getString(CommonR.string.bottom_tips_show),
                                mapOf("type" to categoryId.toString())
                            )
                        }
                    }
                }
                // Marks this list id as handled and snapshots the adapter data for later restores.
                lastrequestListId = requestListId
                mRecords = mAdapter.data
            }

            // Failure path: the page is rolled back as in getRespSuccess and HomeFragment is told
            // the initial call failed. The error state replaces the list only for page 1, so a
            // failed later page keeps what is already shown.
            override fun getRespDataEnd(code: Int) {
                val request = loadGate.activeRequest ?: return
                if (discardObsoleteResponse(success = false)) return
                if (request.page > 1) {
                    mPage = request.page - 1
                }
                if (isFirst) {
                    (parentFragment as? HomeFragment)?.onInitialMainApiFailure()
                }
                isPreloading = false
                super.getRespDataEnd(code)
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                if (request.page == 1) {
                    setEmpty(2)
                }
                lastrequestListId = requestListId
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.home_data_error),
                    mapOf("type" to categoryId.toString())
                )
            }

        }
        // LiveData hands the latest value to every new observer. Filtering by the active request
        // id keeps answers to older requests away from recordOb.
        homeViewModel.recordBean.observe(viewLifecycleOwner) { response ->
            if (response.requestId == loadGate.activeRequest?.id) {
                recordOb.onChanged(response.response)
            }
        }
        commonViewModel.mDialogue.observe(viewLifecycleOwner, object :
            BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataSuccess(data: DialogUeBean) {
                // The shared mDialogue value is delivered again when the view is rebuilt. Equal
                // ids mean this dialogue already opened the chat, so it must not open twice.
                if (lastrequestDialogueId == requestDialogueId) {
                    return
                }
                val isFilter = tagList.isNotEmpty() || genderList.isNotEmpty()
                ARouterUtil.toChat(mBotId, data, 1, categoryId.toString(), mclickId = mClickId, isFilter = isFilter)
                lastrequestDialogueId = requestDialogueId
            }

        })
        // A positive gem count shows a toast, refreshes gems and tells other screens through
        // EventBus. Both success and error clear the task_view_bot flag.
        commonViewModel.observeRespState(commonViewModel.mDoneSTTask, this, {
            if (lastDoneTaskId != doneTaskId) {
                if (it > 0) {
                    val str = getString(CommonR.string.task_complete_gems, it)
                    ToastUtil.showMsg(str)
                    commonViewModel.getGems()
                    EventBus.getDefault().post(UpdateGemsEvent())
                    EventBus.getDefault().post(TaskRefreshEvent())
                    MmkvStore.getInstance().putBoolean("task_view_bot", false)
                }
                lastDoneTaskId = doneTaskId
            }
        }, {
            MmkvStore.getInstance().putBoolean("task_view_bot", false)
        })
        commonViewModel.mGems.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(value: Any?) {}
        })
    }

    /**
     * Removes every pro card, then puts one back at index 4 for non-VIP users, or at the end when
     * the list is shorter. Ten records give the pro card index 4, two records give index 2, and an
     * empty list stays empty.
     */
    private fun moveProCardForNewHome(records: MutableList<BotBean>) {
        records.removeAll { it.id == "0" }
        if (!GlobalState.isVip() && records.isNotEmpty()) {
            records.add(minOf(4, records.size), BotBean(id = "0"))
        }
    }

    /**
     * Fills the empty view for type 0 (create bot), 1 (filter reset) or 2 (load error), sets the
     * button action, and optionally logs its exposure. Only type 2 switches the list and empty
     * views itself; callers set visibility for 0 and 1. Other values only update emptyViewType.
     */
    private fun setEmpty(type: Int, reportExposure: Boolean = true) {
        emptyViewType = type
        when (type) {
            0 -> {
                mTvEmptyTitle.text = getString(com.zenlefen.kb_common.R.string.txt_bot_empty_title_1)
                mIvEmptyImage.setImageResource(R.drawable.ic_empty_bot)
                mTvEmptyTip.text = getString(com.zenlefen.kb_common.R.string.txt_bot_empty_tip_1)
                mTvEmptyRefresh.text = getString(com.zenlefen.kb_common.R.string.txt_create_bot)
                if (reportExposure) {
                    adjustTrackEvent(StringUtils.getString(CommonR.string.empty_page_show))
                }
                mTvEmptyRefresh.setOnClickListener {
                    if (CheckUtil.isLogin()) {
                        EventBus.getDefault().post(CreateBotEvent())
                    } else {
                        ARouterUtil.toLogin("create_bot")
                    }
                }
            }

            1 -> {
                mIvEmptyImage.setImageResource(R.drawable.ic_empty_bot_f)
                mTvEmptyTitle.text = getString(com.zenlefen.kb_common.R.string.txt_bot_empty_title_f)
                mTvEmptyTip.text = getString(com.zenlefen.kb_common.R.string.txt_bot_empty_tip_f)
                mTvEmptyRefresh.text = getString(com.zenlefen.kb_common.R.string.txt_reset)
                if (reportExposure) {
                    adjustTrackEvent(StringUtils.getString(CommonR.string.filter_empty_page_show))
                }
                mTvEmptyRefresh.setOnClickListener {
                    (parentFragment as? HomeFragment)?.resetFilters()
                }
            }

            2 -> {
                mRvBot?.visibility = View.GONE
                mLlempty.visibility = View.VISIBLE
                mTvEmptyTitle.text = getString(com.zenlefen.kb_common.R.string.txt_bot_empty_title)
                mIvEmptyImage.setImageResource(R.drawable.ic_empty_bot)
                mTvEmptyTip.text = getString(com.zenlefen.kb_common.R.string.txt_bot_empty_tip)
                mTvEmptyRefresh.text = getString(com.zenlefen.kb_common.R.string.txt_refresh)
                // Filter values are joined for the error event; gender [1] with tags [5, 7] gives
                // "1,5,7".
                var tags = ArrayList<String>()
                tags.addAll(genderList.map {
                    it.toString()
                })
                tags.addAll(tagList.map {
                    it.toString()
                })
                val params = mapOf("tag" to tags.joinToString(","))
                if (reportExposure) {
                    adjustTrackEvent(StringUtils.getString(CommonR.string.wrong_page_show), params)
                }
                mTvEmptyRefresh.setOnClickListener {
                    requestRefresh()
                }
            }
        }

    }

    /**
     * Scroll and visibility state kept across view destruction, because the fragment instance
     * stays alive while its view is rebuilt.
     */
    private data class RetainedViewState(
        val layoutState: Parcelable?,
        val listVisibility: Int,
        val emptyVisibility: Int,
        val emptyType: Int,
        val bottomVisibility: Int
    )

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBot(refreshBotEvent: RefreshBotEvent) {
        if (isCurrentBotTab()) {
            requestRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBotNoAuto(refreshBotEvent: RefreshBotNoAutoEvent) {
        requestRefresh(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFilter(filterBean: FilterEvent) {
        loadGate.updateFilters(filterBean.genderList, filterBean.tagList)
        requestLoadIfNeeded()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBotNoAuto(refreshBotEvent: RefreshLanguageBotEvent) {
        requestRefresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with unregisterNetworkCallback in onDetach.
        registerNetworkCallback(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments come from newInstance; isFirst defaults to false when missing.
        arguments?.let{
            categoryId = it.getLong(ARG_ID)
            categoryName = it.getString(ARG_NAME) ?: ""
            isFirst = it.getBoolean(ARG_IS_FIRST, false)
        }
        // Registered for the fragment's whole life, so events also arrive while the view is
        // destroyed; onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    /**
     * Resuming counts as selecting the tab: filters are synced and a load may start. Exposure is
     * triggered again if a list is already shown.
     */
    override fun onResume() {
        super.onResume()
        isFragmentVisible = true
        onCurrentTabSelected()
        if (hasFirstLoad) {
            toUpAdjust()
        }
    }

    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
    }

    /**
     * Runs after onCreateView, so init has already applied the saved visibilities; only the grid's
     * scroll position is left to restore before the state is dropped.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        retainedViewState?.layoutState?.let { layoutManager.onRestoreInstanceState(it) }
        retainedViewState = null
    }

    /**
     * The 500 ms delay runs in the view lifecycle scope, so it is cancelled with the view. The tab
     * and gate are checked again after the delay, since the user may have switched tabs meanwhile.
     */
    private fun toUpAdjust() {
        if (isCurrentBotTab() && !loadGate.needsRefresh && ::exposureTracker.isInitialized) {
            // 延迟触发初始曝光
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(500)
                    if (isCurrentBotTab() && !loadGate.needsRefresh) {
                        exposureTracker.triggerInitialExposure()
                    }
                }
            }
        }
    }


    private fun toCmDialog() {
        MmkvStore.getInstance().putBoolean("important_hasExecutedToCm", true)
        GlobalState.hasCmSwitch = true
        showCmDialog(activity, object : DialogClickBack {
            override fun onLeftBack() {
                activity?.let {
                    AppUtil.showCm(it, null)
                }

            }

            override fun onRightBack() {

            }
        })

    }

    /**
     * Does nothing before the view exists; otherwise pulls the parent's filters and lets the gate
     * decide on a load.
     */
    internal fun onCurrentTabSelected() {
        if (view == null) return
        syncParentFilters()
        requestLoadIfNeeded()
    }

    internal fun onFiltersReset() {
        syncParentFilters()
        requestLoadIfNeeded()
    }

    private fun isCurrentBotTab(): Boolean {
        // Requires both a live view and the parent HomeFragment reporting this categoryId as the
        // selected tab.
        return view != null && (parentFragment as? HomeFragment)?.isCurrentBotTab(categoryId) == true
    }

    private fun syncParentFilters() {
        // The parent's reset revision goes with the lists so the gate can tell a filter reset from
        // unchanged filters.
        val parent = parentFragment as? HomeFragment ?: return
        loadGate.syncFilters(
            parent.selectedGenderList,
            parent.selectedTagList,
            parent.filterResetRevision,
        )
    }

    /**
     * Shows the first-page disk cache at once as page 1 with load-more enabled, and lets the gate
     * know a cached list is displayed. On a background thread the cache is then copied into
     * important_bot_index and the first-page entry is removed, so it is shown from this cache only
     * once.
     */
    private fun consumeLandingFirstPageCache(cachedBots: MutableList<BotBean>) {
        prepareCachedBotList(cachedBots)
        isPreloading = false
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        mAdapter.removeFooterViewIfNeeded()
        isLoadMoreEnabled = true
        refreshLayout.setEnableLoadMore(true)
        mRlBottom.visibility = View.GONE
        mLlempty.visibility = View.GONE
        mRvBot?.visibility = View.VISIBLE

        // 首页优先命中磁盘缓存，主接口返回后再用网络结果覆盖列表和刷新状态。
        val state = GlobalState
        if (state.showLandingBg && state.showLandingType == categoryId) {
            if (!state.showHandEnd && cachedBots.isNotEmpty()) {
                cachedBots.firstOrNull()?.showLanding = true
                showHand(cachedBots)
            }
        }
        if (isFirst) {
            val cachedMainApiDone =
                (parentFragment as? HomeFragment)?.onInitialMainApiSuccess(
                    "cache",
                ) == true
            if (!hasFirstLoad || cachedMainApiDone) {
                startImageLoadDurationTrack(
                    records = cachedBots,
                    reportFirebase = cachedMainApiDone,
                    reportLegacyAnalytics = !hasFirstLoad
                )
            }
        }
        hasFirstLoad = true
        loadGate.onCacheLoaded()
        mAdapter.setList(cachedBots)
        lifecycleScope.launch(Dispatchers.IO) {
            // The new layout stores the list without pro cards, matching the network branch in
            // getRespDataSuccess.
            val cacheBots = if (isNewHomeUi) {
                cachedBots.filter { it.id != "0" }
            } else {
                cachedBots.toList()
            }
            MmkvStore.getInstance().putObject("important_bot_index", cacheBots)
            MmkvStore.getInstance().remove2("important_home_first_page_cache")
        }
        mRecords = mAdapter.data
        toUpAdjust()
    }

    /**
     * Tracks how long the first screen's images take to load. With no trackable images it reports
     * NO_IMAGE at once when asked to; otherwise the adapter reports a summary or the timeout job
     * forces one after IMAGE_LOAD_TIMEOUT_MS. reportLegacyAnalytics sends the duration event, and
     * reportFirebase maps the status to a PageLoadImageResult for HomeFragment.
     */
    private fun startImageLoadDurationTrack(
        records: List<BotBean>,
        reportFirebase: Boolean,
        reportLegacyAnalytics: Boolean
    ) {
        val targets = createHomeImageTrackTargets(records)
        if (targets.isEmpty()) {
            if (reportFirebase) {
                (parentFragment as? HomeFragment)?.onInitialImagesFinished(
                    PageLoadImageResult.NO_IMAGE,
                )
            }
            return
        }
        // Cancels a timeout left by an earlier round so it cannot end this new round.
        imageLoadTimeoutJob?.cancel()
        imageLoadStartTime = SystemClock.elapsedRealtime()
        val timeoutAtRealtimeMs = imageLoadStartTime + IMAGE_LOAD_TIMEOUT_MS
        mAdapter.onFirstScreenImagesLoaded = { summary: HomeImageLoadSummary ->
            imageLoadTimeoutJob?.cancel()
            imageLoadTimeoutJob = null
            if (reportLegacyAnalytics) {
                // A timed-out batch reports exactly 10,000 ms rather than the measured time.
                val durationMs = if (summary.status == HomeImageBatchStatus.TIMEOUT) {
                    IMAGE_LOAD_TIMEOUT_MS
                } else {
                    SystemClock.elapsedRealtime() - imageLoadStartTime
                }
                UpAdjustUtil.upAdjust(
                    "home_image_load_duration",
                    mapOf(
                        "duration_ms" to durationMs.toString(),
                        "category_id" to categoryId.toString(),
                        "load_status" to summary.status.analyticsValue,
                        "tracked_count" to summary.trackedCount.toString(),
                        "success_count" to summary.successCount.toString(),
                        "failure_count" to summary.failureCount.toString(),
                        "timeout_count" to summary.timeoutCount.toString(),
                        "has_gif" to summary.hasGif.toString()
                    )
                )
            }
            if (reportFirebase) {
                val result = when (summary.status) {
                    HomeImageBatchStatus.SUCCESS -> PageLoadImageResult.SUCCESS
                    HomeImageBatchStatus.FAILURE -> PageLoadImageResult.FAILURE
                    HomeImageBatchStatus.TIMEOUT -> PageLoadImageResult.TIMEOUT
                }
                (parentFragment as? HomeFragment)?.onInitialImagesFinished(
                    result,
                )
            }
        }
        mAdapter.resetImageTrack(targets, timeoutAtRealtimeMs)
        // Uses the fragment's lifecycleScope, not the view's, so the timeout still fires across
        // view recreation; onDestroy also cancels it.
        imageLoadTimeoutJob = lifecycleScope.launch {
            delay(IMAGE_LOAD_TIMEOUT_MS)
            mAdapter.timeoutImageTrack()
        }
    }

    /**
     * Marks a request as running and starts it. For page 1 it first drops any deferred append of
     * the old list, clears the landing ids, scrolls to the top, disables load-more until the
     * answer arrives and resets exposure tracking. With showRefresh it plays the refresh header
     * using animationOnly, so the refresh listener does not start a second request.
     */
    private fun startListRequest(request: HomeTabLoadGate.Request, showRefresh: Boolean) {
        isPreloading = true
        mPage = request.page
        if (request.page == 1) {
            takePendingAppend()
            firstLandingBotIds = emptySet()
            layoutManager.scrollToPosition(0)
            isLoadMoreEnabled = false
            refreshLayout.setEnableLoadMore(false)
            if (hasFirstLoad) exposureTracker.reset()
            if (showRefresh) refreshLayout.autoRefresh(0, 1, 1f, true)
        }
        getList(request)
    }

    private fun requestLoadIfNeeded(showRefresh: Boolean = true) {
        // The gate returns null when it does not want a load, for example when nothing changed or
        // a request is already active.
        val request = loadGate.tryStart(isCurrentBotTab()) ?: return
        startListRequest(request, showRefresh)
    }

    private fun requestRefresh(showRefresh: Boolean = true) {
        // Marks the current list stale so the gate accepts a new page-1 load.
        loadGate.invalidate()
        requestLoadIfNeeded(showRefresh)
    }

    /**
     * Returns whether a request started. With mPage 2 it asks the gate for page 3, and it refuses
     * while loading or after the pool's end.
     */
    private fun requestNextPage(): Boolean {
        if (isPreloading || !isLoadMoreEnabled) return false
        val request = loadGate.tryStartNextPage(
            isCurrentBotTab(),
            mPage + 1,
        ) ?: return false
        startListRequest(request, showRefresh = false)
        return true
    }

    /**
     * Reports the active request's outcome to the gate and returns true when the response must be
     * ignored. STALE means the list became outdated while the request was running, so a fresh load
     * is tried at once; if none starts, the spinners are closed here.
     */
    private fun discardObsoleteResponse(success: Boolean): Boolean {
        val active = loadGate.activeRequest ?: return true
        return when (loadGate.onRequestFinished(active.id, success)) {
            HomeTabLoadGate.Completion.ACCEPTED -> false
            HomeTabLoadGate.Completion.IGNORED -> true
            HomeTabLoadGate.Completion.STALE -> {
                isPreloading = false
                requestLoadIfNeeded()
                // 没有新请求启动时，结束刷新和加载更多状态
                if (loadGate.activeRequest == null) {
                    refreshLayout.finishLoadMore()
                    refreshLayout.finishRefresh()
                }
                true
            }
        }
    }

    /**
     * Each request gets a new list id and show id. The gender filter is converted for the current
     * layout, and a currentBotTab of 0 is sent as null. AutoRefreshEvent is posted after every
     * list request.
     */
    private fun getList(request: HomeTabLoadGate.Request) {
        // 首次加载开始，记录时间
        if (!hasFirstLoad) {
            firstLoadStartTime = System.currentTimeMillis()
        }
        requestListId = UUID.randomUUID().toString()
        requestShowId = StringUtil.getRandomString()
        val tempGenderList = resolveHomeGenderRequestTypes(genderList, isNewHomeUi)
        val requestBots = RequestBots(
            categoryId,
            if (GlobalState.currentBotTab != 0L) GlobalState.currentBotTab else null,
            mPage,
            categoryName,
            20,
            1,
            tempGenderList,
            tagList
        )
        homeViewModel.getBots(requestBots, request.id)
        EventBus.getDefault().post(AutoRefreshEvent())
    }

    /**
     * Gson needs the TypeToken to rebuild the generic list. Any JVM List passes the MutableList
     * cast, so null means nothing could be read under that key.
     */
    private fun getCachedBotList(fileName: String): MutableList<BotBean>? {
        val type = object : TypeToken<MutableList<BotBean>>() {}.type
        val list: List<BotBean>? = MmkvStore.getInstance()?.getObjectByType(fileName, type)
        return list as? MutableList<BotBean>
    }

    /**
     * Applies the same old-layout pro-card insertion as a network page 1 and stamps a new showId
     * on every cached card.
     */
    private fun prepareCachedBotList(cachedBots: MutableList<BotBean>) {
        requestShowId = StringUtil.getRandomString()
        if (!isNewHomeUi && (cachedBots.size == 1 || (cachedBots.size > 1 && cachedBots[1].id != "0")) && !GlobalState.isVip()) {
            cachedBots.add(1, BotBean(id = "0"))
        }
        cachedBots.forEach {
            it.showId = requestShowId
        }
    }

    /**
     * Needs ACCESS_NETWORK_STATE. The callbacks run off the main thread, so their work is posted
     * to the UI thread.
     */
    @SuppressLint("MissingPermission")
    private fun registerNetworkCallback(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                activity?.runOnUiThread {
                    // When the network returns, a reload is tried only if this view exists, is the
                    // current tab, and refreshLayout is still refreshing.
                    if (view != null && refreshLayout.isRefreshing() && isCurrentBotTab()) {
                        requestLoadIfNeeded()
                    }
                }
            }

            override fun onLost(network: Network) {
                activity?.runOnUiThread {
                }
            }
        }
        connectivityManager?.registerNetworkCallback(request, networkCallback!!)
    }

    private fun unregisterNetworkCallback() {
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
    }

    /**
     * Remembers the first four non-pro ids for first-click tracking and plays the hand animation;
     * a repeatCount of 1 plays it twice. When it ends, the animation is hidden, showHandEnd stops
     * later loads from showing it again, and the first card's landing flag is cleared.
     */
    private fun showHand(records: List<BotBean>) {
        firstLandingBotIds = records
            .asSequence()
            .filter { it.id != "0" }
            .take(4)
            .map { it.id }
            .toSet()
        mLottieViewHand.visibility = View.VISIBLE
        mLottieViewHand.setAnimation("main_hand.json")
        mLottieViewHand.repeatCount = 1
        mLottieViewHand.playAnimation()
        mLottieViewHand.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mLottieViewHand.visibility = View.GONE
                GlobalState.showHandEnd = true
                mAdapter.data.firstOrNull()?.takeIf { it.showLanding }?.let { bean ->
                    bean.showLanding = false
                    mAdapter.notifyItemChanged(0)
                }  // 把动效移除掉
            }
        })
        adjustTrackEvent(StringUtils.getString(CommonR.string.home_page_first_show))
        AppLogUtils.trackEvent("home_page_first_show")
    }

    /**
     * 列表滚动或布局计算中时，延迟到列表空闲后再追加数据。
     */
    private fun appendOnIdle(append: () -> Unit) {
        val recyclerView = mRvBot
        if (recyclerView != null &&
            (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout)
        ) {
            // Setting isPreloading blocks further next-page requests until the deferred page has
            // been appended.
            isPreloading = true
            pendingAppend = append
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                    // Taken before the isAdded check so the listener is removed even if the
                    // fragment has left.
                    val pending = takePendingAppend()
                    if (!isAdded) return
                    pending?.invoke()
                    // After the append, the flag follows the gate: it stays true only while
                    // another request is still running.
                    isPreloading = loadGate.activeRequest != null
                }
            }
            pendingAppendListener = listener
            recyclerView.addOnScrollListener(listener)
            return
        }
        append()
    }

    /**
     * Removes the idle listener and hands back the pending append, clearing both, so an append
     * runs at most once.
     */
    private fun takePendingAppend(): (() -> Unit)? {
        pendingAppendListener?.let { mRvBot?.removeOnScrollListener(it) }
        pendingAppendListener = null
        return pendingAppend.also { pendingAppend = null }
    }

    /**
     * Saves scroll and visibility state for the next view. A deferred append runs only after the
     * adapter is detached from the list, so its data is kept for the rebuilt view without a layout
     * pass during teardown.
     */
    override fun onDestroyView() {
        retainedViewState = RetainedViewState(
            layoutState = layoutManager.onSaveInstanceState(),
            listVisibility = mRvBot?.visibility ?: View.VISIBLE,
            emptyVisibility = mLlempty.visibility,
            emptyType = emptyViewType,
            bottomVisibility = mRlBottom.visibility,
        )
        val pendingAppend = takePendingAppend()
        if (::exposureTracker.isInitialized) {
            exposureTracker.detach()
        }
        mRvBot?.setAdapter(null)
        pendingAppend?.invoke()
        isPreloading = loadGate.activeRequest != null
        mRvBot = null
        super.onDestroyView()
        // Ensures no recordBean observer tied to this view owner stays registered.
        homeViewModel.recordBean.removeObservers(viewLifecycleOwner)
    }

    /**
     * Clears the adapter's image callback, because the adapter outlives views and would otherwise
     * still call into this fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        imageLoadTimeoutJob?.cancel()
        imageLoadTimeoutJob = null
        if (::mAdapter.isInitialized) {
            mAdapter.onFirstScreenImagesLoaded = null
        }
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        unregisterNetworkCallback()
    }

    companion object {
        const val ARG_ID = "categoryId"
        const val ARG_NAME = "categoryName"
        const val ARG_IS_FIRST = "isFirst"
        /**
         * IMAGE_LOAD_TIMEOUT_MS bounds first-screen image tracking to 10 seconds.
         */
        private const val AUTO_REFRESH_DURATION_MS = 1
        private const val AUTO_REFRESH_DRAG_RATE = 1f
        private const val IMAGE_LOAD_TIMEOUT_MS = 10_000L

        @JvmStatic
        fun newInstance(categoryId: Long, categoryName: String, isFirst: Boolean = false): HomeBotFragment = HomeBotFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_ID, categoryId)
                putString(ARG_NAME, categoryName)
                putBoolean(ARG_IS_FIRST, isFirst)
            }
        }
    }
}
