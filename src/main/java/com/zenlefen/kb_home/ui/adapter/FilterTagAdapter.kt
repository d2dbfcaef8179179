/*
 * Shows each SearchTag group as a header plus a flow of toggleable chips, one per entry in
 * searchTagTypeList. Chips are inflated on every bind. A click flips the entry's select flag in
 * place, restyles only that chip, and then reports the change to an optional listener. Selection
 * state therefore lives in the data objects, not in the views.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.widget.FlowLayout
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.bean.SearchTag
import com.zenlefen.kb_home.bean.SearchTagType
import androidx.core.content.ContextCompat

class FilterTagAdapter(data: MutableList<SearchTag>) :
    BaseQuickAdapter<SearchTag, BaseViewHolder>(R.layout.item_home_filter_tags, data) {

    /**
     * Stays null until setOnTagClickListener is called; with no listener, clicks still toggle the
     * chips.
     */
    private var onTagClickListener: OnTagClickListener? = null

    interface OnTagClickListener {
        /**
         * Receives the parent group, the toggled entry (its select flag already flipped), and that
         * entry's index within the group's list, not the adapter position.
         */
        fun onTagClick(item: SearchTag, tag: SearchTagType, position: Int)
    }

    fun setOnTagClickListener(listener: OnTagClickListener) {
        this.onTagClickListener = listener
    }

    @SuppressLint("MissingInflatedId", "ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: SearchTag) {

        holder.setText(R.id.tv_type, item.tagType)

        val flowLayout = holder.getView<FlowLayout>(R.id.flowlayout)

        // Clearing first is required because holders are reused: without it, chips from an earlier
        // group would pile up in the layout.
        flowLayout.removeAllViews()

        // A null or empty list returns after the header is set and the layout is cleared, so the
        // group shows its title with no chips.
        if (item.searchTagTypeList == null || item.searchTagTypeList.isEmpty()) return

        for ((index, tag) in item.searchTagTypeList.withIndex()) {

            val view = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.item_filter_sheet_tag, flowLayout, false)

            val tvTag = view.findViewById<TextView>(R.id.tv_tag)
            tvTag.text = tag.tagName
            tvTag.setBackgroundResource(if (tag.select) R.drawable.shape_fliter_tag_select else R.drawable.shape_filter_sheet_tag)
            tvTag.setTextColor(
                if (tag.select) ContextCompat.getColor(
                    holder.itemView.context, R.color.black_20
                ) else ContextCompat.getColor(holder.itemView.context, R.color.filter_text_primary)
            )

            tvTag.setOnClickListener {
                // This changes the shared SearchTag object directly, so the new state survives
                // rebinding and can be read from the adapter's data later.
                tag.select = !tag.select

                // The chip is restyled in place instead of by notifying the adapter. That avoids
                // rebuilding the whole row on each tap.
                tvTag.setBackgroundResource(if (tag.select) R.drawable.shape_fliter_tag_select else R.drawable.shape_filter_sheet_tag)
                tvTag.setTextColor(
                    if (tag.select) ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.black_20
                    ) else ContextCompat.getColor(holder.itemView.context, R.color.filter_text_primary)
                )

                onTagClickListener?.onTagClick(item, tag, index)
            }

            flowLayout.addView(view)
        }

    }
}
