/*
 * Binds selectable age options into a list. Each row is a single text view whose background and
 * text colour show whether the option is selected.
 */
package com.zenlefen.kb_user.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.LandingAge
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_user.R

class LandingAgeAdapter(data: MutableList<LandingAge>) :
    BaseQuickAdapter<LandingAge, BaseViewHolder>(R.layout.item_landing_age, data) {
    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: LandingAge) {
        // Both branches set the background and the colour, so a recycled row never keeps the
        // previous item's selected look.
        if (item.select) {
            holder.setBackgroundResource(R.id.tv_txt, R.drawable.shape_email_login_select)
            holder.setTextColor(R.id.tv_txt, context.resources.getColor(R.color.black_161718))
        } else {
            holder.setBackgroundResource(R.id.tv_txt, R.drawable.shape_landing_normal)
            holder.setTextColor(R.id.tv_txt, context.resources.getColor(R.color.white))
        }
        holder.setText(R.id.tv_txt, item.name)
        // The Semibold typeface is applied again on every bind.
        FontUtil.setTypefaceAll(context, "fonts/SourceSansPro-Semibold.otf", holder.getView(R.id.tv_txt))
    }
}
