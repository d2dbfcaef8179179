/*
 * Lists scene categories, each with a title, an optional tag label and a nested horizontal
 * MySkinsAdapter over the scene's galleries. Tapping a picture opens the big-image screen on that
 * picture.
 */
package com.zenlefen.kb_me.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.SceneBean
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_me.R
import com.zenlefen.kb_common.R as CommonR

/**
 * Skins分类adapter
 */
class MySkinsCateAdapter(
    data: MutableList<SceneBean>
) : BaseQuickAdapter<SceneBean, BaseViewHolder>(
    R.layout.item_my_cate_skins,
    data
) {

    override fun convert(holder: BaseViewHolder, item: SceneBean) {
        holder.setText(R.id.tv_title, item.name)
        val mIvImage = holder.getView<RecyclerView>(R.id.rv_skins)

        // Each bind builds a new inner adapter and layout manager, and the inner adapter is given
        // item.galleries.
        val mAdapter = MySkinsAdapter(item.galleries)
        mIvImage.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mIvImage.adapter = mAdapter

        // 设置点击事件
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_image) {
                // The URLs are read at tap time, and the tapped position goes along so the viewer
                // opens on that picture. For example, tapping the third of five pictures sends
                // five URLs and position 2.
                val images = item.galleries.map { response ->
                     response.imageUrl
                }
                ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity")
                    .withStringArrayList("ar_imagelist", ArrayList(images))
                    .withInt("ar_position", position)
                    .navigation()
            }
        }

        // The tag label shows only when StringUtil accepts the tag. Otherwise it is hidden, so a
        // reused holder drops an earlier row's tag.
        if (StringUtil.isValidString(item.tag)) {
            holder.setVisible(CommonR.id.iv_limited, true)
            holder.setText(CommonR.id.iv_limited, item.tag)
        } else {
            holder.setVisible(CommonR.id.iv_limited, false)
        }
    }
}
