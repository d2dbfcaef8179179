/*
 * Binds favourite type cards that show a name, a remotely loaded image and a highlight background
 * that is visible only for selected items.
 */
package com.zenlefen.kb_user.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.FavoriteType
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_user.R

class LandingTypeAdapter(data: MutableList<FavoriteType>) :
    BaseQuickAdapter<FavoriteType, BaseViewHolder>(R.layout.item_landing_type, data) {
    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: FavoriteType) {
        holder.setVisible(R.id.view_bg, item.select)
        holder.setText(R.id.tv_name, item.text)
        // GlideUtil loads the item's image into the card, with ic_img_default passed as the
        // default drawable.
        GlideUtil.loadImage(item.image, holder.getView<ImageView>(R.id.iv_image), R.drawable.ic_img_default)
        FontUtil.setTypefaceAll(context, "fonts/SourceSansPro-Semibold.otf", holder.getView(R.id.tv_name))
    }
}
