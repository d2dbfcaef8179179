/*
 * Renders scenario messages as one text row: the item's scenario is shown as markdown after a bold
 * localized label, using a Markwon built from the item's speakerType. Taps only hide the soft
 * keyboard. Long presses go to the adapter's long-click listener, and its boolean result is
 * returned from onLongClick.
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

class TextScenarioMessageProvider(
    private val longClickListener: MessageAdapter.OnLongClickListener,
    private val childViewClick: MessageAdapter.OnChildViewClick
) : BaseItemProvider<MessageBean>() {


    @SuppressLint("ClickableViewAccessibility")
    override fun convert(
        helper: BaseViewHolder,
        item: MessageBean,
        payloads: List<Any>
    ) {
    }

    override val itemViewType: Int get() {
        return MessageType.SCENARIO_MESSAGE.value
    }

    override val layoutId: Int get() {
        return R.layout.item_msg_text_scenario
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int) {
        KeyboardUtils.hideSoftInput(view)
    }

    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ): Boolean {
        return longClickListener.onLongClick(view, data, position)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        val tvLeft: TypewriterTextView = helper.getView(R.id.tv_left)
        // Markwon is obtained on every bind, so the styling follows this item's speakerType rather
        // than whatever the recycled view showed before.
        val markwon = MarkwonUtils.createMarkwon(context, item.speakerType)

        // An empty scenario skips setMarkdown, and the view's text is cleared instead so nothing
        // from before it was recycled remains.
        if (item.scenario.isNotEmpty()) {
            // Example: the scenario "a\nb" becomes the bold label, a colon, then "a<br>b". A bare
            // newline inside a markdown paragraph is only a soft break and would not start a new
            // line.
            markwon.setMarkdown(
                tvLeft,
                "**${tvLeft.context.getString(com.zenlefen.kb_common.R.string.txt_scenario)}** \uff1a${
                    item.scenario.replace(
                        "\n",
                        "<br>"
                    )
                }"
            )
        } else {
            tvLeft.text = ""
        }
        // The arrow is hidden on every scenario row.
        helper.setGone(R.id.iv_arrow, true);
        // Removes any line cap left by the layout or an earlier bind, so the whole scenario is
        // shown.
        tvLeft.maxLines = Int.MAX_VALUE
    }
}
