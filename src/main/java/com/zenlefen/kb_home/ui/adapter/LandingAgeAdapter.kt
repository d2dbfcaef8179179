/*
 * Shows AgeBean options as tag chips whose background and text color change when an item is
 * selected. The text is the item's age value.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.AgeBean
import com.zenlefen.kb_home.R
import androidx.core.content.ContextCompat

class LandingAgeAdapter(data: MutableList<AgeBean>) :
    BaseQuickAdapter<AgeBean, BaseViewHolder>(R.layout.item_landing_in_age, data) {
    @SuppressLint("MissingInflatedId", "ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: AgeBean) {

        // This uses the same selected drawable as the filter chips, but a different unselected
        // drawable and white unselected text. The select flag drives both properties, so reused
        // chips are fully reset.
        holder.getView<TextView>(R.id.tv_tag)
            .setBackgroundResource(if (item.select) R.drawable.shape_fliter_tag_select else R.drawable.shape_fliter_tag)
        holder.setTextColor(
            R.id.tv_tag,
            if (item.select) ContextCompat.getColor(
                holder.itemView.context, R.color.black_20
            ) else ContextCompat.getColor(holder.itemView.context, R.color.white)
        )
        holder.setText(R.id.tv_tag, item.age)
    }
}
