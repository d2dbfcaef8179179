/*
 * Binds the user's own bots: name, introduction, avatar, a selected state that reveals the delete
 * and edit buttons, a formatted message count, and a status label with an icon. Taps on tv_delete
 * and tv_edit come back as child clicks.
 */
package com.zenlefen.kb_me.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_me.R

/**
 * 我的bot adapter
 */
class MyBotAdapter(data: MutableList<BotBean>) :
    BaseQuickAdapter<BotBean, BaseViewHolder>(
        R.layout.item_mybot, data
    ) {

    init {
        addChildClickViewIds(R.id.tv_delete)
        addChildClickViewIds(R.id.tv_edit)
    }

    override fun convert(holder: BaseViewHolder, item: BotBean) {
        holder.setText(R.id.tv_nickname, item.characterName)
        holder.setText(R.id.tv_introduce, item.introduce)
        GlideUtil.loadImage(
            item.avatar.toString(), holder.getView<ImageView>(R.id.iv_image),
            R.drawable.ic_img_default
        )
        // setVisible only switches between VISIBLE and INVISIBLE, so the hidden buttons keep their
        // space, while view_bg is removed with GONE.
        if (item.select) {
            holder.getView<View>(R.id.view_bg).visibility = View.VISIBLE
            holder.setVisible(R.id.tv_delete, true)
            holder.setVisible(R.id.tv_edit, true)
        } else {
            holder.getView<View>(R.id.view_bg).visibility = View.GONE
            holder.setVisible(R.id.tv_delete, false)
            holder.setVisible(R.id.tv_edit, false)
        }
        holder.setText(R.id.tv_messages, StringUtil.formatNumber(item.messages))

        // displayStatus 非空时以其为准，为空时回退到 visibility（1 视为公开）
        val displayStatus = item.displayStatus
        // Example: "reviewing" gives isPublic false, so the row shows the private icon and hides
        // the message count. An empty status with visibility 1 counts as public.
        val isPublic = when {
            displayStatus.isNotEmpty() -> displayStatus == DISPLAY_STATUS_PUBLIC
            else -> item.visibility == 1
        }
        // The reviewing and restricted labels are checked before the public one. Any other
        // non-empty status that is not "public" shows the private label.
        val typeTextRes = when {
            displayStatus == DISPLAY_STATUS_REVIEWING -> R.string.txt_reviewing
            displayStatus == DISPLAY_STATUS_RESTRICTED -> R.string.txt_restricted
            isPublic -> R.string.txt_public
            else -> R.string.txt_private
        }
        holder.setText(R.id.tv_type, context.resources.getString(typeTextRes))
        holder.setImageResource(
            R.id.iv_type,
            if (isPublic) R.drawable.ic_my_bot_public else R.drawable.ic_my_bot_private
        )
        holder.setVisible(R.id.ll_msg_num, isPublic)
    }

    /**
     * These are the only displayStatus values checked. Any other value falls through to the public
     * or private handling.
     */
    companion object {
        // 已公开
        private const val DISPLAY_STATUS_PUBLIC = "public"

        // 审核中
        private const val DISPLAY_STATUS_REVIEWING = "reviewing"

        // 受限
        private const val DISPLAY_STATUS_RESTRICTED = "restricted"
    }
}
