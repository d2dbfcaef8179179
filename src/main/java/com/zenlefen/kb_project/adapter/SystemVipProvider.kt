/*
 * Binds the VIP promotion card in the chat list, taking its title and button text from the
 * chatToast.vip entry of the stored LanguageConfig. The content string of that entry is cut into
 * at most three bullet lines, and each line is inflated into a FlowLayout. The three local helpers
 * work as a chain: setTextContents clears the layout and then calls addTextContent for each piece
 * that splitBulletPoints returns. The go button reports the item's systemType through
 * MessageAdapter.OnChildViewClick.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.widget.FlowLayout
import com.zenlefen.kb_project.R

class SystemVipProvider(
    private val childViewClick: MessageAdapter.OnChildViewClick

) : BaseItemProvider<MessageBean>() {

    override val itemViewType: Int
        get() = MessageType.SYSTEM_MESSAGE_VIP.value
    override val layoutId: Int
        get() = R.layout.item_msg_system_vip


    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {

        // Example: "• A • B" splits into "", "A " and "B". Trimming and dropping empty pieces
        // leaves A and B, and a fourth or later point would be dropped by take(3).
        fun splitBulletPoints(text: String): List<String> {
            return text.trim()
                .split("• ")                  // 按 "• " 分割
                .map { it.trim() }            // 去除前后空格
                .filter { it.isNotEmpty() }      // 排除空字符串
                .take(3)                         // 只取前 3 条
        }
        // Each point gets its own inflated row, with the bullet added back because the split
        // removed it. If inflating fails, the exception is printed and that row is skipped.
        fun FlowLayout.addTextContent(text: String) {
            try {
                val layout = LayoutInflater.from(context)
                    .inflate( R.layout.item_system_vip, this, false).apply {
                        findViewById<TextView>(R.id.tv_content).text = "• $text"
                    }
                this@addTextContent.addView(layout)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun FlowLayout.setTextContents(contents: List<String>) {
            this.removeAllViews()
            contents.forEach { content ->
                this.addTextContent(content)
            }
        }


        val config = DataStoreUtil.get(context, "language_config_list", LanguageConfig())
        helper.getView<View>(R.id.tv_go).setOnClickListener {
            childViewClick.onSystemClick(item.systemType)
        }
        helper.setText(R.id.tv_title, config.chatToast?.vip?.title.toString())
        helper.setText(R.id.tv_go, config.chatToast?.vip?.button.toString())


        val content = config.chatToast?.vip?.content
        // Null or blank content still clears the FlowLayout, so rows left over from a recycled
        // item do not remain.
        if (!content.isNullOrBlank()) {
            helper.getView<FlowLayout>(R.id.flowlayout).setTextContents(splitBulletPoints(content))
        } else {
            helper.getView<FlowLayout>(R.id.flowlayout).removeAllViews()
        }
    }


    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ) {
        KeyboardUtils.hideSoftInput(view)
    }


}
