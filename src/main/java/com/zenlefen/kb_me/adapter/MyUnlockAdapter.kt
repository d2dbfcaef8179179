/*
 * Lists unlock records, each with an avatar, a name and a horizontal MyUnlockPicAdapter of
 * pictures. Scrolling a strip to its end asks OnLoadMoreListener for the next page. The caller
 * answers through setLoadingComplete or setNoMoreData, which update itemLoadingMap and add the new
 * pictures. No further page is requested for that bot until setLoadingComplete clears its flag.
 */
package com.zenlefen.kb_me.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.ImageBean
import com.zenlefen.kb_common.bean.RecordBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_me.R

/**
 * 解锁记录adapter，每项内含横向图片列表，滑到末尾时分页加载更多
 */
class MyUnlockAdapter(
    data: MutableList<RecordBean>,
    private val onLoadMoreListener: OnLoadMoreListener
) : BaseQuickAdapter<RecordBean, BaseViewHolder>(
    R.layout.item_my_user_unlock,
    data
) {

    /**
     * Maps botId to a flag that blocks further page requests while it is true; a missing key
     * counts as false.
     */
    private val itemLoadingMap = mutableMapOf<String, Boolean>()

    init {
        // 添加子项点击事件
        addChildClickViewIds(R.id.ll_chat)
    }

    interface OnLoadMoreListener {
        fun onLoadMore(item: RecordBean, page: Int, holder: BaseViewHolder)
    }

    /**
     * Drops only the loading flags, not the records.
     */
    fun clearData() {
        itemLoadingMap.clear()
    }

    /**
     * The row is found by its botId, not by the holder given to onLoadMore, which may since show
     * another row.
     */
    fun setLoadingComplete(
        itemId: String,
        isComplete: Boolean,
        newData: MutableList<ImageBean>,
        holder: BaseViewHolder
    ) {
        // isComplete true clears the flag so later scrolls may load again; false keeps requests
        // blocked. The flag is set even when no row has this botId.
        itemLoadingMap[itemId] = !isComplete

        // The row's data keeps the new pictures; a row with no laid-out holder shows them when bound.
        val position = data.indexOfFirst { it.botId == itemId }
        if (position < 0) return
        // The record is replaced by a copy whose images list is the old one plus newData.
        data[position] = data[position].copy(images = data[position].images + newData)
        val mRvBot = (recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder)?.getView<RecyclerView>(R.id.rv_bot)
        val mAdapter = mRvBot?.adapter as? MyUnlockPicAdapter

        // notifyItemChanged covers a position that has no laid-out holder or no
        // MyUnlockPicAdapter.
        mAdapter?.let {
            // 直接添加数据到适配器
            it.addData(newData)
            it.notifyDataSetChanged()  // 保证数据刷新
        } ?: notifyItemChanged(position)
    }

    fun setNoMoreData(itemId: String) {
        itemLoadingMap[itemId] = true
    }

    override fun convert(holder: BaseViewHolder, item: RecordBean) {
        GlideUtil.loadImage(
            item.botAvatar,
            holder.getView<ImageView>(R.id.iv_avatar),
            R.drawable.ic_img_default
        )
        holder.setText(R.id.tv_nickname, item.characterName)
        val mRvBot = holder.getView<RecyclerView>(R.id.rv_bot)
        // 设置布局管理器为水平方向
        mRvBot.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // 设置适配器
        val mAdapter = MyUnlockPicAdapter(item.images)
        mRvBot.adapter = mAdapter

        // 设置点击事件
        mAdapter.setOnItemClickListener { _, _, position ->
            val images = item.images.map { response ->
                response.imageUrl
            }
            ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity")
                .withStringArrayList("ar_imagelist", ArrayList(images))
                .withInt("ar_position", position)
                .navigation()
        }
        // 清空当前滚动监听器，防止重复绑定
        mRvBot.clearOnScrollListeners()

        // 使用 itemLoadingMap 记录每个 item 的加载状态
        mRvBot.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val mLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
                val mTotalItemCount = mLayoutManager.itemCount
                val mIsLoading = itemLoadingMap[item.botId] ?: false
                // Example: 20 pictures give page 3. A request needs a rightward scroll that shows
                // the last picture while the count is a positive multiple of 10, so 15 pictures
                // never request more.
                val page = item.images.size / 10 + 1

                // 如果是向 右 滑动，并且到达列表末尾，且数据为 10 项的整数倍，并且不是加载状态
                if (dx > 0 && mLastVisibleItemPosition == mTotalItemCount - 1 && mTotalItemCount % 10 == 0 && mTotalItemCount > 0 && !mIsLoading) {
                    itemLoadingMap[item.botId] = true  // 更新加载状态
                    onLoadMoreListener.onLoadMore(item, page, holder)  // 加载更多数据
                }
            }
        })
    }

}
