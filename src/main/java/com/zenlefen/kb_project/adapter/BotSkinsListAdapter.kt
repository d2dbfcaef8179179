package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.BotGalleryBean
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.widget.GridSpacingItemDecoration

/**
 * Outer list with one section per scene, each holding its own nested BotSkinsAdapter.
 */
class BotSkinsListAdapter(
    data: MutableList<BotGalleryBean>?,
    private val onInnerItemClickListener: BotSkinsAdapter.OnItemClickListener
) :
    BaseQuickAdapter<BotGalleryBean, BaseViewHolder>(R.layout.item_bot_skinslist, data) {

    /**
     * 根据 Inner Adapter 中数据项的唯一 ID，更新数据和 UI。
     *
     * @param position The position of the outer list item that contains the inner list.
     * @param id The ID of the item that needs to be updated in the inner adapter's dataset.
     * @param gid The user gallery ID to set on the updated item.
     */
    fun notifyInnerAdapterChanged(position: Int, id: String, gid: String) {
        // 1. 安全检查
        if (position < 0 || position >= this.data.size) return


        val recyclerView = this.recyclerView
        // Returns null when the row is not laid out; the unlock is then written to the row's data
        // only, and the row shows it when bound again.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)

        val adapter = (viewHolder as? BaseViewHolder)
            ?.getView<RecyclerView>(R.id.rv_skins)
            ?.adapter as? BotSkinsAdapter

        // 3. 在该行的数据中查找数据项（Inner Adapter 持有同一批数据项）
        val items = this.data[position].botGalleryDTOList
        // Only the first item with a matching id is updated.
        val indexInInnerList = items.indexOfFirst { it.id == id }

        // 4. 如果找到了数据项，更新数据并通知改变
        if (indexInInnerList in items.indices) {
            items[indexInInnerList].apply {
                isUnlock = true
                userGalleryId = gid
            }
            adapter?.notifyItemChanged(indexInInnerList) ?: notifyItemChanged(position)
        }

    }

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: BotGalleryBean) {
        holder.setText(R.id.tv_title, "# " + item.scene)
        val rv: RecyclerView = holder.getView(R.id.rv_skins)
        // A layout manager and spacing decoration are added only once per recycled RecyclerView,
        // so decorations do not stack.
        if (rv.layoutManager == null) {
            rv.layoutManager = GridLayoutManager(context, 2)
            rv.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    context.getResources().getDimension(R.dimen.sw_6dp).toInt()
                )
            )
            rv.isNestedScrollingEnabled = false
        }
        val adapter = rv.adapter as? BotSkinsAdapter
        if (adapter == null) {
            rv.adapter = BotSkinsAdapter(item.scene, item.botGalleryDTOList.toMutableList(), onInnerItemClickListener)
        } else {
            // Reuses the existing inner adapter with the new list and this row's scene, so a click
            // reports the scene now shown.
            adapter.mScene = item.scene
            adapter.setNewInstance(item.botGalleryDTOList.toMutableList())
        }

        if (StringUtil.isValidString(item.tag)) {
            holder.setVisible(R.id.iv_limited, true)
            holder.setText(R.id.iv_limited, item.tag)
        } else {
            holder.setVisible(R.id.iv_limited, false)
        }
    }

}
