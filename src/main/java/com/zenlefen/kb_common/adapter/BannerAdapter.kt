package com.zenlefen.kb_common.adapter

import android.widget.ImageView
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.Banner
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * One full-size picture per banner page; a tap opens the banner's link, with from telling the
 * screen it was shown on (17 the chat tab, 18 the tasks page).
 */
class BannerAdapter(private val from: Int) : BaseBannerAdapter<Banner>() {
    override fun bindData(holder: BaseViewHolder<Banner>, data: Banner, position: Int, pageSize: Int) {
        val imageView = holder.findViewById<ImageView>(R.id.iv_banner)
        GlideUtil.loadImage(data.banner, imageView)
        imageView.setOnClickListener {
            ARouterUtil.toCommon(it.context, data.androidBannerLink.ifEmpty { data.bannerLink }, 1, from)
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_banner
}
