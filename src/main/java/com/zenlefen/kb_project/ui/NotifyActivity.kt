/*
 * Shows a paged list of notifications with pull-to-refresh and load-more, fetching each page
 * through ChatViewModel and rendering it with NotifyAdapter. A refresh resets paging to page 1 and
 * replaces the list. A load-more raises the page, appends the result, and turns load-more off when
 * a page comes back empty. Tapping an item stores it and asks the view model whether it was
 * deleted; the answer opens the detail screen with the stored item or shows a toast. On resume,
 * every loaded page is fetched again as one larger first page.
 */
package com.zenlefen.kb_project.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.NotifyBean
import com.zenlefen.kb_common.bean.RequestCommonList
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.NotifyAdapter
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import app.binding.ActivityNotifyBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_chat/ui/NotifyActivity")
class NotifyActivity : BaseActivity<ActivityNotifyBinding>() {
    private val chatViewModel by viewModel<ChatViewModel>()

    /**
     * One-based page index, shared by the refresh and load-more listeners, the failure rollback
     * and onResume.
     */
    private var mPage = 1
    /**
     * Starts at 20, and onResume may enlarge it. Refresh does not reset it, so later pages use the
     * enlarged size.
     */
    private var size = 20

    private lateinit var mAdapter: NotifyAdapter

    /**
     * The last tapped item. It is kept here because the deletion answer comes back later through
     * the observer, not through the click handler.
     */
    private var bean: NotifyBean? = null
    private var nid = 0L

    private fun getData() {
        chatViewModel.notifyList(RequestCommonList(mPage, size))
    }

    private fun initObserve() {
        chatViewModel.observeRespState(
            chatViewModel.mNotifyListBean,
            this@NotifyActivity,
            {
                mBind.refreshlayout.finishRefresh()
                mBind.refreshlayout.finishLoadMore()
                // Page 1 replaces the whole list and turns load-more back on, since an earlier
                // empty page may have turned it off.
                if (mPage == 1) {
                    mBind.refreshlayout.setEnableLoadMore(true)
                    mAdapter.setList(it.records)
                } else {
                    // A non-empty later page is appended. An empty or null page marks the end, so
                    // load-more is disabled.
                    if (!it.records.isNullOrEmpty()) {
                        mAdapter.addData(it.records!!)
                    } else {
                        mBind.refreshlayout.setEnableLoadMore(false)
                    }
                }

                mAdapter.setEmptyView(R.layout.empty_notify)

            },
            {
                mBind.refreshlayout.finishRefresh()
                mBind.refreshlayout.finishLoadMore()
                // Undoes the increment from load-more, so the next pull asks for the same page
                // again. Page 1 is never lowered below 1.
                if (mPage > 1) mPage--
            })

        chatViewModel.observeRespState(
            chatViewModel.mBooleanCheckNotify,
            this@NotifyActivity,
            { deleted ->
                // true means the notification content has been deleted
                if (!deleted) {
                    // If nothing has been tapped yet, bean is null and no navigation happens.
                    bean?.let {
                        ARouter.getInstance()
                            .build("/kb_chat/ui/NotifyDetailActivity")
                            .withSerializable("notify_bean", it)
                            .navigation()
                    }
                } else {
                    ToastUtil.showMsg(getString(CommonR.string.txt_content_deleted))
                }
            }
        )
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_notify
    }

    override fun init() {
        window.setBackgroundDrawableResource(R.color.notification_surface_page)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.notification_surface_page)
        window.statusBarColor = ContextCompat.getColor(this, R.color.notification_surface_page)
        applyStatusBarTopMargin(mBind.rlTop)
        applyStatusBarTopMargin(mBind.refreshlayout)
        applyNavigationBarBottomPadding(mBind.rvNotify)

        mBind.refreshlayout.autoRefresh()
        mBind.refreshlayout.setOnRefreshListener {
            mPage = 1
            getData()
        }

        mBind.refreshlayout.setOnLoadMoreListener {
            mPage++
            getData()
        }

        // Created with no data. Rows arrive later through setList or addData in the list observer.
        mAdapter = NotifyAdapter(null)
        mBind.rvNotify.adapter = mAdapter
        mBind.rvNotify.layoutManager = LinearLayoutManager(this)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as NotifyBean
            bean = item
            nid = item.notifyId
            // Navigation waits for the mBooleanCheckNotify observer, which reads the stored bean.
            chatViewModel.checkIsDeleted(item.notifyId)
        }

        mBind.back.setOnClickListener {
            finish()
        }

        initObserve()
    }

    override fun onResume() {
        super.onResume()
        // Keeps the already loaded rows in a single request. For example, with mPage at 3 the size
        // becomes 60, page 1 is requested, and the list is replaced with 60 rows.
        size = mPage * 20
        mPage = 1
        getData()
    }

}
