/*
 * Runs the chat tab: a paged list of dialogues that can be pinned, deleted or opened, plus a
 * banner carousel, a notice row, a notification-permission banner and a timed day-offer entry.
 * Taps and lifecycle callbacks start requests on ChatViewModel and CommonViewModel, and the
 * observers registered in observe write the results back into the views. Paging state in mPage and
 * refreshPages is shared by getData, the refresh and load-more listeners, the pin observer and the
 * chat list observer. Resume, unhide and delete reloads pass through a debounced shared flow,
 * while EventBus events call getData directly. chatAdapter is lateinit, so the chat list observer
 * relies on init having built it.
 */
package com.zenlefen.kb_project.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Outline
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import android.view.ViewOutlineProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentChatBinding
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R.string
import com.zenlefen.kb_common.adapter.BannerAdapter
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.BannerBean
import com.zenlefen.kb_common.bean.ChatBean
import com.zenlefen.kb_common.bean.ChatListBean
import com.zenlefen.kb_common.bean.DayGood
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.GoogleProduct
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.RequestDeleteChat
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestEnterGroupDialogue
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.DayProGoodRefreshEvent
import com.zenlefen.kb_common.event.RefreshChatEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.AppUtil
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.NotificationPermissionHelper
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import com.zenlefen.kb_common.widget.LottieRefreshHomeFooter
import com.zenlefen.kb_common.widget.showGodChristmasDialog
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.ChatAdapter
import com.zenlefen.kb_project.bean.RequestPinMsg
import com.zenlefen.kb_project.video.VideoGenerationCoordinator
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The list is paged 20 rows at a time; a full reload re-requests every loaded page in one call so
 * the rows already on screen stay in place.
 */
class ChatFragment : BaseVMFragment<FragmentChatBinding>() {
    private lateinit var chatAdapter: ChatAdapter
    private val chatViewModel: ChatViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()
    private val videoGenerationCoordinator: VideoGenerationCoordinator by inject()
    /**
     * Becomes false after the first successful chat list response; onResume uses it so the login
     * prompt is not shown before the list has loaded once.
     */
    private var firstLoad = true

    // 分页相关变量
    private var mPage = 1
    // Pages covered by the pending full reload; mPage takes this value once the reload is shown.
    private var refreshPages = 1
    /**
     * Set while an enter-dialogue request is in flight so repeated taps on a row start only one
     * request; cleared by the dialogue observers, by a successful chat list response and by a row
     * without a usable botId.
     */
    private var isClickBlocked = false
    private var isUpDayPro = false//日订阅
    private var isVip = false
    /**
     * Kept from the tapped row because the mChatDialogue observer needs it when it navigates.
     */
    private var mBotId = ""
    /**
     * Links a delete request to its response, since the delete observer only receives a Boolean;
     * cleared on every outcome.
     */
    private var pendingDeletedDialogueId = ""
    /**
     * Mirrors whether rlTop is shown, so updatePushPermissionBannerVisibility can tell a banner
     * already on screen from one not yet shown.
     */
    private var isPushPermissionBannerVisible = false

    /**
     * At most one timer runs: startDayProCountdownTimer cancels the previous one, and the timer is
     * cancelled when VIP data arrives and in onDestroy.
     */
    private var dayProCountdownTimer: CountDownTimer? = null

    /**
     * replay = 1 keeps the latest emission, so a request emitted in onResume, before the
     * launchWhenResumed collector is running, is still delivered when collection starts.
     */
    private val getDataFlow = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Placeholder until init reads the stored offer for the current user from DataStoreUtil;
     * replaced again by DayProGoodRefreshEvent.
     */
    private var dayGood: DayGood =
        DayGood(GoogleProduct("", "", ""), null, null, "", 0, 0)

