/*
 * Binds group bots to the rows of the bot picker. Unlike the at-bot list, each row shows only the
 * avatar, loaded by GlideUtil.loadImageBot with ic_me_avatar as the fallback image.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R.color
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_project.R

class ChatGroupBotAdapter(data: MutableList<GroupBotBean>) :
    BaseQuickAdapter<GroupBotBean, BaseViewHolder>(R.layout.item_chat_group_bot, data) {

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: GroupBotBean) {
        val iv = holder.getView<ImageView>(R.id.iv_avatar)
        GlideUtil.loadImageBot(item.avatar.toString(), iv, R.drawable.ic_me_avatar)
        // Selected rows get the ic_bg_chat_group_bot drawable and all others are reset to
        // transparent. Each row needs the reset because views are recycled.
        if(item.select){
            holder.setBackgroundResource(R.id.rl_bg,R.drawable.ic_bg_chat_group_bot)
        }else{
            holder.setBackgroundResource(R.id.rl_bg,color.color_transparent)
        }

    }
}
