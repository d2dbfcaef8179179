/*
 * Shows the user's liked bots in a two-column grid with pull-to-refresh and paged loading, and
 * opens a chat when a bot is tapped. Every load goes through getData, and the mLikeBots observer
 * replaces or appends items according to mPage. A tap first asks CommonViewModel to enter the
 * dialogue, and only a later mDialogue success navigates to chat. EventBus events and onResume
 * reload the first page; the fragment registers with EventBus in init and unregisters in
 * onDestroyView.
 */
package com.zenlefen.kb_me.ui

import com.zenlefen.kb_me.databinding.FragmentMeLikeBinding
import X2.RefreshMeDataEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.event.LikeChangeEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.screenshot.ScreenshotListUtil
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.widget.GridSpacingItemDecoration
import com.zenlefen.kb_me.R
import com.zenlefen.kb_me.adapter.MyLikeBotAdapter
import com.zenlefen.kb_me.viewmodel.MeViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class MeLikesFragment : BaseVMFragment<FragmentMeLikeBinding>(), ScreenshotContextProvider {
    companion object {
        private const val ARG_POSITION = "position"

        @JvmStatic
        fun newInstance(position: Int): MeLikesFragment {
            val fragment = MeLikesFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mAdapter: MyLikeBotAdapter
    private val meViewModel by viewModel<MeViewModel>()
    private var mPage = 1
    /**
     * Id of the bot whose chat a tap requested; it is empty when no request from this fragment is
     * pending.
     */
    private var mBotId: String = ""
    private val commonViewModel by viewModel<CommonViewModel>()
    override fun getLayoutID(): Int {
        return R.layout.fragment_me_like
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun init() {
        // 在你的组件中注册EventBus
        EventBus.getDefault().register(this)
        // Load-more stays off until the first page arrives.
        getMBind().refreshLayout.setEnableLoadMore(false)
        getMBind().refreshLayout.setOnRefreshListener {
            mPage = 1
            getData()
        }
        getMBind().refreshLayout.setOnLoadMoreListener {
            // mPage is raised before the request, and the failure handler lowers it again so a
            // retry asks for the same page.
            mPage++
            getData()
        }
        mAdapter = MyLikeBotAdapter(null)
        getMBind().recyclerView.adapter = mAdapter
        getMBind().recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimension(R.dimen.sw_6dp).toInt()
            )
        )
        getMBind().recyclerView.layoutManager = GridLayoutManager(context, 2)
        //点击进入Chat
        mAdapter.setOnItemClickListener { _, _, pos ->
            mBotId = (mAdapter.getItem(pos) as BotBean).id
            commonViewModel.enterDialogue(
                RequestEnterDialogue(
                    mBotId,
                    "",
                    1
                )
            )
        }
        initObserve()
        getData()
    }

    override fun observe() {
    }

    /**
     * 获取喜欢的Bot列表
     */
    private fun getData() {
        // Requests 20 bots for the current mPage; results and failures return through the observer
        // set up in initObserve.
        meViewModel.getLikes(mPage, 20,true)
    }

    private fun initObserve() {
        meViewModel.observeRespState(meViewModel.mLikeBots, this, {
            if (mPage == 1) {
                getMBind().refreshLayout.setEnableLoadMore(true)
                mAdapter.setList(it)
                // An empty first page turns load-more off and shows the empty view in place of the
                // grid.
                if (it.size < 1) {
                    //数据全部加载完毕
                    getMBind().refreshLayout.setEnableLoadMore(false)
                    //显示空视图
                    getMBind().emptyView.visibility = View.VISIBLE
                } else {
                    getMBind().emptyView.visibility = View.GONE
                }
            } else {
                mAdapter.addData(it)
                // Load-more is switched off only when a page comes back empty, so a short but
                // non-empty page still allows one more request.
                if (it.size < 1) {
                    //数据全部加载完毕
                    getMBind().refreshLayout.setEnableLoadMore(false)
                }
            }
            // Both indicators are finished because this one observer serves both refresh and
            // load-more.
            getMBind().refreshLayout.finishRefresh()
            getMBind().refreshLayout.finishLoadMore()
        }, {
            // For example, a load-more moves mPage from 2 to 3; if it fails, mPage returns to 2,
            // so the next load-more asks for page 3 again. Page 1 is never lowered.
            if (mPage > 1) mPage--
            getMBind().refreshLayout.finishRefresh()
            getMBind().refreshLayout.finishLoadMore()
        })

        commonViewModel.mDialogue.observe(viewLifecycleOwner, object : BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataSuccess(it: DialogUeBean) {
                // Skips dialogue results that no tap here started. mBotId is cleared after
                // navigating, so a later delivery of the same result does not open the chat twice.
                if (mBotId.isEmpty()) return
                ARouterUtil.toChat(mBotId, it, 10)
                mBotId = ""
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likeChange(data: LikeChangeEvent) {
        //刷新数据
        mPage = 1
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 在你的组件中取消注册EventBus
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            //正在当前fragment
            if (mPage == 1) {
                getData()
            }

        }
    }

    override fun provideScreenshotContext(): ScreenshotContext {
        // Maps each visible grid position to its adapter item's id; getOrNull drops positions that
        // fall outside the adapter data.
        val visibleCharacterIds =
            ScreenshotListUtil.collectVisibleIds(
                getMBind().recyclerView,
            ) { index ->
                mAdapter.data.getOrNull(index)?.id
            }
        return ScreenshotContext(
            page = "mine",
            subPage = "mine_likes",
            visibleCharacterIds = visibleCharacterIds,
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMeData(it: RefreshMeDataEvent) {
        // Follows the same rule as onResume: reload only while visible and still on the first
        // page.
        if (!isHidden) {
            //正在当前fragment
            if (mPage == 1) {
                getData()
            }
        }
    }
}
