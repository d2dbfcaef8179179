/*
 * Lists pinned messages in item_memory rows, showing each one's creation time, its bot avatar, and
 * its content rendered as Markdown into a TypewriterTextView.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.PinMessage
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MarkwonUtils
import com.zenlefen.kb_common.widget.TypewriterTextView
import com.zenlefen.kb_project.R

class PinMessageAdapter(data: MutableList<PinMessage>?) :
    BaseQuickAdapter<PinMessage, BaseViewHolder>(R.layout.item_memory, data) {
    init {
        // Taps on iv_clear are sent to whatever child-click listener the adapter's owner
        // registers.
        addChildClickViewIds(R.id.iv_clear)
    }

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: PinMessage) {
        holder.setText(R.id.tv_time, item.createdAt)
        GlideUtil.loadImageBot(item.avatar.toString(), holder.getView(R.id.iv_avatar),R.drawable.ic_me_avatar)
        // A new pin Markwon instance is built on every bind rather than reused across rows.
        MarkwonUtils.createPinMarkwon(context)
            .setMarkdown(holder.getView<TypewriterTextView>(R.id.tv_content), item.content.replace("\n","<br>"))
    }
}
