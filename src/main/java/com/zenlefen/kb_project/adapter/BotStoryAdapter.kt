/*
 * Binds story cards with a greeting image, character name and intro, a gem cost taken from the
 * cached config_gem entry, and either a chat area or an unlock area depending on unlocked.
 */
package com.zenlefen.kb_project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.GemsBean
import com.zenlefen.kb_common.bean.StoryBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_project.R

class BotStoryAdapter(data: MutableList<StoryBean>?) :
    BaseQuickAdapter<StoryBean, BaseViewHolder>(R.layout.item_bot_story, data) {

    override fun convert(holder: BaseViewHolder, item: StoryBean) {
        // 故事列表
        val image = item.greetingImage
        if (image == null) {
            GlideUtil.loadImage("", holder.getView(R.id.iv_image), R.drawable.ic_img_default)
        } else {
            GlideUtil.loadImage(image, holder.getView(R.id.iv_image), R.drawable.ic_img_default)
        }
        holder.setText(R.id.tv_title, item.characterName)
        holder.setText(R.id.tv_content, item.backgroundIntro)

        // 获取类型 26 的价格
        val config = MmkvStore.getInstance().getObject("config_gem", GemsBean::class.java)
        if (config != null) {
            val itemType = 26
            val gemItem = config.items.find { it.type == itemType }
            gemItem?.let {
                holder.setText(R.id.tv_gem, it.cost.toString())
            }
        }
        // Exactly one of ll_chat and ll_unlock is visible for each item.
        if (item.unlocked) {
            holder.setVisible(R.id.ll_chat, true)
            holder.setVisible(R.id.ll_unlock, false)
        } else {
            holder.setVisible(R.id.ll_chat, false)
            holder.setVisible(R.id.ll_unlock, true)
        }
    }
}
