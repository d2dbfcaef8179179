/*
 * Binds bot search results to list rows, highlighting every case-insensitive occurrence of each
 * space-separated keyword in the bot's name and introduction, then filling a tag strip from the
 * bot's role tags and botIp. The keyword is kept in mText and only read during convert, so rows
 * already drawn keep their old highlights until the adapter binds them again.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.widget.FlowLayout
import com.zenlefen.kb_home.R

class SearchBotAdapter(data: MutableList<BotBean>?, text: String) :
    BaseQuickAdapter<BotBean, BaseViewHolder>(R.layout.item_bot_search, data) {
    private var mText = text
    /**
     * Only swaps the keyword and does not notify the adapter, so visible rows change only after a
     * refresh triggers convert again.
     */
    fun updateKeyword(text: String) {
        mText = text
    }
    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: BotBean) {
        GlideUtil.loadImageBot("${item.avatar}", holder.getView(R.id.iv_image), CommonR.drawable.ic_img_default)

        val characterNameSpan = SpannableString(item.characterName)
        // Splitting on single spaces gives empty pieces for leading, trailing or doubled spaces,
        // e.g. "a  b" gives ["a", "", "b"]; the isNotEmpty check skips them, because an empty
        // needle would match at every position.
        val split = mText.split(" ")
        for (text in split) {
            if (text.isNotEmpty()){
                var fromIndex = 0
                // Matching ignores case, so the keyword "bot" also highlights "Bot" in the name.
                var index: Int = item.characterName.indexOf(text, fromIndex, true)
                while (index != -1) {
                    val endIndex = index + text.length
                    // Each match gets its own span, and overlaps are kept: in "aaa" the keyword
                    // "aa" matches at 0 and 1, giving spans 0–2 and 1–3.
                    characterNameSpan.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FED32C")),
                        index, endIndex, 0
                    )
                    // 更新 fromIndex 以继续查找下一个匹配项
                    fromIndex = index + 1
                    index =
                        item.characterName.indexOf(text, fromIndex, ignoreCase = true)
                }
            }
        }
        val tvNick = holder.getView<TextView>(R.id.tv_nickname)
        tvNick.text = characterNameSpan
        // The font is set on every bind because row views are recycled.
        FontUtil.setTypeface(tvNick,holder.itemView.context,"fonts/Roboto-Medium.ttf")

        // The same keyword pieces are highlighted in the introduction, reusing the split list from
        // the name pass.
        val introduceSpan = SpannableString(item.introduce)
        for (text in split) {
            if (text.isNotEmpty()){
                var fromIndex = 0
                var index: Int = item.introduce.indexOf(text, fromIndex, true)
                while (index != -1) {
                    val endIndex = index + text.length
                    introduceSpan.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FED32C")),
                        index, endIndex, 0
                    )
                    // 更新 fromIndex 以继续查找下一个匹配项
                    fromIndex = index + 1
                    index = item.introduce.indexOf(text, fromIndex, ignoreCase = true)
                }
            }
        }
        holder.setText(R.id.tv_introduce, introduceSpan)

        holder.setText(R.id.tv_num, StringUtil.formatNumber(item.messages))
        val flowLayout = holder.getView<FlowLayout>(R.id.flowlayout)
        // Recycled rows still hold the previous bot's chips, so these are cleared before this
        // item's chips are added.
        flowLayout.removeAllViews()
        if (item.roleTagDTOS!=null&&item.roleTagDTOS!!.isNotEmpty()){
            for (dto in item.roleTagDTOS!!) {
                // The FlowLayout is passed as parent only so that layout params resolve; the chip
                // is attached by the addView call that follows.
                val childView = LayoutInflater.from(holder.itemView.context).inflate(R.layout.item_bot_personal, flowLayout, false)
                val tvPersonal = childView.findViewById<TextView>(R.id.tv_personal)
                tvPersonal.text = dto.tagName
                flowLayout.addView(childView)
            }
        }
        // botIp, when StringUtil accepts it, is added as one more chip after all role tags, so it
        // always shows last.
        if (StringUtil.isValidString(item.botIp)){
            val childView = LayoutInflater.from(holder.itemView.context).inflate(R.layout.item_bot_personal, flowLayout, false)
            val tvPersonal = childView.findViewById<TextView>(R.id.tv_personal)
            tvPersonal.text = item.botIp
            flowLayout.addView(childView)
        }


    }
}
