/*
 * Binds selectable gender options with the same row layout and the same selected and unselected
 * styling as the age list, so changes to item_landing_age affect both lists.
 */
package com.zenlefen.kb_user.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.LandingGender
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_user.R

class LandingGenderAdapter(data: MutableList<LandingGender>) :
    BaseQuickAdapter<LandingGender, BaseViewHolder>(R.layout.item_landing_age, data) {
    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: LandingGender) {
        // The select flag alone decides the look; this adapter only reads it and never changes it.
        if (item.select) {
            holder.setBackgroundResource(R.id.tv_txt, R.drawable.shape_email_login_select)
            holder.setTextColor(R.id.tv_txt, context.resources.getColor(R.color.black_161718))
        } else {
            holder.setBackgroundResource(R.id.tv_txt, R.drawable.shape_landing_normal)
            holder.setTextColor(R.id.tv_txt, context.resources.getColor(R.color.white))
        }
        holder.setText(R.id.tv_txt, item.name)
        FontUtil.setTypefaceAll(context, "fonts/SourceSansPro-Semibold.otf", holder.getView(R.id.tv_txt))
    }
}
