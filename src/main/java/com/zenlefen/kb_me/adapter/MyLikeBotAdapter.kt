/*
 * Binds liked bots with the same name, introduction, avatar and selection handling as
 * MyBotAdapter, but with no message count or status. Taps on tv_delete and tv_edit are reported as
 * child clicks.
 */
package com.zenlefen.kb_me.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_me.R

/**
 * 我喜欢的bot adapter
 */
class MyLikeBotAdapter(
    data: MutableList<BotBean>
) : BaseQuickAdapter<BotBean, BaseViewHolder>(
    R.layout.item_my_like_bot,
    data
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
        // Both branches set all three views, so a reused holder never shows another row's
        // selection. Unselected rows keep the buttons' space, because setVisible hides with
        // INVISIBLE.
        if (item.select) {
            holder.getView<View>(R.id.view_bg).visibility = View.VISIBLE
            holder.setVisible(R.id.tv_delete, true)
            holder.setVisible(R.id.tv_edit, true)
        } else {
            holder.getView<View>(R.id.view_bg).visibility = View.GONE
            holder.setVisible(R.id.tv_delete, false)
            holder.setVisible(R.id.tv_edit, false)
        }
    }

}
