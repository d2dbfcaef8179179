/*
 * Binds chat model choices to rows. The round check icon follows the select flag, and the name and
 * subtitle come from chatModel and subTitle.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.ChatModelBean
import com.zenlefen.kb_project.R

class ChatModelAdapter(data: MutableList<ChatModelBean>) :
    BaseQuickAdapter<ChatModelBean, BaseViewHolder>(R.layout.item_chat_model, data) {

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: ChatModelBean) {
        holder.setImageResource(
            R.id.iv_check,
            if (item.select) R.drawable.ic_chat_set_stand_round_selected else R.drawable.ic_chat_set_stand_round
        )
        // The free badge shows only for a model that is free and not VIP; every other combination
        // shows the VIP badge. Example: isVip=false and isFree=false shows iv_vip.
        if(!item.isVip&&item.isFree){
            holder.setVisible(R.id.iv_free,true)
            holder.setVisible(R.id.iv_vip,false)
        }else{
            holder.setVisible(R.id.iv_free,false)
            holder.setVisible(R.id.iv_vip,true)
        }
        holder.setText(R.id.tv_name, item.chatModel)
        holder.setText(R.id.tv_content, item.subTitle)
    }
}
