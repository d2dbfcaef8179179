/*
 * Binds system-notice rows in the group chat, choosing layout and click behaviour from
 * item.systemType. Type 1 makes the whole message tappable and, for three message ids, hands
 * TextViewUtil a tip string and a phrase to underline in it. Type 2 shows an underlined confirm
 * label. Type 3 makes only one phrase tappable through setHighlightedText. Type 4 wraps the
 * content in a formatted resume line and shows the arrow. Every tap path ends in the same
 * OnSystemClickListener call with the bound item, and each branch sets tv_confirm and iv_arrow
 * visibility itself because views are recycled between rows.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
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

class GroupSystemMessageProvider(private val systemClick: GroupMessageAdapter.OnSystemClickListener) :
    BaseItemProvider<MessageBean>() {
    override val itemViewType = MessageType.SYSTEM_MESSAGE.value
    override val layoutId = R.layout.item_msg_system

    // Underlines the first occurrence of highlightText and makes it clickable
    private fun setHighlightedText(
        view: TextView,
        fullText: String,
        highlightText: String,
        item: MessageBean
    ) {
        // An empty phrase would match at index 0 with zero length, so it is shown as plain,
        // non-clickable text. The movement method and click listener are cleared because a
        // recycled TextView may still carry them from an earlier row.
        if (highlightText.isEmpty()) {
            view.text = fullText
            view.movementMethod = null
            view.setOnClickListener(null)
            return
        }
        val spannableString = SpannableString(fullText)
        // Example: fullText "Tap here now" with highlightText "here" gives start 4 and end 8, so
        // characters 4 to 7 get both spans. EXCLUSIVE_EXCLUSIVE keeps the spans from growing when
        // text is inserted at their edges.
        val start = fullText.indexOf(highlightText)
        if (start != -1) {
            val end = start + highlightText.length
            val underlineSpan = UnderlineSpan()
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    systemClick.onSystemClick(item)
                }
            }
            spannableString.setSpan(underlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = spannableString
            // LinkMovementMethod is what routes touches to the ClickableSpan. The plain listener
            // is removed so taps outside the phrase do nothing, and the transparent highlight
            // colour hides the tint shown on press.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.setOnClickListener(null)
            view.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
            return
        }
        // The phrase does not occur in the text, so it falls back to plain text with no click
        // handling.
        view.text = fullText
        view.movementMethod = null
        view.setOnClickListener(null)
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ) {

    }

    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ): Boolean {
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // Raw content goes in first; the type-1 id cases and types 3 and 4 then replace it.
        helper.setText(R.id.tv_msg, item.content)
        val configTip = helper.getView<TextView>(R.id.tv_confirm)
        val configInfo = helper.getView<TextView>(R.id.tv_msg)
        when (item.systemType) {
            1 -> {
                configTip.visibility = View.GONE
                // For type 1 the whole message is the tap target, whatever the id.
                configInfo.setOnClickListener { systemClick.onSystemClick(item) }
                // Only these ids get a phrase marked, each pairing a fixed tip string with the
                // phrase inside it. Other type-1 rows keep item.content as set above.
                if (item.id == "0009") {
                    TextViewUtil.setUnderlinedText(
                        configInfo, context.resources.getString(R.string.txt_systemmsg_tip_tenround),
                        context.getString(com.zenlefen.kb_common.R.string.txt_enable_memory_model)
                    )
                }
                if (item.id == "0011") {
                    TextViewUtil.setUnderlinedText(
                        configInfo, context.resources.getString(R.string.txt_systemmsg_chat_model),
                        context.getString(com.zenlefen.kb_common.R.string.txt_click_here_enjoy)
                    )
                }
                if (item.id == "0012") {
                    TextViewUtil.setUnderlinedText(
                        configInfo, context.resources.getString(R.string.txt_systemmsg_photo),
                        context.getString(com.zenlefen.kb_common.R.string.txt_click_here)
                    )
                }
                helper.getView<View>(R.id.iv_arrow).visibility = View.GONE
            }

            2 -> {
                configTip.visibility = View.VISIBLE
                // setGone with false leaves tv_confirm visible, consistent with the line above.
                helper.setGone(R.id.tv_confirm, false)
                val str = context.getString(R.string.txt_continue_chatting)
                val spannableString = SpannableString(str)
                // A range from 0 to str.length with flags 0 underlines the whole label.
                spannableString.setSpan(UnderlineSpan(), 0, str.length, 0)
                configTip.text = spannableString
                configTip.setOnClickListener { systemClick.onSystemClick(item) }
                helper.getView<TextView>(R.id.tv_msg).setOnClickListener {
                    systemClick.onSystemClick(
                        item
                    )
                }
                helper.getView<View>(R.id.iv_arrow).visibility = View.GONE
            }

            3 -> {
                // Unlike type 1, only the matched phrase reacts to taps. setHighlightedText also
                // clears any whole-view listener left on a recycled row.
                setHighlightedText(
                    configInfo,
                    item.content,
                    context.getString(R.string.txt_systemmsg_tip_tenround_high),
                    item
                )
                configTip.visibility = View.GONE
                helper.getView<View>(R.id.iv_arrow).visibility = View.GONE
            }
            4 -> {
                // The span starts where the content first appears in the formatted text and ends
                // one character short of its end, so the last character stays plain. Example: a
                // 20-character text with the content at index 10 gets underline and bold over
                // indices 10 to 18.
                val text = context.getString(com.zenlefen.kb_common.R.string.txt_resume_chat_in, item.content)
                val spannableString = SpannableString(text)
                val start = text.indexOf(item.content)
                val end = text.length - 1
                spannableString.setSpan(UnderlineSpan(), start, end,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                configInfo.text = spannableString

                configTip.visibility = View.GONE
                // Type 4 is the only type that shows the arrow.
                helper.getView<View>(R.id.iv_arrow).visibility = View.VISIBLE
                configInfo.setOnClickListener { systemClick.onSystemClick(item) }
            }
        }
    }
}
