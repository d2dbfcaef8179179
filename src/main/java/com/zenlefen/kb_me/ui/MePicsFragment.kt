/*
 * Shows the user's own bots in a two-column paged grid with pull-to-refresh and load-more. Tapping
 * a bot enters its chat, and a long press marks one bot as selected. Child buttons delete a bot or
 * open its edit screen. init wires the listeners, then registers the observers in initObserve,
 * then requests page 1. The page counter and the pending bot ids are fields shared between the
 * click handlers and the asynchronous result observers.
 */
package com.zenlefen.kb_me.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseVMFragment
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
import com.zenlefen.kb_me.databinding.FragmentMeCharactersBinding

class MePicsFragment : BaseVMFragment<FragmentMeCharactersBinding>(),
    ScreenshotContextProvider {
    override fun getLayoutID(): Int {
        return R.layout.fragment_me_characters
    }

    /**
     * Nothing is done here; observers are registered by initObserve, which init calls after the
     * adapter exists, because the callbacks use mAdapter.
     */
    override fun observe() {

    }

    private lateinit var mAdapter: MyBotAdapter
    private val meViewModel: MeViewModel by viewModel()
    /**
     * 1-based page index: set to 1 by refresh and by FinishBotEvent, raised before each load-more
     * request, and lowered again when a request fails.
     */
    private var mPage = 1
    /**
     * Id of the bot whose dialogue was requested by a tap; empty means no chat is pending.
     */
    private var mBotId = ""
    /**
     * Id of the bot whose delete dialog was opened last; both the confirm callback and the
     * delete-success observer read it at the time they run.
     */
    private var deleteBot = ""
    private val commonViewModel: CommonViewModel by viewModel()

    private fun getData(){
        // The page size is fixed at 20.
        meViewModel.getMyBots(mPage,20)
    }

    private fun initObserve(){
        meViewModel.observeRespState(meViewModel.mBots, this@MePicsFragment,
            { record ->
                getMBind().refreshLayout.setEnableLoadMore(true)
                // Page 1 replaces the whole list, so a refresh drops stale rows. Later pages
                // append. Only an empty later page turns load-more off; a short first page leaves
                // it on.
                if (mPage == 1){
                    mAdapter.setList(record.records)
                }else{
                    mAdapter.addData(record.records)
                    // An empty page means there is nothing more to load
                    if (record.records.size < 1){
                        getMBind().refreshLayout.setEnableLoadMore(false)
                    }
                }
                // Both finish calls are made whichever gesture started the request, so any active
                // spinner stops.
                getMBind().refreshLayout.finishRefresh()
                getMBind().refreshLayout.finishLoadMore()
            }, { _ ->
                if (mPage > 1) mPage--
                getMBind().refreshLayout.finishRefresh()
                // In the failure branch above, rolling back mPage means a failed page 3 leaves
                // mPage at 2, so the next load-more asks for page 3 again.
                getMBind().refreshLayout.finishLoadMore()
            }
        )
        // Bound to the view lifecycle, while the delete observer below is bound to the fragment
        // itself.
        commonViewModel.mDialogue.observe(viewLifecycleOwner, object : BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataSuccess(it: DialogUeBean) {
                // Guards against a dialogue result with no tap behind it; clearing mBotId after
                // navigating stops a repeated emission from opening the chat twice.
                if (mBotId.isEmpty()) return
                ARouterUtil.toChat(mBotId, it, 5)
                mBotId = ""
            }

        })
        meViewModel.mBooleanDeleteBot.observe(this, object : BaseStateObserver<Boolean>(null){
            @SuppressLint("NotifyDataSetChanged")
            override fun getRespDataSuccess(it: Boolean) {
                if (it){
                    ToastUtil.showMsg(getString(R.string.txt_have_deleted_successful))
                    // The inner it is a list item and shadows the Boolean result. Every row with
                    // the deleted id is removed, duplicates included, before the full redraw.
                    mAdapter.data.removeIf { it.id == deleteBot }
                    mAdapter.notifyDataSetChanged()
                }
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in init, so finishBot only runs while the view exists.
        EventBus.getDefault().unregister(this)
    }

    /**
     * A FinishBotEvent reloads the list from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishBot(it: FinishBotEvent) {
        mPage = 1
        getData()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun init() {
        EventBus.getDefault().register(this)
        // Load-more stays off until the first successful response turns it on.
        getMBind().refreshLayout.setEnableLoadMore(false)

        getMBind().refreshLayout.setOnRefreshListener {
            mPage = 1
            getData()
        }
        getMBind().refreshLayout.setOnLoadMoreListener { mPage++;getData() }

        // The adapter starts with no data; the first page arrives through the mBots observer.
        mAdapter = MyBotAdapter(null)
        getMBind().recyclerView.setAdapter(mAdapter)
        getMBind().recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimension(R.dimen.sw_6dp).toInt()
            )
        )
        getMBind().recyclerView.layoutManager = GridLayoutManager(context,2)

        // A tap on an unselected bot with a valid id requests its dialogue. Every tap then clears
        // all selections, so tapping the selected bot only deselects it.
        mAdapter.setOnItemClickListener { b, view, position ->
            if (StringUtil.isValidString(mAdapter.getItem(position).id) &&
                !mAdapter.getItem(position).select){
                mBotId = mAdapter.getItem(position).id
                commonViewModel.enterDialogue(
                    RequestEnterDialogue(
                        mAdapter.getItem(position).id,"",1))
            }
            mAdapter.data.forEach { it.select = false }
            mAdapter.notifyDataSetChanged()
        }

        // A long press marks the bot as selected
        mAdapter.setOnItemLongClickListener { a, v, position ->
            if (!mAdapter.getItem(position).select){
                // Only one bot is selected at a time: all flags are cleared before this one is
                // set. Returning true below consumes the long press, so no tap follows.
                if (StringUtil.isValidString(mAdapter.getItem(position).id)){
                    mAdapter.data.forEach { it.select = false }
                    mAdapter.getItem(position).select = true
                    mAdapter.notifyDataSetChanged()
                }
            }
            true
        }

        mAdapter.setOnItemChildClickListener { a, v, position ->
            if (v.id == R.id.tv_delete){
                // The selection is cleared before the dialog opens. The delete request is sent
                // only from onConfirmBack.
                mAdapter.data.forEach { it.select = false }
                mAdapter.notifyDataSetChanged()
                deleteBot = mAdapter.getItem(position).id
                val dialog = showDeleteBotDialog(requireActivity(),
                    object : DialogConfirmClickBack() {
                        override fun onConfirmBack() {
                            adjustTrackEvent(
                                StringUtils.getString(CommonR.string.bot_delete_click),
                                mapOf("bot_id" to deleteBot)
                            )
                            meViewModel.deleteBot(deleteBot)
                        }
                    })
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.bot_delete_show),
                    mapOf("bot_id" to deleteBot)
                )
                // The blur is added when the dialog appears and removed on dismiss, whether the
                // user confirms or cancels.
                showBlur(true)
                dialog.setOnDismissListener {
                    showBlur(false)
                }
                return@setOnItemChildClickListener
            }
            if (v.id == R.id.tv_edit){
                // Items with visibility 1 and adminAuditType 1 need a confirmation dialog before
                // editing; any other item opens the editor at once.
                if (mAdapter.getItem(position).visibility == 1 &&
                    mAdapter.getItem(position).adminAuditType == 1){
                    val dialog = showEditMyBotDialog(requireActivity(),object :
                        DialogConfirmClickBack() {
                        override fun onConfirmBack() {
                            toEdit(position)
                        }
                    })
                    dialog.setOnDismissListener {
                        showBlur(false)
                    }
                    showBlur(true)
                }else{
                    toEdit(position)
                }
            }
        }

        initObserve()

        getData()
    }

    override fun provideScreenshotContext(): ScreenshotContext {
        // Visible adapter positions are mapped to bot ids; getOrNull yields null for any position
        // outside the data list.
        val ids = ScreenshotListUtil.collectVisibleIds(getMBind().recyclerView) { pos ->
            mAdapter.data.getOrNull(pos)?.id
        }
        return ScreenshotContext(
            page = "mine",
            listSource = "mine_pics",
            viewedBotIds = ids,
        )
    }

    private fun showBlur(isBlur:Boolean){
        // Window blur is applied only on API 31 (S) and above; on older devices the dialogs open
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(requireActivity(), isBlur)
        }
    }

    private fun toEdit(pos:Int){
        adjustTrackEvent(
            StringUtils.getString(CommonR.string.bot_edit),
            mapOf("bot_id" to mAdapter.getItem(pos).id)
        )
        // Opens the bot editor by route, passing the bot id and ar_from set to true.
        ARouter.getInstance().build("/kb_home/ui/CreateBotActivity")
            .withString("ar_botid",mAdapter.getItem(pos).id)
            .withBoolean("ar_from",true).navigation()
    }

    companion object {
        private const val ARG_POSITION = "position"

        @JvmStatic
        fun newInstance(position: Int): MePicsFragment {
            val fragment = MePicsFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
