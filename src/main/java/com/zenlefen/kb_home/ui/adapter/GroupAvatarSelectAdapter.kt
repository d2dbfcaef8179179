/*
 * Binds selectable bots for a group, showing the avatar, the name, and a check icon that reflects
 * each item's select flag. Toggling is left to the code that owns the list, which must notify the
 * adapter after changing the flags.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_home.R

class GroupAvatarSelectAdapter(data: MutableList<GroupBotBean>) :
    BaseQuickAdapter<GroupBotBean, BaseViewHolder>(R.layout.item_choose_bot, data) {

    @SuppressLint("MissingInflatedId", "ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: GroupBotBean) {

        // toString is applied to avatar before loading, so a null value is passed on as the
        // literal text rather than as null.
        GlideUtil.loadImage(item.avatar.toString(), holder.getView<ImageView>(R.id.iv_image))
        holder.setText(R.id.tv_name, item.name)

        // Both states set an icon, so recycled rows always show the current selection.
        if (!item.select) {
            holder.setImageResource(R.id.iv_select, R.drawable.ic_group_select)
        } else {
            holder.setImageResource(R.id.iv_select, R.drawable.ic_gropu_selected)
        }

    }
}
