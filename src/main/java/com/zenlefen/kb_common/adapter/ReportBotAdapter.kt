/*
 * Each bind writes the name, the colour and the selected state together, so a recycled row never
 * keeps another reason's look.
 */
package com.zenlefen.kb_common.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.ReportBean

/**
 * The report reasons of a message; a chosen reason is drawn in the highlight colour, the others in
 * [textColorRes].
 */
class ReportBotAdapter(data: MutableList<ReportBean>, private val textColorRes: Int) :
    BaseQuickAdapter<ReportBean, BaseViewHolder>(R.layout.item_report_reason, data) {

    override fun convert(holder: BaseViewHolder, item: ReportBean) {
        holder.setText(R.id.tv_reason, item.name)
        // The colour resource is resolved through the adapter's context on every bind, and
        // selected rows use R.color.white.
        holder.setTextColor(
            R.id.tv_reason,
            ContextCompat.getColor(context, if (item.select) R.color.white else textColorRes)
        )
        holder.itemView.isSelected = item.select
    }
}
