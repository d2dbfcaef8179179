/*
 * Shows result pictures in a horizontal strip. The chat button appears only when the type given at
 * construction is 3. Spacer views pad the ends: the first item shows the left one and the last
 * item shows the right one.
 */
package com.zenlefen.kb_navigation.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.GallerySuccessBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_navigation.R

class SkinsSuccessAdapter(data: MutableList<GallerySuccessBean>?,type:Int) :
    BaseQuickAdapter<GallerySuccessBean, BaseViewHolder>(R.layout.item_skins_success, data) {
    private var mType  =  type
    init {
        addChildClickViewIds(R.id.tv_chat)
    }
    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: GallerySuccessBean) {
        // If the image cannot load, ic_default_pic_skins is shown as the placeholder.
        GlideUtil.loadImage(item.imageUrl,holder.getView(R.id.iv_pic),R.drawable.ic_default_pic_skins)
        holder.setVisible(R.id.tv_chat,mType==3)

        // Position and size are read at bind time. Only the item that is rebound changes, so rows
        // bound before an insert or removal keep their old spacers.
        val position = holder.layoutPosition
        val totalCount = data.size
        val viewLeft =  holder.getView<View>(R.id.view_left)
        val viewRight =  holder.getView<View>(R.id.view_right)

        // 只有一个item时，前后view都不显示
        if (totalCount == 1) {
            viewLeft.visibility = View.GONE
            viewRight.visibility = View.GONE
        }
        // 第一个item显示前view
        else if (position == 0) {
            viewLeft.visibility = View.VISIBLE
            viewRight.visibility = View.GONE
        }
        // 最后一个item显示后view
        else if (position == totalCount - 1) {
            viewLeft.visibility = View.GONE
            viewRight.visibility = View.VISIBLE
        }
        // 中间的item都不显示
        else{
            viewLeft.visibility = View.GONE
            viewRight.visibility = View.GONE
        }

    }
}
