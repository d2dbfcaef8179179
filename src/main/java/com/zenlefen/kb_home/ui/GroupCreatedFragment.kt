/*
 * Lists the user's own created bots page by page through CommonViewModel and lets some of them be
 * selected for a group, capped at three together with GlobalState.mGroupChooseList. init starts
 * the first request and sets up the list, click handling and apply button, and observe fills the
 * adapter from each response after removing bots whose id already appears in
 * GlobalState.mGroupChooseList. A click flips a bean's select flag, checkSelection recomputes
 * mList and the apply button state, and the button passes mList to the registered
 * BotSelectionCallback.
 */
package com.zenlefen.kb_home.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.databinding.FragmentCreatedBotBinding
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.ui.adapter.GroupAvatarSelectAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class GroupCreatedFragment : BaseVMFragment<FragmentCreatedBotBinding>() {
    private val meViewModel: CommonViewModel by viewModel()
    /**
     * Current page, starting at 1. A value of 1 makes observe replace the adapter data, while
     * higher values append, and a failed later page decrements it.
     */
    private var mPage = 1
    /**
     * Holds the currently selected beans. It is refilled from the adapter by checkSelection on
     * each toggle and handed to the callback by the apply button.
     */
    private var mList: MutableList<GroupBotBean> = ArrayList()
    private var selectionCallback: BotSelectionCallback? = null

    fun setSelectionCallback(callback: BotSelectionCallback) {
        selectionCallback = callback
    }
    interface BotSelectionCallback {
        fun onBotsSelected(bots: List<GroupBotBean>)
    }
    override fun getLayoutID(): Int {
        return R.layout.fragment_created_bot
    }

    private var mAdapter = GroupAvatarSelectAdapter(arrayListOf())
    override fun init() {
        getData()
        getMBind().refreshlayout.apply {
            // Pull to refresh and load more start off, and load more is turned on by the first
            // successful response in observe.
            setEnableLoadMore(false)
            setEnableRefresh(false)
            setOnRefreshListener { _ ->
                mPage = 1
                getData()
            }
            setOnLoadMoreListener { _ ->
                mPage++
                getData()
            }
        }
        getMBind().rvBot.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (!mAdapter.data[position].select){
                val list = mAdapter.data.filter { it.select }
                if (list.size+GlobalState.mGroupChooseList.size>=3){
                    val string1 = getString(R.string.txt_max_3)
                    ToastUtil.showMsg(string1)
                    return@setOnItemClickListener
                }
            }
            mAdapter.data[position].select = !mAdapter.data[position].select
            mAdapter.notifyDataSetChanged()
            checkSelection()

        }
        getMBind().apply {
            btApply.setOnClickListener {
                selectionCallback?.onBotsSelected(mList)
            }
            tvTips.setText(getString(R.string.txt_empty_created))

        }
    }

    /**
     * Rebuilds mList from all adapter items whose select flag is set. With one or more selected,
     * the apply button is fully opaque and enabled; with none, it is half transparent and
     * disabled.
     */
    private fun checkSelection() {
        mList.clear()
        for (i in 0 until mAdapter.data.size){
            if (mAdapter.data[i].select){
                mList.add(mAdapter.data[i])
            }
        }
        if (mList.size>0){
            getMBind().btApply.apply {
                alpha = 1f
                isEnabled = true
            }

        }else{
            getMBind().btApply.apply {
                alpha = 0.5f
                isEnabled = false
            }
        }
    }

    override fun observe() {
        meViewModel.observeRespState(meViewModel.mCreateBots, this, { data ->
            getMBind().refreshlayout.setEnableLoadMore(true)
            if (mPage == 1) {
                // Sets type 1 on all returned records before they are filtered and shown.
                data.records.onEach {
                    it.type=1
                }
                // skip bots that are already chosen for the group
                mAdapter.setList(data.records.filter { it ->
                    GlobalState.mGroupChooseList?.all {  choose ->
                        choose.id != it.id
                    } ?: true
                }.toMutableList())

                // The filtered result decides this, so a first page made up only of already chosen
                // bots shows the empty layout too.
                if (mAdapter.data.isEmpty()){
                    getMBind().llEmpty.visibility = View.VISIBLE

                }

            } else {
                data.records.onEach {
                    it.type=1
                }
                mAdapter.addData(data.records.filter { it ->
                    GlobalState.mGroupChooseList?.all {  choose ->
                        choose.id != it.id
                    } ?: true
                }.toMutableList())
                // Only an empty server page turns load more off. A page emptied by the filter
                // leaves it on.
                if (data.records.isEmpty()) {
                    getMBind().refreshlayout.setEnableLoadMore(false)
                }
            }
            getMBind().refreshlayout.finishRefresh()
            getMBind().refreshlayout.finishLoadMore()
        }, { code ->
            if (mPage == 1) {
                getMBind().llEmpty.visibility = View.VISIBLE
            } else {
                mPage--
            }
            getMBind().refreshlayout.finishRefresh()
            getMBind().refreshlayout.finishLoadMore()
        })
    }

    private fun getData() {
        // Asks for page mPage of the user's created bots with 20 per page and an empty string as
        // the third argument. The response reaches observe through mCreateBots.
        meViewModel.getMyCreateBots(mPage, 20, "")
    }
}
