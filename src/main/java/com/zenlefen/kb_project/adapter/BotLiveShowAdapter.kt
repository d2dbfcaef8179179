/*
 * Binds live-show rows for a list. Each row gets the background color passed to the constructor, a
 * stroke and name color driven by the item's select flag, and price, lock, corner and VIP markers
 * chosen by liveShowFreeType and unlocked. The adapter keeps no per-row state, so every bind
 * recomputes these views from the item alone.
 */
package com.zenlefen.kb_project.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout
import com.zenlefen.kb_common.bean.LiveShowBean
import com.zenlefen.kb_common.widget.RightTopCornerView
import com.zenlefen.kb_project.R

class BotLiveShowAdapter(
    data: MutableList<LiveShowBean>?,
    bgColor: Int
) : BaseQuickAdapter<LiveShowBean, BaseViewHolder>(R.layout.item_bot_liveshow, data) {

    private var mColor: Int = 0

    init {
        // Registering sd_layout as a child click view sends taps on the card to the base adapter's
        // child click listener, not only to the whole row.
        addChildClickViewIds(R.id.sd_layout)
        mColor = bgColor
    }

    override fun convert(holder: BaseViewHolder, item: LiveShowBean) {
        val layout = holder.getView<ShadowLayout>(R.id.sd_layout)
        layout.setLayoutBackground(mColor)
        val rightView = holder.getView<RightTopCornerView>(R.id.right_view)
        rightView.setCornerColor(Color.parseColor("#f6565656"))
        if (item!!.select) {
            layout.setStrokeColor(Color.parseColor("#ffffff"))
            holder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.white))
        } else {
            layout.setStrokeColor(Color.parseColor("#66ffffff"))
            holder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.yellow_ffedc2))
        }
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_price, item.coins.toString())
        // Only these three type strings change the markers. For NO_FREE the unlocked flag decides:
        // unlocked=true hides price, corner and lock, while unlocked=false shows all three.
        if (item.liveShowFreeType == "NO_FREE") {
            holder.setGone(R.id.iv_vip, true)
            if (item.unlocked) {
                holder.setVisible(R.id.tv_price, false)
                holder.setVisible(R.id.right_view, false)
                holder.setGone(R.id.iv_lock, true)
            } else {
                // 未解锁：显示价格和锁定
                holder.setGone(R.id.iv_lock, false)
                holder.setVisible(R.id.tv_price, true)
                holder.setVisible(R.id.right_view, true)
            }
        } else if (item.liveShowFreeType == "NORMAL_FREE") {
            // 普通用户免费
            holder.setGone(R.id.iv_vip, true)
            holder.setVisible(R.id.tv_price, false)
            holder.setVisible(R.id.right_view, false)
            holder.setGone(R.id.iv_lock, true)
        } else if (item.liveShowFreeType == "VIP_FREE") {
            // VIP用户免费，显示VIP标识
            holder.setGone(R.id.iv_vip, false)
            holder.setVisible(R.id.tv_price, false)
            holder.setVisible(R.id.right_view, false)
            holder.setGone(R.id.iv_lock, true)
            // This overrides the select-based color set above, so a VIP_FREE item shows a white
            // name even when select is false.
            holder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.white))
        }
    }

}
