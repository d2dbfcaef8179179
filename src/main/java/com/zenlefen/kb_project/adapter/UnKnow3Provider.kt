/*
 * Gives MessageType.UNKNOWN3 rows the shared item_msg_unknow placeholder layout. Nothing from the
 * item is bound, so every such row looks the same, and taps do nothing.
 */
package com.zenlefen.kb_project.adapter

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_project.R

class UnKnow3Provider : BaseItemProvider<MessageBean>() {

    override fun convert(helper: BaseViewHolder, item: MessageBean) {

    }

    override val itemViewType: Int get() {
        return MessageType.UNKNOWN3.value
    }

    override val layoutId: Int get() {
        return R.layout.item_msg_unknow
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int) {
        // nothing
    }
}
