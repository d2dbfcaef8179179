/*
 * Shows the user's unlocked pictures as a paged list of bot rows, and each row can load its own
 * nested pages of pictures. Outer pages of five are requested by getData and arrive in the
 * myUnlockBean observer, which replaces the list on page 1 and appends on later pages. Nested
 * pages of ten are requested through the adapter's load-more callback, one at a time through
 * mSceneId and waitingRows, and each result goes back to the adapter with the row's cached holder.
 * Tapping a row's chat button requests a dialogue, and its response opens the chat for that bot.
 */
package com.zenlefen.kb_me.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RecordBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.UnLockPicBean
import com.zenlefen.kb_common.event.ChangeMainTabEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_me.R as MeR
import com.zenlefen.kb_me.adapter.MyUnlockAdapter
import com.zenlefen.kb_me.databinding.FragmentMyPicBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import X2.RefreshMeDataEvent
import java.util.WeakHashMap

class MyUnlockPicFragment : BaseVMFragment<FragmentMyPicBinding>() {
    private lateinit var mAdapter: MyUnlockAdapter
    /**
     * Outer page number, starting at 1; refresh resets it and load-more increments it before
     * getData sends it.
     */
    private var mPage = 1

    private val commonViewModel: CommonViewModel by viewModel()

    /**
     * Bot whose chat button was tapped and whose dialogue response is still awaited; empty when
     * none is pending.
     */
    private var mBotId = ""
    /**
     * Bot whose nested page is in flight, so the response, which names no bot, can be routed to
     * the right row.
     */
    private var mSceneId = ""
    /**
     * Latest holder seen for each bot, looked up when that bot's nested page arrives.
     */
    private val holderMap = WeakHashMap<String, BaseViewHolder>()
    /**
     * The nested-page response names no bot, so one row's page loads at a time (mSceneId, empty
     * when none); a row asking meanwhile waits here with its page.
     */
    private val waitingRows = ArrayDeque<Pair<String, Int>>()

    override fun getLayoutID(): Int = MeR.layout.fragment_my_pic
    override fun init() {
        EventBus.getDefault().register(this)
        getData()
        // Load-more stays off until a successful outer page turns it on.
        getMBind().refreshLayout.setEnableLoadMore(false)
        getMBind().refreshLayout.setOnRefreshListener {
            mPage = 1
            getData()
        }

        getMBind().refreshLayout.setOnLoadMoreListener {
            mPage += 1
            getData()
        }

        mAdapter = MyUnlockAdapter(null, object : MyUnlockAdapter.OnLoadMoreListener {
            override fun onLoadMore(
                item: RecordBean,
                page: Int,
                holder: BaseViewHolder
            ) {
                // The holder is cached before the busy check, so a queued row still finds its
                // holder when its turn comes.
                holderMap[item.botId] = holder // 缓存 holder
                // Only one nested request runs at a time: if rows A and B ask together, A is sent
                // and B waits in the queue until A's response calls loadNextRow.
                if (mSceneId.isNotEmpty()) {
                    waitingRows.addLast(item.botId to page)
                    return
                }
                mSceneId = item.botId
                commonViewModel.getBotMyPic(item.botId, page, 10)
            }
        })
        getMBind().recyclerView.adapter = mAdapter
        getMBind().recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val `object` = adapter.getItem(position) as RecordBean
            if (view.id == MeR.id.ll_chat) {
                mBotId = `object`.botId
                commonViewModel.enterDialogue(
                    RequestEnterDialogue(
                        `object`.botId,
                        "",
                        1
                    )
                )
            }
        }

        ClickUtil.setNoDoubleClick(getMBind().tvGo) {
            EventBus.getDefault().post(
                ChangeMainTabEvent(
                    0
                ))
            adjustTrackEvent(StringUtils.getString(R.string.photo_unlock_more))
        }

