/*
 * Binds language entries into list rows, showing the display name and styling the tag by whether
 * the entry is selected.
 */
package com.zenlefen.kb_me.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.LanguageListBean
import com.zenlefen.kb_me.R

class LanguageAdapter(data: MutableList<LanguageListBean>) :
    BaseQuickAdapter<LanguageListBean, BaseViewHolder>(R.layout.item_language, data) {
    @SuppressLint("MissingInflatedId", "ResourceAsColor")
    override fun convert(
        holder: BaseViewHolder,
        item: LanguageListBean
    ) {
        // Selected entries use this module's select-tag background, and other entries use the
        // settings item background from the common module.
        holder.getView<TextView>(R.id.tv_tag).setBackgroundResource(if (item.select) R.drawable.shape_fliter_tag_select else com.zenlefen.kb_common.R.drawable.shape_settings_language_item)
        // Text is dark on the selected background and white otherwise. Setting both cases keeps
        // recycled rows from showing a stale colour.
        holder.setTextColor(R.id.tv_tag, if (item.select) ContextCompat.getColor(holder.itemView.context, R.color.black_20) else ContextCompat.getColor(holder.itemView.context, R.color.white))
        holder.setText(R.id.tv_tag, item.displayName)
    }
}
