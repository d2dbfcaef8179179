/*
 * Shows a task screen with a daily check-in grid, a list of further tasks, a claim-all row for
 * pending round-task rewards, and a banner. init sets up the views and requests the banner. The
 * task list is fetched on resume, on pull-to-refresh, on a TaskRefreshEvent and after each
 * successful check-in or claim, and every response rebuilds the screen in the task-list observer.
 * The first list entry drives the check-in section, the later entries feed the task list, and the
 * entry with code 8 drives the claim row. A looping animation covers the content until the first
 * successful response.
 */
package com.zenlefen.kb_navigation.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentTaskBinding
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.adapter.BannerAdapter
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.BannerBean
import com.zenlefen.kb_common.bean.TaskListBean
import com.zenlefen.kb_common.event.TaskRefreshEvent
import com.zenlefen.kb_common.event.UpdateGemsEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_navigation.R
import com.zenlefen.kb_navigation.adapter.SignAdapter
import com.zenlefen.kb_navigation.adapter.TaskAdapter
import com.zenlefen.kb_navigation.viewmodel.LandViewModel
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TasksFragment : BaseVMFragment<FragmentTaskBinding>() {
    override fun getLayoutID(): Int {
        return R.layout.fragment_task
    }

    val landViewModel: LandViewModel by viewModel()
    val commonViewModel: CommonViewModel by viewModel()
    private lateinit var signAdapter: SignAdapter
    private lateinit var taskAdapter: TaskAdapter
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var taskLayoutManager: LinearLayoutManager
    /**
     * Sent with each check-in request. It starts at 1 and is replaced by the first entry's code on
     * every task-list response whose first entry has days.
     */
    var signCode: Int = 1

    override fun init() {
        // Paired with the unregister in onDestroyView. Registering twice without that unregister
        // would make EventBus throw.
        EventBus.getDefault().register(this)
        // The refresh layout stays hidden behind the looping animation until the first successful
        // task-list response swaps them.
        mBind.refreshlayout.visibility = View.GONE
        mBind.lottieView.visibility = View.VISIBLE
        mBind.lottieView.setAnimation("header.json")
        mBind.lottieView.repeatCount = ValueAnimator.INFINITE
        mBind.lottieView.playAnimation()
        initClick()
        mBind.refreshlayout.setEnableLoadMore(false)
        // Check-in days are laid out three per row.
        layoutManager = GridLayoutManager(activity, 3)
        mBind.rvSign.layoutManager = layoutManager
        taskLayoutManager = LinearLayoutManager(activity)
        mBind.rvTask.layoutManager = taskLayoutManager
        mBind.refreshlayout.setOnRefreshListener {
            commonViewModel.getTaskList()
        }
        // The button stays disabled until a response shows completions below maxCompletions.
        mBind.tvSign.isEnabled = false

        mBind.banner.apply {
            setAdapter(BannerAdapter(18))
            setLifecycleRegistry(this@TasksFragment.lifecycle)
            setScrollDuration(600)
            setInterval(5000)
            setAutoPlay(true)
            create()
        }
        // Only the banner is requested here. The task list is first requested in onResume, once
        // the user is logged in.
        commonViewModel.getBanner(3)
        adjustTrackEvent(StringUtils.getString(CommonR.string.task_page_show))
    }

    private fun initClick() {
        mBind.tvSign.setOnClickListener {
            // The loading dialog opened here is closed by the mAddGems observer on success or on
            // end.
            landViewModel.toSign(signCode)
            showLoadingDialog()
            adjustTrackEvent(StringUtils.getString(CommonR.string.check_in_click))
        }
        mBind.ivGetMore.setOnClickListener {
            ARouterUtil.toGod(3)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun observe() {
        commonViewModel.mTaskList.observe(this, object : BaseStateObserver<List<TaskListBean>>(null) {
            @SuppressLint("SetTextI18n")
            override fun getRespDataSuccess(it: List<TaskListBean>) {
                mBind.refreshlayout.visibility = View.VISIBLE
                mBind.lottieView.visibility = View.GONE
                mBind.lottieView.cancelAnimation()
                // The whole list is cached before the emptiness check, so an empty response is
                // cached too.
                MmkvStore.getInstance().putObject("task_list", it)
                mBind.refreshlayout.finishRefresh()
                // If there are no entries, or the first has no days, the check-in section, task
                // list and claim row keep what the previous response set.
                if (it.isEmpty() || it[0].data.isEmpty()) {
                    return
                }
                adjustTrackEvent(StringUtils.getString(CommonR.string.check_in_show))
                mBind.llTask.visibility = View.VISIBLE
                // A null index is treated as day 0, both here and when summing rewards below.
                signAdapter = SignAdapter(it[0].completions, it[0].index ?: 0, it[0].data.toMutableList())
                mBind.rvSign.adapter = signAdapter
                signCode = it[0].code
                // For example, with completions 2 and maxCompletions 7, the button is enabled and
                // shows the sum of the current day's reward amounts: amounts 5 and 10 give 15.
                if (it[0].completions < it[0].maxCompletions) {
                    mBind.tvSignType.text = getString(R.string.txt_check_in_now_to_get_a_large_amount_of)
                    mBind.ivGod.visibility = View.VISIBLE
                    mBind.tvSign.isEnabled = true
                    var amount = 0
                    it[0].data[it[0].index ?: 0].rewards.forEach {
                        amount += it.amount
                    }
                    mBind.tvSign.text = getString(R.string.txt_check_now_gain_amount, amount)
                } else {
                    mBind.tvSign.isEnabled = false
                    mBind.tvSign.text = getString(R.string.txt_come_tomorrow)
                    mBind.ivGod.visibility = View.GONE
                    mBind.tvSignType.text = getString(R.string.txt_nailed_it_back_at_it_tomorrow)
                }

                // The task list is rebuilt only when a second entry exists and has data. Otherwise
                // the adapter from an earlier response stays attached.
                if (it.size > 1 && it[1].data.isNotEmpty()) {
                    taskAdapter = TaskAdapter(it.drop(1) as MutableList<TaskListBean>)
                    mBind.rvTask.adapter = taskAdapter
                    taskAdapter.setOnItemChildClickListener { adapter, view, position ->
                        val bean = adapter.getItem(position) as TaskListBean
                        when (view.id) {
                            R.id.tv_right -> {
                                adjustTrackEvent(
                                    StringUtils.getString(CommonR.string.task_click),
                                    mapOf("task" to bean.name)
                                )
                                // The task's Android button link is passed to ARouterUtil.toCommon
                                // with 2 and 0. Nothing opens if the fragment has no context.
                                context?.let { ARouterUtil.toCommon(it, bean.display.androidButtonLink, 2, 0) }
                            }
                        }
                    }
                }

                // Task code 8 carries the round-task rewards that are still waiting to be claimed
                val bean = it.find { it.code == 8 }
                // A missing code-8 entry or a null count becomes 0, which hides the claim row.
                val rewardsToBeClaimed = bean?.rewardsToBeClaimed ?: 0
                if (rewardsToBeClaimed > 0) {
                    mBind.rlClaim.visibility = View.VISIBLE
                    mBind.tvAllGem.text = "×$rewardsToBeClaimed"
                    // The click handler is set again on every response. Success of
                    // doneRoundTask(8) is handled by the mDoneRoundTask observer.
                    ClickUtil.setNoDoubleClick(mBind.ivClaimAll) {
                        commonViewModel.doneRoundTask(8)
                    }
                } else {
                    mBind.rlClaim.visibility = View.GONE
                }
            }

            override fun getRespDataEnd(code: Int) {
                // This stops the refresh spinner when a request ends, including ends that never
                // reach the success path.
                mBind.refreshlayout.finishRefresh()
            }
        })

        landViewModel.mAddGems.observe(this, object : BaseStateObserver<Int>(null) {
            @SuppressLint("SetTextI18n")
            override fun getRespDataSuccess(it: Int) {
                dismissLoadingDialog()
                // The list is re-fetched so the check-in button and grid reflect the new
                // completion. UpdateGemsEvent tells other subscribers that the gem balance
                // changed.
                commonViewModel.getTaskList()
                EventBus.getDefault().post(UpdateGemsEvent())
            }

            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                dismissLoadingDialog()
            }
        })

        commonViewModel.observeRespState(commonViewModel.mDoneRoundTask, this, {
            // The row is hidden at once, before the re-fetch below shows whatever rewards remain.
            mBind.rlClaim.visibility = View.GONE
            commonViewModel.getTaskList()
            EventBus.getDefault().post(UpdateGemsEvent())
            ToastUtil.showMsg(getString(R.string.txt_claim_successfully))
        })

        commonViewModel.mBanner.observe(this, object : BaseStateObserver<BannerBean>(null) {
            @SuppressLint("SetTextI18n")
            override fun getRespDataSuccess(bannerBean: BannerBean) {
                // An empty banner list hides the banner rather than showing stale pages.
                if (bannerBean.banners.isNotEmpty()) {
                    mBind.banner.refreshData(bannerBean.banners)
                    mBind.banner.visibility = View.VISIBLE
                } else {
                    mBind.banner.visibility = View.GONE
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // No request is made while logged out, so the screen keeps whatever state it had.
        if (CheckUtil.isLogin()) {
            commonViewModel.getTaskList()
        }
    }

    /**
     * Handled on the main thread, with the same login check as onResume before re-fetching the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun taskRefresh(data: TaskRefreshEvent) {
        if (CheckUtil.isLogin()) {
            commonViewModel.getTaskList()
        }
    }
}