        commonViewModel.mDialogue.observe(viewLifecycleOwner, object : BaseStateObserver<DialogUeBean?>(null) {
            override fun getRespDataSuccess(it: DialogUeBean) {
                // A dialogue response with no tapped bot pending is ignored, and clearing mBotId
                // after navigating stops a repeated delivery from opening the chat twice.
                if (mBotId.isEmpty()) return
                ARouterUtil.toChat(mBotId, it, 7)
                mBotId = ""
            }
        })

        commonViewModel.observeRespState(
            commonViewModel.myPicBotUnlockBean,
            this@MyUnlockPicFragment,
            {
                // An empty page marks the row as finished. Otherwise the row may load more only
                // when size is exactly 10, the requested page size: a page of 10 keeps loading,
                // and a page of 7 stops.
                if (it.records.isEmpty() || it.size <= 0)
                    mAdapter.setNoMoreData(mSceneId)
                else {
                    // If no holder is cached for the bot, the page is dropped.
                    holderMap[mSceneId]?.let { holder ->
                        mAdapter.setLoadingComplete(
                            mSceneId, it.size == 10,
                            it.records.toMutableList(), holder
                        )
                    }
                }
                // Both the success and the failure path end here, so the next waiting row is sent.
                loadNextRow()


            }, { code: Int ->
                mAdapter.setNoMoreData(mSceneId)
                loadNextRow()
            }
        )
        // Handles outer pages: on page 1 the response replaces the list, and on later pages it is
        // appended.
        commonViewModel.myUnlockBean.observe(this, object : BaseStateObserver<UnLockPicBean?>(null) {
            override fun getRespDataSuccess(it: UnLockPicBean) {
                getMBind().refreshLayout.setEnableLoadMore(true)
                if (mPage == 1) {
                    if (it.records.size < 1) {
                        getMBind().refreshLayout.setEnableLoadMore(false)
                        getMBind().emptyView.visibility = View.VISIBLE
                    } else {
                        getMBind().emptyView.visibility = View.GONE
                        mAdapter.setList(it.records)
                        mAdapter.clearData()
                    }
                } else {
                    // An empty later page turns off load-more but still goes through addData.
                    if (it.records.size < 1) {
                        getMBind().refreshLayout.setEnableLoadMore(false)
                    }
                    mAdapter.addData(it.records)
                }
                getMBind().refreshLayout.finishRefresh()
                getMBind().refreshLayout.finishLoadMore()
            }

            // Both remaining callbacks stop the spinners; on page 1 they show the empty view, and
            // on later pages they turn off further loading.
            override fun getRespSuccess() {
                super.getRespSuccess()
                getMBind().refreshLayout.finishRefresh()
                getMBind().refreshLayout.finishLoadMore()
                if (mPage == 1) {
                    getMBind().emptyView.visibility = View.VISIBLE
                } else {
                    getMBind().refreshLayout.setEnableLoadMore(false)
                }
            }

            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                getMBind().refreshLayout.finishRefresh()
                getMBind().refreshLayout.finishLoadMore()
                if (mPage == 1) {
                    getMBind().emptyView.visibility = View.VISIBLE
                } else {
                    getMBind().refreshLayout.setEnableLoadMore(false)
                }
            }
        })
    }

    private fun getData() {
        commonViewModel.myPics(mPage, 5)
    }

    private fun loadNextRow() {
        // Cleared first so that, when the queue is empty, the next onLoadMore sends its request at
        // once instead of queuing.
        mSceneId = ""
        // Queued rows go out in arrival order, each with the page it asked for.
        waitingRows.removeFirstOrNull()?.let { (botId, page) ->
            mSceneId = botId
            commonViewModel.getBotMyPic(botId, page, 10)
        }
    }

    override fun observe() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in init so a recreated view can register again, because
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads only while visible and still on page 1: a page-1 response replaces the list, but
        // resending a later page would append its records again.
        if (!isHidden && mPage == 1) {
            getData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMeData(it: RefreshMeDataEvent) {
        // Uses the same guard as onResume for the refresh event.
        if (!isHidden && mPage == 1) {
            getData()
        }
    }
}
