/*
 * Binds system-notice rows: it sets the message text, then styles the row by systemType. Type 1
 * hides the confirm view and, for a few specific ids, hands the message view to
 * TextViewUtil.setUnderlinedText with resource strings. Type 2 shows the confirm view with fully
 * underlined continue text. Type 3 underlines a resource phrase inside the content. Any other
 * systemType keeps only the plain text, and both row-level click handlers do nothing.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.TextViewUtil
import com.zenlefen.kb_project.R

/**
 * The provider takes no callbacks, so nothing in it reports taps to the adapter's owner.
 */
class HistorySystemMessageProvider :
    BaseItemProvider<MessageBean>() {

    override val itemViewType: Int
        get() = MessageType.SYSTEM_MESSAGE.value

    override val layoutId: Int
        get() = R.layout.item_msg_system

    override fun onClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int) {
    }

    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ): Boolean {
        // Returning false leaves long presses unconsumed.
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // The plain content is set first. The branches below may restyle or replace it.
        helper.setText(R.id.tv_msg, item.content)
        val tvConfirm = helper.getView<TextView>(R.id.tv_confirm)
        when (item.systemType) {
            1 -> {
                tvConfirm.visibility = View.GONE
                // The empty listener replaces any handler left on a recycled holder, so taps on
                // the message do nothing.
                helper.getView<TextView>(R.id.tv_msg).setOnClickListener {
                }
                // Ids are compared as exact strings. An item matching none of these ids keeps its
                // plain content.
                if(item.id=="0009"){
                    TextViewUtil.setUnderlinedText(helper.getView(R.id.tv_msg),context.resources.getString(R.string.txt_systemmsg_tip_tenround),context.getString(com.zenlefen.kb_common.R.string.txt_enable_memory_model))
                }
                if(item.id=="0011"){
                    TextViewUtil.setUnderlinedText(helper.getView(R.id.tv_msg),context.resources.getString(R.string.txt_systemmsg_chat_model),context.getString(com.zenlefen.kb_common.R.string.txt_click_here_enjoy))
                }
                if(item.id=="0012"){
                    TextViewUtil.setUnderlinedText(helper.getView(R.id.tv_msg),context.resources.getString(R.string.txt_systemmsg_photo),context.getString(com.zenlefen.kb_common.R.string.txt_click_here))
                }

            }

            2 -> {
                tvConfirm.visibility = View.VISIBLE
                helper.setGone(R.id.tv_confirm, false)
                val fullText = context.getString(R.string.txt_continue_chatting)

                // The underline covers the whole string, index 0 to its length.
                val spannable = SpannableString(fullText)
                spannable.setSpan(
                    UnderlineSpan(),
                    0,
                    fullText.length,
                    0
                )
                tvConfirm.text = spannable
                tvConfirm.setOnClickListener { }
                helper.getView<TextView>(R.id.tv_msg).setOnClickListener {
                }
            }
            3 -> {
                // The content is the full text here, and the phrase to highlight comes from a
                // string resource.
                setHighlightedText(
                    helper.getView<TextView>(R.id.tv_msg),
                    item.content,
                    context.getString(R.string.txt_systemmsg_tip_tenround_high),
                    item
                )
                tvConfirm.visibility = View.GONE
            }
        }
    }
    /**
     * Underlines only the first occurrence of highlightText and makes it tappable. An empty or
     * missing phrase falls back to plain text with link handling cleared. Clearing the movement
     * method also undoes a LinkMovementMethod left on a recycled view.
     */
    private fun setHighlightedText(
        textView: TextView,
        fullText: String,
        highlightText: String,
        item: MessageBean
    ) {
        if (highlightText.isEmpty()) {
            // 如果没有高亮文本，直接设置普通文本并取消点击事件
            textView.text = fullText
            textView.movementMethod = null // 取消链接事件
            textView.setOnClickListener(null)
            return
        }

        val spannableString = SpannableString(fullText)
        // indexOf finds the first match only. For example, "abc memory xyz" with highlight
        // "memory" gives start 4 and end 10.
        val startIndex = fullText.indexOf(highlightText)

        if (startIndex != -1) {
            val endIndex = startIndex + highlightText.length
            // 设置下划线和点击事件
            val underlineSpan = UnderlineSpan()
            // The span's onClick is empty, so the phrase reacts to taps without doing anything.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            }
            spannableString.setSpan(underlineSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.text = spannableString
            // LinkMovementMethod is what routes taps to ClickableSpan. The transparent highlight
            // color removes the press flash on the span.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setHighlightColor(ContextCompat.getColor(context,android.R.color.transparent))
        } else {
            // 如果没找到高亮文本，直接设置普通文本并取消点击事件
            textView.text = fullText
            textView.movementMethod = null
            textView.setOnClickListener(null)
        }
    }
}
