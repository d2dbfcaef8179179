/*
 * Shows the user's skins as a paged list, fetching five items per page through
 * CommonViewModel.getMySkins and filling MyUserSkinsAdapter from the mySkinsBean observer. mPage
 * decides whether a response replaces the list or is appended to it. Tapping an item's chat view
 * requests a dialogue and, once the result arrives, opens the chat through ARouterUtil. EventBus
 * registration in init is paired with unregistration in onDestroyView. Resume and RefreshMeEvent
 * reload only while page 1 is showing, and the fragment also supplies screenshot context from the
 * visible rows.
 */
package com.zenlefen.kb_me.ui

import com.zenlefen.kb_me.databinding.FragmentMySkinsBinding
import X2.RefreshMeEvent
import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.ItemBean
import com.zenlefen.kb_common.bean.MySkinsBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.event.ChangeMainTabEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.screenshot.ScreenshotListUtil
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_me.R
import com.zenlefen.kb_me.adapter.MyUserSkinsAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class MySkinsFragment : BaseVMFragment<FragmentMySkinsBinding>(), ScreenshotContextProvider  {

    private val commonViewModel: CommonViewModel by viewModel()

    /**
     * Page number starting at 1. Pull-to-refresh resets it, load-more raises it, and the observers
     * read it to choose between setList and addData.
     */
    private var mPage = 1
    private var mBotId = ""
    /**
     * Set only by a chat tap and cleared on the first dialogue result, so a DialogUeBean that
     * LiveData delivers again to a new observer does not reopen the chat.
     */
    private var mDialoguePending = false
    private lateinit var mAdapter: MyUserSkinsAdapter

    private fun getData() {
        // Only an empty page turns load-more off. For example, with 7 skins, page 1 returns 5,
        // page 2 returns 2, and page 3 returns 0, which disables it.
        commonViewModel.getMySkins(mPage, 5)
    }


    override fun observe() {

    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_my_skins
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun init() {
        EventBus.getDefault().register(this)
        getData()
        // Load-more stays off until a response arrives, so it cannot fire before page 1 has been
        // loaded.
        mBind.refreshLayout.setEnableLoadMore(false)
        mBind.refreshLayout.setOnRefreshListener {
            mPage = 1
            getData()
        }
        mBind.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request, so the observer sees the same page number
            // that was requested.
            mPage++
            getData()
        }
        mAdapter = MyUserSkinsAdapter(null)
        mBind.recyclerView.adapter = mAdapter
        mBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as ItemBean
            when (view.id) {
                R.id.ll_chat -> {
                    // The bot id is kept here because navigation happens later, in the mDialogue
                    // observer, which receives only the DialogUeBean.
                    mBotId = bean.botId
                    mDialoguePending = true
                    val enterDialogue = RequestEnterDialogue(
                        bean.botId,
                        "",
                        1
                    )
                    commonViewModel.enterDialogue(enterDialogue)
                }

            }
        }

        ClickUtil.setNoDoubleClick(mBind.tvGo) {
            EventBus.getDefault().post(ChangeMainTabEvent(2))
            adjustTrackEvent(StringUtils.getString(CommonR.string.skins_unlock_more))
        }

        commonViewModel.mDialogue.observe(viewLifecycleOwner, object : BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataSuccess(it: DialogUeBean) {
                if (!mDialoguePending) return
                mDialoguePending = false
                ARouterUtil.toChat(mBotId, it,6)
            }
        })

        // Load-more is turned on again for each response and then turned off when the page comes
        // back empty.
        commonViewModel.mySkinsBean.observe(this, object : BaseStateObserver<MySkinsBean>(null) {
            @SuppressLint("NotifyDataSetChanged")
            override fun getRespDataSuccess(it: MySkinsBean) {
                mBind.refreshLayout.setEnableLoadMore(true)
                // Page 1 replaces the whole list and toggles the empty layout. Later pages only
                // append their items and can end paging.
                if (mPage == 1) {
                    if (it.items.size < 1) {
                        mBind.refreshLayout.setEnableLoadMore(false)
                        mBind.emptyLayout.visibility = View.VISIBLE
                    } else {
                        mBind.emptyLayout.visibility = View.GONE
                    }
                    mAdapter.setList(it.items)
                } else {
                    if (it.items.size < 1) {
                        mBind.refreshLayout.setEnableLoadMore(false)
                    }
                    mAdapter.addData(it.items)
                }
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
            }

            // Both refresh and load-more are finished because the response could come from either
            // one. On page 1 the empty layout is shown; on a later page paging stops.
            override fun getRespSuccess() {
                super.getRespSuccess()
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                if (mPage == 1) {
                        mBind.emptyLayout.visibility = View.VISIBLE
                } else {
                    mBind.refreshLayout.setEnableLoadMore(false)
                }
            }

            // Handled like getRespSuccess: the spinners stop, then page 1 shows the empty layout
            // and a later page turns load-more off.
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                if (mPage == 1) {
                    mBind.emptyLayout.visibility = View.VISIBLE
                } else {
                    mBind.refreshLayout.setEnableLoadMore(false)
                }
            }

        })


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in init, so events are not delivered after the view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            // Reloading happens only on page 1, because a page-1 result replaces the list and
            // would throw away pages already appended.
            if (mPage == 1) {
                getData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMeData(it: RefreshMeEvent) {
        if (!isHidden) {
            if (mPage == 1) {
                getData()
            }
        }
    }

    override fun provideScreenshotContext(): ScreenshotContext {
        // The ids are the bot ids of the rows currently on screen. A position with no item in the
        // adapter yields null.
        val style_ids = ScreenshotListUtil.collectVisibleIds(
            mBind.recyclerView,  //把自己的 RecyclerView 传进来
            { pos -> mAdapter.data.getOrNull(pos)?.botId }  //怎么从 position 取 id（key）
        )
        return ScreenshotContext(
            tabName = "mine",
            event_name = "mine_skins",
            style_ids = style_ids
        )
    }
}
