/*
 * Shows generated avatar candidates, marking the selected one with a highlight background and
 * showing either the generated image or an error picture based on status.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.GenerateAvatarBean
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_home.R

class SelectAvatarAdapter(data: MutableList<GenerateAvatarBean>) :
    BaseQuickAdapter<GenerateAvatarBean, BaseViewHolder>(R.layout.item_av_select, data) {
    @SuppressLint("MissingInflatedId", "ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: GenerateAvatarBean) {
        // Unselected rows get a transparent color resource as background, so only the selected row
        // shows the highlight shape.
        holder.setBackgroundResource(R.id.rl_av,if (item.select) R.drawable.shape_av_select_bg else R.color.color_transparent)
        // Only status 1 loads imageResult; every other status shows the fixed error drawable
        // instead.
        if (item.status==1){
            GlideUtil.loadImageBot(item.imageResult,holder.getView(R.id.iv_image),placeholder = R.drawable.ic_img_default)
        }else{
            GlideUtil.loadImage(R.drawable.ic_error_select_avatar,holder.getView(R.id.iv_image))
        }

    }
}
