/*
 * Shows a paged, pull-to-refresh list of masks for one dialogue and lets the user select at most
 * one of them. Confirming posts UpdateMaskEvent with the selected id, which is empty if nothing is
 * selected, and then closes the screen. init wires the views, the observer and the
 * refresh/load-more listeners before the first request. Each response either replaces the list
 * (page 1) or appends to it. mPage, mSelectMaskId and needChoose are shared by the listeners, the
 * observer and upMask.
 */
package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.event.FinishMaskEvent
import com.zenlefen.kb_common.event.UpdateMaskEvent
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.MaskAdapter
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import app.binding.ActivityMaskListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_chat/ui/MaskListActivity")
class MaskListActivity : BaseActivity<ActivityMaskListBinding>() {
    private lateinit var mMaskAdapter: MaskAdapter

    @Autowired(name = "ar_dialogue_id")
    @JvmField
    var mDialogueId: String = ""

    @Autowired(name = "ar_botid")
    @JvmField
    var botId: String = ""

    private val chatViewModel by viewModel<ChatViewModel>()
    /**
     * Empty means nothing is selected. The id is kept across page-1 reloads so that the matching
     * record can be marked selected again.
     */
    private var mSelectMaskId = ""
    /**
     * While true, the next non-empty response forces the first item to be selected. It is cleared
     * after that happens and set again by upMask.
     */
    private var needChoose = true
    /**
     * The page number starts at 1. It is raised before a load-more request and lowered again if
     * the request fails.
     */
    private var mPage = 1

    override fun getLayoutID(): Int {
        return R.layout.activity_mask_list
    }

    /**
     * Enables the confirm button and switches it to the selected background. llCreate starts
     * disabled in initView until this runs.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun checkButton() {
        mBind.llCreate.isEnabled = true
        mBind.llCreate.background = resources.getDrawable(R.drawable.shape_email_login_select)
    }

    override fun init() {
        window.setBackgroundDrawableResource(R.color.chat_secondary_surface_page)
        window.statusBarColor = resources.getColor(R.color.chat_secondary_surface_page)
        window.navigationBarColor = resources.getColor(R.color.chat_secondary_surface_page)
        mBind.rlTop.applyStatusBarTopMargin()
        mBind.llCreate.applyNavigationBarBottomMargin()
        initView()
        initObserve()
        // Resetting to page 1 makes the observer replace the list instead of appending to it.
        mBind.refreshlayout.setOnRefreshListener {
            mPage = 1
            getData()
        }
        mBind.refreshlayout.setOnLoadMoreListener {
            mPage += 1
            getData()
        }
        getData()
    }

    private fun getData() {
        chatViewModel.maskList(mDialogueId.toString(), mPage)
    }

    private fun initObserve() {
        // Both indicators are finished here, because the same callback serves refresh and
        // load-more.
        chatViewModel.observeRespState(chatViewModel.mMaskList, this, {
          mBind.refreshlayout.finishRefresh()
          mBind.refreshlayout.finishLoadMore()
            // An empty first page clears the list. An empty later page returns early and leaves
            // the list and the load-more state unchanged.
            if (it.records.isEmpty()) {
                if (mPage == 1) {
                    mMaskAdapter.setList(it.records)
                }
                return@observeRespState
            }
            mBind.refreshlayout.setEnableLoadMore(true)
            // Restores the selection flag on the record whose id matches mSelectMaskId, so a
            // refresh keeps the user's choice.
            if (mPage == 1) {
                    it.records.forEach { bean ->
                        if (bean.id == mSelectMaskId) {
                            bean.select = true
                        }
                    }
                mMaskAdapter.setList(it.records)
            } else {
                mMaskAdapter.addData(it.records)
            }
            // A page shorter than 20 records is treated as the last one. For example, 35 records
            // arrive as 20 and then 15, and load-more turns off after the second page.
            if (it.records.size < 20) {
              mBind.refreshlayout.setEnableLoadMore(false)
            }
            //设置默认选中
            if (needChoose && mMaskAdapter.data.size > 0) {
                mMaskAdapter.data.forEach { bean ->
                    bean.select = false
                }
                mMaskAdapter.data[0].select = true
                mMaskAdapter.notifyDataSetChanged()
                mSelectMaskId = mMaskAdapter.data[0].id
                checkButton()
                needChoose = false
            }
        }, {
            mBind.refreshlayout.finishRefresh()
            mBind.refreshlayout.finishLoadMore()
            // Rolls the page back so the next load-more asks for the same page again.
            if (mPage > 1) mPage--
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        mMaskAdapter = MaskAdapter(null)
        mBind.llCreate.isEnabled = false
        mBind.rvMask.adapter = mMaskAdapter
        mBind.rvMask.layoutManager = LinearLayoutManager(this)
        // A tap on an unselected item makes it the only selection. A tap on the selected item
        // clears it, leaving nothing selected.
        mMaskAdapter.setOnItemClickListener { _, _, i ->
            if (!mMaskAdapter.data[i].select){
                //选中
                mMaskAdapter.data.forEach {
                    it.select = false
                }
                mMaskAdapter.data[i].select = true
                mMaskAdapter.notifyDataSetChanged()
                mSelectMaskId = mMaskAdapter.data[i].id
                checkButton()
                adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.mask_choose), mapOf("bot_id" to botId.toString()))
            } else {
                mMaskAdapter.data[i].select = false
                mMaskAdapter.notifyDataSetChanged()
                mSelectMaskId = ""
                checkButton()
            }
        }
        // Opens the create screen with the tapped record as ar_mask, along with the bot id, the
        // dialogue id and ar_from 1.
        mMaskAdapter.setOnItemChildClickListener { _, _, i ->
            ARouter.getInstance()
                .build("/kb_chat/ui/MaskCreateActivity")
                .withString("ar_botid", botId)
                .withInt("ar_from", 1)
                .withSerializable("ar_mask", mMaskAdapter.data[i]).withString("ar_dialogue_id", mDialogueId).navigation()
        }
        mBind.ivClose.setOnClickListener {
            finish()
        }
        // Opens the same screen with the same extras but without a mask.
        mBind.ivAdd.setOnClickListener {
            adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.mask_click), mapOf("bot_id" to botId.toString()))
            ARouter.getInstance().build("/kb_chat/ui/MaskCreateActivity").withString("ar_botid", botId).withInt("ar_from", 1).withString("ar_dialogue_id", mDialogueId).navigation()
        }
        mBind.llCreate.setOnClickListener {
            // mSelectMaskId is empty if the user deselected everything.
            EventBus.getDefault().post(UpdateMaskEvent(mSelectMaskId))
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upMask(data: FinishMaskEvent) {
        needChoose = true
        mSelectMaskId = ""
        mPage = 1
        getData()
    }
}
