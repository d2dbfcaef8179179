/*
 * Binds each Gender item to one tag row of item_landing_in_gender through BaseQuickAdapter. Its
 * background and text colour follow the item's select flag.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.Gender
import com.zenlefen.kb_home.R
import androidx.core.content.ContextCompat

@StabilityInferred(parameters = 0)
class LandingGenderAdapter(data: MutableList<Gender>) :
    BaseQuickAdapter<Gender, BaseViewHolder>(R.layout.item_landing_in_gender,data){
    @SuppressLint("MissingInflatedId", "ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: Gender) {
        val tv = holder.getView<TextView>(R.id.tv_tag)
        // Both states set the background and text colour on every bind, because rows are recycled
        // and a row could otherwise keep the previous item's look. A selected item gets the select
        // drawable and black_20 text, and an unselected one gets the plain drawable and white
        // text.
        tv.setBackgroundResource(if (item.select) R.drawable.shape_fliter_tag_select else R.drawable.shape_fliter_tag)
        holder.setTextColor(
            R.id.tv_tag,
            if (item.select) ContextCompat.getColor(holder.itemView.context, R.color.black_20) else ContextCompat.getColor(holder.itemView.context, R.color.white)
        )
        holder.setText(R.id.tv_tag, item.name)
    }
}
