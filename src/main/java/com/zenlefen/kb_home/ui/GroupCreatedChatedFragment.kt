/*
 * Shows a paged list of chat bots loaded through CommonViewModel and lets the user pick some of
 * them for a group, with a cap of three shared with GlobalState.mGroupChooseList. init requests
 * page one and wires the list, item clicks and apply button, while observe receives each page,
 * drops bots whose id is already in GlobalState.mGroupChooseList, and replaces or appends the
 * adapter data depending on mPage. Each item click toggles a bean's select flag, then
 * checkSelection rebuilds mList and enables the apply button, which hands mList to the callback
 * set through setSelectionCallback.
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

class GroupCreatedChatedFragment : BaseVMFragment<FragmentCreatedBotBinding>() {
    private val meViewModel: CommonViewModel by viewModel()
    /**
     * Page number sent with each request, starting at 1. observe compares it with 1 to choose
     * between replacing and appending, and the failure branch steps it back.
     */
    private var mPage = 1
    /**
     * Selected beans, rebuilt from the adapter data by checkSelection after every toggle. The
     * apply button passes this list to the callback.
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
            // Both pull gestures start disabled, so the first load comes only from the getData
            // call above. Load more is switched on after the first successful response.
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
            layoutManager = LinearLayoutManager(getContext())
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (!mAdapter.data[position].select){
                val list = mAdapter.data.filter { it.select }
                if (list.size + GlobalState.mGroupChooseList.size>=3){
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
            tvTips.setText(getString(R.string.txt_empty_chated_group))

        }
    }

    /**
     * Walks every adapter item and collects the selected ones into mList. The apply button is then
     * shown at full opacity and enabled when at least one item is selected, and at half opacity
     * and disabled otherwise.
     */
    private fun checkSelection() {
        mList.clear()
        for (i in 0 until  mAdapter.data.size){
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
        meViewModel.observeRespState(meViewModel.mChatedBotBean, this, { data ->
            getMBind().refreshlayout.setEnableLoadMore(true)
            if (mPage == 1) {
                // Every record gets type 1 before filtering and display, on the first page and on
                // later pages alike.
                data.records.onEach {
                    it.type=1
                }

                // skip bots that are already chosen for the group
                mAdapter.setList(data.records.filter { it ->
                    GlobalState.mGroupChooseList?.all {  choose ->
                        choose.id != it.id
                    } ?: true
                }.toMutableList())
                // The check runs on the filtered list, so a first page whose bots are all already
                // chosen also shows the empty layout.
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
                // Load more stops only when the server returns no records at all. A page whose
                // records were all filtered out keeps it enabled.
                if (data.records.isEmpty()) {
                    getMBind().refreshlayout.setEnableLoadMore(false)
                }
            }
            getMBind().refreshlayout.finishRefresh()
            getMBind().refreshlayout.finishLoadMore()
        }, { code ->
            getMBind().refreshlayout.finishRefresh()
            getMBind().refreshlayout.finishLoadMore()
            // A failed first page shows the empty layout; a failed later page rolls mPage back,
            // so the next load asks for it again.
            if (mPage == 1) {
                getMBind().llEmpty.visibility = View.VISIBLE
            } else {
                mPage--
            }
        })
    }

    private fun getData() {
        // Requests page mPage with a page size of 20 and an empty string as the third argument.
        // The result arrives through mChatedBotBean in observe.
        meViewModel.chatBotList(mPage, 20, "")
    }
}
