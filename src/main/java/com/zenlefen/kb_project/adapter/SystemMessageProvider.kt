/*
 * Binds plain system messages in the chat list and turns parts of their text into tap targets that
 * report the whole MessageBean to MessageAdapter.OnSystemClickListener. convert first sets the raw
 * content, then the item's systemType picks one of four layouts: a fully tappable message with
 * fixed wording for three ids, a message plus an underlined continue label, a message where only
 * one phrase is clickable, or a bold underlined name with an arrow. setHighlightedText serves the
 * third layout by attaching an underline and a ClickableSpan to that phrase. Taps on the row
 * itself are ignored by onClick and onLongClick.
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

class SystemMessageProvider(private val systemClick: MessageAdapter.OnSystemClickListener) : BaseItemProvider<MessageBean>() {
    override val itemViewType: Int get() {
        return MessageType.SYSTEM_MESSAGE.value
    }

    override val layoutId: Int get() {
        return R.layout.item_msg_system
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int) {

    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ): Boolean {
        return false
    }

    /**
     * Makes only the first occurrence of highlightText tappable; an empty phrase, or one not found
     * in fullText, gives plain, non-clickable text.
     */
    private fun setHighlightedText(view: TextView, fullText: String, highlightText: String,item:MessageBean) {
        if (highlightText.isEmpty()) {
            view.text = fullText
            view.movementMethod = null
            view.setOnClickListener(null)
            return
        }
        val spannableString = SpannableString(fullText)
        val startIndex = fullText.indexOf(highlightText)
        if (startIndex != -1) {
            val endIndex = startIndex + highlightText.length
            val underlineSpan = UnderlineSpan()
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    systemClick.onSystemClick(item)
                }
            }
            spannableString.setSpan(underlineSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = spannableString
            // LinkMovementMethod routes touches to the ClickableSpan, and clearing the view's own
            // listener keeps taps outside the phrase from doing anything.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.setOnClickListener(null)
            // A transparent highlight color hides the tint the span would otherwise show while
            // pressed.
            view.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent))
            return
        }
        view.text = fullText
        view.movementMethod = null
        view.setOnClickListener(null)
    }
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // Set before the switch so that types which do not replace the text, and ids in case 1
        // other than the three listed, show item.content as it is.
        helper.setText(R.id.tv_msg,item.content)
        val tvConfirm = helper.getView<TextView>(R.id.tv_confirm)
        val tvMsg = helper.getView<TextView>(R.id.tv_msg)
        when (item.systemType) {
            // The whole message is the tap target here, even where part of it is drawn underlined.
            1 -> {
                tvConfirm.visibility = View.GONE
                tvMsg.setOnClickListener { systemClick.onSystemClick(item) }
                // For these ids the stored content is replaced by fixed string resources, with the
                // second string passed as the part to underline.
                val isId=item.id=="0009"
                if(isId) {
                    val text = context.resources.getString(R.string.txt_systemmsg_tip_tenround)
                    val text1 = context.getString(com.zenlefen.kb_common.R.string.txt_enable_memory_model)
                    TextViewUtil.setUnderlinedText(
                        textView = tvMsg,
                        fullText = text,
                        underlineText = text1,
                    )
                }
                val isId2=item.id=="0011"
                if(isId2) {
                    val text = context.resources.getString(R.string.txt_systemmsg_chat_model)
                    val text1 = context.getString(com.zenlefen.kb_common.R.string.txt_click_here_enjoy)
                    TextViewUtil.setUnderlinedText(
                        textView = tvMsg,
                        fullText = text,
                        underlineText = text1,
                    )
                }
                val isId3=item.id=="0012"
                if(isId3) {
                    val text = context.resources.getString(R.string.txt_systemmsg_photo)
                    val text1 = context.getString(com.zenlefen.kb_common.R.string.txt_click_here)
                    TextViewUtil.setUnderlinedText(
                        textView = tvMsg,
                        fullText = text,
                        underlineText = text1,
                    )
                }
                helper.getView<View>(R.id.iv_arrow).visibility= View.GONE
            }
            2 -> {
                tvConfirm.visibility = View.VISIBLE
                helper.setGone(R.id.tv_confirm,false)
                val content=context.getString(R.string.txt_continue_chatting)
                val spannableString = SpannableString(content)
                val underlineSpan = UnderlineSpan()
                // Flag 0 with the range 0 to length underlines the entire label.
                spannableString.setSpan(underlineSpan, 0, content.length, 0)
                tvConfirm.text=spannableString
                tvConfirm.setOnClickListener { systemClick.onSystemClick(item)  }
                // Both the label and the message forward the same item, so either tap has the same
                // effect.
                tvMsg.setOnClickListener { systemClick.onSystemClick(item)  }
                helper.getView<View>(R.id.iv_arrow).visibility= View.GONE
            }
            3 -> {
                val allContext=item.content
                val text1 = context.getString(R.string.txt_systemmsg_tip_tenround_high)
                // The listener is cleared inside setHighlightedText, so only the phrase, when
                // present, reacts to taps.
                setHighlightedText(view = tvMsg, fullText = allContext, highlightText = text1, item = item)
                tvConfirm.visibility = View.GONE
                helper.getView<View>(R.id.iv_arrow).visibility= View.GONE
            }
            4 ->{
                val text = context.getString(
                    com.zenlefen.kb_common.R.string.txt_resume_chat_in,
                    item.content
                )
                val content=item.content
                val spannableString = SpannableString(text)
                // Spans start where item.content occurs in the formatted string, which needs the
                // content to appear there verbatim, and end one character before the string's end;
                // for the text "Back to Bot." the range is 8 to 11, covering "Bot".
                val startIndex = text.indexOf(content)
                val endIndex = text.length - 1
                spannableString.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvMsg.text = spannableString
                tvConfirm.visibility = View.GONE
                // Of the four handled types, only this one shows the arrow.
                helper.getView<View>(R.id.iv_arrow).visibility= View.VISIBLE
                tvMsg.setOnClickListener {
                    systemClick.onSystemClick(item)}
            }
            else -> {
            }
        }
    }
}
