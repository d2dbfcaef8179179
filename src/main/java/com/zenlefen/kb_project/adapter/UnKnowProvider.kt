/*
 * Gives MessageType.UNKNOWN rows the item_msg_unknow placeholder layout, which is shared with the
 * UNKNOWN3 provider. No item data is bound, so each row shows the layout as inflated, and taps do
 * nothing.
 */
package com.zenlefen.kb_project.adapter

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_project.R

class UnKnowProvider : BaseItemProvider<MessageBean>() {

    override fun convert(helper: BaseViewHolder, item: MessageBean) {

    }

    override val itemViewType: Int get() {
        return MessageType.UNKNOWN.value
    }

    override val layoutId: Int get() {
        return R.layout.item_msg_unknow
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int) {
        // nothing
    }
}
