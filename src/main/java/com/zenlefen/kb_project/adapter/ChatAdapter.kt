/*
 * Binds each chat-list row from a ChatBean: the character name, the last message, the formatted
 * time of the last update and a round avatar. Pinned rows stand apart by their background and a
 * fully opaque pin icon. The three clickable child views are registered once in init, and the
 * list's owner gets their taps through the adapter's child-click listener.
 */
package com.zenlefen.kb_project.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.ChatBean
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_project.R

/**
 * The chat list: one row per dialogue with its character, last message and time. A tap on the row
 * (rl_bg) opens the chat, on ll_top pins or unpins it, and the delete button (tv_delete_true)
 * behind the row deletes it; ChatFragment handles the three.
 */
class ChatAdapter(data: MutableList<ChatBean>?) :
    BaseQuickAdapter<ChatBean, BaseViewHolder>(R.layout.item_chat, data) {
    init {
        // Registering the ids is what makes the adapter report taps on these views to its
        // child-click listener; views not listed here report nothing.
        addChildClickViewIds(R.id.rl_bg, R.id.ll_top, R.id.tv_delete_true)
    }

    override fun convert(holder: BaseViewHolder, item: ChatBean) {
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_content, item.lastMessage)
            .setText(R.id.tv_time, DateTimeUtils.formatLastMessageAt(item.updatedAt))
            .setBackgroundResource(R.id.rl_bg, if (item.pinned == true) R.color.black6 else R.color.black3)
        holder.getView<View>(R.id.tv_pin).alpha = if (item.pinned == true) 1f else 0.4f
        GlideUtil.loadCircleImage(item.avatar, holder.getView<ImageView>(R.id.iv_avatar))
        // Resets any scroll offset left on the reused row view, so a row that had been slid aside
        // shows from its start again.
        holder.itemView.scrollTo(0, 0)
    }
}
