/*
 * Runs the bot search screen, which has an initial panel of popular tags, IP tags and recent
 * history, and shows a paged list of matching bots after a search. Each way of starting a search
 * (keyboard search action, tag tap or history tap) writes the keyword into the input field and
 * calls searchBot(). searchBot() gives each request a fresh token and a page number, and sends
 * both to HomeViewModel. The mSearchBots observer drops any response whose token is not the
 * latest, then hands the page to handleSearchSuccess(), which replaces or extends the list.
 * Tapping a result asks CommonViewModel to enter a dialogue, and its observer opens the chat using
 * the bot and click ids stored at tap time.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.databinding.ActivitySearchBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestSearchBot
import com.zenlefen.kb_common.bean.SearchHistoryBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.screenshot.ScreenshotListUtil
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.ui.adapter.SearchBotAdapter
import com.zenlefen.kb_home.ui.adapter.SearchHistoryAdapter
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import com.zenlefen.kb_home.widget.SearchExposureTracker
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered under an ARouter path so other modules can open it by route. It also implements
 * ScreenshotContextProvider, so a screenshot can be tagged with what the search list shows.
 */
@Route(path = "/kb_home/ui/SearchActivity")
class SearchActivity : BaseActivity<ActivitySearchBinding>(), ScreenshotContextProvider {
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter
    private lateinit var searchBotAdapter: SearchBotAdapter
    private lateinit var searchExposureTracker: SearchExposureTracker

    private var searchId = ""                 // 搜索id
    private var searchType = ""               // 搜索方法 enter/history/ip/热门
    private var mBotId: String = ""
    /**
     * Id of the history row whose delete icon was tapped last. The delete-result observer reads it
     * to know which row to drop.
     */
    private var mDeleteId = 0
    /**
     * Random id created on each result tap. It is sent with the card_click event and later passed
     * to the chat screen, so both carry the same value.
     */
    private var mClickId = ""
    /**
     * Time of the last accepted result tap, in milliseconds. Used with lastClickedItemId to ignore
     * repeat taps.
     */
    private var lastClickTime: Long = 0
    private var ipList: MutableList<String> = mutableListOf()
    private var searchList: MutableList<String> = mutableListOf()
    private var lastClickedItemId: String? = null

    /**
     * Last page that was actually applied to the list. It is 0 before any result, and load-more
     * requests currentSearchPage + 1.
     */
    private var currentSearchPage = 0
    /**
     * Page number of the request in flight. handleSearchSuccess() copies it into currentSearchPage
     * once the response arrives.
     */
    private var requestedSearchPage = 1
    /**
     * True only when the last page came back full (at least SEARCH_PAGE_SIZE items), so a next
     * page may exist.
     */
    private var hasMoreSearchResults = false
    /**
     * Set while a request is pending. It blocks scroll-triggered load-more until the response or
     * its end callback clears it.
     */
    private var isSearchLoading = false
    /**
     * Keyword captured when a new search starts. Load-more pages reuse it even if the field has
     * been edited since.
     */
    private var activeSearchKeyword = ""
    /**
     * Increased on every request and sent with it. Only a response carrying the current value is
     * handled.
     */
    private var activeSearchRequestToken = 0

    private val homeViewModel: HomeViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()

    override fun getLayoutID(): Int = R.layout.activity_search

    /**
     * The views, adapters and listeners must exist before initObserve() subscribes and the two
     * initial loads run. The observers write into searchHistoryAdapter and the tag containers.
     */
    override fun init() {

        window.setNavigationBarColor(resources.getColor((R.color.black_161718)))
        window.setStatusBarColor(resources.getColor((R.color.black_161718)))
        applyStatusBarTopMargin(mBind.searchTopBar)
        applyNavigationBarBottomPadding(mBind.rvSearch)

        initView()
        initClick()
        initObserve()

        // 获取热门搜索/IP
        homeViewModel.getPopList()
        // 获取搜索历史
        homeViewModel.getSearchHistory()
    }

    /**
     * Collects the ids of bots whose rows are visible by mapping each visible position to the
     * adapter data. getOrNull returns null for a position outside the data, and that position is
     * then not mapped to an id. The current text of the search field is included.
     */
    override fun provideScreenshotContext(): ScreenshotContext {
        return ScreenshotContext(
            scene = "bot_find",
            pageName = "search_page",
            botIdList = ScreenshotListUtil.collectVisibleIds(mBind.rvSearch) { position ->
                searchBotAdapter.data.getOrNull(position)?.id
            },
            searchContent = mBind.etSearch.text?.toString()
        )
    }

