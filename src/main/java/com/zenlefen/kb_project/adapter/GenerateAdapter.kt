/*
 * Lists generated replies. A row shows a pulsing waiting label while its item's isGenerate flag is
 * set, and its generatedContent rendered as Markdown once done. mType decides the row's action
 * button: 1 offers rl_send and any other value offers rl_edit, and setType changes it and rebinds
 * all rows. Selection is read from each item's select flag, and a single Markwon instance is built
 * lazily and shared by all rows.
 */
package com.zenlefen.kb_project.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.util.MarkwonUtils
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.bean.GenerateMsg
import io.noties.markwon.Markwon

class GenerateAdapter(type: Int, data: MutableList<GenerateMsg>) :
    BaseQuickAdapter<GenerateMsg, BaseViewHolder>(R.layout.item_generate_msg, data) {

    private var mType = 0
    private var generateMarkwon: Markwon? = null

    init {
        mType = type
        // Taps on edit, send and the content text are delivered as child clicks.
        addChildClickViewIds(R.id.rl_edit, R.id.rl_send, R.id.tv_content)
    }

    private fun bindContent(
        holder: BaseViewHolder,
        content: String,
    ) {
        val tv = holder.getView<TextView>(R.id.tv_content)
        val context = tv.context
        getGenerateMarkwon(context).setMarkdown(tv, content)
        // The text and the whole row are asked to lay out again, so the row height follows the
        // rendered Markdown.
        tv.requestLayout()
        holder.itemView.requestLayout()
    }

    // Lazily creates the renderer and reuses it for every item.
    private fun getGenerateMarkwon(context: Context): Markwon {
        val markwon = generateMarkwon
        if (markwon != null) {
            return markwon
        }

        return MarkwonUtils.createGenerateMarkwon(context).also { generateMarkwon = it }
    }

    /**
     * While generating, the button for the current type is made invisible rather than gone, which
     * keeps its space; the other button is gone.
     */
    private fun reserveActionSpace(helper: BaseViewHolder) {
        if (mType == 1) {
            helper.setGone(R.id.rl_edit, true)
            helper.setVisible(R.id.rl_send, false)
        } else {
            helper.setVisible(R.id.rl_edit, false)
            helper.setGone(R.id.rl_send, true)
        }
    }

    /**
     * Returns the index of the first selected item, or -1 when no item is selected or the list is
     * empty.
     */
    fun getSelectedPosition(): Int {
        var pos = -1
        for (index in data.indices) {
            val item = data[index]
            if (item.select) {
                pos = index
                break
            }
        }
        return pos
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAllItemsGenerating() {
        // Every item is flagged, so every row shows the waiting state when it is next bound.
        data.forEach { it.isGenerate = true }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setType(type: Int) {
        // When the type is unchanged, the full rebind is skipped.
        if (mType == type) return
        mType = type
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: GenerateMsg) {
        // A new animator is made on each bind; the one kept on the reused view from an earlier
        // bind is cancelled first.
        val waitingView = holder.getView<View>(R.id.tv_waiting)
        (waitingView.getTag(R.id.tv_waiting) as? ValueAnimator)?.cancel()
        val animator = ObjectAnimator.ofFloat(waitingView, "alpha", 1f, 0.3f, 1f)
        waitingView.setTag(R.id.tv_waiting, animator)
        // The label's alpha goes from 1 to 0.3 and back over 5 seconds. It repeats forever,
        // reversing each cycle, until a later bind of this view cancels it.
        if (item.isGenerate) {
            holder.setVisible(R.id.tv_waiting, true)
            animator.duration = 5000L
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
            animator.start()
            holder.setText(R.id.tv_content, "")
            reserveActionSpace(holder)
        } else {
            animator.cancel()
            holder.setVisible(R.id.tv_waiting, false)
            if (mType == 1) {
                holder.setGone(R.id.rl_edit, true)
                holder.setGone(R.id.rl_send, false)
                holder.setBackgroundResource(R.id.ll_bg, R.drawable.shape_chat_generate_edit)
            } else {
                holder.setBackgroundResource(R.id.ll_bg, R.drawable.shape_chat_generate)
                holder.setGone(R.id.rl_edit, false)
                holder.setGone(R.id.rl_send, true)
            }
            bindContent(holder, item.generatedContent)
        }
    }

}
