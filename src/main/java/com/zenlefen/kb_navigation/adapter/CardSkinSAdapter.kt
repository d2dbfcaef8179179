/*
 * Shows each card's image, or the default drawable as a placeholder. It registers iv_chat so that
 * taps on it reach the base adapter's child-click listener.
 */
package com.zenlefen.kb_navigation.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.CardBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_navigation.R

class CardSkinSAdapter(data:  MutableList<CardBean>?) :
    BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_sk_s, data) {
    init {
        addChildClickViewIds(R.id.iv_chat)
    }
    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: CardBean) {
        GlideUtil.loadImage(item.image.toString(),holder.getView(R.id.iv_image), R.drawable.ic_img_default)
    }
}