    /**
     * Full reload that keeps the depth of paging: it asks for page 1 sized to cover every page
     * loaded so far, capped at 200 rows. Example: with mPage = 3 it requests 60 rows and sets
     * refreshPages to 3; with mPage = 12 it requests 200 rows and sets refreshPages to 10.
     */
    fun getData() {
        commonViewModel.attemptObtain()
        // Capped at 10 so that refreshPages × 20 matches the 200-row cap on the request size.
        refreshPages = mPage.coerceAtMost(10)
        chatViewModel.getChatList(1, (mPage * 20).coerceAtMost(200))
        //重置分页相关变量
        mBind.refreshlayout.setEnableLoadMore(false)
        // mPage is reset only after the request above has read it; resetting first would always
        // ask for 20 rows. Once the reload is shown, mPage becomes refreshPages, so the next
        // load-more asks for the page after the reloaded rows.
        mPage = 1
        commonViewModel.getBanner(2)
        //新消息
        chatViewModel.getCenterMsg()
    }

    private fun showPushPermissionBanner() {
        mBind.rlTop.visibility = View.VISIBLE
        isPushPermissionBannerVisible = true
        updateChatListBottomInset(true)
    }

    private fun hidePushPermissionBanner() {
        mBind.rlTop.visibility = View.GONE
        isPushPermissionBannerVisible = false
        updateChatListBottomInset(false)
    }

    /**
     * Decides the banner's state each time the tab becomes visible; a hidden fragment always hides
     * it.
     */
    private fun updatePushPermissionBannerVisibility() {
        val currentContext = context ?: return
        if (isHidden) {
            hidePushPermissionBanner()
            return
        }

        NotificationPermissionHelper.trackForegroundPermissionStatusIfChanged(currentContext)

        // A banner already on screen stays until permission is granted or it is closed;
        // shouldShowChatBanner is asked only when the banner is not yet showing.
        if (isPushPermissionBannerVisible) {
            if (NotificationPermissionHelper.hasPermission(currentContext)) {
                hidePushPermissionBanner()
            } else {
                showPushPermissionBanner()
            }
            return
        }

        val shouldShow = NotificationPermissionHelper.shouldShowChatBanner(currentContext)
        if (shouldShow) {
            showPushPermissionBanner()
        } else {
            hidePushPermissionBanner()
        }
        // The guide-show event is tracked only on this path, so a banner that stays visible across
        // resumes is not counted again.
        if (shouldShow) {
            NotificationPermissionHelper.trackGuideShow("chat_banner")
        }
    }

    /**
     * The enable button and the whole banner row open the same notification settings screen with
     * the same tracking; the close button records the close for today and hides the banner.
     */
    private fun initPushPermissionBanner() {
        ClickUtil.setNoDoubleClick(mBind.tvPushPermissionBannerEnable) {
            val currentContext = context ?: return@setNoDoubleClick
            NotificationPermissionHelper.trackGuideClick(
                "chat_banner",
                "go_settings"
            )
            NotificationPermissionHelper.goToNotificationSettingsForGuide(
                currentContext,
                "chat_banner",
                "chat_banner"
            )
        }
        ClickUtil.setNoDoubleClick(mBind.rlPushPermissionBanner) {
            val currentContext = context ?: return@setNoDoubleClick
            NotificationPermissionHelper.trackGuideClick(
                "chat_banner",
                "go_settings"
            )
            NotificationPermissionHelper.goToNotificationSettingsForGuide(
                currentContext,
                "chat_banner",
                "chat_banner"
            )
        }
        ClickUtil.setNoDoubleClick(mBind.ivPushPermissionBannerClose) {
            NotificationPermissionHelper.markChatBannerClosedToday()
            NotificationPermissionHelper.trackGuideClick(
                "chat_banner",
                "close"
            )
            hidePushPermissionBanner()
        }
    }

    /**
     * Bottom padding equal to the two dimens summed lets the last rows scroll above the banner;
     * the other three paddings are kept.
     */
    private fun updateChatListBottomInset(hasBottomBanner: Boolean) {
        val targetPaddingBottom = if (hasBottomBanner) {
            resources.getDimensionPixelSize(R.dimen.sw_60dp) +
                resources.getDimensionPixelSize(R.dimen.sw_28dp)
        } else {
            0
        }
        // Skips setPadding when the padding is already right, avoiding a needless relayout on each
        // visibility update.
        if (mBind.rvChat.paddingBottom == targetPaddingBottom) return

        mBind.rvChat.setPadding(
            mBind.rvChat.paddingLeft,
            mBind.rvChat.paddingTop,
            mBind.rvChat.paddingRight,
            targetPaddingBottom
        )
    }

