/*
 * Shows a row of tag images from a list of Booleans. Each flag only says whether its row is
 * selected, and the row's position picks which pair of images is used.
 */
package com.zenlefen.kb_me.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_me.R

class ProTagAdapter(data: MutableList<Boolean>) :
    BaseQuickAdapter<Boolean, BaseViewHolder>(R.layout.item_pro_tag, data) {

    @SuppressLint("MissingInflatedId", "ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: Boolean) {
        var selectFlag = item

        //设置图片
        val imgSrc = if (selectFlag) {
            // The position picks the drawable, not the item: at position 2, true shows
            // ic_me_pro_select_month and false shows ic_me_item_pro_mo. Positions past 5 fall back
            // to ic_me_item_pro in both branches.
            when (holder.layoutPosition) {
                0 -> R.drawable.ic_me_item_stand_select
                1 -> R.drawable.ic_me_pro_select_day
                2 -> R.drawable.ic_me_pro_select_month
                3 -> R.drawable.ic_me_pro_select_qu
                4 -> R.drawable.ic_me_pro_select_year
                5 -> R.drawable.ic_me_pro_select_life
                else -> R.drawable.ic_me_item_pro
            }
        } else {
            when (holder.layoutPosition) {
                0 -> R.drawable.ic_me_item_stand
                // When unselected, position 1 shares ic_me_item_pro with the fallback.
                1 -> R.drawable.ic_me_item_pro
                2 -> R.drawable.ic_me_item_pro_mo
                3 -> R.drawable.ic_me_item_pro_qu
                4 -> R.drawable.ic_me_item_pro_year
                5 -> R.drawable.ic_me_item_pro_life
                else -> R.drawable.ic_me_item_pro
            }
        }
        holder.setImageResource(R.id.iv_tag, imgSrc)
    }
}
