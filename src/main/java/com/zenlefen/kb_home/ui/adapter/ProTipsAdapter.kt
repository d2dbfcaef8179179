/*
 * Shows each string of the list as a tip row, putting it into tv_tip of item_pro_tips; the list
 * may be null and is handed to BaseQuickAdapter unchanged.
 */
package com.zenlefen.kb_home.ui.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_home.R

@StabilityInferred(parameters = 0)
class ProTipsAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pro_tips,data){
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_tip,item)

    }
}
