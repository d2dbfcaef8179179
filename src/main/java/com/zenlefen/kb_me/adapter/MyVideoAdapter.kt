/*
 * Binds each VideoRecord to a row with its cover, the bot's avatar and the character name, and
 * registers ll_chat so its taps reach the adapter's child click listener.
 */
package com.zenlefen.kb_me.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.VideoRecord
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_me.R

class MyVideoAdapter(data: MutableList<VideoRecord>?) : BaseQuickAdapter<VideoRecord, BaseViewHolder>(
    R.layout.item_myvideo,
    data
) {
    init {
        addChildClickViewIds(R.id.ll_chat)
    }
    override fun convert(holder: BaseViewHolder, item: VideoRecord) {
        // Both images use ic_img_default as their placeholder drawable.
        GlideUtil.loadImage(item.cover, holder.getView<ImageView>(R.id.iv_image),R.drawable.ic_img_default)
        GlideUtil.loadImage(item.botAvatar, holder.getView<ImageView>(R.id.iv_avatar),R.drawable.ic_img_default)
        holder.setText(R.id.tv_nickname, item.characterName)
    }
}
