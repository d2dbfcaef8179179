/*
 * Binds mask entries with the item_mask layout and registers the edit icon as a child click view,
 * so taps on it reach the adapter's child-click listener. The item's select flag switches a row
 * between two looks. A selected row gets a gradient background, the selected images and unlimited
 * text lines. An unselected row gets plain backgrounds, with the description cut to two lines and
 * the extra information to one. Age, gender icon, name, description and the optional
 * extra-information block are refilled from the bean on every bind.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R.string
import com.zenlefen.kb_common.bean.MaskBean
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_project.R

class MaskAdapter(data: MutableList<MaskBean>?) :
    BaseQuickAdapter<MaskBean, BaseViewHolder>(R.layout.item_mask, data) {

    init {
        addChildClickViewIds(R.id.iv_edit)
    }

    @SuppressLint("ResourceAsColor", "UseCompatLoadingForDrawables")
    @RequiresApi(Build.VERSION_CODES.N)
    override fun convert(holder: BaseViewHolder, item: MaskBean) {
        // Four color stops for a gradient that is built anew on each bind and used only when the
        // item is selected.
        val colors = intArrayOf(
            Color.parseColor("#ffFFEAA5"),
            Color.parseColor("#ff9C8465"),
            Color.parseColor("#ffFFEAA5"),
            Color.parseColor("#ff4F3D26")
        )
        // TR_BL runs the colors from the top-right corner to the bottom-left.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TR_BL, colors)
        // Set Rounded corner
        gradientDrawable.cornerRadius = context.resources.getDimension(R.dimen.sw_20dp)
        if (item.select) {
            holder.getView<RelativeLayout>(R.id.rl_bg).background = gradientDrawable
            // A 999-line cap effectively lets the selected row show the full text.
            holder.getView<TextView>(R.id.tv_content).maxLines = 999
            holder.getView<TextView>(R.id.tv_info).maxLines = 999
            holder.setImageResource(R.id.iv_bg, R.drawable.ic_mask_item_select_bg)
            holder.getView<RelativeLayout>(R.id.rl_top_bg).background =
                context.getDrawable(R.drawable.shape_mask_list_select)
        } else {
            holder.getView<TextView>(R.id.tv_content).maxLines = 2
            holder.getView<TextView>(R.id.tv_info).maxLines = 1
            holder.getView<RelativeLayout>(R.id.rl_bg).background =
                context.getDrawable(R.drawable.shape_null)
            holder.setImageResource(R.id.iv_bg, R.drawable.ic_mask_item_bg)
            holder.getView<RelativeLayout>(R.id.rl_top_bg).background =
                context.getDrawable(R.drawable.shape_mask_list_normal)
        }
        // The down indicator shows only on unselected rows.
        holder.setVisible(R.id.iv_down, item.select.not())
        // A non-positive age clears the text, so a recycled row never keeps another item's age.
        if (item.age > 0) holder.setText(
            R.id.tv_age,
            context.getString(string.txt_age_years, item.age)
        ) else holder.setText(R.id.tv_age, "") // gender 2=boy, 3=girl, anything else=non
        when (item.gender) {
            2 -> holder.setImageResource(R.id.iv_gender, R.drawable.ic_mask_boy)
            3 -> holder.setImageResource(R.id.iv_gender, R.drawable.ic_mask_girl)
            else -> holder.setImageResource(R.id.iv_gender, R.drawable.ic_mask_non)
        }
        holder.setText(R.id.tv_name, item.name)
        // An invalid description is shown as empty text rather than the raw value.
        holder.setText(
            R.id.tv_content,
            if (StringUtil.isValidString(item.description)) item.description else ""
        )
        // The description is shown by default; it is hidden below only when both the extra
        // information and the description are invalid.
        holder.setGone(R.id.tv_content, false)
        // With valid extra information, the info block and its separator line are shown and the
        // description stays visible even if empty.
        if (StringUtil.isValidString(item.otherInformation)) {
            holder.setGone(R.id.rl_info, false)
            holder.setGone(R.id.line, false)
            holder.setText(R.id.tv_info, item.otherInformation)
        } else {
            holder.setGone(R.id.rl_info, true)
            holder.setGone(R.id.line, true)
            if (StringUtil.isValidString(item.description)) holder.setGone(R.id.tv_content, false)
            else holder.setGone(R.id.tv_content, true)
        }
    }
}
