/*
 * Binds each card in a list: selected cards show the highlight views at full image opacity, while
 * unselected cards show the normal view with the image dimmed to 0.8 alpha. Taps on tv_right go to
 * the base adapter's child-click listener.
 */
package com.zenlefen.kb_navigation.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.CardBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_navigation.R

class CardShowAdapter(data:  MutableList<CardBean>?) :
    BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_card_show, data) {
    init {
        addChildClickViewIds(R.id.tv_right)
    }
    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: CardBean) {
        if(item.select){
            holder.setVisible(R.id.view_bg, true)
            holder.setVisible(R.id.view_sel, true)
            holder.setVisible(R.id.view_normal, false)
            holder.getView<View>(R.id.iv_image).alpha = 1F
        }else{
            holder.setVisible(R.id.view_bg, false)
            holder.setVisible(R.id.view_sel, false)
            holder.setVisible(R.id.iv_sr, false)
            holder.setVisible(R.id.view_normal, true)
            holder.getView<View>(R.id.iv_image).alpha = 0.8F
        }
        // This runs after both branches, so it alone sets iv_sr: it shows for level 2 and above
        // and hides for level 1 or lower.
        holder.setVisible(R.id.iv_sr, item.level>1)
        GlideUtil.loadBitMapImage(item.image.toString(),holder.getView(R.id.iv_image), R.drawable.ic_img_default)
    }
}
