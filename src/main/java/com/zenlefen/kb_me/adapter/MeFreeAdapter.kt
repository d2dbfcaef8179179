/*
 * Fills each row of a free-use list from a FreeItemBean. The entry's name picks an icon and a
 * text. A remaining count from UserUtil is shown as a number and decides whether the tv_use button
 * is live or dimmed. Taps on tv_use are registered as child clicks, so the base adapter's
 * child-click listener receives them with the row position.
 */
package com.zenlefen.kb_me.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.FreeItemBean
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_me.R
import com.zenlefen.kb_common.R as CommonR

class MeFreeAdapter(data: MutableList<FreeItemBean>) :
    BaseQuickAdapter<FreeItemBean, BaseViewHolder>(R.layout.item_me_free, data) {

    init {
        addChildClickViewIds(R.id.tv_use)
    }

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: FreeItemBean) {
        // Only these four names set the icon and text. Any other name sets neither, so a reused
        // holder keeps what it last showed.
        when (item.name) {
            "plotpix" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.ic_me_free_plo)
                holder.setText(R.id.tv_content, CommonR.string.txt_free_plopix)
            }

            "visual greeting" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.ic_me_free_greeting)
                holder.setText(R.id.tv_content, CommonR.string.txt_free_visual_greeting)
            }

            "post" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.ic_me_free_post)
                holder.setText(R.id.tv_content, CommonR.string.txt_free_post)
            }

            "image" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.ic_me_free_image)
                holder.setText(R.id.tv_content, CommonR.string.txt_free_selfie)
            }

            else -> {}
        }
        // The name becomes a code passed along with item.int: "plotpix" gives 1, "visual greeting"
        // 2 and "post" 3. Every other name, "image" included, gives 0.
        val count = UserUtil.getFreeRemainingCount(
            context, when (item.name) {
                "plotpix" -> 1
                "visual greeting" -> 2
                "post" -> 3
                else -> 0
            }, item.int
        )
        holder.setText(
            R.id.tv_num,
            context.getString(CommonR.string.txt_x_count_format, count)
        )
        holder.getView<TextView>(R.id.tv_num).typeface = ResourcesCompat.getFont(
            context,
            CommonR.font.roboto_blackitalic
        )
        val tvUse = holder.getView<TextView>(R.id.tv_use)

        // A count of zero or less disables the button, so taps on it no longer reach the
        // child-click listener. Each branch sets the text, the enabled state and the alpha, so a
        // reused holder drops the other state.
        if (count > 0) {
            tvUse.setText(CommonR.string.txt_free_use_now)
            tvUse.isEnabled = true
            tvUse.alpha = 1.0f
        } else {
            tvUse.setText(CommonR.string.txt_free_claimed)
            tvUse.isEnabled = false
            tvUse.alpha = 0.4f // 使用透明度控制可用性视觉反馈
        }
    }

}
