/*
 * Shows the user's video records in a two-column paged grid, fetched 20 per page through
 * CommonViewModel. The refresh and load-more callbacks set mPage and call getData. The mVideoBean
 * observer then replaces the list when mPage is 1 or appends otherwise, and steps mPage back when
 * a later page fails. Tapping an item's chat view stores its botId in mBotId and requests a
 * dialogue, and the mDialogue observer uses that id once to open the chat. EventBus registration
 * in init is paired with unregistration in onDestroyView.
 */
package com.zenlefen.kb_me.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.VideoRecord
import com.zenlefen.kb_common.event.ChangeMainTabEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.screenshot.ScreenshotListUtil
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.GridSpacingItemDecoration
import com.zenlefen.kb_me.R
import com.zenlefen.kb_me.adapter.MyVideoAdapter
import com.zenlefen.kb_me.databinding.FragmentMeVideoBinding
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import X2.b_2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MeVideoFragment : BaseVMFragment<FragmentMeVideoBinding>(), ScreenshotContextProvider {

    /**
     * 1-based page index. It is raised before a load-more request and lowered again if that
     * request fails, so it matches the last page actually loaded.
     */
    private var mPage = 1
    private lateinit var mAdapter: MyVideoAdapter
    /**
     * Bot id of the chat tap still waiting for its dialogue result. An empty value means nothing
     * is pending.
     */
    private var mBotId = ""

    companion object {
        private const val ARG_POSITION = "position"
        @JvmStatic
        fun newInstance(position: Int): MeVideoFragment {
            val fragment = MeVideoFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun getData() {
        commonViewModel.getMyVideo(mPage, 20)
    }

    private val commonViewModel: CommonViewModel by viewModel()

    override fun getLayoutID(): Int {
        return R.layout.fragment_me_video
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun init() {
        EventBus.getDefault().register(this)
        // Load-more stays off until a successful response turns it on, so it cannot fire before
        // page 1 has arrived.
        mBind.C.setEnableLoadMore(false)
        mBind.C.setOnRefreshListener {
            mPage = 1
            getData()
        }
        mBind.C.setOnLoadMoreListener{
            // Raised before the request. The error handler in initObserve undoes this so a retry
            // asks for the same page.
            mPage++
            getData()
        }

        ClickUtil.setNoDoubleClick(mBind.F) {
            EventBus.getDefault().post(ChangeMainTabEvent(0))
            StringUtils.getString(com.zenlefen.kb_common.R.string.videos_unlock_more).adjustTrackEvent()
        }

        GlideUtil.loadGifImage(R.drawable.ic_mepty_me_video, mBind.A)
        mAdapter = MyVideoAdapter(null)
        mBind.E.adapter = mAdapter
        mBind.E.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimension(R.dimen.sw_6dp).toInt()
            )
        )
        mBind.E.layoutManager = GridLayoutManager(context, 2)
        // A tap on the item body opens the video player route with the record's cover, bot id and
        // video URL.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val listBean = adapter.getItem(position) as VideoRecord
            ARouter.getInstance().build("/kb_chat/ui/VideoPlayActivity")
                .withString("ar_videourl_cover", listBean.cover)
                .withString("ar_botid", listBean.botId)
                .withString("ar_videourl", listBean.video).navigation()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val listBean = adapter.getItem(position) as VideoRecord
            when (view.id) {
                R.id.ll_chat -> {
                    mBotId = listBean.botId
                    // The result comes back through mDialogue, which initObserve handles using the
                    // mBotId stored just above.
                    commonViewModel.enterDialogue(
                        RequestEnterDialogue(
                            listBean.botId,
                            "",
                            1
                        )
                    )
                }
            }
        }
        initObserve()
        getData()
    }

    private fun initObserve() {
        // Any successful page turns load-more back on, and an empty page turns it off again. For
        // example, an empty page 1 clears the list and shows B. An empty page 3 appends nothing
        // and disables further loading.
        commonViewModel.observeRespState(commonViewModel.mVideoBean, this, {
            mBind.C.setEnableLoadMore(true)
            if (mPage == 1) {
                mAdapter.setList(it.records)
                if (it.records.size < 1) {
                    mBind.C.setEnableLoadMore(false)
                    mBind.B.visibility = View.VISIBLE
                } else {
                    mBind.B.visibility = View.GONE
                }
            } else {
                mAdapter.addData(it.records)
                if (it.records.size < 1) {
                    mBind.C.setEnableLoadMore(false)
                }
            }
            mBind.C.finishRefresh()
            mBind.C.finishLoadMore()
        }, {
            mBind.C.finishRefresh()
            mBind.C.finishLoadMore()
            // If page 1 fails, B is shown. If a later page fails, mPage steps back so the next
            // load-more retries that page.
            if (mPage == 1) {
                mBind.B.visibility = View.VISIBLE
            } else {
                mPage--
            }
        })

        commonViewModel.mDialogue.observe(viewLifecycleOwner, object : BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataSuccess(it: DialogUeBean) {
                // Skips dialogue results that arrive with no chat tap pending from this fragment.
                if (mBotId.isEmpty()) return
                ARouterUtil.toChat(mBotId, it, 11)
                // Cleared so one result opens the chat only once.
                mBotId = ""
            }
        })
    }

    override fun observe() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // With mPage above 1, getData would fetch the current page again and append duplicates, so
        // the reload only happens on page 1.
        if (!isHidden && mPage == 1) {
            getData()
        }
    }

    override fun provideScreenshotContext(): ScreenshotContext {
        // Collects botIds for the grid's visible positions. getOrNull gives null for positions
        // outside the adapter data instead of throwing.
        val ids = ScreenshotListUtil.collectVisibleIds(
            mBind.E
        ) { position ->
            mAdapter.data.getOrNull(position)?.botId
        }
        return ScreenshotContext(
            pageModule = "mine",
            pageName = "mine_videos",
            list = ids
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMeData(it: b_2) {
        if (!isHidden && mPage == 1) {
            getData()
        }
    }
}
