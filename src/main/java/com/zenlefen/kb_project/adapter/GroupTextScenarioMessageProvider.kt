/*
 * Renders scenario rows in the group chat as Markdown, using a Markwon instance built for the
 * item's speaker type. The opening row of a scenario (index 0 with non-empty text) gets a bold
 * label followed by the scenario in italics. Other rows render the scenario text as it is. Taps
 * only dismiss the keyboard, and long presses go to the adapter's OnLongClickListener.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.MarkwonUtils
import com.zenlefen.kb_common.widget.TypewriterTextView
import com.zenlefen.kb_project.R

class GroupTextScenarioMessageProvider(
    private val longClickListener: GroupMessageAdapter.OnLongClickListener,
    private val childViewClick: GroupMessageAdapter.OnChildViewClick
) : BaseItemProvider<MessageBean>() {
    override val itemViewType = MessageType.SCENARIO_MESSAGE.value
    override val layoutId = R.layout.item_msg_text_group_scenario

    /**
     * Binds that arrive with payloads leave the row unchanged; only the full convert below writes
     * content.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun convert(
        helper: BaseViewHolder,
        item: MessageBean,
        payloads: List<Any>
    ) {
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        item: MessageBean,
        position: Int
    ) {
        KeyboardUtils.hideSoftInput(view)
    }

    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ): Boolean {
        // The listener's return value decides whether the long press is consumed.
        return longClickListener.onLongClick(view, data, position)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        val tvLeft = helper.getView<TypewriterTextView>(R.id.tv_left)
        val markwon = MarkwonUtils.createMarkwon(
            context,
            item.speakerType
        )

        // Process scenario display
        if (item.scenario.isNotEmpty() && item.index == 0) {
            // Newlines are swapped for <br> so the scenario's line breaks are written as HTML
            // breaks inside the single italic run.
            markwon.setMarkdown(tvLeft, "**${context.getString(com.zenlefen.kb_common.R.string.txt_group_scenario)}** ：*${item.scenario.replace("\n", "<br>")}*")
        } else {
            markwon.setMarkdown(tvLeft, item.scenario)
        }
        helper.setGone(R.id.iv_arrow, true)
        // Lifts any line limit so the whole scenario shows.
        tvLeft.maxLines = Int.MAX_VALUE
    }
}
