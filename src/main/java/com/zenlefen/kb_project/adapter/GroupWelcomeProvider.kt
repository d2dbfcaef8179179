/*
 * Shows the welcome row by writing the item's content into tv_msg, with taps ignored.
 */
package com.zenlefen.kb_project.adapter

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_project.R

class GroupWelcomeProvider : BaseItemProvider<MessageBean>() {
    override val itemViewType = MessageType.WELCOME_MESSAGE.value
    override val layoutId = R.layout.item_msg_welcome

    /**
     * Left empty, so tapping a welcome row has no effect.
     */
    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ) {

    }

    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        helper.setText(R.id.tv_msg,item.content)
    }
}
