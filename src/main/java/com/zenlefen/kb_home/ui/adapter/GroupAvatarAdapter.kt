/*
 * Lists the members of a bot group as avatar cells. An item with type 0 acts as the add-member
 * entry, and every other item is a member that may show a remove button. Taps on the remove button
 * reach the adapter's child-click listener through the id registered at construction.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_home.R

class GroupAvatarAdapter(data: MutableList<GroupBotBean>) :
    BaseQuickAdapter<GroupBotBean, BaseViewHolder>(R.layout.item_group_avatar, data) {

    init {
        // Registering the id here means the library forwards iv_remove taps to
        // setOnItemChildClickListener callers, together with the position.
        addChildClickViewIds(R.id.iv_remove)
    }

    @SuppressLint("MissingInflatedId", "ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: GroupBotBean) {

        // The add-member entry uses a fixed icon and never shows the remove button.
        if (item.type == 0) {
            holder.setImageResource(R.id.iv_avatar, com.zenlefen.kb_common.R.drawable.ic_group_add)
            holder.setGone(R.id.iv_remove, true)
            // 当position 为4（第五个） 的时候设置透明度为0.5 否则设置为1
            if (holder.layoutPosition == 4) {
                holder.getView<ImageView>(R.id.iv_avatar).alpha = 0.5f
            } else {
                holder.getView<ImageView>(R.id.iv_avatar).alpha = 1f
            }


        } else {
            // A member without a valid avatar string falls back to the default avatar drawable, so
            // the view never shows a previous row's image.
            if (StringUtil.isValidString(item.avatar)) {
                GlideUtil.loadImage(item.avatar.toString(), holder.getView<ImageView>(R.id.iv_avatar))
            } else {
                holder.setImageResource(R.id.iv_avatar, com.zenlefen.kb_common.R.drawable.ic_me_avatar)
            }

            // 如果是第一个 就隐藏删除按钮 其余显示
            if (holder.layoutPosition == 0) {
                holder.setGone(R.id.iv_remove, true)
            } else {
                holder.setGone(R.id.iv_remove, false)
            }
            // The alpha is reset because this view may have been dimmed while holding the add
            // entry at position 4.
            holder.getView<ImageView>(R.id.iv_avatar).alpha = 1f

        }
        holder.setText(R.id.tv_name, item.name)
    }
}
