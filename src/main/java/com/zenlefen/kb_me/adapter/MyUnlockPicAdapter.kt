/*
 * Shows one record's unlocked pictures in a horizontal strip, reusing the item_my_skins layout and
 * loading each URL through GlideUtil with a default placeholder; MyUnlockAdapter adds later pages
 * to it.
 */
package com.zenlefen.kb_me.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.ImageBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_me.R

class MyUnlockPicAdapter(
    data: MutableList<ImageBean>
) : BaseQuickAdapter<ImageBean, BaseViewHolder>(
    R.layout.item_my_skins,
    data
) {

    override fun convert(holder: BaseViewHolder, item: ImageBean) {
        GlideUtil.loadImage(
            item.imageUrl,
            holder.getView<ImageView>(R.id.iv_image),
            R.drawable.ic_img_default
        )
    }
}
