/*
 * Shows a bot's videos in a two-column grid that loads ten per page and lets a logged-in user play
 * a video or spend gems to unlock it. The bot and dialog ids come from the argument bundle built
 * by newInstance and are read in init, which also registers for EventBus events and makes the
 * first request. observe routes the shared view-model results back into the fragment: page results
 * fill the list, and the gem balance and VIP flag are cached for the click handler. A successful
 * unlock reloads page one and refreshes the gem balance, while onResume refreshes both cached
 * values for logged-in users.
 */
package com.zenlefen.kb_project.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentPhotosBinding
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.VideoBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.ChangeDialogEvent
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.event.UnlockVideoEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.GridSpacingItemDecoration
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.BotVideoAdapter
import com.zenlefen.kb_project.bean.RequestVideoMsg
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BotVideoFragment : BaseVMFragment<FragmentPhotosBinding>(),
    ScreenshotContextProvider {
    private val chatViewModel by viewModel<ChatViewModel>()
    private val commonViewModel by viewModel<CommonViewModel>()
    private var botId = ""
    private var avatar = ""
    private var dialogId = ""
    /**
     * One-based page number shared by refresh, load-more, login and unlock handlers; the list
     * observer reads it to decide between replacing and appending.
     */
    private var mPage = 1
    private var mCanPhoto = false

    private var mAdapter: BotVideoAdapter? = null

    override fun getLayoutID(): Int {
        return R.layout.fragment_photos
    }

    companion object {
        const val ARG_ID = "botId"
        const val ARG_AVATAR = "avatar"
        const val ARG_DIALOG = "dialogId"
        const val ARG_CAN_PHOTO = "can_photo"

        /**
         * Packs the ids and flag into the arguments bundle, which init reads back under the same
         * keys.
         */
        @JvmStatic
        fun newInstance(
            botId: String,
            avatar: String,
            dialogId: String,
            canPhoto: Boolean = false
        ): BotVideoFragment {
            val fragment = BotVideoFragment()
            val args = Bundle().apply {
                putString(ARG_ID, botId)
                putString(ARG_AVATAR, avatar)
                putString(ARG_DIALOG, dialogId)
                putBoolean(ARG_CAN_PHOTO, canPhoto)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun getData() {
        // Always asks for pages of 10; whether more exist comes back as hasNext in the response.
        commonViewModel.getBotVideo(botId, mPage, 10)
    }

    /**
     * Cached gem balance from the gems observer; it stays 0 until a getGems response arrives.
     */
    private var mGem = 0L
    private var isVip = false

    override fun init() {
        // EventBus throws when a subscriber registers twice, so the check keeps a repeated init
        // from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.also {
            // Kotlin's toString on a null String gives "null", so a missing key leaves that text
            // rather than an empty id.
            botId = it.getString(ARG_ID).toString()
            avatar = it.getString(ARG_AVATAR).toString()
            dialogId = it.getString(ARG_DIALOG).toString()
            mCanPhoto = it.getBoolean(ARG_CAN_PHOTO)
        }
        mBind.tvEmpty.text = getString(R.string.txt_empty_bot_video)
        // Load-more stays off until a page response reports hasNext.
        mBind.refreshlayout.setEnableLoadMore(false)
        mBind.refreshlayout.setEnableRefresh(false)
        applyNavigationBarBottomPadding(mBind.nestedScrollView)

        mAdapter = BotVideoAdapter(null)
        // The spacing decoration assumes 2 columns, matching the span count of the layout manager
        // below; change both together.
        mBind.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimension(R.dimen.sw_6dp).toInt()
            )
        )
        mBind.recycler.layoutManager = GridLayoutManager(context, 2)
        mBind.recycler.adapter = mAdapter

        mBind.refreshlayout.setOnRefreshListener {
            mPage = 1
            getData()
        }
        // mPage is advanced before the request and stepped back if it fails, so the next pull
        // retries it.
        mBind.refreshlayout.setOnLoadMoreListener {
            mPage++
            getData()
        }
        mAdapter?.setOnItemClickListener { adapt, view, position ->
            if (CheckUtil.isLogin()) {
                val bean = adapt.getItem(position) as VideoBean
                // ignore taps that come too quickly after the previous one
                if (System.currentTimeMillis() - lastClickTime < MIN_CLICK_INTERVAL) {
                    return@setOnItemClickListener
                }
                lastClickTime = System.currentTimeMillis()
                // A card with a valid video URL opens the player; otherwise, if the cached balance
                // covers the cost, an unlock is requested (for example 30 gems against a cost of
                // 50 skips to the upgrade route).
                if (StringUtil.isValidString(bean.video)) {
                    ARouter.getInstance().build("/kb_chat/ui/VideoPlayActivity")
                        .withString("ar_videourl_cover", bean.cover.toString())
                        .withString("ar_botid", botId)
                        .withString("ar_videourl", bean.video)
                        .navigation()
                } else if (mGem >= bean.cost) {
                    chatViewModel.botUnlockVideo(RequestVideoMsg(bean.id, null, 1))
                } else {
                    ARouterUtil.toProOrGod(isVip, 35, botId, dialogId)
                }
            } else
                ARouterUtil.toLogin("bot")
        }
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogChange(data: ChangeDialogEvent) {
        dialogId = data.id
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(data: LoginSuccessEvent) {
        // Reloads from the first page after login.
        mPage = 1
        getData()
    }

    override fun observe() {
        commonViewModel.mVipBean.observe(this,
            object : BaseStateObserver<VipBean>(null) {
                override fun getRespSuccess() {
                    super.getRespSuccess()
                    isVip = false
                }

                // The flag becomes true when the name is valid or the user is whitelisted;
                // otherwise it keeps the value it had before.
                override fun getRespDataSuccess(it: VipBean) {
                    if (!StringUtil.isValidString(it.name) && !it.isWhiteList) {

                    } else {
                        isVip = true
                    }
                }
            }
        )
        commonViewModel.apply {
            observeRespState(this.mGems, this@BotVideoFragment, {
                mGem = it
            })

            observeRespState(this.myBotVideoBean, this@BotVideoFragment, {
                // Both spinners are finished on every response, whether it was a refresh or a
                // load-more.
                mBind.refreshlayout.setEnableLoadMore(it.hasNext)
                mBind.refreshlayout.finishRefresh()
                mBind.refreshlayout.finishLoadMore()
                // Page one replaces the whole list and scrolls to the top; later pages append, so
                // after a load-more to page 2 its records follow page 1's.
                if (mPage == 1) {
                    mAdapter?.setList(it.records)
                    mBind.nestedScrollView.smoothScrollTo(0, 0)
                    if (it.records.isEmpty()) {
                        mBind.llEmpty.visibility = View.VISIBLE
                        val emptyText = StringUtils.getString(com.zenlefen.kb_common.R.string.bot_home_empty_bot)
                        // Reports a tracking event named by that string resource, tagged with the
                        // bot id and the video type, each time page one comes back empty.
                        emptyText.adjustTrackEvent(mapOf("bot_id" to botId, "type" to "video"))
                    } else {
                        mBind.llEmpty.visibility = View.GONE
                    }
                } else
                    mAdapter?.addData(it.records)
            }, {
                mBind.refreshlayout.finishRefresh()
                mBind.refreshlayout.finishLoadMore()
                if (mPage > 1) mPage--
            })
        }

        chatViewModel.apply {
            observeRespState(this.mBotVideoMsg, this@BotVideoFragment, {
                // Notifies other subscribers, reloads page one so the unlocked card shows its
                // video, and refetches gems so the next cost check uses the new balance.
                EventBus.getDefault().post(UnlockVideoEvent())
                mPage = 1
                getData()
                commonViewModel.getGems()
            }, {
                // Only failure code 1107 leads to the same route as an insufficient balance; other
                // failures are not handled here.
                if (it == 1107) {
                    ARouterUtil.toProOrGod(isVip, 35, botId, dialogId)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Shared only by the click listener; property initializers run at construction, so it is set
     * before any tap.
     */
    private var lastClickTime = 0L
    /**
     * With 800 ms, a tap at 1000 ms and another at 1500 ms drops the second, while one at 1900 ms
     * is handled.
     */
    private val MIN_CLICK_INTERVAL: Long = 800L

    override fun onResume() {
        super.onResume()
        // VIP state and gems are fetched only for a logged-in user; logged-out taps are sent to
        // login anyway.
        if (CheckUtil.isLogin()) {
            commonViewModel.isVip()
            commonViewModel.getGems()
        }
    }

    override fun provideScreenshotContext(): ScreenshotContext {
        // Tags screenshots taken here with the bot page's video context and the current bot id.
        return ScreenshotContext("chat", "bot_page_videos", botId)
    }
}
