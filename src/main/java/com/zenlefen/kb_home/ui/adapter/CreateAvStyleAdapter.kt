/*
 * Binds AvatarBean items to avatar-style cells showing an image and a name, and marks the selected
 * entry. Selection is read from each item's select flag, so whoever changes the flags must notify
 * the adapter before the highlight moves.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.AvatarBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_home.R

class CreateAvStyleAdapter(data: MutableList<AvatarBean>) :
    BaseQuickAdapter<AvatarBean, BaseViewHolder>(R.layout.item_av_style, data) {

    @SuppressLint("MissingInflatedId", "ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: AvatarBean) {

        // Both branches set a value, so a recycled cell never keeps the previous item's highlight.
        // An unselected cell gets a transparent color resource as its background instead of a
        // drawable.
        holder.setBackgroundResource(
            R.id.rl_av,
            if (item.select) R.drawable.shape_av_select_bg else R.color.color_transparent
        )
        holder.setTextColor(
            R.id.tv_name,
            if (item.select) context.resources.getColor(R.color.creation_brand_primary) else context.resources.getColor(
                R.color.creation_text_secondary
            )
        )
        // The image loads from item.avatar through GlideUtil on every bind, which replaces any
        // image left from the cell's previous item.
        GlideUtil.loadImage(item.avatar, holder.getView<ImageView>(R.id.iv_image))

        holder.setText(R.id.tv_name, item.name)
    }
}
