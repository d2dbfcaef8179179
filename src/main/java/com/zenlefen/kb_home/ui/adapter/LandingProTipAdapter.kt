/*
 * Shows a list of plain strings as pro tip rows, putting each string into tv_content of
 * item_landing_pro_tip with no further styling or state.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_home.R

@StabilityInferred(parameters = 0)
class LandingProTipAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_landing_pro_tip,data){
    @SuppressLint("MissingInflatedId", "ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_content,item)

    }
}
