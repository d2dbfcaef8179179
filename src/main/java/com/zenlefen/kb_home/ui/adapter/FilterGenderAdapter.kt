/*
 * Renders Gender options as selectable tag chips. Each chip's background and text color follow its
 * item's select flag, and the text is the option's name.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.bean.Gender
import androidx.core.content.ContextCompat

class FilterGenderAdapter(data: MutableList<Gender>) :
    BaseQuickAdapter<Gender, BaseViewHolder>(R.layout.item_filter_sheet_tag, data) {

    @SuppressLint("MissingInflatedId", "ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: Gender) {

        // The background and text color are both chosen from the same select flag. This keeps the
        // chip's fill and its text readable together, and it resets recycled chips in either
        // state.
        holder.getView<TextView>(R.id.tv_tag)
            .setBackgroundResource(if (item.select) R.drawable.shape_fliter_tag_select else R.drawable.shape_filter_sheet_tag)
        holder.setTextColor(
            R.id.tv_tag,
            if (item.select) ContextCompat.getColor(
                holder.itemView.context, R.color.black_20
            ) else ContextCompat.getColor(holder.itemView.context, R.color.filter_text_primary)
        )
        holder.setText(R.id.tv_tag, item.name)
    }
}