    private fun initPushPermissionBannerBlur() {
        val radius = resources.getDimension(R.dimen.sw_12dp)
        val blurLayout = mBind.pushPermissionBannerBlurView
        // The rounded outline and clip apply on every API level; only the live blur below needs
        // Android 12.
        blurLayout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        blurLayout.clipToOutline = true

        // Below Android 12 (API 31) the banner keeps its rounded clip but gets no blur.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        blurLayout.setupWith(
            mBind.pushPermissionBannerBlurTarget,
            2.0f,
            false
        )
            .setBlurRadius(20.0f)
            .setBlurAutoUpdate(true)
            .setBlurEnabled(true)
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_chat
    }

    /**
     * Builds the initial view state and wires every listener; the loading animation shown here
     * stays until the first chat list response arrives.
     */
    override fun init() {
        // Paired with unregister in onDestroy; dayProRefresh and refreshChat are delivered only
        // while registered.
        EventBus.getDefault().register(this)
        //AB Skins控制隐藏/显示
        mBind.ivCreate.visibility = if (GlobalState.ab_skins_tab_data) {
            View.VISIBLE
        } else {
            View.GONE
        }

        ClickUtil.setNoDoubleClick(mBind.ivCreate) {
            adjustTrackEvent(StringUtils.getString(string.home_botcreate_click))
            ARouter.getInstance().build("/kb_home/ui/CreateBotActivity").navigation()
        }

        // 初始状态：显示加载动画，隐藏内容
        mBind.rlContent.visibility = View.GONE
        mBind.lottieView.visibility = View.VISIBLE
        mBind.lottieView.setAnimation("header.json")
        mBind.lottieView.setRepeatCount(ValueAnimator.INFINITE)
        mBind.lottieView.playAnimation()
        context?.let {
            val footer = LottieRefreshHomeFooter(it)
            mBind.refreshlayout.setRefreshFooter(footer)
        }

        // Pull-to-refresh drops any extra loaded pages: it asks for only the first 20 rows and
        // resets refreshPages, so the list restarts at page 1.
        mBind.refreshlayout.setOnRefreshListener {
            // 重置分页并获取最新数据
            mPage = 1
            refreshPages = 1
            commonViewModel.attemptObtain()
            chatViewModel.getChatList(mPage, 20)
            commonViewModel.getBanner(2)
            //新消息
            chatViewModel.getCenterMsg()
        }
        // Load-more advances mPage before requesting; a failed request steps it back in
        // getRespDataEnd.
        mBind.refreshlayout.setOnLoadMoreListener {
            mPage += 1
            chatViewModel.getChatList(mPage, 20) // 后续页数
        }
        // The stored offer is keyed per user, so each account sees only its own saved offer.
        dayGood = DataStoreUtil.get(requireActivity(), UserUtil.getUserId() + "day_pro_good", dayGood)
        // RecyclerView 设置
        mBind.rvChat.layoutManager = LinearLayoutManager(context)
        chatAdapter = ChatAdapter(null)
        mBind.rvChat.adapter = chatAdapter

        // Row actions run only for a logged-in user; for others the tap does nothing.
        chatAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (CheckUtil.isLogin()) {
                val chatBean = adapter.getItem(position) as ChatBean
                if (view.id == R.id.ll_top) {
                    // A row whose pinned is false is sent true, and any other value sends false,
                    // so the same button toggles pinning.
                    val param = RequestPinMsg(chatBean.pinned == false)
                    chatViewModel.pinMsg(chatBean.dialogueId, param)
                } else if (view.id == R.id.tv_delete_true) {
                    pendingDeletedDialogueId = chatBean.dialogueId
                    //delete chat
                    commonViewModel.deleteChat(RequestDeleteChat(chatBean.dialogueId))
                } else if (view.id == R.id.rl_bg) {
                    // type 2 rows enter a group dialogue; other rows need a valid botId, and
                    // without one the block is lifted at once so the row stays tappable.
                    if (!isClickBlocked) {
                        isClickBlocked = true
                        if (chatBean.type==2){
                            commonViewModel.enterGroupDialogue(RequestEnterGroupDialogue(chatBean.dialogueId))
                        }else{
                            if (StringUtil.isValidString(chatBean.botId)) {
                                mBotId = chatBean.botId ?: ""
                                commonViewModel.enterDialogueChat(
                                    RequestEnterDialogue(
                                        chatBean.botId ?: "",
                                        chatBean.dialogueId,
                                        1
                                    )
                                )
                            } else {
                                isClickBlocked = false
                            }
                        }
                    }
                }
            }
        }

        // 设置Banner
        mBind.banner.apply {
            // Auto-plays every 5000 ms with a 600 ms slide, tied to this fragment's lifecycle.
            setAdapter(BannerAdapter(17))
            setLifecycleRegistry(this@ChatFragment.lifecycle)
            setScrollDuration(600)
            setInterval(5000)
            setAutoPlay(true)
            create()
        }
        initPushPermissionBannerBlur()
        initPushPermissionBanner()
        updateChatListBottomInset(false)

        // debounce(300) merges bursts: onHiddenChanged and onResume emitting within 300 ms of each
        // other lead to a single getData call.
        lifecycleScope.launchWhenResumed {
            getDataFlow
                .debounce(300L)
                .collect {
                    getData() // 实际的API调用
                }
        }

        mBind.rlCenter.setOnClickListener {
            adjustTrackEvent(StringUtils.getString(string.news_click))
            ARouter.getInstance().build("/kb_chat/ui/NotifyActivity").navigation()
        }

        // A logged-out user is sent to login, and GlobalState.mainToCreateGroup records that group
        // creation was requested.
        ClickUtil.setNoDoubleClick(mBind.rlGroup) {
            if (CheckUtil.isLogin()) {
                ARouter.getInstance().build("/kb_home/ui/CreateGroupActivity").navigation()
                adjustTrackEvent(
                    StringUtils.getString(string.group_chat_click),
                    mapOf(Pair("from", "chat"))
                )
            } else {
                ARouterUtil.toLogin("chat")
                GlobalState.mainToCreateGroup = true
            }
        }
        mBind.tvLogin.setOnClickListener {
            AppUtil.clearNeedLoginState()
            ARouterUtil.toLogin("chat_tab")
        }
        // The offer entry and its title open the same screen, passing the current dayGood.
        ClickUtil.setNoDoubleClick(mBind.rlDayPro) {
            ARouter.getInstance().build("/kb_home/ui/DayPrpActivity").withSerializable("ar_good", dayGood).navigation()
            adjustTrackEvent(StringUtils.getString(string.chat_list_199banner_click))
        }
        ClickUtil.setNoDoubleClick(mBind.tvDayName) {
            ARouter.getInstance().build("/kb_home/ui/DayPrpActivity").withSerializable("ar_good", dayGood).navigation()
            adjustTrackEvent(StringUtils.getString(string.chat_list_199banner_click))
        }
        // The dialog is limited to three shows per user, counted in DataStoreUtil under a key
        // built from the user id.
        if (DateTimeUtils.dateInChristmas()) {
            // 获取已弹框次数
            val showTimes = DataStoreUtil.get(requireContext(), "user_christmas" + UserUtil.getUserId(), 0)
            if (showTimes < 3) {
                //  未到弹框上限
                showChristmasDialog()
                adjustTrackEvent(StringUtils.getString(string.christmas_sale_pop_show))
            }
        }

    }

    /**
     * The count is raised before the dialog appears, so a dialog closed without any action still
     * uses up one of the three shows.
     */
    private fun showChristmasDialog() {
        val showTimes =
            DataStoreUtil.get(requireContext(), "user_christmas" + UserUtil.getUserId(), 0)
        DataStoreUtil.put(requireActivity(), "user_christmas" + UserUtil.getUserId(), showTimes + 1)
        showGodChristmasDialog(requireContext(), object : DialogConfirmClickBack() {
            override fun onConfirmBack() {
                adjustTrackEvent(StringUtils.getString(string.christmas_sale_pop_click))
                ARouterUtil.toGod(14, "", "")
            }
        }).setOnDismissListener {
            // The activity blur is added when the dialog opens and removed on dismiss, only on
            // Android 12 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BlurUtil.applyActivityBlur(requireActivity(), false)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(requireActivity(), true, 12.0f)//activity模糊
        }
    }

    override fun observe() {
        //聊天列表
        chatViewModel.chatList.observe(this, object : BaseStateObserver<ChatListBean>(null) {
            // mPage == 1 marks a full reload (getData, refresh or pin), since load-more always
            // raises mPage to at least 2 before requesting.
            override fun getRespDataSuccess(it: ChatListBean) {
                firstLoad = false
                // 显示主要内容，隐藏加载动画
                mBind.rlContent.visibility = View.VISIBLE
                mBind.lottieView.visibility = View.GONE
                mBind.lottieView.cancelAnimation()
                mBind.rvChat.closeMenu()
                // 解除点击锁定
                isClickBlocked = false

                // Both indicators are finished whichever gesture started the request.
                mBind.refreshlayout.finishRefresh()
                mBind.refreshlayout.finishLoadMore()
                if (mPage == 1) {
                    //刷新
                    if (it.records.isNotEmpty()) {
                        mBind.llEmpty.visibility = View.GONE
                        // getData turns load-more off; only a reload that returns rows turns it
                        // back on.
                        mBind.refreshlayout.setEnableLoadMore(true)
                    } else {
                        if (CheckUtil.isLogin()) {
                            mBind.llEmpty.visibility = View.VISIBLE
                        }
                    }
                    chatAdapter.setList(it.records)
                    // Restores the paging depth recorded by getData. Example: after a 60-row
                    // reload, refreshPages is 3, so the next load-more asks for page 4, rows 61 to
                    // 80.
                    mPage = refreshPages
                    refreshPages = 1
                    // For a logged-out user the list is shown under the login prompt, with viewBg
                    // sized to the list below.
                    if (!CheckUtil.isLogin()) {
                        // 测量RecyclerView的高度
                        mBind.rvChat.post {
                            // Posted so the height is read after layout; the guard skips it if the
                            // fragment has been detached meanwhile.
                            if (!isAdded || context == null) return@post
                            val recyclerViewHeight = mBind.rvChat.measuredHeight

                            // 判断是否需要设置高度：recyclerViewHeight > dimens.sw_36dp
                            if (recyclerViewHeight > resources.getDimension(R.dimen.sw_36dp).toInt()) {
                                // 设置layoutChatBody的高度为recyclerViewHeight
                                mBind.viewBg.layoutParams.height = recyclerViewHeight

                                // 请求重新布局
                                mBind.viewBg.requestLayout()
                            }
                        }
                        //未登录聊天
                        mBind.llLogin.visibility = View.VISIBLE
                    }
                } else {
                    //上拉加载
                    if (it.records.isEmpty()) {
                        // An empty page means there is nothing further, so load-more is switched
                        // off until the next non-empty reload.
                        mBind.refreshlayout.setEnableLoadMore(false)
                    }
                    chatAdapter.addData(it.records)
                }
            }

            override fun getRespDataEnd(code: Int) {
                // Example: a load-more from page 3 to 4 that fails puts mPage back to 3, so the
                // next pull asks for page 4 again.
                super.getRespDataEnd(code)
                // A failed load-more is asked for again by the next one; a failed full reload
                // leaves the loaded pages on screen, so paging goes on after them.
                if (mPage > 1) mPage-- else mPage = refreshPages
                refreshPages = 1
                // 显示主要内容，隐藏加载动画
                mBind.rlContent.visibility = View.VISIBLE
                mBind.lottieView.visibility = View.GONE
                mBind.lottieView.cancelAnimation()
                mBind.refreshlayout.finishRefresh()
                mBind.refreshlayout.finishLoadMore()
            }
        })
        // The carousel is hidden when the response has no banners.
        commonViewModel.mBanner.observe(this, object : BaseStateObserver<BannerBean>(null) {
            override fun getRespDataSuccess(it: BannerBean) {
                if (it.banners.isNotEmpty()) {
                    mBind.banner.refreshData(it.banners)
                    mBind.banner.visibility = View.VISIBLE
                } else {
                    mBind.banner.visibility = View.GONE
                }
            }
        })
        // After a pin change the list is reloaded from only its first 20 rows, dropping any extra
        // pages so the new order starts from the top.
        chatViewModel.mPined.observe(this, object : BaseStateObserver<String>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                mPage = 1
                refreshPages = 1
                chatViewModel.getChatList(mPage, 20)
            }
        })

        commonViewModel.mBooleanDeleteChat.observe(
            this,
            object : BaseStateObserver<Boolean>(null) {
                override fun getRespDataSuccess(it: Boolean) {
                    if (it) {
                        // Stops any video generation still linked to the deleted dialogue before
                        // the id is cleared.
                        videoGenerationCoordinator.cancelDialogue(pendingDeletedDialogueId)
                        pendingDeletedDialogueId = ""
                        ToastUtil.showMsg(getString(R.string.txt_delete_success))
                        // Goes through the debounced flow, so the reload keeps the current paging
                        // depth via getData.
                        getDataFlow.tryEmit(Unit)//删除成功后listmsg
                        adjustTrackEvent(StringUtils.getString(string.chats_delete_click))
                    } else {
                        pendingDeletedDialogueId = ""
                        ToastUtil.showMsg(getString(R.string.txt_delete_fail))
                    }
                }

                // Does not call super; it only clears the pending id so a later response is not
                // linked to this dialogue.
                override fun getRespDataEnd(code: Int) {
                    pendingDeletedDialogueId = ""
                }
            })
        // Each outcome lifts the click block so a row can be tapped again after any response.
        commonViewModel.mChatDialogue.observe(this, object : BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataSuccess(it: DialogUeBean) {
                isClickBlocked = false
                ARouterUtil.toChat(
                    mBotId,
                    it,
                    8
                )
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                isClickBlocked = false
            }

            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                isClickBlocked = false
            }
        })
        // The notice row is shown once a response arrives; the dot marks unread notices.
        chatViewModel.observeRespState(chatViewModel.centerMsg, this, {
            mBind.rlCenter.visibility = View.VISIBLE
            if (it.unreadCount > 0) {
                mBind.viewDot.visibility = View.VISIBLE
            } else {
                mBind.viewDot.visibility = View.GONE
            }
            mBind.tvMsg.text = it.title
            // Without a valid publishTime the previous time text is kept.
            if (StringUtil.isValidString(it.publishTime)) {
                mBind.tvTime.text = DateTimeUtils.formatLastMessageAt(it.publishTime.toString())
            }
        })

        // A response carrying VIP data marks a member: the offer entry is hidden, its timer
        // stopped and the stored offer removed.
        commonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {
            override fun getRespDataSuccess(it: VipBean) {
                mBind.rlDayPro.visibility = View.GONE
                //有Vip数据说明是会员，会员隐藏图标
                dayProCountdownTimer?.cancel()
                DataStoreUtil.remove(requireContext(), UserUtil.getUserId() + "day_pro_good")
            }

            // A response without data is treated as non-member; the offer applies only when the
            // stored good has both an id and a platform product id.
            override fun getRespSuccess() {
                super.getRespSuccess()
                isVip = false
                //需有数据
                if (StringUtil.isValidString(dayGood.id) && StringUtil.isValidString(dayGood.googleProduct.platformProductId)) {
                    mBind.rlDayPro.visibility = View.GONE
                    // The countdown runs until the day ends; if no time remains, the stored offer
                    // is removed at once.
                    if (DateTimeUtils.remainingMillisToFinishDay > 0) {
                        startDayProCountdownTimer(DateTimeUtils.remainingMillisToFinishDay)
                    } else {
                        mBind.rlDayPro.visibility = View.GONE
                        DataStoreUtil.remove(requireContext(), UserUtil.getUserId() + "day_pro_good")
                    }
                    // The show event is tracked at most once per fragment instance; dayProRefresh
                    // shares the same flag.
                    if (!isUpDayPro) {
                        adjustTrackEvent(StringUtils.getString(string.chat_list_199banner_show))
                        isUpDayPro = true
                    }
                } else {
                    mBind.rlDayPro.visibility = View.GONE
                }
            }
        })
        // Opens a group chat on success; every outcome lifts the click block and dismisses the
        // loading dialog.
        commonViewModel.mGroupDialogue.observe(this, object : BaseStateObserver<GroupDialogUeBean>(null){
            override fun getRespDataSuccess(it: GroupDialogUeBean) {
                isClickBlocked = false
                ARouterUtil.toGroupChat("", it, 8)
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                isClickBlocked = false
                dismissLoadingDialog()
            }

            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                isClickBlocked = false
                dismissLoadingDialog()
                // Code 547 routes to ARouterUtil.toPro instead of the group chat.
                if (code == 547){
                    ARouterUtil.toPro(44)
                }
            }
        })

    }

    /**
     * Ticks every second but does nothing per tick; only onFinish acts, hiding the entry and
     * dropping the stored offer.
     */
    private fun startDayProCountdownTimer(millisUntilReload: Long) {
        dayProCountdownTimer?.cancel()
        dayProCountdownTimer = object : CountDownTimer(millisUntilReload, 1000) {
            @SuppressLint("DefaultLocale")
            override fun onTick(millisUntilFinished: Long) {//秒有一次回调
            }

            override fun onFinish() {
                //0秒后回调一次此方法
                mBind.rlDayPro.visibility = View.GONE
                DataStoreUtil.remove(requireContext(), UserUtil.getUserId() + "day_pro_good")
            }

        }
        dayProCountdownTimer?.start()
    }

    /**
     * Cancels the timer so onFinish cannot run on a destroyed fragment, and ends EventBus
     * delivery.
     */
    override fun onDestroy() {
        super.onDestroy()
        dayProCountdownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Replaces the offer with the one sent in the event and restarts the countdown with the same
     * rules as the VIP observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dayProRefresh(data: DayProGoodRefreshEvent) {
        dayGood = data.dayProGood!!
        mBind.rlDayPro.visibility = View.GONE
        if (DateTimeUtils.remainingMillisToFinishDay > 0) {
            startDayProCountdownTimer(DateTimeUtils.remainingMillisToFinishDay)
        } else {
            mBind.rlDayPro.visibility = View.GONE
            DataStoreUtil.remove(requireContext(), UserUtil.getUserId() + "day_pro_good")
        }
        if (!isUpDayPro) {
            adjustTrackEvent(StringUtils.getString(string.chat_list_199banner_show))
            isUpDayPro = true
        }
    }

    /**
     * Hiding removes the permission banner and its padding; showing again reloads the list and
     * re-evaluates the banner.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            hidePushPermissionBanner()
        } else {
            getDataFlow.tryEmit(Unit)
            updatePushPermissionBannerVisibility()
        }
    }

    /**
     * Each resume triggers a debounced reload and sets the login-dependent state: logged-in users
     * get a VIP check, swipe actions and no blur, while others get the login overlay, no swipe
     * actions and a blurred list.
     */
    override fun onResume() {
        super.onResume()
        getDataFlow.tryEmit(Unit)
        updatePushPermissionBannerVisibility()
        if (CheckUtil.isLogin()) {
            //已登录，获取vip状态
            commonViewModel.isVip()
            mBind.llLogin.visibility = View.GONE
            mBind.viewBg.visibility = View.GONE
            mBind.rvChat.enableSlide()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BlurUtil.applyViewBlur(mBind.rvChat, false)
            }
        } else {
            //未登录聊天
            if (!firstLoad) {
                // On the first load the chat list observer shows the prompt instead, once the list
                // has arrived.
                mBind.llLogin.visibility = View.VISIBLE
            }
            //未登录设置高
            mBind.viewBg.visibility = View.VISIBLE
            mBind.rvChat.disableSlide()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BlurUtil.applyViewBlur(mBind.rvChat, true, 16.0f)
            }
        }
    }

    /**
     * Scrolls to the top and calls getData directly, bypassing the 300 ms debounce.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshChat(data: RefreshChatEvent) {
        mBind.nestedscrollview.scrollTo(0, 0)
        getData()
    }

}
