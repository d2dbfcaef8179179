/*
 * Binds scenario messages. The item's scenario is shown as Markdown after a bold label in the left
 * text view, with the arrow hidden and no line limit. Clicks only hide the keyboard, and long
 * presses go to the adapter's listener.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.blankj.utilcode.util.KeyboardUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.MarkwonUtils
import com.zenlefen.kb_common.widget.TypewriterTextView
import com.zenlefen.kb_project.R

/**
 * 场景消息
 */
class HistoryTextScenarioMessageProvider(
    private val longClickListener: HistoryMessageAdapter.OnLongClickListener,
    private val childViewClick: HistoryMessageAdapter.OnChildViewClick
) : BaseItemProvider<MessageBean>() {

    override val itemViewType: Int
        get() = MessageType.SCENARIO_MESSAGE.value

    override val layoutId: Int
        get() = R.layout.item_msg_text_scenario

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        item: MessageBean,
        position: Int
    ) {
        KeyboardUtils.hideSoftInput(view)
    }

    override fun onLongClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int): Boolean {
        return longClickListener.onLongClick(view, data, position)
    }

    /**
     * Left empty, so binds that carry payloads change nothing in the row.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun convert(
        helper: BaseViewHolder,
        item: MessageBean,
        payloads: List<Any>
    ) {

    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        val tvLeft: TypewriterTextView = helper.getView<TypewriterTextView>(R.id.tv_left) // 通过 ID 获取文字展示的 TextView
        val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)

        val markwon = MarkwonUtils.createMarkwon(context, item.speakerType)
        // Unlike the text provider, the scenario here is not italicised. Newlines still become
        // <br>.
        if (item.scenario.isNotEmpty()) {
            markwon.setMarkdown(tvLeft,"**" + tvLeft.context.getString(CommonR.string.txt_scenario) + "** ："+item.scenario.replace("\n", "<br>"))
        }
        helper.setVisible(R.id.iv_arrow,false)
        // Lifts any line cap so the whole scenario is shown.
        tvLeft.maxLines = Int.MAX_VALUE
    }

}
