/*
 * Each bind loads the picture with GlideUtil and sets a fresh click listener, so a recycled page
 * always opens the link of the item it now shows.
 */
package com.zenlefen.kb_common.adapter

import android.widget.ImageView
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.Banner
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Banner pages: each shows its image and, when tapped, opens its Android link; [from] is the
 * screen it is shown on (17 the chat tab, 18 the task page).
 */
class BannerAdapter(private val from: Int) : BaseBannerAdapter<Banner>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_banner

    override fun bindData(holder: BaseViewHolder<Banner>, data: Banner, position: Int, pageSize: Int) {
        val image = holder.findViewById<ImageView>(R.id.iv_banner)
        GlideUtil.loadImage(data.banner, image)
        // The constant 1 and from are passed to ARouterUtil.toCommon together with the tapped
        // view's context.
        image.setOnClickListener { ARouterUtil.toCommon(it.context, data.androidBannerLink, 1, from) }
    }
}
