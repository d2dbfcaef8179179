/*
 * Binds video tiles. A tile with a valid video string shows its plain cover and a play icon; any
 * other tile shows a blurred cover, a lock and the cost.
 */
package com.zenlefen.kb_project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.bean.VideoBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_project.R

class BotVideoAdapter(data: MutableList<VideoBean>?) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_bot_video, data) {

    override fun convert(holder: BaseViewHolder, item: VideoBean) {
        // The presence of a valid video string alone chooses the unlocked look.
        if (StringUtil.isValidString(item.video)) {
            holder.setVisible(R.id.ll_price, false)
            holder.setVisible(R.id.iv_lock, false)
            holder.setVisible(R.id.iv_play, true)
            GlideUtil.loadImage(item.cover.toString(), holder.getView(R.id.iv_image), R.drawable.ic_img_default)
        } else {
            holder.setVisible(R.id.ll_price, true)
            holder.setVisible(R.id.iv_lock, true)
            holder.setVisible(R.id.iv_play, false)
            // Locked covers use blur radius 20, and only they get the cost text set.
            GlideUtil.loadBlurImage(item.cover.toString(), holder.getView(R.id.iv_image), 20, R.drawable.ic_img_default)
            holder.setText(R.id.tv_price, context.getString(CommonR.string.txt_times_space_count_format, item.cost))
        }
    }
}
