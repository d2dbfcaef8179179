/*
 * Shows old bot skin pictures by loading each gallery entry's imageUrl into iv_pic through
 * GlideUtil, with ic_img_default as the fallback. Both the layout and the drawable resolve against
 * kb_common's R.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.BotGalleryDTO
import com.zenlefen.kb_common.util.GlideUtil

class OldBotSkinsAdapter :
    BaseQuickAdapter<BotGalleryDTO, BaseViewHolder> {
    constructor(data: MutableList<BotGalleryDTO>?) : super(R.layout.item_old_skins, data)

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: BotGalleryDTO) {
        GlideUtil.loadImage(item.imageUrl, holder.getView(R.id.iv_pic),R.drawable.ic_img_default)
    }
}
