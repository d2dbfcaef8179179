/*
 * Shows a bot's stories as a paged list, lets a logged-in user unlock a locked story or open an
 * unlocked one in chat, and tracks the user's VIP state for the upsell route. init reads the bot
 * and dialog ids from the arguments, wires up the list and the click handler, and asks for the
 * first page. observe reacts to the view model's LiveData for pages, unlock results, story entry
 * and VIP state. Paging is driven by lastId, which is empty for a fresh first page and otherwise
 * holds the last loaded story id as the cursor. A login event or a successful unlock clears lastId
 * and reloads from the top.
 */
package com.zenlefen.kb_project.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentPhotosBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.RequestEnterStory
import com.zenlefen.kb_common.bean.StoryBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.LoginSuccessEvent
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
import com.zenlefen.kb_project.adapter.BotStoryAdapter
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class BotStoryFragment : BaseVMFragment<FragmentPhotosBinding>(), ScreenshotContextProvider {

    companion object {
        const val ARG_ID = "botId"
        const val ARG_AVATAR = "avatar"
        const val ARG_DIALOG = "dialogId"
        const val ARG_CAN_PHOTO = "can_photo"
        const val ARG_PHOTO_PRICE = "photo_price"

        /**
         * Packs the given values into the argument bundle that init reads back; canPhoto defaults
         * to false, while price has to be given.
         */
        @JvmStatic
        fun newInstance(
            botId: String,
            avatar: String,
            dialogId: String,
            canPhoto: Boolean = false,
            price: Int
        ): BotStoryFragment {
            val fragment = BotStoryFragment()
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

    /**
     * Set from the VIP response and passed to the upsell route when a story cannot be unlocked.
     */
    private var isVip = false
    private val chatViewModel: ChatViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()
    /**
     * Time of the last accepted item click, checked against MIN_CLICK_INTERVAL to drop rapid
     * repeat taps.
     */
    private var lastClickTime = 0L

    /**
     * Paging cursor: when it is empty the next response replaces the list; otherwise it holds the
     * id of the last story shown and the next response is appended.
     */
    private var lastId = ""
    private var botId =""

    /**
     * Kept from the click until the async unlock and entry responses arrive, so those handlers
     * know which story they belong to.
     */
    private var selectStoryId = ""
    private var avatar = ""

    /**
     *[请求数据]
     */
    private fun getData() {
        // Asks for 10 stories after lastId; the result arrives through myBotStoryBean in observe.
        commonViewModel.getBotStory(botId, lastId,10)
    }

    private var dialogId =""

    private val MIN_CLICK_INTERVAL = 800L
    private var mAdapter: BotStoryAdapter? = null
    override fun getLayoutID(): Int = R.layout.fragment_photos

    //登录成功了刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(data: LoginSuccessEvent) {
        // Clearing the cursor before the request makes the response replace the list instead of
        // being appended to it.
        lastId = ""
        getData()
    }

    override fun init() {
        // The isRegistered check stops a second init from registering twice; onDestroy
        // unregisters.
        EventBus.getDefault().run { if (!isRegistered(this@BotStoryFragment)) register(this@BotStoryFragment) }
//        botId机器人id dialogId 对话Id
        arguments?.let { args ->
            botId = "${args.getString(ARG_ID)}"
            avatar = "${args.getString(ARG_AVATAR)}"
            dialogId = "${args.getString(ARG_DIALOG)}"
        }
        mBind.tvEmpty.text = getString(R.string.txt_empty_bot_video)
        // Both gestures start off; load more is switched on only after a page reports hasNext.
        mBind.refreshlayout.setEnableLoadMore(false)
        mBind.refreshlayout.setEnableRefresh(false)
        mBind.nestedScrollView.applyNavigationBarBottomPadding()

        mAdapter = BotStoryAdapter(null)
        mBind.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                2, resources.getDimension(
                    R.dimen.sw_6dp
                ).toInt()
            )
        )
        mBind.recycler.layoutManager = LinearLayoutManager(context)
        mBind.recycler.adapter = mAdapter
        mBind.refreshlayout.setOnLoadMoreListener {
            getData()
        }
        // Logged-out users are sent to login. For others, a locked story starts an unlock request
        // and an unlocked one starts story entry.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (CheckUtil.isLogin()){
                val mStory = adapter.getItem(position) as StoryBean
                // Example: an accepted tap at 1000 ms and another at 1500 ms gives 500 < 800, so
                // the second is dropped. lastClickTime stays at 1000, so a tap at 1900 is
                // accepted.
                if (System.currentTimeMillis() - lastClickTime < MIN_CLICK_INTERVAL) {
                    // 频繁点击，忽略此次点击事件
                    return@setOnItemClickListener
                }
                lastClickTime = System.currentTimeMillis()
                selectStoryId = "${mStory.id}"
                if (!mStory.unlocked) {
                    adjustTrackEvent(
                        StringUtils.getString(CommonR.string.story_click),
                        mapOf("bot_id" to botId, "from" to "bot_home")
                    )

                    commonViewModel.unLockStory(selectStoryId)
                    return@setOnItemClickListener
                }

                adjustTrackEvent(StringUtils.getString(CommonR.string.story_to_chat), mapOf("bot_id" to botId ))
                commonViewModel.enterStory(RequestEnterStory(selectStoryId))
            }else{
                ARouterUtil.toLogin("bot")
            }

        }
        getData()

    }

    override fun observe() {
        // Only this observer sets isVip to true, for a response whose name is a valid string or
        // which is whitelisted; getRespSuccess clears it.
        commonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                isVip = false
            }

            override fun getRespDataSuccess(it: VipBean) {
                if (StringUtil.isValidString(it.name) || it.isWhiteList) {
                    isVip = true
                }
            }
        })
        // When story entry succeeds, any open ChatActivity is closed, then chat is opened again
        // with the bot id, the returned value and the selected story id.
        commonViewModel.observeRespState(commonViewModel.mStoryDialogue,this, {
            ActivityUtils.finishActivity(ChatActivity::class.java)
            ARouterUtil.toChat(botId, it,12,null,true,selectStoryId)
        })
        // A successful unlock enters the story and reloads the list from the first page. A refused
        // unlock and a failed request both go to the upsell route with the current VIP flag.
        commonViewModel.observeRespState(commonViewModel.mBooleanUnlockStory,this,
            { data ->
                if (data.unlocked) {
                    adjustTrackEvent(
                        StringUtils.getString(CommonR.string.story_scu),
                        mapOf("bot_id" to botId, "from" to "bot_home")
                    )
                    commonViewModel.enterStory(RequestEnterStory(selectStoryId))
                    //刷新
                    lastId = ""
                    getData()
                } else {
                    ARouterUtil.toProOrGod(
                        isVip,
                        39,
                        botId,
                        dialogId
                    )
                }
            },{
                ARouterUtil.toProOrGod(
                    isVip,
                    39,
                    botId,
                    dialogId
                )
            })
        commonViewModel.observeRespState(commonViewModel.myBotStoryBean,this, {
                // Before the list is touched, the footer is enabled from hasNext and both the
                // refresh and load-more indicators are finished.
                mBind.refreshlayout.setEnableLoadMore(it.hasNext)
                mBind.refreshlayout.finishRefresh()
                mBind.refreshlayout.finishLoadMore()

                // First page: replace the data, scroll to the top, and show the empty view when no
                // records came back.
                if (lastId == "") {
                    mAdapter?.setList(it.records)
                    mBind.nestedScrollView.smoothScrollTo(0, 0)
                    if (it.records.isEmpty()) {
                        mBind.llEmpty.visibility = View.VISIBLE

                    } else {
                        mBind.llEmpty.visibility = View.GONE
                    }
                } else {
                    mAdapter?.addData(it.records)
                }
                if (it.records.isNotEmpty())
                    // An empty page leaves the cursor where it was.
                    lastId = "${it.records.last().id}"
            },{
                // On failure the indicators are stopped as unsuccessful and the cursor does not
                // move, so load more asks for the same page again.
                mBind.refreshlayout.finishRefresh(false)
                mBind.refreshlayout.finishLoadMore(false)
            })

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onResume() {
        super.onResume()
        // Asks for the VIP state again each time the page resumes, so isVip is current when the
        // upsell route reads it.
        commonViewModel.isVip()
    }

    /**
     * Labels screenshots taken here with fixed chat and story-page tags plus the current bot id.
     */
    override fun provideScreenshotContext(): ScreenshotContext {
        return ScreenshotContext(
            "chat",
            "bot_page_story",
            botId
        )
    }
}
