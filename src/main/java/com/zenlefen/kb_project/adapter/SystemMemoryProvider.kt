/*
 * Binds the memory prompt card in the chat list, taking its title, button label and HTML body from
 * a LanguageConfig read from DataStore on each bind. Its two buttons report back through
 * MessageAdapter.OnChildViewClick. When the item's isFirst flag is set, the card slides in from
 * the right and its close icon appears only after three seconds, when the flag is cleared so later
 * binds show the card in place.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_project.R

class SystemMemoryProvider(private val childViewClick: MessageAdapter.OnChildViewClick) :
    BaseItemProvider<MessageBean>() {
    override val itemViewType: Int get() {
        return MessageType.SYSTEM_MESSAGE_MEMORY.value
    }

    override val layoutId: Int get() {
        return R.layout.item_msg_system_memory
    }

    /**
     * Any click on the item only closes the soft keyboard; nothing is passed to the listener.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int) {
        KeyboardUtils.hideSoftInput(view)
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // Read again on every bind, so changes to the stored config appear the next time a row is
        // bound.
        val config = DataStoreUtil.get(context, "language_config_list", LanguageConfig())
        helper.getView<View>(R.id.tv_go).setOnClickListener {
            childViewClick.onSystemClick(item.systemType)
        }
        helper.getView<View>(R.id.iv_close).setOnClickListener {
            // The close icon reports the fixed code -999 instead of the item's systemType.
            childViewClick.onSystemClick(-999)
        }
        helper.setText(R.id.tv_title, config.chatToast?.memory?.title.toString())
        helper.setText(R.id.tv_go, config.chatToast?.memory?.button.toString())
        // trimIndent strips shared leading whitespace and blank first and last lines before the
        // text is parsed as HTML.
        val content=config.chatToast?.memory?.content.toString().trimIndent()
        val contentView =helper.getView<TextView>(R.id.tv_content)
        contentView.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)

        val ivClose = helper.getView<View>(R.id.iv_close)
        if (item.isFirst) {
            val llLeft = helper.getView<RelativeLayout>(R.id.ll_left)
            val screenWidth =
                context.resources.displayMetrics.widthPixels   // 屏幕宽度


            llLeft.translationX = screenWidth.toFloat()       // 从屏幕最右边开始

            val duration = 1000L // 动画时长1秒（可调整）
            llLeft.animate()
                .setDuration(duration)
                .translationX(0f)                             // 滑动到初始位置（屏幕左边）

                .setInterpolator(AccelerateDecelerateInterpolator())

                .start()

            // INVISIBLE rather than GONE keeps the icon's space, so the card's layout does not
            // shift when the icon appears.
            ivClose.visibility = View.INVISIBLE

            // 延迟3秒显示关闭按钮

            ivClose.postDelayed({

                ivClose.visibility = View.VISIBLE
                // The flag is cleared only when the delay ends, so a rebind within those three
                // seconds replays the slide-in.
                item.isFirst = false

            }, 3000)
        } else {
            ivClose.visibility = View.VISIBLE
        }

    }
}
