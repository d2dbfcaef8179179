/*
 * Binds each group bot to a row of the at-bot list. The row shows the bot's name and an avatar
 * loaded through GlideUtil, with ic_me_avatar as the fallback image. A row whose select flag is
 * set gets a translucent white background.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_project.R

class ChatGroupBotATAdapter(data: MutableList<GroupBotBean>) :
    BaseQuickAdapter<GroupBotBean, BaseViewHolder>(R.layout.item_chat_group_at_bot, data) {

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: GroupBotBean) {
        holder.setText(R.id.tv_name, item.name)
        val iv = holder.getView<ImageView>(R.id.iv_avatar)
        GlideUtil.loadImage(item.avatar.toString(), iv, R.drawable.ic_me_avatar)
        // Both branches set the background, so a recycled row never keeps the highlight of the bot
        // it showed before.
        if(item.select){
            holder.setBackgroundResource(R.id.rl_bg,R.color.white_0dffffff)
        }else{
            holder.setBackgroundResource(R.id.rl_bg,R.color.color_transparent)
        }
    }
}
