/*
 * Shows each string of the list as a tip row in tv_tip, like ProTipsAdapter but inflating the
 * item_pro_tips_b layout instead.
 */
package com.zenlefen.kb_home.ui.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_home.R

@StabilityInferred(parameters = 0)
class ProTipsBAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pro_tips_b,data){
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_tip,item)
    }
}
