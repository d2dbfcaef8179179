/*
 * Binds one slider row for each LandingModelValue, showing the value's name, up to three option
 * labels and a LandingSeekBar whose position is kept in the item itself.
 */
package com.zenlefen.kb_user.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.LandingModelValue
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.widget.LandingSeekBar
import com.zenlefen.kb_user.R

class LandingModelAdapter(data: MutableList<LandingModelValue>) :
    BaseQuickAdapter<LandingModelValue, BaseViewHolder>(R.layout.item_landing_model, data) {
    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: LandingModelValue) {
        val seekBar: LandingSeekBar = holder.getView(R.id.seekbar)
        seekBar.progress = item.progress
        // The listener is replaced on each bind, so a recycled row writes slider changes,
        // converted with toInt, into the item it currently shows.
        seekBar.setOnProgressChanged {
            item.progress = it.toInt()
        }
        holder.setText(R.id.tv_name, item.name)
        FontUtil.setTypefaceAll(context, "fonts/SourceSansPro-Semibold.otf", holder.getView(R.id.tv_name))
        // Labels are set only when there are at least three options. Entries beyond the third are
        // not shown, and with fewer options the label views are left as they were.
        if (item.options.size > 2) {
            holder.setText(R.id.tv_left, item.options[0])
            holder.setText(R.id.tv_center, item.options[1])
            holder.setText(R.id.tv_right, item.options[2])
            FontUtil.setTypefaceAll(
                context,
                "fonts/SourceSansPro-Regular.otf",
                holder.getView(R.id.tv_left),
                holder.getView(R.id.tv_center),
                holder.getView(R.id.tv_right)
            )
        }
    }
}