    /**
     * Wires every LiveData this screen reacts to. removeIf in the history-delete observer is why
     * API 24 is required.
     */
    @SuppressLint("NotifyDataSetChanged")
    @RequiresApi(24)
    private fun initObserve() {
        // Builds one tag view per popular entry and per IP entry, shows or hides each section, and
        // fires one initial-show event with both name lists.
        homeViewModel.observeRespState(
            liveData = homeViewModel.mPopSearchBean,
            lifecycleOwner = this,
            success = {

                if (it.searchList.isNotEmpty()) {
                    // 提取 entryName
                    searchList = it.searchList.map { search -> search.entryName }.toMutableList()

                    mBind.tvHot.visibility = View.VISIBLE
                    mBind.llSearchHot.visibility = View.VISIBLE
                    // Clears the popular container before adding tags, so a repeated emission does
                    // not stack a second set.
                    mBind.llSearchHot.removeAllViews()

                    it.searchList.forEach { searchSimpleBean ->
                        val tagView = LayoutInflater.from(this)
                            .inflate(R.layout.item_pop_search, mBind.llSearchHot, false)
                        val tvTag = tagView.findViewById<TextView>(R.id.tv_tag)

                        tvTag.text = searchSimpleBean.entryName
                        mBind.llSearchHot.addView(tagView)

                        // searchBot() runs before the tracking event is built, so search_id in the
                        // event is the id just generated for this search.
                        tvTag.setOnClickListener {
                            mBind.etSearch.setText(searchSimpleBean.entryName)
                            searchBot()
                            adjustTrackEvent(
                                StringUtils.getString(CommonR.string.search_initial_click),
                                mapOf(
                                    "from" to "popular",
                                    "content" to searchSimpleBean.entryName,
                                    "search_id" to searchId,
                                    "scene" to "search",
                                    "show_id" to searchId,
                                    "ip_show_list" to ipList.toString(),
                                    "popular_show_list" to searchList.toString(),
                                )
                            )
                            searchType = "popular"
                        }
                    }

                } else {
                    mBind.llSearchHot.visibility = View.GONE
                    mBind.tvHot.visibility = View.GONE
                }
                if (it.ipList.isNotEmpty()) {
                    // 提取 entryName
                    ipList = it.ipList.map { search -> search.entryName }.toMutableList()

                    mBind.llSearchIp.visibility = View.VISIBLE
                    mBind.tvIp.visibility = View.VISIBLE

                    it.ipList.forEach { searchSimpleBean ->
                        val tagView = LayoutInflater.from(this)
                            .inflate(R.layout.item_pop_search, mBind.llSearchIp, false)
                        val tvTag = tagView.findViewById<TextView>(R.id.tv_tag)

                        tvTag.text = searchSimpleBean.entryName
                        mBind.llSearchIp.addView(tagView)

                        tvTag.setOnClickListener {
                            mBind.etSearch.setText(searchSimpleBean.entryName)
                            searchBot()
                            adjustTrackEvent(
                                StringUtils.getString(CommonR.string.search_initial_click),
                                mapOf(
                                    "from" to "ip",
                                    "content" to searchSimpleBean.entryName,
                                    "search_id" to searchId,
                                    "scene" to "search",
                                    "show_id" to searchId,
                                    "ip_show_list" to ipList.toString(),
                                    "popular_show_list" to searchList.toString(),
                                )
                            )
                            searchType = "ip"
                        }
                    }

                } else {
                    mBind.llSearchIp.visibility = View.GONE
                    mBind.tvIp.visibility = View.GONE
                }

                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.search_initial_show),
                    mapOf(
                        "ip_show_list" to ipList.toString(),
                        "popular_show_list" to searchList.toString()
                    )
                )
            }
        )

        // Subclasses the shared state observer so stale responses can be dropped before any
        // callback runs.
        homeViewModel.mSearchBots.observe(this, object : BaseStateObserver<List<BotBean>>(null) {
            override fun onChanged(value: BaseResp<List<BotBean>>) {
                // 忽略过期的搜索请求结果
                if (value.requestPath != activeSearchRequestToken) {
                    return
                }
                super.onChanged(value)
            }

            // Runs when a response finishes. It clears the loading flag and dialog, so load-more
            // can fire again.
            override fun getRespDataEnd(code: Int) {
                isSearchLoading = false
                dismissLoadingDialog()
            }

            override fun getRespDataSuccess(it: List<BotBean>) {
                handleSearchSuccess(it)
            }

            // A success that carries no data is handled as an empty page. On page 1 this shows the
            // no-result view.
            override fun getRespSuccess() {
                handleSearchSuccess(emptyList())
            }
        })

        // Fires after enterDialogue() from a result tap. It opens the chat with the bot and click
        // ids stored at tap time, and the current searchId.
        commonViewModel.mDialogue.observe(this, object : BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataSuccess(it: DialogUeBean) {
                ARouterUtil.toChat(
                    mBotId, it, 2, searchId = searchId, clickId = mClickId
                )
            }
        })

        // Only the first five history entries are shown. An empty list leaves the history views as
        // they are.
        homeViewModel.observeRespState(
            liveData = homeViewModel.mSearchHistoryList,
            lifecycleOwner = this,
            success = {
                if (it.isNotEmpty()) {
                    // 显示搜索历史
                    mBind.rvSearchHistory.visibility = View.VISIBLE
                    mBind.ivDelete.visibility = View.VISIBLE
                    searchHistoryAdapter.setList(it.take(5))
                }
            }
        )

        homeViewModel.observeRespState(
            liveData = homeViewModel.mBooleanDeleteSearchID,
            lifecycleOwner = this,
            success = { result ->
                if (result) {
                    // mDeleteId holds the id from the latest delete tap, so the row removed is
                    // that one, matched by id rather than by position.
                    searchHistoryAdapter.data.removeIf { it.id == mDeleteId }
                    searchHistoryAdapter.notifyDataSetChanged()
                }
            }
        )

        homeViewModel.observeRespState(
            liveData = homeViewModel.mBooleanDeleteSearchAll,
            lifecycleOwner = this,
            success = { result ->
                if (result) {
                    // Empties the history list in place and hides the clear-all icon once the
                    // server confirms.
                    searchHistoryAdapter.data.clear()
                    searchHistoryAdapter.notifyDataSetChanged()
                    mBind.ivDelete.visibility = View.GONE
                }
            }
        )

        // A logged-in user who may create a bot is sent to the create screen. Otherwise toPro(12)
        // is called.
        commonViewModel.observeRespState(
            commonViewModel.mCheckBotBean,
            lifecycleOwner = this, success = {
                if (it.canCreate) {
                    ARouter.getInstance().build("/kb_home/ui/CreateBotActivity").navigation()
                } else {
                    ARouterUtil.toPro(12)
                }
                return@observeRespState
            })

    }

    /**
     * Applies one response page. Page 1 replaces the list, or shows the no-result view if it is
     * empty. Later pages are appended. An empty later page changes nothing except
     * hasMoreSearchResults.
     */
    private fun handleSearchSuccess(searchBots: List<BotBean>) {
        isSearchLoading = false
        dismissLoadingDialog()

        val currentPage = requestedSearchPage
        currentSearchPage = currentPage
        // For example, 20 items gives true and the next page may be requested, while 13 items
        // gives false and load-more stops.
        hasMoreSearchResults = searchBots.size >= SEARCH_PAGE_SIZE

        if (currentPage == 1) {
            if (searchBots.isNotEmpty()) {
                mBind.llNoSearch.visibility = View.GONE
                mBind.rvSearch.visibility = View.VISIBLE
                searchBotAdapter.updateKeyword(activeSearchKeyword)
                // Stops any fling before the data is replaced, then jumps to the top. This keeps a
                // new result set from opening mid-scroll.
                mBind.rvSearch.stopScroll()
                searchBotAdapter.setList(searchBots)
                (mBind.rvSearch.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(0, 0)
                // Exposure tracking restarts for each new first page, so items from the previous
                // search do not count as already shown.
                searchExposureTracker.reset()
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.search_result_show),
                    mapOf(
                        "scene" to "search",
                        "from" to searchType,
                        "bot_id_list_hash" to searchBots.map { it.id }.toString(),
                        "content" to activeSearchKeyword,
                        "show_id" to searchId,
                        "search_id" to searchId
                    )
                )
            } else {
                // Reset also runs on an empty result, so later exposure data does not carry over
                // from the previous list.
                searchExposureTracker.reset()
                mBind.llNoSearch.visibility = View.VISIBLE
                mBind.rvSearch.visibility = View.GONE
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.search_no_result_show),
                    mapOf(
                        "from" to searchType,
                        "content" to activeSearchKeyword,
                        "scene" to "search",
                        "show_id" to searchId,
                        "search_id" to searchId
                    )
                )
            }
        } else if (searchBots.isNotEmpty()) {
            // Page 2 and later append to the existing rows without resetting scroll or exposure
            // tracking.
            searchBotAdapter.addData(searchBots)
        }
    }

    /**
     * Sets the handlers for back, clearing the input, clearing all history and creating a bot.
     */
    private fun initClick() {
        // 返回
        mBind.ivBack.setOnClickListener {
            // 埋点 初始页-返回
            adjustTrackEvent(
                StringUtils.getString(CommonR.string.search_initial_back),
                mapOf(
                    "ip_show_list" to ipList.toString(),
                    "popular_show_list" to searchList.toString()
                )
            )

            finish()
        }

        // 清空搜索内容
        mBind.ivClearWone.setOnClickListener {
            // Clears the text and brings the keyboard back. The text watcher then hides this clear
            // icon.
            mBind.etSearch.text.clear()
            KeyboardUtils.showSoftInput(mBind.etSearch)
            mBind.etSearch.requestFocus()
        }

        // 清空历史搜索
        mBind.ivDelete.setOnClickListener {
            homeViewModel.clearSearchAll()
        }

        // 创建bot
        mBind.tvCreate.setOnClickListener {
            // A logged-in user gets a server check, whose result mCheckBotBean handles. Anyone
            // else goes to login with the source "create_bot".
            if (CheckUtil.isLogin()) {
                commonViewModel.checkBot()
            } else {
                ARouterUtil.toLogin("create_bot")
            }
        }
    }

    /**
     * Sets up the input field, the search action, the result list with paging and exposure
     * tracking, and the history list.
     */
    private fun initView() {
        // Focus and the keyboard are requested 200 ms after setup rather than at once.
        mBind.etSearch.postDelayed(Runnable {
            mBind.etSearch.requestFocus()
            KeyboardUtils.showSoftInput(mBind.etSearch)
        }, 200)

        // 设置 提示文字
        mBind.etSearch.hint = " " + intent.getStringExtra("ar_search")

        // 监听输入
        mBind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Trimming first means whitespace-only input counts as empty and keeps the clear icon
            // hidden.
            override fun afterTextChanged(s: Editable?) {
                if (s?.trim().toString().length > 0) {
                    mBind.ivClearWone.visibility = View.VISIBLE
                } else {
                    mBind.ivClearWone.visibility = View.GONE
                }
            }

        })

        // 搜索
        mBind.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Other IME actions fall through to the false branch and are not consumed.
                searchType = "enter"

                //兼容 搜索内容没有填写时
                if (!StringUtil.isValidString(mBind.etSearch.text.toString())) {
                    // With no usable text, the hint is copied into the field, so searchBot() reads
                    // the hint as the keyword.
                    mBind.etSearch.setText(mBind.etSearch.hint.toString())
                }

                // 搜索
                searchBot()
                // 埋点  搜索-点击
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.search_initial_click),
                    mapOf(
                        "from" to "enter",
                        "search_id" to searchId,
                        "scene" to "search",
                        "show_id" to searchId,
                        "content" to mBind.etSearch.text.toString(),
                        "ip_show_list" to ipList.toString(),
                        "popular_show_list" to searchList.toString()
                    )
                )
                true // 消费事件，不再向下传递
            } else {
                false // 继续传递事件
            }
        }

        // The adapter starts empty with an empty keyword. handleSearchSuccess() supplies the
        // keyword through updateKeyword() before each first page.
        mBind.rvSearch.layoutManager = LinearLayoutManager(this)
        searchBotAdapter = SearchBotAdapter(mutableListOf(), "")
        mBind.rvSearch.adapter = searchBotAdapter
        // The providers are lambdas, so the tracker reads the searchId, keyword and source in
        // effect when it reports, not the ones at creation.
        searchExposureTracker = SearchExposureTracker(
            recyclerView = mBind.rvSearch,
            searchIdProvider = { searchId },
            contentProvider = { activeSearchKeyword },
            fromProvider = { searchType }
        )
        mBind.rvSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging is only checked while scrolling down, with no request pending and more
                // pages possible.
                if (dy <= 0 || isSearchLoading || !hasMoreSearchResults) {
                    return
                }
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // With 40 rows and a threshold of 5, the next page is requested once row 35 or
                // later becomes visible.
                if (lastVisibleItemPosition >= searchBotAdapter.itemCount - LOAD_MORE_TRIGGER_THRESHOLD) {
                    searchBot(isLoadMore = true)
                }
            }
        })

        // 列表点击
        searchBotAdapter.setOnItemClickListener { adapter, view, position ->
            val botBean = adapter.getItem(position) as BotBean

            // 获取当前时间
            val currentTime = System.currentTimeMillis()
            // 检查是否点击了相同的item且在1秒内
            if (botBean.id == lastClickedItemId && (currentTime - lastClickTime) < 1000) {
                // The same bot tapped again within 1000 ms is dropped. A different bot is accepted
                // at once.
                return@setOnItemClickListener // 忽略重复点击
            }

            // 更新当前点击的itemId和时间
            lastClickedItemId = botBean.id
            lastClickTime = currentTime

            // 创建对话
            mBotId = botBean.id
            // A fresh click id is made before the event, so the card_click event and the chat
            // screen share it.
            mClickId = StringUtil.getRandomString()

            // 埋点  cardClick
            adjustTrackEvent(
                eventToken = StringUtils.getString(CommonR.string.card_click),
                parameters = mapOf(
                    "search_id" to searchId,
                    "scene" to "search",
                    "show_id" to searchId,
                    "click_id" to mClickId,
                    "bot_id_hash" to mBotId,
                    "bot_id" to mBotId
                )
            )
            // The chat opens in the mDialogue observer, not here.
            commonViewModel.enterDialogue(RequestEnterDialogue(botBean.id, "", 1))
        }


        mBind.rvSearchHistory.layoutManager = LinearLayoutManager(this)
        // Starts with no data until the mSearchHistoryList observer fills it.
        searchHistoryAdapter = SearchHistoryAdapter(null)
        mBind.rvSearchHistory.adapter = searchHistoryAdapter

        // 清空历史某行数据
        searchHistoryAdapter.setOnItemChildClickListener { adapter, view, position ->
            val searchBean = adapter.getItem(position) as SearchHistoryBean
            // 清除搜索历史
            mDeleteId = searchBean.id
            // The row is removed only when mBooleanDeleteSearchID reports success, using
            // mDeleteId.
            homeViewModel.clearSearchId(mDeleteId)
        }

        // 点击某行数据
        searchHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            mBind.etSearch.setText(searchHistoryAdapter.data[position].characterName)
            // Sets the source label used by the result events for this search.
            searchType = "history"
            // 搜索
            searchBot()
            // 埋点  历史搜索-点击
            adjustTrackEvent(
                StringUtils.getString(CommonR.string.search_initial_click),
                mapOf(
                    "from" to "history",
                    "search_id" to searchId,
                    "scene" to "search",
                    "show_id" to searchId,
                    "content" to searchHistoryAdapter.data[position].characterName,
                    "ip_show_list" to ipList.toString(),
                    "popular_show_list" to searchList.toString()
                )
            )
        }
    }

    /**
     * Starts a new search, or fetches the next page when isLoadMore is true. Each call raises the
     * request token, so only the newest response is handled.
     */
    private fun searchBot(isLoadMore: Boolean = false) {
        // Repeats the scroll listener's guard, so load-more cannot send two requests for the same
        // page.
        if (isLoadMore && (isSearchLoading || !hasMoreSearchResults)) {
            return
        }
        // A new search gets a new searchId, snapshots the keyword, resets paging, and hides both
        // the result list and the no-result view until data arrives.
        if (!isLoadMore) {
            searchId = StringUtil.getRandomString()
            activeSearchKeyword = mBind.etSearch.text.toString()
            currentSearchPage = 0
            hasMoreSearchResults = false
            mBind.rvSearch.visibility = View.GONE
            mBind.llNoSearch.visibility = View.GONE
        }

        // A new search always asks for page 1. Load-more after page 2 asks for page 3.
        requestedSearchPage = if (isLoadMore) currentSearchPage + 1 else 1
        isSearchLoading = true
        // Raised before sending, so any response from an earlier request stops matching and is
        // dropped.
        activeSearchRequestToken += 1

        mBind.apply {
            if (!isLoadMore) {
                KeyboardUtils.hideSoftInput(mBind.etSearch)
                rvSearchHistory.visibility = View.GONE
                llSearchInitial.visibility = View.GONE
                etSearch.clearFocus()
            }
        }

        // The search is saved to history only when it is new, not for later pages.
        homeViewModel.searchBot(
            RequestSearchBot(
                isNeedSaveSearchRecord = !isLoadMore,
                name = activeSearchKeyword,
                pageNumber = requestedSearchPage,
                pageSize = SEARCH_PAGE_SIZE
            ),
            requestToken = activeSearchRequestToken
        )
        // Only a new search shows the blocking dialog. It is dismissed in handleSearchSuccess() or
        // getRespDataEnd().
        if (!isLoadMore) {
            showLoadingDialog()
        }
    }

    /**
     * SEARCH_PAGE_SIZE is both the requested page size and the full-page test for more results.
     * LOAD_MORE_TRIGGER_THRESHOLD is how many rows before the end a scroll triggers the next page.
     */
    private companion object {
        const val SEARCH_PAGE_SIZE = 20
        const val LOAD_MORE_TRIGGER_THRESHOLD = 5
    }
}
