/*
 * Binds gallery scene items into list rows, showing each scene with a leading hash and marking
 * selection and lock state.
 */
package com.zenlefen.kb_me.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.GalleryItemsBean
import com.zenlefen.kb_me.R

class GalleryAdapter(data: MutableList<GalleryItemsBean>?) :
    BaseQuickAdapter<GalleryItemsBean, BaseViewHolder>(R.layout.item_gallery, data) {

    @SuppressLint("ResourceAsColor", "NewApi")
    override fun convert(holder: BaseViewHolder, item: GalleryItemsBean) {
        holder.setText(R.id.tv_name, "#${item.scene}")
        // Both branches set a colour so that a recycled row never keeps the previous item's
        // highlight.
        if (!item.select)
            holder.setTextColor(R.id.tv_name, context.getColor(R.color.white_f5))
        else
            holder.setTextColor(R.id.tv_name, context.getColor(R.color.yellow_fed))

        // The lock icon is hidden unless allLocked is true.
        holder.setGone(R.id.iv_lock, !item.allLocked)

    }
}
