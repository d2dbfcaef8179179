/*
 * Shows a bot's photos in a two-column grid that loads ten at a time, and lets the user spend gems
 * to unlock one more photo. `init` reads the arguments, asks for the photo cost and loads page 1
 * if the user is logged in. Each page result arrives in the `myBotUnlockBean` observer, which
 * replaces or appends rows, shows the empty view and adds or removes the unlock footer. A footer
 * tap compares `mGem` with `unlockPrice` and then either opens the upgrade route or sends
 * `botUnlockPhoto`; the unlock result refreshes cost, gems and page 1. EventBus is registered in
 * `init` and unregistered in `onDestroy`, and its events keep `dialogId` current and reload after
 * login.
 */
package com.zenlefen.kb_project.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentPhotosBinding
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.ImageBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.ChangeDialogEvent
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.GridSpacingItemDecoration
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.BotPhotosAdapter
import com.zenlefen.kb_project.bean.RequestBotPhotoBean
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Desc        : 照片列表
 */
class BotPhotosFragment : BaseVMFragment<FragmentPhotosBinding>(),
    ScreenshotContextProvider {
    /**
     * These ids come from string templates in `init`, so a missing argument becomes the text
     * "null" rather than an empty string.
     */
    private var botId = ""
    private var avatar = ""
    private var dialogId = ""
    /**
     * Chooses what a logged-out or empty list shows: an unlock footer when true, the empty view
     * when false.
     */
    private var mCanPhoto = false
    /**
     * Starts from the argument and is replaced by the cost from `mPicBean`, so later footers show
     * the fetched price.
     */
    private var unlockPrice = 0

    private var isVip = false
    private var mAdapter: BotPhotosAdapter? = null
    private val chatViewModel by viewModel<ChatViewModel>()
    private val commonViewModel by viewModel<CommonViewModel>()
    /**
     * Incremented before a load-more request and decremented in the error handler, so a failed
     * page is asked for again next time.
     */
    var mPage = 1
    /**
     * Gem balance from `mGems`; a footer tap compares it with `unlockPrice` before any unlock
     * request is sent.
     */
    private var mGem = 0L

    override fun getLayoutID() = R.layout.fragment_photos

    override fun init() {
        // EventBus throws if the same subscriber registers twice, so this check lets `init` run
        // again without a crash.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        arguments?.let {
            botId = "${it.getString(ARG_ID)}"
            avatar = "${it.getString(ARG_AVATAR)}"
            dialogId = "${it.getString(ARG_DIALOG)}"
            mCanPhoto = it.getBoolean(ARG_CAN_PHOTO)
            unlockPrice = it.getInt(ARG_PHOTO_PRICE)
        }

        // Asks for the cost early so the price is likely known by the time the footer is built.
        chatViewModel.getPicCost(botId)

        mBind.refreshlayout.setOnRefreshListener {
            // Page 1 makes the observer replace the list instead of appending to it.
            mPage = 1
            getData()
        }

        mBind.refreshlayout.setOnLoadMoreListener {
            mPage++
            getData()
        }

        mBind.nestedScrollView.applyNavigationBarBottomPadding()
        mAdapter = BotPhotosAdapter(null)
        mBind.recycler.adapter = mAdapter
        // One span count feeds both the spacing decoration and the layout manager, so the gaps
        // match the two columns.
        val spanCount = 2
        mBind.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                resources.getDimension(R.dimen.sw_6dp).toInt()
            )
        )
        mBind.recycler.layoutManager = GridLayoutManager(context, spanCount)

        // Opens the large-image screen with a one-item list that holds only the tapped image, so
        // position is always 0.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val imageAdapter = adapter.getItem(position) as ImageBean

            val images = arrayListOf(imageAdapter.imageUrl)
            ARouter.getInstance()
                .build("/kb_chat/ui/BotBigImageActivity")
                .withStringArrayList("ar_imagelist", images)
                .withInt("ar_position", 0)
                .withString("ar_imageId", imageAdapter.id.toString())
                .navigation()
        }

        // Only footer states 1 and 2 react, and an unlock sets state 3, so a second tap during a
        // request does nothing. For example, with mGem 30 and unlockPrice 50 the tap goes to the
        // upgrade route; with mGem 50 it unlocks. The click is tracked in both cases.
        mAdapter?.onFooterClickListener = {
            if (it == 1 || it == 2) {
                if (mGem < unlockPrice) {
                    ARouterUtil.toProOrGod(isVip, 37, botId, dialogId)
                } else {
                    mAdapter?.updateFooterState(3)
                    unlockPic()
                }
                val map = mapOf(
                    "bot_id" to botId,
                    "scene" to "gacha"
                )
                StringUtils.getString(CommonR.string.bot_photo_click)
                    .adjustTrackEvent(map)
            }
        }

        // Pull-to-refresh stays off here; the page observer turns load-more on only when `hasNext`
        // is true.
        mBind.refreshlayout.setEnableRefresh(false)
        mBind.refreshlayout.setEnableLoadMore(false)

        // A logged-out user sends no request and gets only the local footer (state 1 with no
        // price) or the empty view.
        if (CheckUtil.isLogin()) {
            getData()
        } else {
            if (mCanPhoto) {
                mAdapter?.addFooter(1, "", avatar)
            } else {
                mBind.llEmpty.visibility = View.VISIBLE
            }
        }
    }

    fun getData() {
        // Asks for pages of 10; the result comes back through `myBotUnlockBean`.
        commonViewModel.getBotPic(botId, mPage, 10)
    }

    private fun unlockPic() {
        val bean = RequestBotPhotoBean(
            botId = botId,
            intention = 5,
            scene = 0
        )
        chatViewModel.botUnlockPhoto(bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogChange(data: ChangeDialogEvent) {
        // Keeps `dialogId` current, because it is passed to the upgrade route.
        dialogId = data.id
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(data: LoginSuccessEvent) {
        chatViewModel.getPicCost(botId)

        // The 200 ms wait runs in `lifecycleScope`, so it is cancelled if the fragment is
        // destroyed first. Page 1 makes the reload replace the list.
        lifecycleScope.launch {
            delay(200)
            mPage = 1
            getData()
        }
    }

    override fun observe() {
        commonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {
            override fun getRespDataSuccess(data: VipBean) {
                // Either a valid name or the whitelist flag counts as VIP for the upgrade route.
                if (StringUtil.isValidString(data.name) || data.isWhiteList) {
                    isVip = true
                }
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                isVip = false
            }
        })

        commonViewModel.observeRespState(
            commonViewModel.myBotUnlockBean,
            this,
            success = { data ->
                mBind.refreshlayout.setEnableLoadMore(data.hasNext)
                if (!data.hasNext) {
                    mBind.bottomView.visibility = View.VISIBLE
                } else {
                    mBind.bottomView.visibility = View.GONE
                }

                if (mPage == 1) {
                    // On page 1 the list is replaced and the view scrolls to the top, so a reload
                    // never keeps old rows.
                    mAdapter?.setList(data.records)
                    mBind.nestedScrollView.smoothScrollTo(0, 0)

                    if (data.records.isEmpty()) {
                        mBind.refreshlayout.setEnableLoadMore(false)
                        // An empty first page shows the empty view and tracks it only when no
                        // unlock footer can be offered.
                        if (!mCanPhoto) {
                            mBind.llEmpty.visibility = View.VISIBLE
                            StringUtils.getString(CommonR.string.bot_home_empty_bot)
                                .adjustTrackEvent(
                                    mapOf(
                                        "bot_id" to botId,
                                        "type" to "photo"
                                    )
                                )
                        }
                    } else {
                        mBind.llEmpty.visibility = View.GONE
                    }
                } else {
                    // Later pages append, then scroll down by 230dp after 500 ms so the new rows
                    // come into view; the context check skips the scroll if the fragment has been
                    // detached.
                    mAdapter?.addData(data.records)

                    if (mPage > 1 && data.records.isNotEmpty()) {
                        mBind.nestedScrollView.apply {
                            postDelayed({
                                this@BotPhotosFragment.context?.resources?.let {
                                    val step: Int = it.getDimension(R.dimen.sw_230dp).toInt()
                                    mBind.nestedScrollView.smoothScrollBy(0, step)
                                }
                            }, 500)
                        }
                    }

                    if (data.records.isEmpty()) {
                        mBind.refreshlayout.setEnableLoadMore(false)
                    }
                }

                if (!data.hasNext) {
                    // The unlock footer appears only after the last page. A price of 0 gives state
                    // 1, so with unlockPrice 0 it is state 1 with "0". Any other price gives state
                    // 2.
                    if (mCanPhoto) {
                        mAdapter?.addFooter(
                            if (unlockPrice > 0) 2 else 1,
                            "$unlockPrice",
                            avatar
                        )
                    }
                } else {
                    mAdapter?.removeFooter()
                }

                mBind.refreshlayout.finishRefresh()
                mBind.refreshlayout.finishLoadMore()
            },
            error = {
                mBind.refreshlayout.finishRefresh()
                mBind.refreshlayout.finishLoadMore()
                if (mPage == 1) {
                    // A failed first page shows the empty view; a failed later page leaves the
                    // rows that are already shown.
                    mBind.llEmpty.visibility = View.VISIBLE
                }
                if (mPage > 1) mPage--
            }
        )

        // Refreshes the price used by the footer check and the footer text.
        chatViewModel.observeRespState(chatViewModel.mPicBean, this, success = {
            unlockPrice = it.cost
        })

        commonViewModel.observeRespState(commonViewModel.mGems, this, success = {
            mGem = it
        })

        // Saves the free-image count in DataStore under "free_times" for other screens to read.
        commonViewModel.observeRespState(commonViewModel.mFreeImagesTimes, this, success = {
            DataStoreUtil.put(requireActivity(), "free_times", it)
        })

        // A successful unlock refreshes cost, gems and free times, then reloads page 1 after 200
        // ms so the new photo appears.
        chatViewModel.observeRespState(chatViewModel.mBotPhotoBean, this, success = {
            chatViewModel.getPicCost(botId)
            commonViewModel.getGems()

            lifecycleScope.launch {
                delay(200)
                mPage = 1
                getData()
            }

            commonViewModel.getMeFreeImagesTimes()
        }, error = {
            chatViewModel.getPicCost(botId)
            commonViewModel.getGems()

            when (it) {
                // Error 1107 opens the upgrade route. Every error then puts the footer back from
                // state 3 to state 1 or 2, so the user can try again.
                1107 -> {
                    ARouterUtil.toProOrGod(isVip, 37, botId, dialogId)
                }
            }

            mAdapter?.updateFooterState(if (unlockPrice > 0) 2 else 1, "$unlockPrice", avatar)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in `init`, so events never reach a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the VIP flag and gem balance are fresh after the user returns
        // from the upgrade screen.
        if (CheckUtil.isLogin()) {
            commonViewModel.isVip()
            commonViewModel.getGems()
        }
    }

    override fun provideScreenshotContext(): ScreenshotContext {
        // Tags screenshots with this screen and the current `botId`.
        return ScreenshotContext("chat", "bot_page_photos", botId)
    }

    companion object {
        const val ARG_ID = "botId"
        const val ARG_AVATAR = "avatar"
        const val ARG_DIALOG = "dialogId"
        const val ARG_CAN_PHOTO = "can_photo"
        const val ARG_PHOTO_PRICE = "photo_price"

        /**
         * Packs exactly the keys that `init` reads; `canPhoto` defaults to false, which shows the
         * empty view instead of a footer.
         */
        @JvmStatic
        fun newInstance(
            botId: String,
            avatar: String,
            dialogId: String,
            canPhoto: Boolean = false,
            price: Int
        ): BotPhotosFragment {
            val fragment = BotPhotosFragment()
            val args = Bundle()
            args.putString(ARG_ID, botId)
            args.putString(ARG_AVATAR, avatar)
            args.putString(ARG_DIALOG, dialogId)
            args.putBoolean(ARG_CAN_PHOTO, canPhoto)
            args.putInt(ARG_PHOTO_PRICE, price)
            fragment.arguments = args
            return fragment
        }
    }
}
