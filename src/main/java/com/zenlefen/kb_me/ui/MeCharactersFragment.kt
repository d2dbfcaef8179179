/*
 * Shows the user's own bots in a two-column grid that pages 20 at a time, with pull-to-refresh and
 * load-more. A tap opens a chat with a bot, a long-press selects one bot, and the selected bot's
 * child buttons delete or edit it. getData asks meViewModel for page mPage, and the mBots observer
 * in initObserve uses mPage to choose between replacing the list and appending to it. The fields
 * mBotId and deleteBot carry a bot id from a click to the observer that later handles the matching
 * result. EventBus is registered in init and unregistered in onDestroyView, and its events reload
 * page one.
 */
package com.zenlefen.kb_me.ui

import X2.b_2
import com.zenlefen.kb_me.databinding.FragmentMeCharactersBinding
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.event.FinishBotEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.screenshot.ScreenshotListUtil
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import com.zenlefen.kb_common.widget.GridSpacingItemDecoration
import com.zenlefen.kb_common.widget.showDeleteBotDialog
import com.zenlefen.kb_common.widget.showEditMyBotDialog
import com.zenlefen.kb_me.R
import com.zenlefen.kb_me.adapter.MyBotAdapter
import com.zenlefen.kb_me.viewmodel.MeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeCharactersFragment : BaseVMFragment<FragmentMeCharactersBinding>(),
    ScreenshotContextProvider {
    private val meViewModel: MeViewModel by viewModel()
    /**
     * Page number sent with each request; 1 makes the observer replace the list, and higher values
     * make it append.
     */
    private var mPage = 1;
    /**
     * Id of the bot whose dialogue is being entered; set on item tap and cleared after navigation,
     * and an empty value makes the dialogue observer ignore results.
     */
    private var mBotId = ""
    /**
     * Kept in a field because the confirm callback and the deletion observer both run after the
     * click handler returns.
     */
    private var deleteBot = ""
    private val commonViewModel by viewModel<CommonViewModel>()

    private lateinit var mAdapter: MyBotAdapter

    override fun observe() {}
    private fun getData() {
        meViewModel.getMyBots(mPage, 20)
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_me_characters
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun init() {
        EventBus.getDefault().register(this)
        // Load-more stays off until a successful response turns it on in initObserve.
        mBind.refreshLayout.setEnableLoadMore(false)
        mBind.refreshLayout.setOnRefreshListener {
            mPage = 1
            getData()
        }
        mBind.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; the failure handler in initObserve undoes it, so a
            // failed page 3 leaves mPage at 2.
            mPage++
            getData()
        }
        ClickUtil.setNoDoubleClick(mBind.tvGo) {
            ARouter.getInstance().build("/kb_home/ui/CreateBotActivity").navigation()
            adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.bot_create_more))
        }
        // Must be assigned here, before initObserve runs, because the observers and listeners all
        // read mAdapter.
        mAdapter = MyBotAdapter(null)
        mBind.recyclerView.setAdapter(mAdapter)
        mBind.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimension(R.dimen.sw_6dp).toInt()
            )
        )
        mBind.recyclerView.setLayoutManager(GridLayoutManager(context, 2))

        // Tapping an unselected bot with a valid id starts enterDialogue, and the mDialogue
        // observer does the navigation; tapping a selected bot only clears its selection.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (StringUtil.isValidString((mAdapter.getItem(position) as BotBean).id)) {
                if (!(mAdapter.getItem(position) as BotBean).select) {
                    mBotId = (mAdapter.getItem(position) as BotBean).id
                    commonViewModel.enterDialogue(
                        RequestEnterDialogue(
                            mBotId,
                            "",
                            1
                        )
                    )

                }
            }
            // Runs on every tap, even for an invalid id, so any open action overlay is closed.
            for (it in mAdapter.data) {
                it.select = false
            }
            mAdapter.notifyDataSetChanged()
        }
        // Leaves exactly one bot selected by clearing all flags and then setting this one;
        // already-selected bots and invalid ids are left as they are.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            if (!(mAdapter.getItem(position) as BotBean).select) {
                if (StringUtil.isValidString((mAdapter.getItem(position) as BotBean).id)) {
                    for (it in mAdapter.data) {
                        it.select = false
                    }
                    (mAdapter.getItem(position) as BotBean).select = true
                    mAdapter.notifyDataSetChanged()
                }
            }
            return@setOnItemLongClickListener true
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_delete) {
                for (it in mAdapter.data) {
                    it.select = false
                }
                mAdapter.notifyDataSetChanged()
                // Saved before the dialog opens, since the confirm callback and the deletion
                // observer read this field later.
                deleteBot = (mAdapter.getItem(position) as BotBean).id
                val dialog = showDeleteBotDialog(requireActivity(),
                    object : DialogConfirmClickBack() {
                        override fun onConfirmBack() {
                            adjustTrackEvent(
                                StringUtils.getString(com.zenlefen.kb_common.R.string.bot_delete_click),
                                mapOf("bot_id" to deleteBot)
                            )
                            // The row is removed only when mBooleanDeleteBot later reports true.
                            meViewModel.deleteBot(deleteBot)
                        }

                    })
                adjustTrackEvent(
                    StringUtils.getString(com.zenlefen.kb_common.R.string.bot_delete_show),
                    mapOf("bot_id" to deleteBot)
                )
                // Blur is applied only on API 31 and above, and the dismiss listener removes it
                // again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    BlurUtil.applyActivityBlur(
                        requireActivity(),
                        true
                    )
                }
                dialog.setOnDismissListener {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        BlurUtil.applyActivityBlur(
                            requireActivity(),
                            false
                        )
                    }
                }
            } else if (view.id == R.id.tv_edit) {
                // A bot with visibility 1 and adminAuditType 1 needs confirmation first, so toEdit
                // runs only from the dialog callback and the return skips the direct call; any
                // other bot goes straight to toEdit.
                if ((mAdapter.getItem(position) as BotBean).visibility == 1) {
                    if ((mAdapter.getItem(position) as BotBean).adminAuditType == 1) {
                        showEditMyBotDialog(
                            requireActivity(),
                            object : DialogConfirmClickBack() {
                                override fun onConfirmBack() {
                                    toEdit(position)
                                }


                            }).setOnDismissListener {
                            showBlur(false)
                        }
                        showBlur(true)
                        return@setOnItemChildClickListener
                    }
                }
                toEdit(position)
            }
        }

        // Observers are registered before the first request so that its response is handled.
        initObserve()
        getData()

    }

    private fun initObserve() {
        // On success on page 1, empty records show the empty view and a non-empty result replaces
        // the list. A later page appends, and an empty later page turns load-more off. Both
        // indicators are finished whichever one started the request.
        meViewModel.observeRespState(meViewModel.mBots, this, {
            mBind.refreshLayout.setEnableLoadMore(true)
            if (mPage == 1) {
                if (it.records.size < 1) {
                    mBind.emptyView.visibility = View.VISIBLE
                } else {
                    mBind.emptyView.visibility = View.GONE
                    mAdapter.setList(it.records)
                }
            } else {
                mAdapter.addData(it.records)
                if (it.records.size < 1) {
                    mBind.refreshLayout.setEnableLoadMore(false)
                }
            }
            mBind.refreshLayout.finishRefresh()
            mBind.refreshLayout.finishLoadMore()
        }, {
            // On failure the page is rolled back so the next load-more asks for the same page
            // again; page 1 is never lowered.
            if (mPage > 1) {
                mPage--
            }
            mBind.refreshLayout.finishRefresh()
            mBind.refreshLayout.finishLoadMore()
        })

        commonViewModel.mDialogue.observe(
            viewLifecycleOwner,
            object : BaseStateObserver<DialogUeBean>(null) {
                override fun getRespDataSuccess(it: DialogUeBean) {
                    // Clearing mBotId after navigation means a repeated emission cannot open the
                    // chat twice.
                    if (mBotId.isEmpty()) return
                    ARouterUtil.toChat(mBotId, it, 5)
                    mBotId = ""
                }
            })
        // This observer uses the fragment as lifecycle owner, while mDialogue uses the view
        // lifecycle.
        meViewModel.mBooleanDeleteBot.observe(
            this,
            object : BaseStateObserver<Boolean>(null) {
                override fun getRespDataSuccess(it: Boolean) {
                    if (it) {
                        ToastUtil.showMsg(getString(R.string.txt_have_deleted_successful))
                        // Every row whose id matches the saved deleteBot is removed locally,
                        // without reloading the page.
                        mAdapter.data.removeIf {
                            it.id == deleteBot
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        )
    }

    /**
     * Logs an edit event and opens the same route as the create button, but passes the bot id and
     * ar_from set to true.
     */
    private fun toEdit(position: Int) {
        adjustTrackEvent(
            StringUtils.getString(com.zenlefen.kb_common.R.string.bot_edit),
            mapOf("bot_id" to (mAdapter.getItem(position) as BotBean).id)
        )
        ARouter.getInstance().build("/kb_home/ui/CreateBotActivity")
            .withString("ar_botid", (mAdapter.getItem(position) as BotBean).id)
            .withBoolean("ar_from", true)
            .navigation()
    }

    /**
     * Applies or removes activity blur, doing nothing below API 31.
     */
    private fun showBlur(isBlur: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(
                requireActivity(),
                isBlur
            )
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Reloads page one whether or not the fragment is hidden, unlike refreshMeData and onResume.
     */
    fun finishBot(it: FinishBotEvent) {
        mPage = 1
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this)

    }

    override fun onResume() {
        super.onResume()
        // Reloads only while visible and on page 1, so a list that has paged further is not reset
        // on resume.
        if (!isHidden) {
            if (mPage == 1) {
                getData()
            }
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Uses the same visibility and page-1 condition as onResume.
     */
    fun refreshMeData(it: b_2) {
        if (!isHidden) {
            if (mPage == 1) {
                getData()
            }
        }
    }

    override fun provideScreenshotContext(): ScreenshotContext {
        // Positions past the end of the adapter data map to null through getOrNull.
        val ids = ScreenshotListUtil.collectVisibleIds(mBind.recyclerView) { pos ->
            mAdapter.data.getOrNull(pos)?.id
        }
        return ScreenshotContext("mine", "mine_characters", itemIds = ids)
    }

    companion object {
        private const val ARG_POSITION = "position"
        @JvmStatic
        fun newInstance(position: Int): MeCharactersFragment {
            val fragment = MeCharactersFragment()
            val args = Bundle().apply {
                putInt(ARG_POSITION, position)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
