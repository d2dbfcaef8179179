/*
 * Shows groups of pictures, each group with its own horizontal inner list run by a fresh
 * SkinsAdapter. Scrolling an inner list to its end asks the outer listener for the next page.
 * itemLoadingMap, keyed by group id, blocks repeat requests while a page is in flight, and blocks
 * them for good once setNoMoreData has run. setLoadingComplete adds the returned pictures to the
 * group's data and its inner list, and clearData resets every flag.
 */
package com.zenlefen.kb_navigation.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_navigation.bean.Gallery
import com.zenlefen.kb_navigation.bean.SkinsBean

class SkinsListAdapter(
    data: MutableList<SkinsBean>?,
    private val onInnerItemClickListener: SkinsAdapter.OnItemClickListener,
    private val onLoadMoreListener: OnLoadMoreListener
) :
    BaseQuickAdapter<SkinsBean, BaseViewHolder>(R.layout.item_skinslist, data) {

    // 用于存储每个Item的加载状态（itemId -> 是否正在加载）
    private val itemLoadingMap = mutableMapOf<Int, Boolean>()

    // 定义加载更多的回调接口
    interface OnLoadMoreListener {
        // page is one-based and derived from the inner list's current item count; holder is the
        // row that was bound when the scroll happened.
        fun onLoadMore(item: SkinsBean,page:Int,holder:BaseViewHolder)
    }

    // 清空加载状态
    fun clearData() {
        itemLoadingMap.clear()
    }

    // 提供接口让外部通知加载完成
    fun setLoadingComplete(itemId: Int, isComplete: Boolean,newData: List<Gallery>,holder:BaseViewHolder) {
        // Passing isComplete true clears the flag so a later scroll can load again; passing false
        // leaves the group blocked.
        itemLoadingMap[itemId] = !isComplete
        // The holder may have been rebound to another group by the time data arrives, so the group
        // is found by its id now: its data keeps the new items, and its inner list shows them.
        val position = data.indexOfFirst { it.id == itemId }
        if (position < 0) return
        // copy keeps the outer data in step with the inner list, so a later rebind of this group
        // still shows the appended pictures.
        data[position] = data[position].copy(galleries = data[position].galleries + newData)
        val rvSkins = (recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder)?.getView<RecyclerView>(R.id.rv_skins)
        (rvSkins?.adapter as? SkinsAdapter)?.apply {
            addData(newData)
            // If the group's row is off screen or its inner adapter is missing, notifyItemChanged
            // rebinds the row, which rebuilds the inner list from the updated data.
            notifyDataSetChanged()
        } ?: notifyItemChanged(position)
    }

    // 提供接口让外部通知无更多数据
    fun setNoMoreData(itemId: Int) {
        // Only clearData resets this flag.
        itemLoadingMap[itemId] = true
    }

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: SkinsBean) {

        holder.setText(R.id.tv_title, item.name)
        val rvSkins = holder.getView<RecyclerView>(R.id.rv_skins)
        // Every bind creates a new layout manager and adapter, so a recycled row never keeps
        // another group's pictures or scroll state.
        rvSkins.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvSkins.adapter =
            SkinsAdapter(item.name, item.id, item.galleries.toMutableList(),onInnerItemClickListener)
        if(StringUtil.isValidString(item.tag)){
            holder.setVisible(R.id.iv_limited,true)
            holder.setText(R.id.iv_limited,item.tag)
        }else{
            holder.setVisible(R.id.iv_limited,false)
        }


        // 清除之前添加的滚动监听
        rvSkins.clearOnScrollListeners()
        // 添加滚动监听，控制分页加载
        rvSkins.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                val isLoading = itemLoadingMap[item.id] ?: false
                // With 20 pictures loaded the next page is 20/10+1 = 3, which assumes pages of 10.
                val mPage = totalItemCount/10 +1

                // 当滚动到最后一项且不是正在加载时，触发加载更多
                if (dx > 0 && lastVisibleItem == totalItemCount-1  && totalItemCount%10 ==0 && totalItemCount > 0 && !isLoading) {
                    // 标记为正在加载
                    itemLoadingMap[item.id] = true
                    // 调用加载更多的回调
                    onLoadMoreListener.onLoadMore(item,mPage,holder)
                }


            }
        })
    }


}
