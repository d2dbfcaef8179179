/*
 * Binds skin cards for one scene. An unlocked skin shows its clear image. A locked one shows a
 * blurred image with either a gacha marker (level above 0) or a price row. Each card also gets a
 * rarity badge by level, and taps go to the listener with the adapter's current scene.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.BotGalleryDTO
import com.zenlefen.kb_common.util.GlideUtil

class BotSkinsAdapter(
    scene: String,
    data: MutableList<BotGalleryDTO>?,
    private val onItemClickListener: OnItemClickListener
) :
    BaseQuickAdapter<BotGalleryDTO, BaseViewHolder>(R.layout.item_bot_skins, data) {

    interface OnItemClickListener {
        fun onItemClick(scene: String, skinsId: String, item: BotGalleryDTO)
    }

    /**
     * Mutable so an outer adapter that reuses this instance can switch the scene reported by
     * clicks.
     */
    var mScene = scene

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: BotGalleryDTO) {
        if (item.isUnlock) {
            holder.setVisible(R.id.iv_lock, false)
            GlideUtil.loadBitMapImage(
                item.imageUrl,
                holder.getView(R.id.iv_pic),
                R.drawable.ic_img_default
            )
            holder.setVisible(R.id.tv_pics, false)
            holder.setVisible(R.id.rl_gacha, false)
            holder.setGone(R.id.ll_price, true)
        } else {
            holder.setImageResource(R.id.iv_lick_in, R.drawable.ic_sk_lock1)
            // Locked skins use blur radius 5; the level check below then chooses between the gacha
            // marker and the price row.
            GlideUtil.loadBlurImage(
                item.imageUrl,
                holder.getView(R.id.iv_pic),
                5,
                R.drawable.ic_img_default
            )
            holder.setVisible(R.id.tv_pics, true)
            if (item.level > 0) { // 抽卡获得
                holder.setVisible(R.id.iv_lock, false)
                holder.setGone(R.id.ll_price, true)
                holder.setVisible(R.id.rl_gacha, true)
            } else {
                holder.setVisible(R.id.iv_lock, true)
                holder.setGone(R.id.ll_price, false)
                holder.setVisible(R.id.rl_gacha, false)
            }
        }
        if (item.level > 0) { // 抽卡获得
            // Level 1 shows the iv_r badge, and any higher level shows iv_sr; for example, level 3
            // gets iv_sr.
            if (item.level == 1) {
                holder.setVisible(R.id.iv_r, true)
                holder.setVisible(R.id.iv_sr, false)
            } else {
                holder.setVisible(R.id.iv_r, false)
                holder.setVisible(R.id.iv_sr, true)
            }
        } else {
            holder.setVisible(R.id.iv_r, false)
            holder.setVisible(R.id.iv_sr, false)
        }
        // The price text is set even for unlocked skins, where ll_price is hidden.
        holder.setText(R.id.tv_price, context.getString(R.string.txt_times_space_count_format, item.price))
        holder.setVisible(R.id.tv_pics, false)
        // The listener is replaced on each bind, so it captures this row's item and reads mScene
        // at tap time.
        holder.itemView.setOnClickListener { v: View? ->
            onItemClickListener.onItemClick(mScene, item.id, item)
        }
    }
}
