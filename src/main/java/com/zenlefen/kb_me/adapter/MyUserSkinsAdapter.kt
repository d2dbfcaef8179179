/*
 * Binds each ItemBean to a row showing its avatar and bot name, with a vertical list of the item's
 * scenes nested inside it. Taps on ll_chat reach the adapter's child click listener.
 */
package com.zenlefen.kb_me.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.ItemBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_me.R

class MyUserSkinsAdapter(data: MutableList<ItemBean>?) :
    BaseQuickAdapter<ItemBean, BaseViewHolder>(R.layout.item_my_user_skins, data) {
    init {
        addChildClickViewIds(R.id.ll_chat)
    }

    override fun convert(holder: BaseViewHolder, item: ItemBean) {
        GlideUtil.loadImage(
            item.avatar.toString(), holder.getView<ImageView>(R.id.iv_avatar),
            R.drawable.ic_img_default
        )
        holder.setText(R.id.tv_nickname, item.botName.toString())

        // 场景列表以纵向子列表展示
        val rvBot = holder.getView<RecyclerView>(R.id.rv_bot)
        // A new layout manager and MySkinsCateAdapter are attached on every bind, so a recycled
        // row never keeps the previous item's scenes.
        rvBot.layoutManager = LinearLayoutManager(context)

        rvBot.adapter = MySkinsCateAdapter(item.scenes)
    }
}
