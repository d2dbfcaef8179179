/*
 * Shows one picture per gallery entry in a horizontal strip, loaded through GlideUtil's bitmap
 * loader with a default placeholder.
 */
package com.zenlefen.kb_me.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.MyGallery
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_me.R

class MySkinsAdapter(data: MutableList<MyGallery>)
    : BaseQuickAdapter<MyGallery, BaseViewHolder>(R.layout.item_my_skins, data) {

    /**
     * MySkinsCateAdapter listens for these iv_image taps to open the big-image screen.
     */
    init {
        // 添加子项点击事件
        addChildClickViewIds(R.id.iv_image)
    }

    override fun convert(holder: BaseViewHolder, item: MyGallery) {
        GlideUtil.loadBitMapImage(item.imageUrl, holder.getView<ImageView>(R.id.iv_image), R.drawable.ic_img_default)
    }
}
